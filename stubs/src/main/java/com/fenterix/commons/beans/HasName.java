// Small replacement for the outside package com.fenterix.commons.beans, which is published nowhere.
package com.fenterix.commons.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

/** A bean with a name (xsd:string values). */
public interface HasName extends RdfBean {

	void setName(String pName);

	void setName(Collection<String> pName);

	void addName(String pName);

	void removeName(String pName);

	void removeName();

	Collection<String> getName();

	String getOneName();

	boolean hasName();

	boolean isNameValid();

	Collection<InvalidityReason> getNameInvalidityReasons();
}
