// Small replacement for the outside package com.fenterix.rules.ed, which is published nowhere.
package com.fenterix.rules.ed.beans.helper;

import com.fenterix.rules.ed.beans.BasicDatatypeEnum;
import com.fenterix.rules.ed.beans.custom.DeclaredExtendedDatatype;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.AbstractHelper;

/**
 * The extended-datatype vocabulary: the basic datatype individuals resolve to the
 * BasicDatatypeEnum constants, and declared and anonymous extended datatypes get a bean class.
 */
public class EDHelper extends AbstractHelper {

	public static final String NS = BasicDatatypeEnum.NS;
	public static final URIRef C_RANGE = new URIRef(NS, "Range");
	public static final URIRef C_DATATYPE = new URIRef(NS, "Datatype");
	public static final URIRef C_EXTENDED_DATATYPE = new URIRef(NS, "ExtendedDatatype");
	public static final URIRef C_DECLARED_EXTENDED_DATATYPE = new URIRef(NS, "DeclaredExtendedDatatype");
	public static final URIRef C_ANONYMOUS_EXTENDED_TYPE = new URIRef(NS, "AnonymousExtendedType");

	protected void initClasses() {
		_element2Class.put(C_DECLARED_EXTENDED_DATATYPE, DeclaredExtendedDatatype.class);
		_element2Class.put(C_ANONYMOUS_EXTENDED_TYPE, DeclaredExtendedDatatype.class);
		_class2Element.put(DeclaredExtendedDatatype.class, C_DECLARED_EXTENDED_DATATYPE);
	}

	protected void initIndividuals() {
		for (BasicDatatypeEnum d : BasicDatatypeEnum.values()) {
			_individuals.put((URIRef) d.getIdentity(), d);
		}
	}

	protected void initHierarchy() {
		URIRef[][] edges = { { C_RANGE, C_DATATYPE }, { C_DATATYPE, C_EXTENDED_DATATYPE },
				{ C_EXTENDED_DATATYPE, C_DECLARED_EXTENDED_DATATYPE }, { C_EXTENDED_DATATYPE, C_ANONYMOUS_EXTENDED_TYPE } };
		for (URIRef[] edge : edges) {
			_hierarchy.addVertex(edge[0]);
			_hierarchy.addVertex(edge[1]);
			_hierarchy.addEdge(edge[0], edge[1]);
		}
	}
}
