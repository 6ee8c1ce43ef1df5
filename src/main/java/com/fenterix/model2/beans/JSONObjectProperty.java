/*
 * Joins ObjectProperty with the shared JSON property accessors, declaring nothing new.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.RdfBean;

@SuppressWarnings("javadoc")
public interface JSONObjectProperty extends ObjectProperty, JSONDatatypePropertyJSONObjectPropertyUnion, RdfBean{


}
