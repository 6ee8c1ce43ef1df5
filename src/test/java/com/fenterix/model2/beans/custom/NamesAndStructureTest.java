/*
 * Checks the custom behaviour of model beans on a small Billing project: typed names, icon paths,
 * runtime URIs, property lists by kind and document, multiplicity, index-based uniqueness,
 * inverses, datatypes and document lookup. One setup builds a Common space holding a string
 * property and a Billing space with Invoice, Person, an enumerated legacy Country and a legacy
 * Customer. It copies each space into the project manager through ProjectFixture.addDocument,
 * Common first, and then takes Billing's RdfDocument as rd. The static fields keep the beans as
 * built in the edited space. read() swaps each for the bean with the same identity in rd, so most
 * assertions look at the document's copy, and a few use the edited bean on purpose. All tests
 * share this static state, and the icon tests keep adding fresh beans to vd after Billing was
 * copied from it.
 */
package com.fenterix.model2.beans.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenterix.model2.beans.Association;
import com.fenterix.model2.beans.Class;
import com.fenterix.model2.beans.DatatypeProperty;
import com.fenterix.model2.beans.ImportedClass;
import com.fenterix.model2.beans.Index;
import com.fenterix.model2.beans.LegacyClass;
import com.fenterix.model2.beans.LegacyDatatypeProperty;
import com.fenterix.model2.beans.LegacyEnumeratedClass;
import com.fenterix.model2.beans.LegacyEnumeratedObjectProperty;
import com.fenterix.model2.beans.LegacyIndividual;
import com.fenterix.model2.beans.ListLegacyIndividuals;
import com.fenterix.model2.beans.ListOrderProperties;
import com.fenterix.model2.beans.ListProperties;
import com.fenterix.model2.beans.Model;
import com.fenterix.model2.beans.ObjectProperty;
import com.fenterix.model2.beans.OrderElement;
import com.fenterix.model2.beans.Property;
import com.fenterix.model2.beans.VisibilityPropertyTypeEnum;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.model2.support.ProjectFixture;
import com.fenterix.model2.support.facade.GlobalModelFacade;
import com.fenterix.project.api.RdfDocument;
import com.fenterix.project.api.VirtualDocument;
import com.fenterix.project.beans.Document;
import com.fenterix.project.beans.FormatEnum;
import com.fenterix.project.impl.InMemoryProjectManager;
import com.fenterix.rules.ed.beans.BasicDatatypeEnum;
import com.fenterix.rules.ed.beans.Range;
import com.fenterix.rules.ed.beans.custom.DeclaredExtendedDatatype;
import com.fenterix.rules.ed.beans.helper.EDHelper;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Names, icons and runtime identifiers, and a class's and a property's structure, on a
 * "Billing" document read back through the project manager, and a "Common" document that one of
 * Billing's properties comes from.
 */
class NamesAndStructureTest {

	/**
	 * Created once by ProjectFixture.join, which also registers it as the ProjectManager service
	 * before any bean type is used.
	 */
	static InMemoryProjectManager pm;
	/**
	 * The space in which Billing's beans are built; its triples and references are copied into the
	 * Billing document at the end of setup.
	 */
	static VirtualDocument vd;
	static Document billing;
	static Document common;
	/**
	 * Billing's own document, as the project manager returns it; read() resolves beans here by
	 * identity.
	 */
	static RdfDocument rd;
	// the beans as edited in vd; the tests read them through rd
	static Model model;
	static Class invoice;
	static Class person;
	static DatatypeProperty price;
	static DatatypeProperty qty;
	/**
	 * Built in Common's space, not vd; Invoice lists it and vd's references tie its identity to
	 * Common.
	 */
	static DatatypeProperty code;
	static ObjectProperty owner;
	/**
	 * Inverse end of owner; both are joined through the ownership association.
	 */
	static ObjectProperty invoices;
	/**
	 * Has no association, so its inverse is null; its max multiplicity of 5 makes it multiple.
	 */
	static ObjectProperty seller;
	static Association ownership;
	static LegacyClass customer;
	static LegacyDatatypeProperty customerId;
	static LegacyEnumeratedObjectProperty customerCountry;
	static LegacyEnumeratedClass country;
	static LegacyIndividual spain;

	/**
	 * Order matters: Common must exist before vd references it, and Billing is added last so that
	 * everything built in vd is in the copy.
	 */
	@BeforeAll
	static void joinTheProgram() {
		// Registers the vocabularies whose type constants the newBean calls below pass.
		pm = ProjectFixture.join();

		VirtualDocument commonVd = pm.createVirtualDocument();
		code = newBean(commonVd, R2bHelper.C_MODEL_DATATYPE_PROPERTY);
		code.setName("code");
		code.setRange(BasicDatatypeEnum.STRING);
		// Common shares Billing's package but has its own runtime namespace.
		common = ProjectFixture.addDocument(pm, "Common", FormatEnum.MODEL, "pkg1", "http://acme/common#", commonVd);

		vd = pm.createVirtualDocument();
		model = newBean(vd, R2bHelper.C_MODEL_MODEL);
		model.setVisibility(VisibilityPropertyTypeEnum.PUBLIC);
		invoice = newClass(vd, R2bHelper.C_MODEL_CLASS, "Invoice", model);
		person = newClass(vd, R2bHelper.C_MODEL_CLASS, "Person", model);
		price = newProperty(vd, R2bHelper.C_MODEL_DATATYPE_PROPERTY, "price", invoice, BasicDatatypeEnum.DECIMAL);
		// Min 1 and max 1 make price mandatory and single, and later its index makes it unique.
		price.setMinMultiplicity(1);
		price.setMaxMultiplicity(1);
		// An extended datatype whose base is INT, so qty's typed name, basic datatype and range
		// URI all resolve through that base.
		DeclaredExtendedDatatype quantity = newBean(vd, EDHelper.C_DECLARED_EXTENDED_DATATYPE);
		quantity.setBase(BasicDatatypeEnum.INT);
		qty = newProperty(vd, R2bHelper.C_MODEL_DATATYPE_PROPERTY, "qty", invoice, quantity);
		qty.setMinMultiplicity(0);
		// A max of -1 counts as unbounded, so qty is multiple but not mandatory.
		qty.setMaxMultiplicity(-1);
		// owner gets no multiplicity at all; the tests expect that to read as mandatory and
		// single.
		owner = newProperty(vd, R2bHelper.C_MODEL_OBJECT_PROPERTY, "owner", invoice, person);
		seller = newProperty(vd, R2bHelper.C_MODEL_OBJECT_PROPERTY, "seller", invoice, person);
		seller.setMaxMultiplicity(5);
		invoices = newProperty(vd, R2bHelper.C_MODEL_OBJECT_PROPERTY, "invoices", person, invoice);
		// The association holds both ends and each end points back to it; getInverseOf goes
		// through this bean.
		ownership = newBean(vd, R2bHelper.C_MODEL_ASSOCIATION);
		ownership.setOp1(owner);
		ownership.setOp2(invoices);
		owner.setAssociation(ownership);
		invoices.setAssociation(ownership);
		// Invoice also lists a property that the Common document describes
		invoice.getProperties().add(code);
		// This reference is what makes code's getDocument answer Common when read through
		// Billing's document.
		vd.getReferences().addReference(code.getIdentity(), common);
		// indexes: unique over price alone, unique over qty and seller, plain over owner
		invoice.addIndex(newIndex(true, price));
		// A unique index over two properties does not make either of them unique on its own.
		invoice.addIndex(newIndex(true, qty, seller));
		invoice.addIndex(newIndex(false, owner));

		// newClass accepts the enumerated legacy class because its type parameter only requires a
		// Class.
		country = newClass(vd, R2bHelper.C_MODEL_LEGACY_ENUMERATED_CLASS, "Country", model);
		ListLegacyIndividuals countries = newBean(vd, R2bHelper.C_MODEL_LIST_LEGACY_INDIVIDUALS);
		// The individuals hang off the class through a list bean, which must be set before spain
		// is added to it.
		country.setLegacyIndividuals(countries);
		spain = newBean(vd, R2bHelper.C_MODEL_LEGACY_INDIVIDUAL);
		spain.setName("Spain");
		// The type gives the first part of spain's runtime local name, Country_Spain.
		spain.setType(country);
		countries.add(spain);
		customer = newClass(vd, R2bHelper.C_MODEL_LEGACY_CLASS, "Customer", model);
		customerId = newProperty(vd, R2bHelper.C_MODEL_LEGACY_DATATYPE_PROPERTY, "id", customer, BasicDatatypeEnum.LONG);
		// Ranges over the legacy enumerated class, which puts it among the class's legacy
		// enumerated object properties.
		customerCountry = newProperty(vd, R2bHelper.C_MODEL_LEGACY_ENUMERATED_OBJECT_PROPERTY, "country", customer, country);

		// The namespace given here becomes the runtime namespace of Billing's classes and
		// properties.
		billing = ProjectFixture.addDocument(pm, "Billing", FormatEnum.MODEL, "pkg1", "http://acme/billing#", vd);
		rd = pm.getRdfDocument(billing, true);
	}

	/**
	 * The cast is unchecked, so a wrong target type fails with a ClassCastException at the
	 * caller's assignment, not inside this method.
	 */
	@SuppressWarnings("unchecked")
	static <T> T newBean(VirtualDocument space, URIRef type) {
		return (T) space.newBean(type);
	}

	/**
	 * Sets the name, links class and model both ways and gives an empty property list, which must
	 * exist before newProperty adds to it.
	 */
	static <T extends Class> T newClass(VirtualDocument space, URIRef type, String name, Model parent) {
		T c = newBean(space, type);
		c.setName(name);
		c.setParent(parent);
		parent.addClassInModel(c);
		c.setProperties((ListProperties) newBean(space, R2bHelper.C_MODEL_LIST_PROPERTIES));
		return c;
	}

	/**
	 * Appends to the domain's list, so the call order fixes the order the tests expect: price,
	 * qty, owner, seller, with code appended later.
	 */
	static <T extends Property> T newProperty(VirtualDocument space, URIRef type, String name, Class domain, Range range) {
		T p = newBean(space, type);
		p.setName(name);
		p.setDomain(domain);
		p.setRange(range);
		domain.getProperties().add(p);
		return p;
	}

	/**
	 * Always builds in vd; one OrderElement per property, in argument order; with no properties
	 * the index gets an empty list.
	 */
	static Index newIndex(boolean unique, Property... over) {
		Index index = newBean(vd, R2bHelper.C_MODEL_INDEX);
		index.setUnique(unique);
		ListOrderProperties list = newBean(vd, R2bHelper.C_MODEL_LIST_ORDER_PROPERTIES);
		for (Property p : over) {
			OrderElement oe = newBean(vd, R2bHelper.C_MODEL_ORDER_ELEMENT);
			oe.setOrderProperty(p);
			list.add(oe);
		}
		index.setIndexProperties(list);
		return index;
	}

	/** The bean as the document's own space gives it. */
	@SuppressWarnings("unchecked")
	static <T> T read(RdfBean edited) {
		// The result is the document's bean, a different object from the edited one, so tests
		// compare read results only with each other.
		return (T) rd.get(edited.getIdentity());
	}

	// ---------------------------------------------------------------- names

	@Test
	void typedNamesShowTheDocumentAndTheRange() {
		// A class's typed name is its name followed by its document's name in brackets.
		AbstractClass inv = read(invoice);
		assertEquals("Invoice (Billing)", inv.getTypedName());
		// edited outside its document: the document is found through the parent Model's URI
		assertEquals("Invoice (Billing)", ((AbstractClass) invoice).getTypedName());
		// A datatype property shows its name, two colons and the name of its basic datatype; qty
		// shows its extended range's base.
		assertEquals("price :: decimal", ((AbstractDatatypeProperty) read(price)).getTypedName());
		assertEquals("qty :: int", ((AbstractDatatypeProperty) read(qty)).getTypedName());
		// An object property shows its range class's typed name after the colons.
		assertEquals("owner :: Person (Billing)", ((AbstractObjectProperty) read(owner)).getTypedName());
		// an imported class shows the name of the class it imports, in its own document
		VirtualDocument salesVd = pm.createVirtualDocument();
		Model sales = newBean(salesVd, R2bHelper.C_MODEL_MODEL);
		// Built from the class as read from Billing, inside the Sales model.
		ImportedClass imported = GlobalModelFacade.createImportedClass(salesVd, inv, sales);
		Document salesDoc = ProjectFixture.addDocument(pm, "Sales", FormatEnum.MODEL, "pkg2", "http://acme/sales#", salesVd);
		// Read back from the Sales document, so the typed name names Sales rather than Billing,
		// where Invoice is declared.
		RdfBean importedInSales = pm.getRdfDocument(salesDoc, true).get(imported.getIdentity());
		assertEquals("Invoice (Sales)", ((AbstractClass) importedInSales).getTypedName());
	}

	@Test
	void classIconFollowsEnumeratedVisibilityAndIndexes() {
		String dir = "images/model/icons/";
		VisibilityPropertyTypeEnum pub = VisibilityPropertyTypeEnum.PUBLIC;
		VisibilityPropertyTypeEnum priv = VisibilityPropertyTypeEnum.PRIVATE;
		assertEquals(dir + "Class.png", icon(null, pub, false, null));
		assertEquals(dir + "IndexedClass.png", icon(false, pub, true, null));
		assertEquals(dir + "PrivateClass.png", icon(null, priv, false, null));
		assertEquals(dir + "PrivateIndexedClass.png", icon(null, priv, true, null));
		assertEquals(dir + "EnumeratedClass.png", icon(true, pub, false, null));
		assertEquals(dir + "IndexedEnumeratedClass.png", icon(true, pub, true, null));
		assertEquals(dir + "PrivateEnumeratedClass.png", icon(true, priv, false, null));
		assertEquals(dir + "PrivateIndexedEnumeratedClass.png", icon(true, priv, true, null));
		// INHERITED or no visibility is taken from the parent Model
		assertEquals(dir + "PrivateEnumeratedClass.png", icon(true, VisibilityPropertyTypeEnum.INHERITED, false, priv));
		assertEquals(dir + "PrivateIndexedClass.png", icon(null, null, true, priv));
		// nothing to resolve it from: the default icon, enumerated or not
		assertEquals(dir + "Class.png", icon(true, VisibilityPropertyTypeEnum.INHERITED, true, null));
	}

	/**
	 * Each call builds a new Class in vd and sets only the arguments that are not null, so null
	 * means unset; an indexed class gets one empty Index and a null parent visibility means no
	 * parent Model.
	 */
	static String icon(Boolean enumerated, VisibilityPropertyTypeEnum visibility, boolean indexed,
			VisibilityPropertyTypeEnum parentVisibility) {
		Class c = newBean(vd, R2bHelper.C_MODEL_CLASS);
		if (enumerated != null) {
			c.setEnumerated(enumerated);
		}
		if (visibility != null) {
			c.setVisibility(visibility);
		}
		if (indexed) {
			c.addIndex((Index) newBean(vd, R2bHelper.C_MODEL_INDEX));
		}
		if (parentVisibility != null) {
			Model parent = newBean(vd, R2bHelper.C_MODEL_MODEL);
			parent.setVisibility(parentVisibility);
			c.setParent(parent);
		}
		return ((AbstractClass) c).getPathIcon();
	}

	@Test
	void propertyIconsTellPrivateFromTheRest() {
		DatatypeProperty dp = newBean(vd, R2bHelper.C_MODEL_DATATYPE_PROPERTY);
		ObjectProperty op = newBean(vd, R2bHelper.C_MODEL_OBJECT_PROPERTY);
		assertEquals("images/model/icons/DatatypeProperty.png", ((AbstractProperty) dp).getPathIcon());
		assertEquals("images/model/icons/ObjectProperty.png", ((AbstractProperty) op).getPathIcon());
		dp.setVisibility(VisibilityPropertyTypeEnum.PRIVATE);
		op.setVisibility(VisibilityPropertyTypeEnum.PRIVATE);
		assertEquals("images/model/icons/PrivateDatatypeProperty.png", ((AbstractProperty) dp).getPathIcon());
		assertEquals("images/model/icons/PrivateObjectProperty.png", ((AbstractProperty) op).getPathIcon());
		dp.setVisibility(VisibilityPropertyTypeEnum.INHERITED);
		assertEquals("images/model/icons/DatatypeProperty.png", ((AbstractProperty) dp).getPathIcon());
	}

	@Test
	void runtimeIdentifiersComeFromTheDocumentAndTheTransliteratedName() {
		// The namespace comes from the document, the local name from the class name.
		AbstractClass inv = read(invoice);
		assertEquals("http://acme/billing#", inv.getRuntimeNamespace());
		assertEquals("Invoice", inv.getRuntimeLocalName());
		assertEquals("http://acme/billing#Invoice", inv.getRuntimeUriRef());
		AbstractProperty p = read(price);
		assertEquals("http://acme/billing#", p.getRuntimeNamespace());
		// A property's local name is its domain class's name, an underscore, then its own name.
		assertEquals("Invoice_price", p.getRuntimeLocalName());
		assertEquals("http://acme/billing#Invoice_price", p.getRuntimeUriRef());
		// the path of the document without its first segment ("demo/")
		assertEquals("http://pkg1/Billing#Country_Spain", ((AbstractLegacyIndividual) read(spain)).getRuntimeUriRef());
		// The accent is dropped, the space removed and the punctuation turned into an underscore.
		assertEquals("Anonuevo_", GlobalModelFacade.transliterator.transliterate("Año nuevo!"));
	}

	// ---------------------------------------------------------------- structure

	@Test
	void propertiesByKindAndDocument() {
		AbstractClass inv = read(invoice);
		Property rPrice = read(price), rQty = read(qty), rOwner = read(owner), rSeller = read(seller);
		// code sits fifth because it was appended after the four properties newProperty added.
		Property rCode = inv.getProperties().get(4);
		assertEquals("code", rCode.getOneName());
		assertEquals(common, ((AbstractProperty) rCode).getDocument());
		// A null document gives every local property, whichever document it belongs to.
		assertEquals(List.of(rPrice, rQty, rOwner, rSeller, rCode), inv.getLocalProperties(null));
		assertEquals(List.of(rPrice, rQty, rOwner, rSeller), inv.getLocalProperties(billing));
		assertEquals(List.of(rCode), inv.getLocalProperties(common));
		// Asked for Common, the full list puts Common's property first and then the rest; asked
		// for Billing, code is left out.
		assertEquals(List.of(rCode, rPrice, rQty, rOwner, rSeller), inv.getAllProperties(common));
		assertEquals(List.of(rPrice, rQty, rOwner, rSeller), inv.getAllProperties(billing));
		// the class as edited, before it has a document of its own
		AbstractClass edited = (AbstractClass) invoice;
		assertNull(edited.getDocument());
		// The edited class lists only the four properties built in vd, and with a document
		// argument it finds none.
		assertEquals(List.of(price, qty, owner, seller), edited.getAllProperties(null));
		assertEquals(List.of(), edited.getAllProperties(billing));
		assertEquals(List.of(rOwner, rSeller), inv.getLocalObjectProperties(billing));
		assertEquals(List.of(), inv.getLocalObjectProperties(common));
		assertEquals(List.of(rCode), inv.getLocalDatatypeProperties(common));
		// With no argument, Billing's datatype properties come before code; with Common, code
		// comes first.
		assertEquals(List.of(rPrice, rQty, rCode), inv.getAllDatatypeProperties());
		assertEquals(List.of(rCode, rPrice, rQty), inv.getAllDatatypeProperties(common));
		assertEquals(List.of(rOwner, rSeller), inv.getAllObjectProperties());
		// Only decimal and int-based ranges are numeric, so the string-typed code is left out.
		assertEquals(List.of(rPrice, rQty), inv.getAllNumericDatatypeProperties());
		// a legacy class's enumerated object property is found by its own kind
		AbstractClass cust = read(customer);
		LegacyEnumeratedObjectProperty rCountry = read(customerCountry);
		assertEquals(List.of(rCountry), cust.getLocalLegacyEnumeratedObjectProperties(billing));
		assertEquals(List.of(rCountry), cust.getAllLegacyEnumeratedObjectProperty(billing));
		// The legacy enumerated object property does not appear among datatype properties, so only
		// the id property is returned.
		assertEquals(List.of((Property) read(customerId)), cust.getLocalDatatypeProperties(billing));
	}

	@Test
	void multiplicityAndUniqueness() {
		// Each property is read through Billing's document, where the indexes are attached to
		// Invoice.
		AbstractProperty rPrice = read(price), rQty = read(qty), rOwner = read(owner), rSeller = read(seller);
		assertTrue(rPrice.isMandatory());
		assertFalse(rPrice.isMultiple());
		assertFalse(rQty.isMandatory());
		assertTrue(rQty.isMultiple(), "max -1 is unbounded");
		assertTrue(rOwner.isMandatory(), "no min multiplicity counts as mandatory");
		assertFalse(rOwner.isMultiple(), "no max multiplicity counts as single");
		assertTrue(rSeller.isMultiple());
		// A property counts as unique only when a unique index covers it alone.
		assertTrue(rPrice.isUnique(), "unique index over price alone");
		assertFalse(rQty.isUnique(), "unique index over qty and seller together");
		assertFalse(rOwner.isUnique(), "index over owner is not unique");
	}

	@Test
	void inverseOfGoesThroughTheAssociation() {
		AbstractObjectProperty rOwner = read(owner), rInvoices = read(invoices), rSeller = read(seller);
		// Each end of the association is the other's inverse.
		assertEquals(rInvoices, rOwner.getInverseOf());
		assertEquals(rOwner, rInvoices.getInverseOf());
		assertNull(rSeller.getInverseOf());
	}

	@Test
	void datatypeOfABasicAndOfAnExtendedRange() {
		// code is resolved through Billing's document even though it was built in Common's space.
		AbstractDatatypeProperty rPrice = read(price), rQty = read(qty), rCode = read(code);
		assertSame(BasicDatatypeEnum.DECIMAL, rPrice.getBasicDatatype());
		assertTrue(rPrice.isNumeric());
		// The range URI is the XML Schema namespace followed by the basic datatype's name.
		assertEquals("http://www.w3.org/2001/XMLSchema#decimal", rPrice.getRangeUri());
		assertSame(BasicDatatypeEnum.INT, rQty.getBasicDatatype());
		assertTrue(rQty.isNumeric());
		assertEquals("http://www.w3.org/2001/XMLSchema#int", rQty.getRangeUri());
		// A string range is not numeric.
		assertFalse(rCode.isNumeric());
	}

	@Test
	void documentOfElementsAndAssociations() {
		// Beans built in vd belong to Billing once read through its document, associations
		// included.
		assertEquals(billing, ((AbstractClass) read(invoice)).getDocument());
		assertEquals(billing, ((AbstractAssociation) read(ownership)).getDocument());
		// a property Billing takes from Common is resolved in, and belongs to, Common
		assertEquals(common, ((AbstractProperty) read(code)).getDocument());
		// a space that is no document's own knows only the documents its references name
		VirtualDocument merged = pm.createVirtualDocument();
		// The copy carries Billing's triples but none of its references, so only the two
		// references added next tell which document a bean belongs to.
		merged.getModel().add(rd.getModel().getTriples());
		merged.getReferences().addReference(invoice.getIdentity(), billing);
		merged.getReferences().addReference(ownership.getIdentity(), billing);
		assertEquals(billing, ((AbstractClass) merged.get(invoice.getIdentity())).getDocument());
		assertEquals(billing, ((AbstractAssociation) merged.get(ownership.getIdentity())).getDocument());
		// Person's triples are present but no reference names it, so it has no document.
		assertNull(((AbstractClass) merged.get(person.getIdentity())).getDocument());
		// The edited association lives in vd, which has no reference for it.
		assertNull(((AbstractAssociation) ownership).getDocument());
	}
}
