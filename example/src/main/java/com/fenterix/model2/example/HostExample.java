/*
 * Builds a small in-memory project of three documents, starts the global model facade over it and
 * prints what the facade and its helpers report. Billing defines Customer, with a unique index on
 * credit, and an enumerated Country with two individuals; Sales imports Country and extends it;
 * Orders holds one XSD class. Every bean is created through its document's newBean and wired by
 * the three static helpers at the end. The order matters: the helpers are constructed and the
 * project manager is registered first, then documents are filled, and only then is the facade
 * registered, started and the project activated.
 */
package com.fenterix.model2.example;

import com.fenterix.json.schema.beans.helper.JSONHelper;
import com.fenterix.model2.beans.Class;
import com.fenterix.model2.beans.DatatypeProperty;
import com.fenterix.model2.beans.DatatypePropertyValueEntry;
import com.fenterix.model2.beans.ImportedClass;
import com.fenterix.model2.beans.ImportedNativeIndividual;
import com.fenterix.model2.beans.Index;
import com.fenterix.model2.beans.ListNativeIndividuals;
import com.fenterix.model2.beans.ListOrderProperties;
import com.fenterix.model2.beans.ListProperties;
import com.fenterix.model2.beans.Model;
import com.fenterix.model2.beans.NativeIndividual;
import com.fenterix.model2.beans.ObjectProperty;
import com.fenterix.model2.beans.OrderElement;
import com.fenterix.model2.beans.Property;
import com.fenterix.model2.beans.VisibilityPropertyTypeEnum;
import com.fenterix.model2.beans.XSDClass;
import com.fenterix.model2.beans.custom.AbstractClass;
import com.fenterix.model2.beans.custom.AbstractProperty;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.model2.support.facade.GlobalModelFacade;
import com.fenterix.model2.support.facade.XSDModelFacade;
import com.fenterix.model2.support.resolver.ModelResolverFactory;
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
import com.fenterix.sw.tools.r2b.RdfBean;
import com.fenterix.xsd.beans.helper.XSDHelper;

/**
 * Does the host platform's part, through the stand-ins in stubs/: registers the vocabularies and
 * the project manager, adds a small project, starts the global model service, activates the
 * project and prints what the library answers.
 */
public class HostExample {

	public static void main(String[] args) throws Exception {
		// The four helper instances are discarded, so they are built only for what their
		// constructors do, and this happens before any document creates a bean.
		new R2bHelper();
		new EDHelper();
		new XSDHelper();
		new JSONHelper();
		InMemoryProjectManager pm = new InMemoryProjectManager("demo");
		// Registered before the facade is constructed and started further down.
		ServiceManager.INSTANCE.registerService(ProjectManager.class, pm);

		// A MODEL document: a class with an indexed property, an enumerated class with two
		// individuals, and an object property between the two.
		RdfDocument billing = pm.addDocument("Billing", FormatEnum.MODEL, "billing", "http://acme.com/billing#");
		Model model = newModel(billing);
		Class customer = newClass(billing, model, "Customer");
		DatatypeProperty name = newDatatypeProperty(billing, customer, "name", BasicDatatypeEnum.STRING);
		DatatypeProperty credit = newDatatypeProperty(billing, customer, "credit", BasicDatatypeEnum.DECIMAL);
		// The index holds one order element, on credit, and is marked unique before it is attached
		// to Customer.
		Index index = (Index) billing.newBean(R2bHelper.C_MODEL_INDEX);
		OrderElement byCredit = (OrderElement) billing.newBean(R2bHelper.C_MODEL_ORDER_ELEMENT);
		byCredit.setOrderProperty(credit);
		index.setIndexProperties((ListOrderProperties) billing.newBean(R2bHelper.C_MODEL_LIST_ORDER_PROPERTIES));
		index.getIndexProperties().add(byCredit);
		index.setUnique(true);
		customer.addIndex(index);
		Class country = newClass(billing, model, "Country");
		country.setEnumerated(true);
		DatatypeProperty code = newDatatypeProperty(billing, country, "code", BasicDatatypeEnum.STRING);
		// Each id drives two values: the ternary maps ES to Spain and FR to France, and the same
		// id becomes both the individual's id and its code literal.
		for (String id : new String[] { "ES", "FR" }) {
			NativeIndividual ind = GlobalModelFacade.createNativeIndividual(billing, country, null);
			ind.setName(id.equals("ES") ? "Spain" : "France");
			ind.setId(id);
			DatatypePropertyValueEntry entry = GlobalModelFacade.createDatatypePropertyValueEntry(billing, ind, code);
			entry.addLiteralValues(id);
		}
		ObjectProperty lives = (ObjectProperty) billing.newBean(R2bHelper.C_MODEL_OBJECT_PROPERTY);
		lives.setName("country");
		lives.setDomain(customer);
		lives.setRange(country);
		customer.getProperties().add(lives);

		// A second MODEL document imports Country, adds a property and an imported individual to
		// it, and holds an object property with no range, which the load must reject.
		RdfDocument sales = pm.addDocument("Sales", FormatEnum.MODEL, "sales", "http://acme.com/sales#");
		Model salesModel = newModel(sales);
		// Country is fetched again by its identity through this handle on the Billing document,
		// and that bean, not the one built above, is what Sales imports.
		RdfDocument billingCopy = pm.getRdfDocument(billing.getDocument(), true);
		Class countryInBilling = (Class) billingCopy.get(country.getIdentity());
		ImportedClass imported = GlobalModelFacade.createImportedClass(sales, countryInBilling, salesModel);
		imported.setName("Country");
		DatatypeProperty label = newDatatypeProperty(sales, imported, "label", BasicDatatypeEnum.STRING);
		// Index 0 is taken to be the first individual the loop added.
		NativeIndividual spain = countryInBilling.getIndividuals().get(0);
		ImportedNativeIndividual spainHere = GlobalModelFacade.getOrCreateImportedIndividual(sales, spain, imported, null);
		GlobalModelFacade.createDatatypePropertyValueEntry(sales, spainHere, label).addLiteralValues("España");
		// The domain is set and the property is added to the imported class, but setRange is never
		// called.
		ObjectProperty broken = (ObjectProperty) sales.newBean(R2bHelper.C_MODEL_OBJECT_PROPERTY);
		broken.setName("neighbour");
		broken.setDomain(imported);
		imported.getProperties().add(broken);

		// A GENERATED_MODEL document with an XSD class.
		RdfDocument orders = pm.addDocument("Orders", FormatEnum.GENERATED_MODEL, "ws", "http://acme.com/ws#");
		// Unlike the MODEL documents, no Model bean is created here; the class gets only a name
		// and an XSD namespace.
		XSDClass orderType = (XSDClass) orders.newBean(R2bHelper.C_MODEL_XSD_CLASS);
		orderType.setName("OrderType");
		orderType.setXsdNamespace("http://acme.com/orders");

		// Created only after all three documents are filled, so the later queries see their
		// content.
		GlobalModelFacade gmf = new GlobalModelFacade(pm);
		ServiceManager.INSTANCE.registerService(GlobalModelFacade.class, gmf);
		gmf.start();
		// Fired after start, with null for both payload arguments.
		ServiceManager.INSTANCE.fireEvent(new ServiceEvent("com.fenterix.project.api.event.active_project", null, null));

		for (Document doc : pm.getDocumentsByType(new FormatEnum[] { FormatEnum.MODEL, FormatEnum.GENERATED_MODEL })) {
			for (Class c : gmf.getAllClasses(doc)) {
				// The cast to AbstractClass is needed for getTypedName, which the Class type used
				// by the loop does not offer.
				System.out.println("class of " + doc.getOneName() + ": " + ((AbstractClass) c).getTypedName());
			}
		}
		for (Class c : gmf.getAllEnumeratedClasses()) {
			for (NativeIndividual ind : c.getIndividuals().getElements()) {
				// Both value lookups are made by property URI for every enumerated class, so a
				// class that lacks one of the properties still gets a line.
				System.out.println("individual of " + c.getOneName() + ": " + ind.getOneName() + " " + ind.getOneId()
						+ " values " + gmf.getDatatypePropertyValues(ind, code.getIdentity().asURIRef().getURI())
						+ gmf.getDatatypePropertyValues(ind, label.getIdentity().asURIRef().getURI()));
			}
		}
		// The lookup goes by URI string; the printed simple class name shows which bean type the
		// facade returned.
		Class merged = (Class) gmf.getBean(customer.getIdentity().asURIRef().getURI());
		System.out.println("bean by URI: " + merged.getOneName() + " (" + merged.getClass().getSimpleName() + ")");
		for (Property p : merged.getProperties().getElements()) {
			System.out.println("typed name: " + ((AbstractProperty) p).getTypedName());
		}
		// Prints whatever the facade collected while loading, such as the Sales property left
		// without a range.
		System.out.println("invalid resources: " + gmf.getInvalidResources());
		System.out.println("has legacy: " + gmf.hasLegacy());
		// Name and namespace match the values set on orderType; the third argument is passed as
		// null.
		XSDClass xsd = new XSDModelFacade(orders.getDocument()).getXSDClass("OrderType", "http://acme.com/orders", null);
		// This second lookup passes the identity element itself rather than its URI string.
		System.out.println("XSD class: " + xsd.getOneName() + ", by URI through the facade: "
				+ ((XSDClass) gmf.getBean(orderType.getIdentity())).getXsdNamespace());
		// The resolver is built from the Sales document's references and is asked for the Country
		// identity from Billing.
		RdfBean resolved = new ModelResolverFactory().getResolver(sales.getReferences()).resolve(country.getIdentity());
		System.out.println("resolved reference: " + ((Class) resolved).getOneName() + " with "
				+ ((Class) resolved).getProperties().size() + " properties");
	}

	public static Model newModel(VirtualDocument doc) {
		Model model = (Model) doc.newBean(R2bHelper.C_MODEL_MODEL);
		// Every model built here is public.
		model.setVisibility(VisibilityPropertyTypeEnum.PUBLIC);
		return model;
	}

	/**
	 * The fresh property and individual lists are what later calls such as getProperties().add and
	 * getIndividuals() work on.
	 */
	public static Class newClass(VirtualDocument doc, Model model, String name) {
		Class c = (Class) doc.newBean(R2bHelper.C_MODEL_CLASS);
		c.setName(name);
		c.setParent(model);
		// Set to false explicitly; Country is switched to true by its caller afterwards.
		c.setEnumerated(false);
		c.setVisibility(VisibilityPropertyTypeEnum.PUBLIC);
		c.setProperties((ListProperties) doc.newBean(R2bHelper.C_MODEL_LIST_PROPERTIES));
		c.setIndividuals((ListNativeIndividuals) doc.newBean(R2bHelper.C_MODEL_LIST_NATIVE_INDIVIDUALS));
		// Links the class both ways: setParent on the class and addClassInModel on the model.
		model.addClassInModel(c);
		return c;
	}

	public static DatatypeProperty newDatatypeProperty(VirtualDocument doc, Class domain, String name,
			BasicDatatypeEnum range) {
		DatatypeProperty p = (DatatypeProperty) doc.newBean(R2bHelper.C_MODEL_DATATYPE_PROPERTY);
		p.setName(name);
		p.setDomain(domain);
		p.setRange(range);
		// Requires domain.getProperties() to be set already, as newClass does; otherwise this call
		// throws NullPointerException.
		domain.getProperties().add(p);
		return p;
	}
}
