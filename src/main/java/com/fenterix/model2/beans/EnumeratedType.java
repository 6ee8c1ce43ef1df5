/*
 * Marker bean type that adds no members to RdfBean.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.RdfBean;

public interface EnumeratedType extends RdfBean
{

}
