// Small replacement for the outside package com.fenterix.json.schema.beans, which is published nowhere.
package com.fenterix.json.schema.beans;

import com.fenterix.sw.tools.r2b.RdfBean;

/** A bean of the JSON schema wrapper vocabulary. */
public interface JSONWrapper extends RdfBean {
}
