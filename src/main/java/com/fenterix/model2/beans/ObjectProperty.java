package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.RdfBean;

/**
 * "An object with a type and properties whose values are objects."
 */
public interface ObjectProperty extends HasPersistent, Property, ClassObjectPropertyUnion, RdfBean {

}
