// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.tools.r2b;

/** Why a bean is invalid. */
public interface InvalidityReason {
}
