// Small replacement for the outside package com.fenterix.xsd.beans, which is published nowhere.
package com.fenterix.xsd.beans;

import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.Triple;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.RdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;
import com.fenterix.sw.tools.r2b.Validity;

import java.util.Collections;
import java.util.Set;

/** The kinds of XSD component; each constant is the individual of that name. */
public enum XSDTypesEnum implements RdfBean {
	ANNOTATION("Annotation"), ATOMIC_DATATYPE("AtomicDatatype"), ATTRIBUTE_DECLARATION("AttributeDeclaration"),
	ATTRIBUTE_GROUP_DEFINITION("AttributeGroupDefinition"), COMPLEX_TYPE_DEFINITION("ComplexTypeDefinition"),
	ELEMENT_DECLARATION("ElementDeclaration"), ID_CONSTRAINT_DEFINITION("IDConstraintDefinition"),
	LIST_DATATYPE("ListDatatype"), MODEL_GROUP_ALL("ModelGroupAll"), MODEL_GROUP_CHOICE("ModelGroupChoice"),
	MODEL_GROUP_DEFINITION("ModelGroupDefinition"), MODEL_GROUP_SEQUENCE("ModelGroupSequence"),
	NOTATION_DECLARATION("NotationDeclaration"), SIMPLE_TYPE_DEFINITION("SimpleTypeDefinition"),
	UNION_DATATYPE("UnionDatatype"), WILDCARD("Wildcard");

	public static final String NS = "http://ontologies.ptbsl.com/clerk/pim/xml/1.0/xsdWrapper.owl#";

	private final URIRef identity;

	XSDTypesEnum(String localName) {
		this.identity = new URIRef(NS, localName);
	}

	public Element getIdentity() {
		return identity;
	}

	/** Constants belong to no space. */
	public RdfBeanSpace getSpace() {
		throw new UnsupportedOperationException();
	}

	public Set<Triple> getTriples() {
		return Collections.emptySet();
	}

	public boolean isValid() {
		return true;
	}

	public Validity getValidity() {
		return new Validity();
	}
}
