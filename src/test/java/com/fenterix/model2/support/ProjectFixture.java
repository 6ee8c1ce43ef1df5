/*
 * Builds, for each test, a three-document project on its own project manager, using the same
 * helpers the host uses. The constructor runs in order: Billing with its classes, individuals and
 * property values; Sales, which imports Country and Spain through the copy of Billing the manager
 * returns; and Orders, a generated model holding an XSD class. The public fields keep the beans as
 * created in each document, so tests can change them before the facade loads. startFacade
 * registers and starts a facade over the manager and then fires the active-project event. The
 * static helpers join, fire, uri and addDocument are shared with the other tests.
 */
package com.fenterix.model2.support;

import com.fenterix.json.schema.beans.helper.JSONHelper;
import com.fenterix.model2.beans.Class;
import com.fenterix.model2.beans.DatatypeProperty;
import com.fenterix.model2.beans.ImportedClass;
import com.fenterix.model2.beans.ImportedNativeIndividual;
import com.fenterix.model2.beans.Model;
import com.fenterix.model2.beans.NativeIndividual;
import com.fenterix.model2.beans.ObjectProperty;
import com.fenterix.model2.beans.XSDClass;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.model2.support.facade.GlobalModelFacade;
import com.fenterix.project.api.ProjectManager;
import com.fenterix.project.api.RdfDocument;
import com.fenterix.project.api.VirtualDocument;
import com.fenterix.project.beans.Document;
import com.fenterix.project.beans.FormatEnum;
import com.fenterix.project.impl.InMemoryProjectManager;
import com.fenterix.rules.ed.beans.BasicDatatypeEnum;
import com.fenterix.rules.ed.beans.helper.EDHelper;
import com.fenterix.service.ServiceManager;
import com.fenterix.service.events.ServiceEvent;
import com.fenterix.sw.elements.Element;
import com.fenterix.xsd.beans.helper.XSDHelper;

import static com.fenterix.model2.example.HostExample.newClass;
import static com.fenterix.model2.example.HostExample.newDatatypeProperty;
import static com.fenterix.model2.example.HostExample.newModel;

/**
 * A small project held by the stand-in project manager, built the way the host builds it: Billing
 * (Customer, enumerated Country with Spain and France, object properties Customer-Country and
 * Country-Country, Spain bordering France), Sales
 * (imports Country, adds a property, an imported Spain and a property with no range, and holds
 * the exportable class Invoice) and the generated document Orders (XSD class OrderType).
 */
public class ProjectFixture {

	/**
	 * A field initializer, so the manager exists before the constructor body adds documents to it;
	 * each fixture registers its own manager.
	 */
	public final InMemoryProjectManager pm = join();
	public final RdfDocument billing, sales, orders;
	public final Class customer, country, invoice;
	public final DatatypeProperty code, label;
	public final ObjectProperty lives, borders, broken;
	public final ImportedClass imported;
	public final NativeIndividual spain, france;
	public final ImportedNativeIndividual spainInSales;
	public final XSDClass orderType;

	public ProjectFixture() {
		billing = pm.addDocument("Billing", FormatEnum.MODEL, "billing", "http://acme.com/billing#");
		Model billingModel = newModel(billing);
		customer = newClass(billing, billingModel, "Customer");
		newDatatypeProperty(billing, customer, "name", BasicDatatypeEnum.STRING);
		country = newClass(billing, billingModel, "Country");
		country.setEnumerated(true);
		code = newDatatypeProperty(billing, country, "code", BasicDatatypeEnum.STRING);
		spain = GlobalModelFacade.createNativeIndividual(billing, country, null);
		spain.setName("Spain");
		spain.setId("ES");
		// Only Spain gets a code value; France has none.
		GlobalModelFacade.createDatatypePropertyValueEntry(billing, spain, code).addLiteralValues("ES");
		france = GlobalModelFacade.createNativeIndividual(billing, country, null);
		france.setName("France");
		france.setId("FR");
		borders = (ObjectProperty) billing.newBean(R2bHelper.C_MODEL_OBJECT_PROPERTY);
		borders.setName("borders");
		borders.setDomain(country);
		borders.setRange(country);
		country.getProperties().add(borders);
		// Spain borders France in that direction only; no value is set on France.
		GlobalModelFacade.createObjectPropertyValueEntry(billing, spain, borders).getIndividualValues().add(france);
		lives = (ObjectProperty) billing.newBean(R2bHelper.C_MODEL_OBJECT_PROPERTY);
		// The field is named lives, but the property's name is country; tests find it by URI.
		lives.setName("country");
		lives.setDomain(customer);
		lives.setRange(country);
		customer.getProperties().add(lives);

		sales = pm.addDocument("Sales", FormatEnum.MODEL, "sales", "http://acme.com/sales#");
		Model salesModel = newModel(sales);
		// Imports are made against this copy of Billing, so the imported class and individual
		// point at beans of that document, not at the fields.
		RdfDocument billingCopy = pm.getRdfDocument(billing.getDocument(), true);
		imported = GlobalModelFacade.createImportedClass(sales, (Class) billingCopy.get(country.getIdentity()), salesModel);
		// Keeps the name Country, so the merged model still shows a single Country class.
		imported.setName("Country");
		label = newDatatypeProperty(sales, imported, "label", BasicDatatypeEnum.STRING);
		spainInSales = GlobalModelFacade.getOrCreateImportedIndividual(sales,
				(NativeIndividual) billingCopy.get(spain.getIdentity()), imported, null);
		// After the merge this value is read back from Spain through label, as in the facade's
		// activation test.
		GlobalModelFacade.createDatatypePropertyValueEntry(sales, spainInSales, label).addLiteralValues("España");
		// Given a domain but no range; the facade treats it as invalid and drops it when merging.
		broken = (ObjectProperty) sales.newBean(R2bHelper.C_MODEL_OBJECT_PROPERTY);
		broken.setName("neighbour");
		broken.setDomain(imported);
		imported.getProperties().add(broken);
		invoice = newClass(sales, salesModel, "Invoice");
		// Set so that a test can check the merge strips this flag.
		invoice.setExportable(true);

		// Generated models are not merged as classes, and change events about this document do not
		// trigger a reload.
		orders = pm.addDocument("Orders", FormatEnum.GENERATED_MODEL, "ws", "http://acme.com/ws#");
		orderType = (XSDClass) orders.newBean(R2bHelper.C_MODEL_XSD_CLASS);
		orderType.setName("OrderType");
		orderType.setXsdNamespace("http://acme.com/orders");
	}

	/** Registers the vocabularies and a new project manager, as the host does. */
	public static InMemoryProjectManager join() {
		// The helpers are built only for the side effect their constructors have; they must run
		// before any newBean with their type constants.
		new R2bHelper();
		new EDHelper();
		new XSDHelper();
		new JSONHelper();
		// The project name forms the first segment of document paths, which individual runtime
		// URIs leave out.
		InMemoryProjectManager pm = new InMemoryProjectManager("demo");
		ServiceManager.INSTANCE.registerService(ProjectManager.class, pm);
		return pm;
	}

	/** Registers a facade over this project, starts it and activates the project, as the host does. */
	public GlobalModelFacade startFacade() {
		// The facade is registered as a service before it starts, and the project is activated
		// only after start so that the started facade can answer the event.
		GlobalModelFacade gmf = new GlobalModelFacade(pm);
		ServiceManager.INSTANCE.registerService(GlobalModelFacade.class, gmf);
		gmf.start();
		fire("com.fenterix.project.api.event.active_project", null, null);
		return gmf;
	}

	public static void fire(String id, Object source, String action) {
		// Wraps the event id, source and action into one ServiceEvent and hands it to the service
		// manager.
		ServiceManager.INSTANCE.fireEvent(new ServiceEvent(id, source, action));
	}

	public static String uri(com.fenterix.sw.tools.r2b.RdfBean bean) {
		// The bean's identity as a URI string, the key the facade's getBean and
		// getInvalidResources use.
		return bean.getIdentity().asURIRef().getURI();
	}

	/** Adds a document to the project whose content is a copy of the space given. */
	public static Document addDocument(InMemoryProjectManager pm, String name, FormatEnum format, String packageId,
			String runtimeNamespace, VirtualDocument given) {
		// Triples are added first, then each valid reference of the given space with the document
		// it names; the Document, not the RdfDocument, is returned.
		RdfDocument content = pm.addDocument(name, format, packageId, runtimeNamespace);
		content.getModel().add(given.getModel().getTriples());
		for (Element e : given.getReferences().getValidElements()) {
			content.getReferences().addReference(e, given.getReferences().getDocumentFromReference(e));
		}
		return content.getDocument();
	}
}
