/*
 * Tests the static builders of GlobalModelFacade: imported classes, native and imported
 * individuals, and property value entries, together with the lookups getIndividualById,
 * getPropertyValueEntryByProperty and getRange. joinTheProgram builds an Invoice and Customer
 * model in one virtual document, with an amount datatype property, a buyer object property and an
 * individual INV-1, and then registers that space as the "Billing" document. Tests that import
 * from Billing pass beans fetched through fromBilling, so the builders record a reference to
 * Billing in the target space. Each such test builds a fresh Sales space, saves it as its own
 * document, and reads it back to check that the import resolves to Billing's bean.
 */
package com.fenterix.model2.support.facade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenterix.model2.beans.Class;
import com.fenterix.model2.beans.DatatypeProperty;
import com.fenterix.model2.beans.DatatypePropertyValueEntry;
import com.fenterix.model2.beans.ImportedClass;
import com.fenterix.model2.beans.ImportedNativeIndividual;
import com.fenterix.model2.beans.ListNativeIndividuals;
import com.fenterix.model2.beans.ListProperties;
import com.fenterix.model2.beans.Model;
import com.fenterix.model2.beans.NativeIndividual;
import com.fenterix.model2.beans.NativeIndividualImpl;
import com.fenterix.model2.beans.ObjectProperty;
import com.fenterix.model2.beans.ObjectPropertyValueEntry;
import com.fenterix.model2.beans.Property;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.model2.support.ProjectFixture;
import com.fenterix.project.api.RdfDocument;
import com.fenterix.project.api.VirtualDocument;
import com.fenterix.project.beans.Document;
import com.fenterix.project.beans.FormatEnum;
import com.fenterix.project.impl.InMemoryProjectManager;
import com.fenterix.rules.ed.beans.BasicDatatypeEnum;
import com.fenterix.sw.elements.BasicTriple;
import com.fenterix.sw.elements.RDFS;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.elements.XSD;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The static builders of GlobalModelFacade, on a "Billing" document and a "Sales" one importing from it. */
class ModelBuildersTest {

	/**
	 * All static: the model built once in joinTheProgram is shared, and tests keep adding
	 * individuals and value entries to vd.
	 */
	static InMemoryProjectManager pm;
	static VirtualDocument vd;
	static Document billing;
	static RdfDocument billingRd;
	static Class invoice;
	static Class customer;
	static DatatypeProperty amount;
	static ObjectProperty buyer;
	static NativeIndividual inv1;

	@BeforeAll
	static void joinTheProgram() {
		// The returned manager creates every virtual document and registers every document these
		// tests use.
		pm = ProjectFixture.join();

		vd = pm.createVirtualDocument();
		// newBean's generic result is cast to the type of whatever receives it, so a mismatched
		// target fails with a ClassCastException at that assignment.
		Model m = newBean(vd, R2bHelper.C_MODEL_MODEL);
		invoice = newClass(m, "Invoice");
		customer = newClass(m, "Customer");
		amount = newBean(vd, R2bHelper.C_MODEL_DATATYPE_PROPERTY);
		amount.setName("amount");
		amount.setDomain(invoice);
		amount.setRange(BasicDatatypeEnum.DECIMAL);
		// The property gets invoice as its domain and is also added to invoice's properties list,
		// so the link is recorded on both sides.
		invoice.getProperties().add(amount);
		buyer = newBean(vd, R2bHelper.C_MODEL_OBJECT_PROPERTY);
		buyer.setName("buyer");
		buyer.setDomain(invoice);
		buyer.setRange(customer);
		invoice.getProperties().add(buyer);
		// A null type creates a plain NativeIndividual (see
		// nativeIndividualIsTypedListedAndHasValues); it is made before the space is registered,
		// so it is stored with Billing.
		inv1 = GlobalModelFacade.createNativeIndividual(vd, invoice, null);
		inv1.setId("INV-1");
		// From this point the edited space is the content of Billing, and fromBilling reads the
		// document's own copies from billingRd.
		billing = ProjectFixture.addDocument(pm, "Billing", FormatEnum.MODEL, "pkg1", "http://acme/billing#", vd);
		billingRd = pm.getRdfDocument(billing, true);
	}

	@SuppressWarnings("unchecked")
	static <T> T newBean(VirtualDocument space, URIRef type) {
		return (T) space.newBean(type);
	}

	/**
	 * Gives each class an empty properties list and an empty individuals list, so later add calls
	 * and size checks never meet null; the class both names m as its parent and is listed in m.
	 */
	static Class newClass(Model m, String name) {
		Class c = newBean(vd, R2bHelper.C_MODEL_CLASS);
		c.setName(name);
		c.setParent(m);
		m.addClassInModel(c);
		c.setProperties((ListProperties) newBean(vd, R2bHelper.C_MODEL_LIST_PROPERTIES));
		c.setIndividuals((ListNativeIndividuals) newBean(vd, R2bHelper.C_MODEL_LIST_NATIVE_INDIVIDUALS));
		return c;
	}

	/** The bean as the document's own space gives it, with that document. */
	@SuppressWarnings("unchecked")
	static <T> T fromBilling(RdfBean edited) {
		// Looks the bean up by identity in Billing's RdfDocument, so the caller gets the copy tied
		// to that document rather than the bean edited in vd.
		return (T) billingRd.get(edited.getIdentity());
	}

	/** The space of a new "Sales" document, to be registered once edited. */
	static VirtualDocument newSalesSpace() {
		// Each call gives a new space holding exactly one Model, so imports from one test are not
		// seen by another, and modelOf can take the first Model it finds.
		VirtualDocument salesVd = pm.createVirtualDocument();
		salesVd.newBean(R2bHelper.C_MODEL_MODEL);
		return salesVd;
	}

	static Model modelOf(VirtualDocument space) {
		// Takes the first Model of the space; spaces from newSalesSpace have only one.
		return (Model) space.getBeansByType(R2bHelper.C_MODEL_MODEL).iterator().next();
	}

	@Test
	void importedClassIsInTheModelAndPointsAtItsSource() {
		VirtualDocument salesVd = newSalesSpace();
		Model sales = modelOf(salesVd);
		// Passing Billing's copy of Invoice makes the builder record Invoice's identity as a
		// reference to Billing in salesVd, which the next assertions check.
		ImportedClass ic = GlobalModelFacade.createImportedClass(salesVd, fromBilling(invoice), sales);
		assertTrue(sales.getClassInModel().contains(ic));
		assertEquals(billing, salesVd.getReferences().getDocumentFromReference(invoice.getIdentity()));
		// An imported class starts with empty, non-null lists of individuals and properties.
		assertEquals(0, ic.getIndividuals().size());
		assertEquals(0, ic.getProperties().size());
		// the saved Sales document resolves the source class from Billing
		Document salesDoc = ProjectFixture.addDocument(pm, "Sales", FormatEnum.MODEL, "pkg2", "http://acme/sales#", salesVd);
		ImportedClass saved = (ImportedClass) pm.getRdfDocument(salesDoc, true).get(ic.getIdentity());
		// The saved document resolves the referenced class through the recorded reference, so its
		// name comes from Billing's Invoice.
		assertEquals("Invoice", saved.getReferencedClass().getOneName());
	}

	@Test
	void nativeIndividualIsTypedListedAndHasValues() {
		NativeIndividual plain = GlobalModelFacade.createNativeIndividual(vd, customer, null);
		assertTrue(plain instanceof NativeIndividualImpl);
		assertEquals(customer, plain.getType());
		assertTrue(customer.getIndividuals().contains(plain));
		assertEquals(0, plain.getValues().size());
		// Passing the imported individual type gives an ImportedNativeIndividual that
		// getBeansByStrictType still lists under the NativeIndividual type.
		NativeIndividual sub = GlobalModelFacade.createNativeIndividual(vd, customer, R2bHelper.C_MODEL_IMPORTED_NATIVE_INDIVIDUAL);
		assertTrue(sub instanceof ImportedNativeIndividual);
		assertTrue(vd.getBeansByStrictType(R2bHelper.C_MODEL_NATIVE_INDIVIDUAL).contains(sub), "also typed NativeIndividual");
		// Both builder calls append to customer's individuals, in the order they were called.
		assertEquals(List.of(plain, sub), customer.getIndividuals().getElements());
		assertEquals(0, sub.getValues().size());
	}

	@Test
	void importedIndividualIsCreatedOnceAndPointsAtItsSource() {
		VirtualDocument salesVd = newSalesSpace();
		ImportedClass ic = GlobalModelFacade.createImportedClass(salesVd, fromBilling(invoice), modelOf(salesVd));
		NativeIndividual source = fromBilling(inv1);
		// The first call creates the imported individual, types it with ic, lists it in ic, and
		// records INV-1's identity as a reference to Billing.
		ImportedNativeIndividual first = GlobalModelFacade.getOrCreateImportedIndividual(salesVd, source, ic, null);
		assertEquals(ic, first.getType());
		assertEquals(List.of(first), ic.getIndividuals().getElements());
		assertEquals(0, first.getValues().size());
		assertEquals(billing, salesVd.getReferences().getDocumentFromReference(inv1.getIdentity()));
		// A second call with the same source returns the existing individual rather than adding
		// one, so ic's list stays at size 1.
		ImportedNativeIndividual second = GlobalModelFacade.getOrCreateImportedIndividual(salesVd, source, ic, null);
		assertEquals(first, second);
		assertEquals(1, ic.getIndividuals().size());
		// Saved as Sales2, with a name and namespace that differ from those of the Sales document
		// in the other test.
		Document salesDoc = ProjectFixture.addDocument(pm, "Sales2", FormatEnum.MODEL, "pkg2", "http://acme/sales2#", salesVd);
		ImportedNativeIndividual saved = (ImportedNativeIndividual) pm.getRdfDocument(salesDoc, true).get(first.getIdentity());
		assertEquals("INV-1", saved.getReferencedIndividual().getOneId());
	}

	@Test
	void valueEntriesAreLinkedToTheIndividualAndFoundByProperty() {
		// A new individual, so its values hold only the entries this test adds.
		NativeIndividual ind = GlobalModelFacade.createNativeIndividual(vd, invoice, null);
		Property rAmount = fromBilling(amount), rBuyer = fromBilling(buyer);
		// Before any entry exists the lookup returns null.
		assertNull(GlobalModelFacade.getPropertyValueEntryByProperty(ind, rAmount));
		DatatypePropertyValueEntry dpve = GlobalModelFacade.createDatatypePropertyValueEntry(vd, ind, rAmount);
		// The Billing copy was passed in, and the test expects the entry's property to equal the
		// bean edited in vd.
		assertEquals(amount, dpve.getProperty());
		assertEquals(billing, vd.getReferences().getDocumentFromReference(amount.getIdentity()));
		ObjectPropertyValueEntry opve = GlobalModelFacade.createObjectPropertyValueEntry(vd, ind, rBuyer);
		assertEquals(buyer, opve.getProperty());
		// A new object property entry starts with an empty list of individual values.
		assertEquals(0, opve.getIndividualValues().size());
		// The entries are appended to the individual's values in creation order, and each is then
		// found again by its property.
		assertEquals(List.of(dpve, opve), ind.getValues().getElements());
		assertEquals(dpve, GlobalModelFacade.getPropertyValueEntryByProperty(ind, rAmount));
		assertEquals(opve, GlobalModelFacade.getPropertyValueEntryByProperty(ind, rBuyer));
		// A null individual gives null rather than an exception.
		assertNull(GlobalModelFacade.getPropertyValueEntryByProperty(null, rAmount));
	}

	@Test
	void getOrCreateObjectPropertyValueEntryCreatesOnce() {
		NativeIndividual ind = GlobalModelFacade.createNativeIndividual(vd, invoice, null);
		ObjectProperty rBuyer = fromBilling(buyer);
		// The first call creates the entry; the second finds it by property and returns it, so ind
		// ends with exactly one value entry.
		ObjectPropertyValueEntry first = GlobalModelFacade.getOrCreateObjectPropertyValueEntry(vd, ind, rBuyer);
		assertEquals(buyer, first.getProperty());
		assertEquals(first, GlobalModelFacade.getOrCreateObjectPropertyValueEntry(vd, ind, rBuyer));
		assertEquals(1, ind.getValues().size());
	}

	@Test
	void individualById() {
		// INV-1 is the only invoice individual given an id; the individuals other tests add to
		// invoice have none, so "INV-2" matches nothing.
		assertEquals(inv1, GlobalModelFacade.getIndividualById(invoice, "INV-1"));
		assertNull(GlobalModelFacade.getIndividualById(invoice, "INV-2"));
		assertNull(GlobalModelFacade.getIndividualById(null, "INV-1"));
	}

	@Test
	void rangeOfAPropertyInAModel() {
		URIRef prop = new URIRef("http://acme/billing#Invoice_amount");
		// Adds an rdfs:range triple straight to the space's RDF model, so getRange reads it from
		// there.
		vd.getModel().add(new BasicTriple(prop, RDFS.RANGE, new URIRef(XSD.NS, "decimal")));
		// getRange returns the full URI of the range object of the given property; a property with
		// no range triple gives null.
		assertEquals("http://www.w3.org/2001/XMLSchema#decimal", GlobalModelFacade.getRange(vd.getModel(), prop.getURI()));
		assertNull(GlobalModelFacade.getRange(vd.getModel(), "http://acme/billing#nothing"));
	}
}
