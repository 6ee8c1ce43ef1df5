// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.elements;

/** The RDF vocabulary: rdf:type, and the container type and member properties. */
public final class RDF {
	public static final String NS = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
	public static final URIRef TYPE = new URIRef(NS, "type");
	public static final URIRef SEQ = new URIRef(NS, "Seq");

	private RDF() {
	}

	/** rdf:_index, the container membership property. */
	public static URIRef member(int index) {
		return new URIRef(NS, "_" + index);
	}

	/** The index of a membership property, or -1 for any other element. */
	public static int memberIndex(Element e) {
		if (e.isLiteral() || !e.asURIRef().getURI().startsWith(NS + "_")) {
			return -1;
		}
		try {
			return Integer.parseInt(e.asURIRef().getURI().substring(NS.length() + 1));
		} catch (NumberFormatException ex) {
			return -1;
		}
	}
}
