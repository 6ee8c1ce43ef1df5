/*
 * Extends the model Class bean with two single-valued properties, a JSON wrapper and a JSON type.
 * Each is exposed through get, set, remove, a has test, a validity test and a collection of
 * invalidity reasons, and the type is a JSONTypeEnum constant, OBJECT or ARRAY.
 */
package com.fenterix.model2.beans;

import com.fenterix.json.schema.beans.JSONWrapper;
import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

@SuppressWarnings("javadoc")
public interface JSONClass extends com.fenterix.model2.beans.Class, RdfBean{

	public JSONWrapper getJsonWrapper();

	public void setJsonWrapper(JSONWrapper jsonWrapper);

	public void removeJsonWrapper();

	public boolean hasJsonWrapper();

	public boolean isJsonWrapperValid();

	public Collection<InvalidityReason> getJsonWrapperInvalidityReasons();

	public JSONTypeEnum getJsonType();

	public void setJsonType(JSONTypeEnum jsonType);

	public void removeJsonType();

	public boolean hasJsonType();

	public boolean isJsonTypeValid();

	public Collection<InvalidityReason> getJsonTypeInvalidityReasons();


}
