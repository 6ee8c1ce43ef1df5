// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.elements;

import java.util.Objects;

/** A literal: a lexical form with an optional datatype. */
public class Literal implements Element {

	private final String value;
	private final URIRef datatype;

	public Literal(String value, URIRef datatype) {
		this.value = value;
		this.datatype = datatype;
	}

	/** The lexical form. */
	public String getValue() {
		return value;
	}

	public boolean hasDatatype() {
		return datatype != null;
	}

	public URIRef getDatatype() {
		return datatype;
	}

	public boolean isLiteral() {
		return true;
	}

	public Literal asLiteral() {
		return this;
	}

	public URIRef asURIRef() {
		throw new ClassCastException("\"" + value + "\" is a literal");
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Literal && Objects.equals(value, ((Literal) o).value)
				&& Objects.equals(datatype, ((Literal) o).datatype);
	}

	@Override
	public int hashCode() {
		return Objects.hash(value, datatype);
	}

	@Override
	public String toString() {
		return "\"" + value + "\"" + (datatype == null ? "" : "^^" + datatype);
	}
}
