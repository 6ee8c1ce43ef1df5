package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.RdfBean;

/** Interface for an enumerator that lists all of the allowed JSON types. */
@SuppressWarnings("javadoc")
public interface JSONType extends RdfBean{


}
