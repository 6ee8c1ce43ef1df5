// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.dt;

import com.fenterix.sw.elements.Literal;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.elements.XSD;

import java.math.BigInteger;
import java.util.regex.Pattern;

/** Maps the lexical forms of the XSD datatypes the beans use to Java values, and checks them. */
public final class DatatypeMappings {

	private static final DatatypeMappings INSTANCE = new DatatypeMappings();
	private static final Pattern BOOLEAN = Pattern.compile("true|false|1|0");
	private static final Pattern INT = Pattern.compile("[+-]?[0-9]+");
	private static final Pattern LANGUAGE = Pattern.compile("[a-zA-Z]{1,8}(-[a-zA-Z0-9]{1,8})*");

	private DatatypeMappings() {
	}

	public static DatatypeMappings getInstance() {
		return INSTANCE;
	}

	/**
	 * xsd:boolean gives a Boolean, xsd:int an Integer, xsd:string and xsd:language a String; a null
	 * or other datatype names no target, so the lexical form itself is returned as a plain Object.
	 */
	public Object toJava(String lexical, URIRef datatype) {
		if (XSD.BOOLEAN.equals(datatype)) {
			return "true".equals(lexical) || "1".equals(lexical);
		}
		if (XSD.INT.equals(datatype)) {
			return Integer.valueOf(lexical.startsWith("+") ? lexical.substring(1) : lexical);
		}
		return lexical;
	}

	/** Whether the literal's lexical form is valid for its own datatype; untyped is always valid. */
	public boolean isValid(Literal lit) {
		String lexical = lit.getValue();
		if (lexical == null) {
			return false;
		}
		if (XSD.BOOLEAN.equals(lit.getDatatype())) {
			return BOOLEAN.matcher(lexical).matches();
		}
		if (XSD.INT.equals(lit.getDatatype())) {
			return INT.matcher(lexical).matches() && new BigInteger(lexical.replace("+", "")).bitLength() < 32;
		}
		if (XSD.LANGUAGE.equals(lit.getDatatype())) {
			return LANGUAGE.matcher(lexical).matches();
		}
		return true;
	}
}
