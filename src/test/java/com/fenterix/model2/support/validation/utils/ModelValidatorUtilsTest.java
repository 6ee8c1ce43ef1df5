/*
 * Tests ModelValidatorUtils rules: indexes over non-persistent properties, missing mandatory
 * values on individuals and value entries, repeated property names in a class, and primary keys of
 * legacy classes. The helpers build every bean in one shared virtual document. newClass gives each
 * class an empty properties list, newProperty links a property to its domain in both directions,
 * and newIndex wraps properties in order elements. logOf swaps System.err while a call runs, so a
 * test can check the messages a rule logs and also keep what the call returned.
 */
package com.fenterix.model2.support.validation.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenterix.model2.beans.Class;
import com.fenterix.model2.beans.DatatypeProperty;
import com.fenterix.model2.beans.DatatypePropertyValueEntry;
import com.fenterix.model2.beans.Index;
import com.fenterix.model2.beans.LegacyClass;
import com.fenterix.model2.beans.LegacyDatatypeProperty;
import com.fenterix.model2.beans.LegacyEnumeratedClass;
import com.fenterix.model2.beans.LegacyObjectProperty;
import com.fenterix.model2.beans.LegacyProperty;
import com.fenterix.model2.beans.ListNativeIndividuals;
import com.fenterix.model2.beans.ListOrderProperties;
import com.fenterix.model2.beans.ListProperties;
import com.fenterix.model2.beans.ListValues;
import com.fenterix.model2.beans.NativeIndividual;
import com.fenterix.model2.beans.ObjectProperty;
import com.fenterix.model2.beans.ObjectPropertyValueEntry;
import com.fenterix.model2.beans.OrderElement;
import com.fenterix.model2.beans.Property;
import com.fenterix.model2.beans.PropertyValueEntry;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.model2.support.ProjectFixture;
import com.fenterix.project.api.VirtualDocument;
import com.fenterix.project.impl.InMemoryProjectManager;
import com.fenterix.rules.ed.beans.BasicDatatypeEnum;
import com.fenterix.rules.ed.beans.Range;
import com.fenterix.sw.elements.URIRef;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The model validation rules of ModelValidatorUtils and the messages they log. */
class ModelValidatorUtilsTest {

	/**
	 * One space shared by all tests; each test makes its own classes in it, so reused names such
	 * as Invoice are separate beans.
	 */
	static VirtualDocument vd;

	@BeforeAll
	static void joinTheProgram() {
		InMemoryProjectManager pm = ProjectFixture.join();
		vd = pm.createVirtualDocument();
	}

	@SuppressWarnings("unchecked")
	static <T> T newBean(URIRef type) {
		// Unchecked cast: the caller's target type decides T.
		return (T) vd.newBean(type);
	}

	static <T extends Class> T newClass(URIRef type, String name) {
		T c = newBean(type);
		c.setName(name);
		// The properties list must exist before newProperty adds to it.
		c.setProperties((ListProperties) newBean(R2bHelper.C_MODEL_LIST_PROPERTIES));
		return c;
	}

	static <T extends Property> T newProperty(URIRef type, String name, Class domain, Range range, Integer min) {
		T p = newBean(type);
		p.setName(name);
		p.setDomain(domain);
		p.setRange(range);
		// A null min skips the setter, so the property keeps the bean's default multiplicity.
		if (min != null) {
			p.setMinMultiplicity(min);
		}
		// Registers the property in its domain's list, which the validators read.
		domain.getProperties().add(p);
		return p;
	}

	static Index newIndex(Property... over) {
		Index index = newBean(R2bHelper.C_MODEL_INDEX);
		ListOrderProperties list = newBean(R2bHelper.C_MODEL_LIST_ORDER_PROPERTIES);
		// Each property becomes one OrderElement, kept in the order the arguments were given.
		for (Property p : over) {
			OrderElement oe = newBean(R2bHelper.C_MODEL_ORDER_ELEMENT);
			oe.setOrderProperty(p);
			list.add(oe);
		}
		index.setIndexProperties(list);
		return index;
	}

	/** What the call logs to the standard error stream, where slf4j-simple writes. */
	static <T> String logOf(Supplier<T> call, Object[] result) {
		PrintStream before = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true, StandardCharsets.UTF_8));
		try {
			result[0] = call.get();
		} finally {
			// Restored in finally so that a call that throws does not leave System.err redirected
			// for later tests.
			System.setErr(before);
		}
		// Decoded with the same UTF-8 charset the PrintStream wrote with.
		return captured.toString(StandardCharsets.UTF_8);
	}

	@Test
	void indexOverANonPersistentPropertyIsRejected() {
		Class invoice = newClass(R2bHelper.C_MODEL_CLASS, "Invoice");
		DatatypeProperty draft = newProperty(R2bHelper.C_MODEL_DATATYPE_PROPERTY, "draft", invoice, BasicDatatypeEnum.BOOLEAN, null);
		draft.setPersistent(false);
		DatatypeProperty stored = newProperty(R2bHelper.C_MODEL_DATATYPE_PROPERTY, "stored", invoice, BasicDatatypeEnum.STRING, null);
		stored.setPersistent(true);
		// number never has its persistent flag set, unlike draft (false) and stored (true).
		DatatypeProperty unflagged = newProperty(R2bHelper.C_MODEL_DATATYPE_PROPERTY, "number", invoice, BasicDatatypeEnum.INT, null);
		Object[] valid = new Object[1];
		// Only draft is reported, and it alone makes the index invalid.
		String log = logOf(() -> ModelValidatorUtils.validate(newIndex(unflagged, draft)), valid);
		assertEquals(false, valid[0]);
		assertTrue(log.contains("Property draft of class Invoice is not persistent and cannot be part of an index"), log);
		assertFalse(log.contains("Property number"), log);
		assertTrue(ModelValidatorUtils.validate(newIndex(unflagged)), "no persistent flag means persistent");
		assertTrue(ModelValidatorUtils.validate(newIndex(stored, unflagged)));
	}

	@Test
	void individualMissingMandatoryValues() {
		Class status = newClass(R2bHelper.C_MODEL_CLASS, "Status");
		status.setEnumerated(true);
		Class person = newClass(R2bHelper.C_MODEL_CLASS, "Person");
		person.setEnumerated(false);
		Class invoice = newClass(R2bHelper.C_MODEL_CLASS, "Invoice");
		// amount (min 1) and status (min 1, enumerated range) are the two properties counted as
		// mandatory; note has min 0, and owner is excluded as the comment above says.
		newProperty(R2bHelper.C_MODEL_DATATYPE_PROPERTY, "amount", invoice, BasicDatatypeEnum.DECIMAL, 1);
		newProperty(R2bHelper.C_MODEL_DATATYPE_PROPERTY, "note", invoice, BasicDatatypeEnum.STRING, 0);
		newProperty(R2bHelper.C_MODEL_OBJECT_PROPERTY, "status", invoice, status, 1);
		// a mandatory reference to a plain (not enumerated) class is not counted
		newProperty(R2bHelper.C_MODEL_OBJECT_PROPERTY, "owner", invoice, person, 1);
		NativeIndividual inv1 = newBean(R2bHelper.C_MODEL_NATIVE_INDIVIDUAL);
		inv1.setName("inv1");
		inv1.setType(invoice);
		ListValues values = newBean(R2bHelper.C_MODEL_LIST_VALUES);
		inv1.setValues(values);
		// The entries name no property, yet two of them satisfy the rule, so the check compares
		// the number of entries with the number of mandatory properties.
		values.add((PropertyValueEntry) newBean(R2bHelper.C_MODEL_DATATYPE_PROPERTY_VALUE_ENTRY));
		Object[] valid = new Object[1];
		String log = logOf(() -> ModelValidatorUtils.validateCardinality(inv1), valid);
		assertEquals(false, valid[0], "two mandatory properties, one value");
		assertTrue(log.contains("Individual inv1 of class Invoice has no values for some of its mandatory properties"), log);
		values.add((PropertyValueEntry) newBean(R2bHelper.C_MODEL_OBJECT_PROPERTY_VALUE_ENTRY));
		assertTrue(ModelValidatorUtils.validateCardinality(inv1), "two mandatory properties, two values");
	}

	@Test
	void valueEntryCountsItsNonEmptyValues() {
		Class invoice = newClass(R2bHelper.C_MODEL_CLASS, "Invoice");
		DatatypeProperty amount = newProperty(R2bHelper.C_MODEL_DATATYPE_PROPERTY, "amount", invoice, BasicDatatypeEnum.DECIMAL, 1);
		DatatypePropertyValueEntry literals = newBean(R2bHelper.C_MODEL_DATATYPE_PROPERTY_VALUE_ENTRY);
		literals.setProperty(amount);
		// With ["", "a"] there is one non-empty literal, which meets min 1.
		literals.setLiteralValues(List.of("", "a"));
		assertTrue(ModelValidatorUtils.validateCardinality(literals));
		literals.setLiteralValues(List.of(""));
		assertFalse(ModelValidatorUtils.validateCardinality(literals), "an empty literal is no value");
		// entries of an enumerated object property count their individuals
		Class status = newClass(R2bHelper.C_MODEL_CLASS, "Status");
		status.setEnumerated(true);
		ObjectProperty statusOf = newProperty(R2bHelper.C_MODEL_OBJECT_PROPERTY, "status", invoice, status, 1);
		ObjectPropertyValueEntry individuals = newBean(R2bHelper.C_MODEL_OBJECT_PROPERTY_VALUE_ENTRY);
		individuals.setProperty(statusOf);
		ListNativeIndividuals chosen = newBean(R2bHelper.C_MODEL_LIST_NATIVE_INDIVIDUALS);
		individuals.setIndividualValues(chosen);
		// An empty list of chosen individuals gives zero values, below min 1; adding one
		// individual makes the entry valid.
		assertFalse(ModelValidatorUtils.validateCardinality(individuals));
		chosen.add((NativeIndividual) newBean(R2bHelper.C_MODEL_NATIVE_INDIVIDUAL));
		assertTrue(ModelValidatorUtils.validateCardinality(individuals));
		// an entry without a property is invalid
		assertFalse(ModelValidatorUtils.validateCardinality((PropertyValueEntry) newBean(R2bHelper.C_MODEL_DATATYPE_PROPERTY_VALUE_ENTRY)));
	}

	@Test
	void repeatedPropertyNamesDropOneProperty() {
		Class invoice = newClass(R2bHelper.C_MODEL_CLASS, "Invoice");
		newProperty(R2bHelper.C_MODEL_OBJECT_PROPERTY, "code", invoice, invoice, null);
		DatatypeProperty codeDp = newProperty(R2bHelper.C_MODEL_DATATYPE_PROPERTY, "code", invoice, BasicDatatypeEnum.STRING, null);
		DatatypeProperty total1 = newProperty(R2bHelper.C_MODEL_DATATYPE_PROPERTY, "total", invoice, BasicDatatypeEnum.DECIMAL, null);
		DatatypeProperty total2 = newProperty(R2bHelper.C_MODEL_DATATYPE_PROPERTY, "total", invoice, BasicDatatypeEnum.DECIMAL, null);
		Object[] dropped = new Object[1];
		// validate on a class returns the set of properties it drops, captured here through
		// dropped.
		String log = logOf(() -> ModelValidatorUtils.validate(invoice), dropped);
		// the datatype property loses against the object property; otherwise the first one goes
		assertEquals(Set.of(codeDp, total1), dropped[0]);
		assertTrue(log.contains("Class Invoice has more than one property named code"), log);
		assertTrue(log.contains("Class Invoice has more than one property named total"), log);
		// the datatype property goes whichever comes first
		Class person = newClass(R2bHelper.C_MODEL_CLASS, "Person");
		DatatypeProperty nameDp = newProperty(R2bHelper.C_MODEL_DATATYPE_PROPERTY, "name", person, BasicDatatypeEnum.STRING, null);
		newProperty(R2bHelper.C_MODEL_OBJECT_PROPERTY, "name", person, person, null);
		// With the datatype property declared first and the object property second, the datatype
		// property is still the one dropped.
		assertEquals(Set.of(nameDp), ModelValidatorUtils.validate(person));
	}

	@Test
	void legacyClassWithoutPrimaryKeyGetsTheFirstKeptProperty() {
		LegacyClass customer = newClass(R2bHelper.C_MODEL_LEGACY_CLASS, "Customer");
		LegacyDatatypeProperty idOld = newProperty(R2bHelper.C_MODEL_LEGACY_DATATYPE_PROPERTY, "id", customer, BasicDatatypeEnum.LONG, null);
		LegacyDatatypeProperty idNew = newProperty(R2bHelper.C_MODEL_LEGACY_DATATYPE_PROPERTY, "id", customer, BasicDatatypeEnum.LONG, null);
		LegacyObjectProperty parent = newProperty(R2bHelper.C_MODEL_LEGACY_OBJECT_PROPERTY, "parent", customer, customer, null);
		Object[] dropped = new Object[1];
		String log = logOf(() -> ModelValidatorUtils.validate(customer), dropped);
		// Of the two "id" properties the first, idOld, is dropped; the first kept one, idNew,
		// becomes the primary key, and parent stays unset.
		assertEquals(Set.of(idOld), dropped[0]);
		assertEquals(true, idNew.getIsPrimaryKey());
		assertNull(idOld.getIsPrimaryKey());
		assertNull(parent.getIsPrimaryKey());
		assertTrue(log.contains("Legacy class Customer has no primary key; a property of class Customer is used as primary key if one is available"), log);
		// with a key already there nothing is promoted
		LegacyClass keyed = newClass(R2bHelper.C_MODEL_LEGACY_CLASS, "Keyed");
		LegacyDatatypeProperty first = newProperty(R2bHelper.C_MODEL_LEGACY_DATATYPE_PROPERTY, "a", keyed, BasicDatatypeEnum.LONG, null);
		LegacyDatatypeProperty key = newProperty(R2bHelper.C_MODEL_LEGACY_DATATYPE_PROPERTY, "b", keyed, BasicDatatypeEnum.LONG, null);
		key.setIsPrimaryKey(true);
		// b is already the key, so a is left unset and no primary-key message is logged.
		log = logOf(() -> ModelValidatorUtils.validate(keyed), dropped);
		assertNull(first.getIsPrimaryKey());
		assertFalse(log.contains("no primary key"), log);
	}

	@Test
	void legacyEnumeratedClassReachesThePrimaryKeyRule() {
		LegacyEnumeratedClass country = newClass(R2bHelper.C_MODEL_LEGACY_ENUMERATED_CLASS, "Country");
		LegacyDatatypeProperty code = newProperty(R2bHelper.C_MODEL_LEGACY_DATATYPE_PROPERTY, "code", country, BasicDatatypeEnum.STRING, null);
		// Nothing is dropped, and the enumerated legacy class still has its only property, code,
		// promoted to primary key.
		assertEquals(Set.of(), ModelValidatorUtils.validate(country));
		assertEquals(true, ((LegacyProperty) code).getIsPrimaryKey());
	}
}
