// Small replacement for the outside package com.fenterix.xsd.beans, which is published nowhere.
package com.fenterix.xsd.beans;

import com.fenterix.sw.tools.r2b.RdfBean;

/** A bean of the XSD wrapper vocabulary. */
public interface XSDWrapper extends RdfBean {
}
