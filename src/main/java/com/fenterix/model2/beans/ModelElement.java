package com.fenterix.model2.beans;

import com.fenterix.commons.beans.HasDescription;
import com.fenterix.commons.beans.HasName;
import com.fenterix.sw.tools.r2b.RdfBean;

/** common interface of described and named model elements. */ 
public interface ModelElement extends HasDescription
, HasName, AssociationModelElementUnion, RdfBean {
}
