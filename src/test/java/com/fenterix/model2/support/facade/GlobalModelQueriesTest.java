/*
 * Tests the queries of one GlobalModelFacade started over a shared ProjectFixture, whose billing,
 * sales and orders documents are read once before any test runs. The first test reads classes,
 * enumerated classes, individuals, property values and document ownership from the merged model.
 * The second asks about the generated orders document, which has its own facade. The third checks
 * that null, unknown or empty input gives null or an empty collection. All state is static, so the
 * document and bean the third test adds stay in the shared fixture for any test that runs after
 * it.
 */
package com.fenterix.model2.support.facade;

import static com.fenterix.model2.support.ProjectFixture.uri;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenterix.model2.beans.Class;
import com.fenterix.model2.beans.DatatypeProperty;
import com.fenterix.model2.beans.ModelElement;
import com.fenterix.model2.beans.NativeIndividual;
import com.fenterix.model2.beans.ObjectProperty;
import com.fenterix.model2.beans.PropertyValueEntry;
import com.fenterix.model2.beans.XSDClass;
import com.fenterix.model2.beans.XSDClassImpl;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.model2.support.ProjectFixture;
import com.fenterix.project.beans.Document;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The queries the merged model answers. */
class GlobalModelQueriesTest {

	private static ProjectFixture p;
	private static GlobalModelFacade gmf;
	private static Document billing, sales, orders;

	@BeforeAll
	static void startService() {
		p = new ProjectFixture();
		gmf = p.startFacade();
		// Kept as Document beans so that ownership results and per-document queries can be
		// compared with them directly.
		billing = p.billing.getDocument();
		sales = p.sales.getDocument();
		orders = p.orders.getDocument();
	}

	/**
	 * Maps each bean to getOneName and collects into a Set, so assertions ignore order, and two
	 * beans with the same name count once.
	 */
	private static Set<String> names(Collection<? extends ModelElement> beans) {
		return beans.stream().map(ModelElement::getOneName).collect(Collectors.toSet());
	}

	@Test
	void answersFromTheMergedModel() throws Exception {
		// Country is taken from the facade by URI, so the later comparisons with country use the
		// merged model's bean, not the fixture's own.
		Class country = (Class) gmf.getBean(uri(p.country));
		NativeIndividual spain = gmf.getNativeIndividual(uri(p.spain));

		// getAllClasses accepts either the Document or its URI string; billing is queried one way
		// and sales the other.
		assertEquals(Set.of("Customer", "Country"), names(gmf.getAllClasses(billing)));
		assertEquals(Set.of("Invoice"), names(gmf.getAllClasses(uri(sales))));
		// Country is expected to be the only enumerated class, and the map files it under billing
		// alone.
		assertEquals(Set.of(country), gmf.getAllEnumeratedClasses());
		assertEquals(Map.of(billing, Set.of(country)), gmf.getEnumeratedClassesMap());
		assertEquals(Set.of("Spain", "France"), names(gmf.getNativeIndividualsMap().get(billing)));
		assertEquals(Set.of("country", "borders"), names(gmf.getAllObjectPropertiesWithRange(country)));
		assertEquals(billing, gmf.getDocumentFromElement(uri(p.customer)));
		// The one-element name set prints as "[France]", so comparing its toString checks both the
		// count and the name.
		assertEquals("[France]", names(gmf.getObjectPropertyValues(spain, uri(p.borders))).toString());
		assertEquals("[ES]", gmf.getDatatypePropertyValues(spain, uri(p.code)).toString());
		// Spain's first value entry; getIndividualWithValueEntry must map it back to the
		// individual that holds it.
		PropertyValueEntry entry = spain.getValues().get(0);
		assertEquals(spain, gmf.getIndividualWithValueEntry(entry));
		assertEquals(spain, gmf.getModelIndividual(uri(p.spain)));
		// Excluding billing leaves only label, and excluding sales leaves only borders, so each of
		// these queries drops the properties that the given document contributes to Country.
		assertEquals(Set.of("label"), names(gmf.getDatatypePropertiesExcludingDocument(country, billing)));
		assertEquals(Set.of("borders"), names(gmf.getObjectPropertiesExcludingDocument(country, sales)));
		// Country has two individuals in billing and none anywhere else, so the excluding query
		// gives an empty List, not null.
		assertEquals(2, gmf.getIndividualsFromDocument(country, billing).size());
		assertEquals(List.of(), gmf.getIndividualsExcludingDocument(country, billing));
		assertTrue(gmf.uniformVisibility(country));
		assertTrue(gmf.isLoaded());
	}

	@Test
	void generatedDocumentsAreAnsweredByTheirOwnFacade() throws Exception {
		RdfBean byUri = gmf.getBean(uri(p.orderType));
		assertTrue(byUri instanceof XSDClassImpl);
		// The same bean is found by identity with the XSD class type, and by URI limited to
		// orders; asking for it as an object property gives null, so the type argument filters the
		// match.
		assertEquals(byUri, gmf.getBean(p.orderType.getIdentity(), R2bHelper.C_MODEL_XSD_CLASS));
		assertEquals(byUri, gmf.getBean(uri(p.orderType), orders));
		assertNull(gmf.getBean(p.orderType.getIdentity(), R2bHelper.C_MODEL_OBJECT_PROPERTY, orders));
		assertEquals(Set.of("OrderType"), names(gmf.getAllClasses(orders)));
		// In this fixture no object property has OrderType as its range, so the result is an empty
		// set, not null.
		assertEquals(Set.of(), gmf.getAllObjectPropertiesWithRange((XSDClass) byUri));
		// The merged space does not hold generated documents.
		assertNull(gmf.getBean(p.orderType.getIdentity(), billing));
	}

	@Test
	void lookupsThatFindNothing() throws Exception {
		// A null document gives null, while a new "Roles" document with no classes gives an empty
		// set.
		assertNull(gmf.getAllClasses((Document) null));
		assertEquals(Set.of(), gmf.getAllClasses(p.pm.addDocument("Roles", com.fenterix.project.beans.FormatEnum.BODO_ROLE,
				"bodo", "http://bodo#").getDocument()));
		// An unknown URI gives null, both as a bean and as an owning document.
		assertNull(gmf.getBean("http://nowhere#x"));
		assertNull(gmf.getBean(p.customer.getIdentity(), (Document) null));
		assertNull(gmf.getDocumentFromElement("http://nowhere#x"));
		// Customer has no individuals in billing, so the result is an empty List.
		assertEquals(List.of(), gmf.getIndividualsFromDocument((Class) gmf.getBean(uri(p.customer)), billing));
		assertNull(GlobalModelFacade.getIndividualById(null, "ES"));
		// France, whose empty value list the merge removed, is skipped.
		DatatypeProperty code = (DatatypeProperty) gmf.getBean(uri(p.code));
		// This entry is created in code's own space and given a property, but it is never added to
		// any individual's values, so the lookup finds no owner and returns null.
		PropertyValueEntry unheld = (PropertyValueEntry) code.getSpace().newBean(R2bHelper.C_MODEL_DATATYPE_PROPERTY_VALUE_ENTRY);
		unheld.setProperty(code);
		assertNull(gmf.getIndividualWithValueEntry(unheld));
	}
}
