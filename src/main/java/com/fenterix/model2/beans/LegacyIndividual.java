/*
 * Extends ModelIndividual and RdfBean without declaring members of its own.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.RdfBean;

@SuppressWarnings("javadoc")
public interface LegacyIndividual extends ModelIndividual, RdfBean{


}
