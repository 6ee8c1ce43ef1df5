/*
 * Combines ObjectProperty with the XSD element properties and adds no methods of its own.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.RdfBean;

public interface XSDObjectProperty extends ObjectProperty, XSDElement, RdfBean {
	

}
