// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.elements;

/** A URI reference; equal to any other URIRef with the same full URI. */
public class URIRef implements Element {

	private final String namespace;
	private final String localName;

	public URIRef(String namespace, String localName) {
		this.namespace = namespace;
		this.localName = localName;
	}

	/** Splits the URI after its last '#', else after its last '/'. */
	public URIRef(String uri) {
		int cut = uri.lastIndexOf('#');
		if (cut < 0) {
			cut = uri.lastIndexOf('/');
		}
		this.namespace = uri.substring(0, cut + 1);
		this.localName = uri.substring(cut + 1);
	}

	public String getURI() {
		return namespace + localName;
	}

	public String getLocalName() {
		return localName;
	}

	public boolean isLiteral() {
		return false;
	}

	public Literal asLiteral() {
		throw new ClassCastException(getURI() + " is not a literal");
	}

	public URIRef asURIRef() {
		return this;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof URIRef && ((URIRef) o).getURI().equals(getURI());
	}

	@Override
	public int hashCode() {
		return getURI().hashCode();
	}

	@Override
	public String toString() {
		return getURI();
	}
}
