/*
 * Tests the global model facade through its lifecycle, with a fresh ProjectFixture built before
 * each test. A test edits the fixture's beans, starts the facade through the fixture (or calls
 * load again), and then looks up merged beans by URI. The tests cover classes merged across
 * documents and properties from imports folded onto the imported class. They also cover invalid
 * resources being removed and logged, defaults stripped, inherited visibility, extended datatype
 * ranges, the legacy flag, deferred reloads on project events, predelete, runtime mode and unload.
 * The facade's merged beans are separate from the fixture's, so the tests compare names,
 * identities and URIs rather than objects.
 */
package com.fenterix.model2.support.facade;

import static com.fenterix.model2.support.ProjectFixture.fire;
import static com.fenterix.model2.support.ProjectFixture.uri;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenterix.model2.beans.Class;
import com.fenterix.model2.beans.DatatypeProperty;
import com.fenterix.model2.beans.ImportedClass;
import com.fenterix.model2.beans.Index;
import com.fenterix.model2.beans.LegacyClass;
import com.fenterix.model2.beans.ListOrderProperties;
import com.fenterix.model2.beans.Model;
import com.fenterix.model2.beans.NativeIndividual;
import com.fenterix.model2.beans.OrderElement;
import com.fenterix.model2.beans.Property;
import com.fenterix.model2.beans.VisibilityPropertyTypeEnum;
import com.fenterix.model2.beans.custom.AbstractClass;
import com.fenterix.model2.beans.custom.AbstractDatatypeProperty;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.model2.example.HostExample;
import com.fenterix.model2.support.ProjectFixture;
import com.fenterix.project.api.RdfDocument;
import com.fenterix.project.beans.Document;
import com.fenterix.project.beans.FormatEnum;
import com.fenterix.project.impl.InMemoryProjectManager;
import com.fenterix.rules.ed.beans.BasicDatatypeEnum;
import com.fenterix.rules.ed.beans.custom.DeclaredExtendedDatatype;
import com.fenterix.rules.ed.beans.helper.EDHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The global model service, as the host starts it and sends it the project events. */
class GlobalModelFacadeTest {

	private ProjectFixture p;

	@BeforeEach
	void buildProject() {
		p = new ProjectFixture();
	}

	/**
	 * Collected into a set, so the order and any repeated names are lost.
	 */
	private static Set<String> names(Set<Class> classes) {
		return classes.stream().map(Class::getOneName).collect(Collectors.toSet());
	}

	/**
	 * Null when the merge removed the bean or never contained it.
	 */
	private static Class merged(GlobalModelFacade gmf, Class c) {
		return (Class) gmf.getBean(uri(c));
	}

	@Test
	void activatingTheProjectMergesItsModelDocuments() {
		GlobalModelFacade gmf = p.startFacade();

		assertTrue(gmf.isLoaded());
		// Sales' imported Country adds no class of its own, and the generated Orders document
		// contributes none.
		assertEquals(Set.of("Customer", "Country", "Invoice"), names(gmf.getAllClasses()));
		Class country = merged(gmf, p.country);
		// label, declared on the imported Country in Sales, ends up on the merged Country.
		assertEquals(Set.of("code", "borders", "label"),
				country.getProperties().getElements().stream().map(Property::getOneName).collect(Collectors.toSet()));
		NativeIndividual spain = gmf.getNativeIndividual(uri(p.spain));
		assertEquals(country, spain.getType());
		// The value set on the imported Spain in Sales is read from the merged native Spain.
		assertEquals("[España]", gmf.getDatatypePropertyValues(spain, uri(p.label)).toString());
		// Neither the import nor the imported individual survives as a bean of its own after the
		// merge.
		assertNull(gmf.getBean(uri(p.imported)));
		assertNull(gmf.getBean(uri(p.spainInSales)));
		// The range-less property is the fixture's only invalid resource.
		assertEquals(Set.of(uri(p.broken)), gmf.getInvalidResources());
	}

	@Test
	void loadStripsDefaultsOfEveryDocument() {
		// An empty description is stripped like any other default, while a set enumerated flag
		// stays.
		p.country.setDescription("");
		GlobalModelFacade gmf = p.startFacade();

		// Invoice lives in the last document loaded, whose classes are not yet in the merged space.
		assertFalse(merged(gmf, p.invoice).hasExportable());
		assertFalse(merged(gmf, p.country).hasDescription());
		assertTrue(merged(gmf, p.country).hasEnumerated());
	}

	@Test
	void rejectedPropertiesAndImportsAreRemovedAndListedAndLogged() {
		// The import points at Customer, which is then removed from Billing, so after the merge it
		// imports nothing.
		ImportedClass orphan = GlobalModelFacade.createImportedClass(p.sales,
				(Class) p.pm.getRdfDocument(p.billing.getDocument(), true).get(p.customer.getIdentity()),
				(com.fenterix.model2.beans.Model) p.sales.getBeansByStrictType(R2bHelper.C_MODEL_MODEL).iterator().next());
		orphan.setName("Customer");
		p.billing.getModel().remove(p.customer.getIdentity());
		// Standard error is captured to check the log and is restored in finally, even if starting
		// throws.
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		GlobalModelFacade gmf;
		try {
			gmf = p.startFacade();
		} finally {
			System.setErr(err);
		}

		assertEquals(Set.of(uri(p.broken), uri(orphan)), gmf.getInvalidResources());
		assertNull(gmf.getBean(uri(p.broken)));
		assertNull(gmf.getBean(uri(orphan)));
		// The message names the property, its class, its document and the reason.
		assertTrue(log.toString().contains("Object property neighbour of class Country in document Sales has no valid range"));
		assertTrue(log.toString().contains("Imported class Customer"), log.toString());
	}

	@Test
	void importedIndexesReachTheGlobalClass() {
		// An index declared in Sales on the imported Country, over Billing's code, must appear on
		// the merged Country with the same identity.
		Index index = (Index) p.sales.newBean(R2bHelper.C_MODEL_INDEX);
		OrderElement byCode = (OrderElement) p.sales.newBean(R2bHelper.C_MODEL_ORDER_ELEMENT);
		byCode.setOrderProperty(p.code);
		index.setIndexProperties((ListOrderProperties) p.sales.newBean(R2bHelper.C_MODEL_LIST_ORDER_PROPERTIES));
		index.getIndexProperties().add(byCode);
		p.imported.addIndex(index);
		GlobalModelFacade gmf = p.startFacade();

		assertEquals(Set.of(index.getIdentity()),
				merged(gmf, p.country).getIndex().stream().map(Index::getIdentity).collect(Collectors.toSet()));
	}

	@Test
	void visibilityIsInheritedAndUniformVisibilityComparesEveryProperty() {
		// Makes Customer private so that its properties inherit that visibility.
		p.customer.setVisibility(VisibilityPropertyTypeEnum.PRIVATE);
		GlobalModelFacade gmf = p.startFacade();
		// Datatype properties take their class's visibility, object properties PRIVATE when either
		// end is PRIVATE.
		assertEquals(VisibilityPropertyTypeEnum.PRIVATE, ((Property) gmf.getBean(uri(p.lives))).getVisibility());
		// Every property of Customer is private, so its visibility is uniform.
		assertTrue(gmf.uniformVisibility(merged(gmf, p.customer)));

		// A PUBLIC property added after start is only seen after the explicit load.
		HostExample.newDatatypeProperty(p.billing, p.customer, "email", BasicDatatypeEnum.STRING)
				.setVisibility(VisibilityPropertyTypeEnum.PUBLIC);
		gmf.load();
		Class customer = merged(gmf, p.customer);
		assertFalse(gmf.uniformVisibility(customer));
		// A class that is not persistent counts as uniform even with mixed visibilities.
		customer.setPersistent(false);
		assertTrue(gmf.uniformVisibility(customer));
	}

	@Test
	void classesWithInheritedOrNoVisibilityTakeTheirModelsVisibility() throws Exception {
		((Model) p.customer.getParent()).setVisibility(VisibilityPropertyTypeEnum.PRIVATE);
		p.customer.setVisibility(VisibilityPropertyTypeEnum.INHERITED);
		p.country.removeVisibility();
		GlobalModelFacade gmf = p.startFacade();

		// Restricting to Billing's document leaves out Invoice, which lives in Sales.
		assertEquals(Set.of("Customer", "Country"), names(gmf.getAllClasses(p.billing.getDocument())));
		assertEquals(VisibilityPropertyTypeEnum.PRIVATE, merged(gmf, p.customer).getVisibility());
		assertEquals(VisibilityPropertyTypeEnum.PRIVATE, merged(gmf, p.country).getVisibility());
	}

	@Test
	void rangesOnExtendedDatatypesOfEdDocumentsResolveInTheMergedModel() {
		// An ED document holds the extended datatype; without the reference from Billing to Units,
		// the range would not resolve in the merged model.
		RdfDocument units = p.pm.addDocument("Units", FormatEnum.ED, "units", "http://acme.com/units#");
		DeclaredExtendedDatatype amount = (DeclaredExtendedDatatype) units.newBean(EDHelper.C_DECLARED_EXTENDED_DATATYPE);
		amount.setBase(BasicDatatypeEnum.DECIMAL);
		// Created with a string range and then re-ranged to the extended datatype, so the decimal
		// base has to come through the merge.
		DatatypeProperty total = HostExample.newDatatypeProperty(p.billing, p.customer, "total", BasicDatatypeEnum.STRING);
		total.setRange(amount);
		p.billing.getReferences().addReference(amount.getIdentity(), units.getDocument());
		GlobalModelFacade gmf = p.startFacade();

		DatatypeProperty merged = (DatatypeProperty) gmf.getBean(uri(total));
		assertEquals(amount.getIdentity(), merged.getRange().getIdentity());
		assertEquals(BasicDatatypeEnum.DECIMAL, ((AbstractDatatypeProperty) merged).getBasicDatatype());
		// The only numeric property of Customer is the one whose range is the decimal-based
		// extended datatype.
		assertEquals(List.of(merged), ((AbstractClass) merged(gmf, p.customer)).getAllNumericDatatypeProperties());
		// Beans the merge removed are not resolved back from their documents.
		assertNull(gmf.getBean(uri(p.broken)));
		assertNull(gmf.getBean(uri(p.imported)));
	}

	@Test
	void hasLegacyTellsWhetherALegacyClassWasMerged() {
		GlobalModelFacade gmf = p.startFacade();
		assertFalse(gmf.hasLegacy());

		// Added after the first load, so hasLegacy turns true only after load runs again.
		LegacyClass legacy = (LegacyClass) p.billing.newBean(R2bHelper.C_MODEL_LEGACY_CLASS);
		legacy.setName("Ledger");
		legacy.setParent(p.customer.getParent());
		legacy.setVisibility(VisibilityPropertyTypeEnum.PRIVATE);
		legacy.setEnumerated(false);
		gmf.load();
		assertTrue(gmf.hasLegacy());
	}

	@Test
	void downloadsAndRevertsDeferTheReloadUntilCompleted() {
		GlobalModelFacade gmf = p.startFacade();
		Document billing = p.billing.getDocument();
		// Added after start, so it shows only when a reload takes place.
		HostExample.newClass(p.billing, (com.fenterix.model2.beans.Model) p.customer.getParent(), "Supplier");

		// A download action on a model document marks a reload as waiting instead of reloading at
		// once.
		fire("com.fenterix.project.api.event.changed", billing, "com.fenterix.project.vc.api.action.download");
		assertTrue(gmf.isWaitForReload());
		assertFalse(names(gmf.getAllClasses()).contains("Supplier"));
		// The matching completion event carries out the deferred reload and clears the flag.
		fire("com.fenterix.project.vc.api.event.update_completed", null, null);
		assertTrue(names(gmf.getAllClasses()).contains("Supplier"));
		assertFalse(gmf.isWaitForReload());

		// A revert follows the same pattern, with its own completion event.
		fire("com.fenterix.project.api.event.changed", billing, "com.fenterix.project.vc.api.action.revert");
		assertTrue(gmf.isWaitForReload());
		fire("com.fenterix.project.vc.api.event.revert_completed", null, null);
		assertFalse(gmf.isWaitForReload());

		// Without a deferred reload, a completion event does nothing; events about other
		// documents are ignored; any other event about a model document reloads.
		HostExample.newClass(p.billing, (com.fenterix.model2.beans.Model) p.customer.getParent(), "Carrier");
		fire("com.fenterix.project.vc.api.event.update_completed", null, null);
		assertFalse(names(gmf.getAllClasses()).contains("Carrier"));
		fire("com.fenterix.project.api.event.changed", p.orders.getDocument(), "save");
		assertFalse(names(gmf.getAllClasses()).contains("Carrier"));
		fire("com.fenterix.project.api.event.changed", billing, "save");
		assertTrue(names(gmf.getAllClasses()).contains("Carrier"));
	}

	@Test
	void predeleteRebuildsWithoutThatDocument() {
		GlobalModelFacade gmf = p.startFacade();
		// Deleting Sales removes Invoice and the label that Sales added to Country.
		fire("com.fenterix.project.api.event.predelete", p.sales.getDocument(), "delete");

		assertEquals(Set.of("Customer", "Country"), names(gmf.getAllClasses()));
		assertEquals(Set.of("code", "borders"), merged(gmf, p.country).getProperties().getElements().stream()
				.map(Property::getOneName).collect(Collectors.toSet()));
	}

	@Test
	void runtimeModeLeavesTheSystemPackageOutWithoutBodoDocuments() {
		// A separate manager, so that the fixture's documents play no part.
		InMemoryProjectManager pm = new InMemoryProjectManager("runtime");
		RdfDocument system = pm.addDocument("System", FormatEnum.MODEL, "g8029233246738fbfd2126937b4e8c800036", "http://sys#");
		HostExample.newClass(system, HostExample.newModel(system), "User");
		RdfDocument own = pm.addDocument("Own", FormatEnum.MODEL, "own", "http://own#");
		HostExample.newDatatypeProperty(own, HostExample.newClass(own, HostExample.newModel(own), "Task"), "title",
				BasicDatatypeEnum.STRING);

		// In runtime mode, classes in the System document's package are left out unless a
		// BODO_ROLE document exists.
		GlobalModelFacade runtime = new GlobalModelFacade(pm, true);
		runtime.load();
		assertEquals(Set.of("Task"), names(runtime.getAllClasses()));

		// Adding a BODO_ROLE document is enough for the next load to include User.
		pm.addDocument("Roles", FormatEnum.BODO_ROLE, "bodo", "http://bodo#");
		runtime.load();
		assertEquals(Set.of("Task", "User"), names(runtime.getAllClasses()));

		// A design-mode facade always includes the system package; the empty Other document adds
		// no class.
		GlobalModelFacade design = new GlobalModelFacade(pm);
		pm.addDocument("Other", FormatEnum.MODEL, "g8029233246738fbfd2126937b4e8c800036", "http://sys2#");
		design.load();
		assertEquals(Set.of("Task", "User"), names(design.getAllClasses()));
	}

	@Test
	void unloadEmptiesTheMergedModel() {
		GlobalModelFacade gmf = p.startFacade();
		Class country = merged(gmf, p.country);
		// Stopping before unloading means the later active-project event finds no running facade
		// to load.
		gmf.stop();
		gmf.unload();

		assertFalse(gmf.isLoaded());
		// After unload the set is null, not empty.
		assertNull(gmf.getInvalidResources());
		// The merged bean read before unload is left with no triples.
		assertEquals(new HashSet<>(), country.getTriples());
		fire("com.fenterix.project.api.event.active_project", null, null);
		assertFalse(gmf.isLoaded());
	}
}
