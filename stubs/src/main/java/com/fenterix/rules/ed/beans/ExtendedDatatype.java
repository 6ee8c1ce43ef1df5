// Small replacement for the outside package com.fenterix.rules.ed, which is published nowhere.
package com.fenterix.rules.ed.beans;

/** A datatype derived from a basic one. */
public interface ExtendedDatatype extends Datatype {
}
