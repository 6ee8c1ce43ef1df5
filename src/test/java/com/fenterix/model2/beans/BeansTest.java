/*
 * Tests RDF-backed model beans made through one shared VirtualDocument: the first group edits
 * beans through their typed accessors and checks the triples that land in the document's model,
 * and the second group checks how beans report validity. Each test creates fresh beans, so beans
 * left by other tests in the same model never interfere. The validity tests often add triples
 * straight to the model, which lets them store values that the typed setters cannot express. They
 * then compare the exact list of invalidity reasons, so a change in the order or wording of
 * reasons breaks them.
 */
package com.fenterix.model2.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenterix.json.schema.beans.JSONWrapper;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.model2.support.ProjectFixture;
import com.fenterix.project.api.VirtualDocument;
import com.fenterix.project.impl.InMemoryProjectManager;
import com.fenterix.rules.ed.beans.BasicDatatypeEnum;
import com.fenterix.sw.elements.BasicTriple;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.Literal;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.elements.XSD;
import com.fenterix.sw.tools.r2b.AllValuesFromViolation;
import com.fenterix.sw.tools.r2b.Cardinality;
import com.fenterix.sw.tools.r2b.InvalidCardinality;
import com.fenterix.sw.tools.r2b.LiteralRangeViolation;
import com.fenterix.sw.tools.r2b.LiteralRangeViolationType;
import com.fenterix.sw.tools.r2b.ObjectPropertyRangeViolation;
import com.fenterix.sw.tools.r2b.RdfBean;
import com.fenterix.xsd.beans.XSDWrapper;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Editing a model as RDF beans, and checking a bean's validity. */
class BeansTest {

	/**
	 * Static and assigned once before any test runs, so every test writes into the same model and
	 * depends on fresh bean identities rather than on an empty document.
	 */
	static VirtualDocument vd;

	/**
	 * JUnit runs this static method once for the whole class, before the first test.
	 */
	@BeforeAll
	static void joinTheProgram() {
		InMemoryProjectManager pm = ProjectFixture.join();
		vd = pm.createVirtualDocument();
	}

	/**
	 * The cast to T is unchecked, so a wrong target type fails with a ClassCastException at the
	 * caller's assignment, not inside this method.
	 */
	@SuppressWarnings("unchecked")
	static <T> T newBean(URIRef type) {
		return (T) vd.newBean(type);
	}

	/**
	 * Class here is the model's Class bean type from this package, which shadows java.lang.Class
	 * throughout the file, including the Class.class arguments further down.
	 */
	static Class newClass(String name) {
		Class c = newBean(R2bHelper.C_MODEL_CLASS);
		c.setName(name);
		return c;
	}

	// ---------------------------------------------------------------- editing

	@Test
	void everyRegisteredKindIsBuiltAsItsImpl() {
		// Every kind listed must have a bean class named after its local name plus "Impl"; a new
		// kind with a differently named class would fail here.
		URIRef[] kinds = { R2bHelper.C_MODEL_CLASS, R2bHelper.C_MODEL_LEGACY_CLASS, R2bHelper.C_MODEL_LEGACY_ENUMERATED_CLASS,
				R2bHelper.C_MODEL_XSD_CLASS, R2bHelper.C_MODEL_JSON_CLASS, R2bHelper.C_MODEL_IMPORTED_CLASS,
				R2bHelper.C_MODEL_PROPERTY, R2bHelper.C_MODEL_DATATYPE_PROPERTY, R2bHelper.C_MODEL_OBJECT_PROPERTY,
				R2bHelper.C_MODEL_LEGACY_PROPERTY, R2bHelper.C_MODEL_LEGACY_DATATYPE_PROPERTY,
				R2bHelper.C_MODEL_LEGACY_OBJECT_PROPERTY, R2bHelper.C_MODEL_LEGACY_ENUMERATED_OBJECT_PROPERTY,
				R2bHelper.C_MODEL_XSD_DATATYPE_PROPERTY, R2bHelper.C_MODEL_XSD_OBJECT_PROPERTY, R2bHelper.C_MODEL_XSD_ELEMENT,
				R2bHelper.C_MODEL_JSON_DATATYPE_PROPERTY, R2bHelper.C_MODEL_JSON_OBJECT_PROPERTY,
				R2bHelper.C_MODEL_LEGACY_OBJECT_PROPERTY_BINDING, R2bHelper.C_MODEL_ASSOCIATION, R2bHelper.C_MODEL_INDEX,
				R2bHelper.C_MODEL_ORDER_ELEMENT, R2bHelper.C_MODEL_MODEL, R2bHelper.C_MODEL_I18N_DATA,
				R2bHelper.C_MODEL_MODEL_ELEMENT, R2bHelper.C_MODEL_HAS_PERSISTENT, R2bHelper.C_MODEL_HAS_VISIBILITY,
				R2bHelper.C_MODEL_HAS_DB_NAME, R2bHelper.C_MODEL_MODEL_INDIVIDUAL, R2bHelper.C_MODEL_NATIVE_INDIVIDUAL,
				R2bHelper.C_MODEL_IMPORTED_NATIVE_INDIVIDUAL, R2bHelper.C_MODEL_LEGACY_INDIVIDUAL,
				R2bHelper.C_MODEL_PROPERTY_VALUE_ENTRY, R2bHelper.C_MODEL_DATATYPE_PROPERTY_VALUE_ENTRY,
				R2bHelper.C_MODEL_OBJECT_PROPERTY_VALUE_ENTRY, R2bHelper.C_MODEL_LIST_VALUES,
				R2bHelper.C_MODEL_LIST_PROPERTIES, R2bHelper.C_MODEL_LIST_ORDER_PROPERTIES,
				R2bHelper.C_MODEL_LIST_LEGACY_INDIVIDUALS, R2bHelper.C_MODEL_LIST_NATIVE_INDIVIDUALS,
				R2bHelper.C_MODEL_LIST_LEGACY_OBJECT_PROPERTY_BINDINGS };
		for (URIRef kind : kinds) {
			RdfBean created = vd.newBean(kind);
			// A kind whose local name is Index, for instance, must come back as IndexImpl.
			String expected = kind.getLocalName() + "Impl";
			assertEquals(expected, created.getClass().getSimpleName(), "newBean " + kind);
			// Checks both ways a bean is obtained: building it directly and looking up an existing
			// identity.
			assertEquals(expected, vd.get(created.getIdentity()).getClass().getSimpleName(), "get " + kind);
		}
		// I18nData reports the has-name type its interface extends
		I18nDataImpl i18n = newBean(R2bHelper.C_MODEL_I18N_DATA);
		assertTrue(i18n.getAssociatedTypes().contains(R2bHelper.C_COMMONS_HAS_NAME));
	}

	@Test
	void literalAndEnumeratedPropertiesReadAndWriteTheirTriples() {
		Class c = newClass("Invoice");
		// string: set replaces, add keeps, remove drops one value; a triple written directly is read
		c.setName("Bill");
		// The names are compared as sets, so the order in which getName returns them does not
		// matter; set must have dropped the earlier "Invoice".
		assertEquals(Set.of("Bill"), Set.copyOf(c.getName()));
		// Confirms that the name is stored as an xsd:string literal, which is the form that other
		// model readers would look for.
		assertNotNull(vd.getModel().findOne(c.getIdentity(), R2bHelper.P_COMMONS_NAME, new Literal("Bill", XSD.STRING)));
		c.addDescription("a");
		c.addDescription("b");
		c.removeDescription("a");
		assertEquals("b", c.getOneDescription());
		LegacyClass asLegacy = newBean(R2bHelper.C_MODEL_LEGACY_CLASS);
		// The triple bypasses the setter, and the getter still sees it, so the getters read the
		// model rather than a value cached in the bean.
		vd.getModel().add(new BasicTriple(asLegacy.getIdentity(), R2bHelper.P_MODEL_TABLE, new Literal("T_INV", XSD.STRING)));
		assertEquals("T_INV", asLegacy.getOneTable());
		// boolean
		assertFalse(c.hasEnumerated());
		c.setEnumerated(true);
		assertTrue(c.getEnumerated());
		assertNotNull(vd.getModel().findOne(c.getIdentity(), R2bHelper.P_MODEL_ENUMERATED, new Literal("true", XSD.BOOLEAN)));
		c.removeEnumerated();
		// After removal the boxed getter returns null, not false, so callers must tell an absent
		// value from an explicit false.
		assertNull(c.getEnumerated());
		// integer
		DatatypeProperty dp = newBean(R2bHelper.C_MODEL_DATATYPE_PROPERTY);
		dp.setMaxMultiplicity(-1);
		assertEquals(Integer.valueOf(-1), dp.getMaxMultiplicity());
		// The negative value is stored as an xsd:int literal with the lexical form "-1".
		assertNotNull(vd.getModel().findOne(dp.getIdentity(), R2bHelper.P_MODEL_MAX_MULTIPLICITY, new Literal("-1", XSD.INT)));
		// enumerated: visibility, autogenerated type, JSON type
		c.setVisibility(VisibilityPropertyTypeEnum.PUBLIC);
		c.setVisibility(VisibilityPropertyTypeEnum.PRIVATE);
		assertSame(VisibilityPropertyTypeEnum.PRIVATE, c.getVisibility());
		// Enumerated values are stored as individual URIs rather than literals, and the second set
		// replaces the first: the PRIVATE triple exists and the PUBLIC one is gone.
		assertNotNull(vd.getModel().findOne(c.getIdentity(), R2bHelper.P_MODEL_VISIBILITY, R2bHelper.I_MODEL_PRIVATE));
		assertNull(vd.getModel().findOne(c.getIdentity(), R2bHelper.P_MODEL_VISIBILITY, R2bHelper.I_MODEL_PUBLIC));
		dp.setAutogeneratedType(AutogeneratedTypeEnum.ON_INSERTION);
		assertSame(AutogeneratedTypeEnum.ON_INSERTION, dp.getAutogeneratedType());
		JSONClass jc = newBean(R2bHelper.C_MODEL_JSON_CLASS);
		jc.setJsonType(JSONTypeEnum.ARRAY);
		assertSame(JSONTypeEnum.ARRAY, jc.getJsonType());
	}

	@Test
	void beanAndListValuedPropertiesReadAndWriteTheirTriples() {
		Class c = newClass("Invoice");
		DatatypeProperty dp = newBean(R2bHelper.C_MODEL_DATATYPE_PROPERTY);
		// bean-valued, single and multiple
		Class other = newClass("Other");
		dp.setDomain(c);
		dp.setDomain(other);
		// Setting the domain a second time replaces the first value, and the model triple points
		// at the new bean's identity.
		assertEquals(other, dp.getDomain());
		assertNotNull(vd.getModel().findOne(dp.getIdentity(), R2bHelper.P_MODEL_DOMAIN, other.getIdentity()));
		// The bean read back is rebuilt as the implementation class, not handed out as the object
		// that was passed in.
		assertTrue(dp.getDomain() instanceof ClassImpl);
		dp.removeDomain();
		assertFalse(dp.hasDomain());
		Index i1 = newBean(R2bHelper.C_MODEL_INDEX);
		Index i2 = newBean(R2bHelper.C_MODEL_INDEX);
		c.addIndex(i1);
		c.addIndex(i2);
		// Indexes are multi-valued: both adds remain until one of them is removed.
		assertEquals(Set.of(i1, i2), Set.copyOf(c.getIndex()));
		c.removeIndex(i1);
		assertEquals(i2, c.getOneIndex());
		// list-valued
		ListProperties lp = newBean(R2bHelper.C_MODEL_LIST_PROPERTIES);
		c.setProperties(lp);
		assertEquals(lp, c.getProperties());
		// List-valued properties hand back the list container bean itself.
		assertTrue(c.getProperties() instanceof ListPropertiesImpl);
	}

	@Test
	void getAnswersTheMostSpecificBean() {
		NativeIndividual plainFirst = newBean(R2bHelper.C_MODEL_NATIVE_INDIVIDUAL);
		// Whichever order the plain and the imported type are given in, get must build the more
		// specific ImportedNativeIndividualImpl.
		vd.getModel().setType(plainFirst.getIdentity(), R2bHelper.C_MODEL_IMPORTED_NATIVE_INDIVIDUAL);
		assertTrue(vd.get(plainFirst.getIdentity()) instanceof ImportedNativeIndividualImpl);
		ImportedNativeIndividual subtypeFirst = newBean(R2bHelper.C_MODEL_IMPORTED_NATIVE_INDIVIDUAL);
		vd.getModel().setType(subtypeFirst.getIdentity(), R2bHelper.C_MODEL_NATIVE_INDIVIDUAL);
		assertTrue(vd.get(subtypeFirst.getIdentity()) instanceof ImportedNativeIndividualImpl);
		// an element of another kind does not come back viewed as a Class
		Index index = newBean(R2bHelper.C_MODEL_INDEX);
		// The typed lookup returns null rather than a view of the wrong kind when the element
		// lacks the requested type.
		assertNull(vd.get(index.getIdentity(), R2bHelper.C_MODEL_CLASS));
		// individuals of the vocabulary come back as their enum constants
		assertSame(VisibilityPropertyTypeEnum.INHERITED, vd.get(R2bHelper.I_MODEL_INHERITED));
	}

	@Test
	void listBeansKeepOrderAndAddReplaceRemove() {
		ListProperties list = newBean(R2bHelper.C_MODEL_LIST_PROPERTIES);
		DatatypeProperty a = newBean(R2bHelper.C_MODEL_DATATYPE_PROPERTY);
		ObjectProperty b = newBean(R2bHelper.C_MODEL_OBJECT_PROPERTY);
		LegacyEnumeratedObjectProperty c = newBean(R2bHelper.C_MODEL_LEGACY_ENUMERATED_OBJECT_PROPERTY);
		DatatypeProperty d = newBean(R2bHelper.C_MODEL_DATATYPE_PROPERTY);
		list.add(a);
		list.add(b);
		// Inserting at position 1 shifts b along: [a, b] becomes [a, c, b]; replace(0, d) then
		// gives [d, c, b].
		list.add(1, c);
		assertEquals(List.of(a, c, b), list.getElements());
		list.replace(0, d);
		assertEquals(List.of(d, c, b), list.getElements());
		// remove with a bean reports whether it was present, while remove with an index, two lines
		// down, returns the element it took out (here d), leaving [b].
		assertTrue(list.remove(c));
		assertFalse(list.contains(c));
		assertEquals(d, list.remove(0));
		assertEquals(List.of(b), list.getElements());
		// read back through a fresh bean over the same container
		ListProperties again = (ListProperties) vd.get(list.getIdentity());
		assertEquals(1, again.size());
		assertTrue(again.get(0) instanceof ObjectPropertyImpl);
	}

	// ---------------------------------------------------------------- validity

	@Test
	void wellFormedBeansAreValid() {
		Model m = newBean(R2bHelper.C_MODEL_MODEL);
		Class c = newClass("Invoice");
		// The parent and the class-in-model links are set in both directions so that neither side
		// reports a missing link.
		c.setParent(m);
		m.addClassInModel(c);
		// The casts fix newBean's type argument, which would otherwise be inferred from the
		// setter's parameter.
		c.setProperties((ListProperties) newBean(R2bHelper.C_MODEL_LIST_PROPERTIES));
		c.setIndividuals((ListNativeIndividuals) newBean(R2bHelper.C_MODEL_LIST_NATIVE_INDIVIDUALS));
		c.addIndex((Index) newBean(R2bHelper.C_MODEL_INDEX));
		c.setVisibility(VisibilityPropertyTypeEnum.PUBLIC);
		c.setEnumerated(false);
		c.setIsStoredProcedureResult(false);
		DatatypeProperty dp = newBean(R2bHelper.C_MODEL_DATATYPE_PROPERTY);
		dp.setName("price");
		dp.setDomain(c);
		dp.setRange(BasicDatatypeEnum.DECIMAL);
		dp.setMinMultiplicity(0);
		dp.setMaxMultiplicity(1);
		dp.setFormat("#.##");
		dp.setIsPK(false);
		dp.setPersistent(true);
		dp.setAutogeneratedType(AutogeneratedTypeEnum.NON_AUTOGENERATED);
		dp.setVisibility(VisibilityPropertyTypeEnum.INHERITED);
		c.getProperties().add(dp);
		// Each bean must be valid and must also report an empty reason list; both views of
		// validity have to agree.
		for (RdfBean b : List.of(m, c, dp)) {
			assertTrue(b.isValid(), b + " isValid");
			assertEquals(List.of(), List.copyOf(b.getValidity().getInvalidityReasons()), b + " reasons");
		}
	}

	@Test
	void eachKindOfBadLiteralIsReported() {
		URIRef p = R2bHelper.P_MODEL_MIN_MULTIPLICITY;
		// Each row pairs a bad object for an xsd:int property with the violation kind it should
		// produce: an untyped literal, a string-typed literal, a non-numeric int literal and a URI
		// instead of a literal.
		Object[][] cases = { { new Literal("1", null), LiteralRangeViolationType.NO_TYPE },
				{ new Literal("1", XSD.STRING), LiteralRangeViolationType.WRONG_TYPE },
				{ new Literal("abc", XSD.INT), LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION },
				{ R2bHelper.I_MODEL_PUBLIC, LiteralRangeViolationType.NOT_A_LITERAL } };
		for (Object[] kase : cases) {
			// A fresh bean per row keeps earlier bad triples from adding reasons, so the list must
			// hold exactly the one expected reason.
			DatatypeProperty dp = newBean(R2bHelper.C_MODEL_DATATYPE_PROPERTY);
			Element bad = (Element) kase[0];
			vd.getModel().add(new BasicTriple(dp.getIdentity(), p, bad));
			// The expected reason records the property, the offending element, the required
			// datatype and the kind of failure.
			LiteralRangeViolation expected = new LiteralRangeViolation(p, bad, XSD.INT, (LiteralRangeViolationType) kase[1]);
			assertFalse(dp.isMinMultiplicityValid(), bad.toString());
			assertFalse(dp.isValid(), bad.toString());
			assertEquals(List.of(expected), List.copyOf(dp.getValidity().getInvalidityReasons()));
		}
	}

	@Test
	void tooManyValuesBreakTheRestrictedProperties() {
		DatatypeProperty dp = newBean(R2bHelper.C_MODEL_DATATYPE_PROPERTY);
		dp.addFormat("#.##");
		assertTrue(dp.isValid(), "one format is allowed");
		dp.addFormat("#.###");
		assertFalse(dp.isFormatValid());
		assertFalse(dp.isValid());
		// The third argument is the required count and the fourth the actual one: one format is
		// required and two are present. contains is used because other reasons may also be listed.
		assertTrue(dp.getValidity().getInvalidityReasons()
				.contains(new InvalidCardinality(R2bHelper.P_MODEL_FORMAT, Cardinality.EXACT, 1, 2)));
		// a name is exactly one on a plain ModelElement: none and two are both reported
		ModelElement me = newBean(R2bHelper.C_MODEL_MODEL_ELEMENT);
		// A ModelElement with no name reports a required count of 1 against an actual count of 0.
		assertEquals(List.of(new InvalidCardinality(R2bHelper.P_COMMONS_NAME, Cardinality.EXACT, 1, 0)),
				List.copyOf(me.getValidity().getInvalidityReasons()));
		me.addName("a");
		assertTrue(me.isValid());
		me.addName("b");
		assertFalse(me.isValid());
		assertEquals(List.of(new InvalidCardinality(R2bHelper.P_COMMONS_NAME, Cardinality.EXACT, 1, 2)),
				List.copyOf(me.getValidity().getInvalidityReasons()));
	}

	@Test
	void aValueOfTheWrongBeanKindIsReported() {
		DatatypeProperty dp = newBean(R2bHelper.C_MODEL_DATATYPE_PROPERTY);
		Index notAClass = newBean(R2bHelper.C_MODEL_INDEX);
		// The setter's typed parameter could not take an Index, so the bad value is written as a
		// raw triple.
		vd.getModel().add(new BasicTriple(dp.getIdentity(), R2bHelper.P_MODEL_DOMAIN, notAClass.getIdentity()));
		assertFalse(dp.isDomainValid());
		assertFalse(dp.isValid());
		// The reason records the property, the offending identity, the required bean interface and
		// the types the value actually has.
		assertEquals(List.of(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_DOMAIN, notAClass.getIdentity(), Class.class,
				List.of(R2bHelper.C_MODEL_INDEX))), List.copyOf(dp.getValidity().getInvalidityReasons()));
		// getDomain returns null when the stored value is of the wrong kind, so a caller never
		// receives a mistyped bean.
		assertNull(dp.getDomain(), "a value of another kind is not handed out as the domain");
		// the wrappers of the XSD and JSON schema vocabularies: a wrapper is handed out and valid,
		// another kind beside it is reported
		XSDClass xc = newBean(R2bHelper.C_MODEL_XSD_CLASS);
		// The wrapper beans belong to other vocabularies but are created by the same document.
		XSDWrapper xw = newBean(R2bHelper.C_XSDW_XSD_WRAPPER);
		xc.setXsdWrapper(xw);
		assertEquals(xw, xc.getXsdWrapper());
		assertTrue(xc.isXsdWrapperValid());
		JSONClass jc = newBean(R2bHelper.C_MODEL_JSON_CLASS);
		JSONWrapper jw = newBean(R2bHelper.C_JSONW_JSON_WRAPPER);
		jc.setJsonWrapper(jw);
		assertEquals(jw, jc.getJsonWrapper());
		assertTrue(jc.isJsonWrapperValid());
		// A second value, of the wrong kind, is added beside each valid wrapper; the per-property
		// reason lists must show only the Index violation, with no reason for the valid wrapper.
		vd.getModel().add(new BasicTriple(xc.getIdentity(), R2bHelper.P_MODEL_XSD_WRAPPER, notAClass.getIdentity()));
		vd.getModel().add(new BasicTriple(jc.getIdentity(), R2bHelper.P_MODEL_JSON_WRAPPER, notAClass.getIdentity()));
		assertEquals(List.of(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_XSD_WRAPPER, notAClass.getIdentity(),
				XSDWrapper.class, List.of(R2bHelper.C_MODEL_INDEX))), List.copyOf(xc.getXsdWrapperInvalidityReasons()));
		assertEquals(List.of(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_JSON_WRAPPER, notAClass.getIdentity(),
				JSONWrapper.class, List.of(R2bHelper.C_MODEL_INDEX))), List.copyOf(jc.getJsonWrapperInvalidityReasons()));
	}

	@Test
	void objectPropertyRangeMustBeAClass() {
		ObjectProperty toClass = newBean(R2bHelper.C_MODEL_OBJECT_PROPERTY);
		toClass.setRange(newClass("Person"));
		assertTrue(toClass.isRangeValid());
		assertTrue(toClass.isValid());
		ObjectProperty toDatatype = newBean(R2bHelper.C_MODEL_OBJECT_PROPERTY);
		// A datatype is a legal value for the range property in general, but an object property
		// requires a Class there.
		toDatatype.setRange(BasicDatatypeEnum.DECIMAL);
		assertFalse(toDatatype.isRangeValid());
		assertFalse(toDatatype.isValid());
		// This violation names only the property and the required type, not the offending value.
		assertEquals(List.of(new AllValuesFromViolation(R2bHelper.P_MODEL_RANGE, Class.class)),
				List.copyOf(toDatatype.getValidity().getInvalidityReasons()));
	}

	@Test
	void legacyEnumeratedObjectPropertyRangeMustBeALegacyEnumeratedClass() {
		LegacyEnumeratedObjectProperty toEnumerated = newBean(R2bHelper.C_MODEL_LEGACY_ENUMERATED_OBJECT_PROPERTY);
		toEnumerated.setRange((LegacyEnumeratedClass) newBean(R2bHelper.C_MODEL_LEGACY_ENUMERATED_CLASS));
		assertTrue(toEnumerated.isRangeValid());
		assertTrue(toEnumerated.isValid());
		LegacyEnumeratedObjectProperty toPlain = newBean(R2bHelper.C_MODEL_LEGACY_ENUMERATED_OBJECT_PROPERTY);
		// A plain Class is not accepted where the range must be a LegacyEnumeratedClass.
		toPlain.setRange(newClass("Country"));
		assertFalse(toPlain.isRangeValid());
		assertFalse(toPlain.isValid());
		assertEquals(List.of(new AllValuesFromViolation(R2bHelper.P_MODEL_RANGE, LegacyEnumeratedClass.class)),
				List.copyOf(toPlain.getValidity().getInvalidityReasons()));
	}

	@Test
	void jsonDatatypePropertyKeepsAndChecksItsOwnProperties() {
		JSONDatatypeProperty jp = newBean(R2bHelper.C_MODEL_JSON_DATATYPE_PROPERTY);
		jp.setUniqueItems(true);
		// setDivisibleBy with a list stores both values; removing 2 leaves 3 as the only one.
		jp.setDivisibleBy(List.of(2, 3));
		assertTrue(jp.getUniqueItems());
		assertEquals(Set.of(2, 3), Set.copyOf(jp.getDivisibleBy()));
		jp.removeDivisibleBy(2);
		assertEquals(3, jp.getOneDivisibleBy());
		assertTrue(jp.isValid());
		Literal bad = new Literal("two", XSD.INT);
		// An xsd:int literal whose text is not a number is reported as a wrong lexical form, not
		// as a wrong type.
		vd.getModel().add(new BasicTriple(jp.getIdentity(), R2bHelper.P_MODEL_DIVISIBLE_BY, bad));
		assertFalse(jp.isDivisibleByValid());
		assertFalse(jp.isValid());
		assertEquals(List.of(new LiteralRangeViolation(R2bHelper.P_MODEL_DIVISIBLE_BY, bad, XSD.INT,
				LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION)), List.copyOf(jp.getValidity().getInvalidityReasons()));
	}
}
