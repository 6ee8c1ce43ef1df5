// Small replacement for the outside package com.fenterix.commons.beans, which is published nowhere.
package com.fenterix.commons.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

/** A bean with a description (xsd:string values). */
public interface HasDescription extends RdfBean {

	void setDescription(String pDescription);

	void setDescription(Collection<String> pDescription);

	void addDescription(String pDescription);

	void removeDescription(String pDescription);

	void removeDescription();

	Collection<String> getDescription();

	String getOneDescription();

	boolean hasDescription();

	boolean isDescriptionValid();

	Collection<InvalidityReason> getDescriptionInvalidityReasons();
}
