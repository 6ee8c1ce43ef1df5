/*
 * Marker bean type that extends RdfBean and declares no members of its own.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.RdfBean;

public interface VisibilityPropertyType
        extends
                RdfBean {}
