// Small replacement for the outside package com.fenterix.rules.ed, which is published nowhere.
package com.fenterix.rules.ed.beans;

import com.fenterix.sw.tools.r2b.RdfBean;

/** What a property's values may be. */
public interface Range extends RdfBean {
}
