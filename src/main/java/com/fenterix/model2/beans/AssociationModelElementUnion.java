package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.RdfBean;

/** Root interface for AssociationModelElementUnion. */
public interface AssociationModelElementUnion extends RdfBean {}
