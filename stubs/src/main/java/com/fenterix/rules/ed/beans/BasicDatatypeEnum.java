// Small replacement for the outside package com.fenterix.rules.ed, which is published nowhere.
package com.fenterix.rules.ed.beans;

import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.Triple;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.elements.XSD;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;
import com.fenterix.sw.tools.r2b.Validity;

import java.util.Collections;
import java.util.Set;

/** The basic datatypes: each constant is the ED individual of its XSD type's name. */
public enum BasicDatatypeEnum implements Datatype {
	STRING("string", false), NORMALIZED_STRING("normalizedString", false), TOKEN("token", false),
	LANGUAGE("language", false), NAME("Name", false), NCNAME("NCName", false), ID("ID", false),
	IDREF("IDREF", false), ENTITY("ENTITY", false), QNAME("QName", false), ANY_URI("anyURI", false),
	BOOLEAN("boolean", false), DECIMAL("decimal", true), INTEGER("integer", true), INT("int", true),
	LONG("long", true), SHORT("short", true), BYTE("byte", true), NON_NEGATIVE_INTEGER("nonNegativeInteger", true),
	POSITIVE_INTEGER("positiveInteger", true), NON_POSITIVE_INTEGER("nonPositiveInteger", true),
	NEGATIVE_INTEGER("negativeInteger", true), UNSIGNED_LONG("unsignedLong", true),
	UNSIGNED_INT("unsignedInt", true), UNSIGNED_SHORT("unsignedShort", true), UNSIGNED_BYTE("unsignedByte", true),
	FLOAT("float", true), DOUBLE("double", true), DATE("date", false), DATE_TIME("dateTime", false),
	TIME("time", false), DURATION("duration", false), G_YEAR("gYear", false), G_YEAR_MONTH("gYearMonth", false),
	G_MONTH("gMonth", false), G_MONTH_DAY("gMonthDay", false), G_DAY("gDay", false),
	HEX_BINARY("hexBinary", false), BASE64_BINARY("base64Binary", false), ANY_SIMPLE_TYPE("anySimpleType", false),
	CLOB("clob", false);

	public static final String NS = "http://ontologies.ptbsl.com/clerk/pim/rules/1.0/ExtendedDatatype.owl#";

	private final URIRef identity;
	private final String name;
	private final boolean numeric;

	BasicDatatypeEnum(String name, boolean numeric) {
		this.identity = new URIRef(NS, name);
		this.name = name;
		this.numeric = numeric;
	}

	public Element getIdentity() {
		return identity;
	}

	/** The XSD datatype of the same name. */
	public Element getDatatype() {
		return new URIRef(XSD.NS, name);
	}

	public String getName() {
		return name;
	}

	public boolean isNumeric() {
		return numeric;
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
