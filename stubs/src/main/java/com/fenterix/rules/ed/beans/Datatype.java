// Small replacement for the outside package com.fenterix.rules.ed, which is published nowhere.
package com.fenterix.rules.ed.beans;

/** A range of literal values. */
public interface Datatype extends Range {
}
