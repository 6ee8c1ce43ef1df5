/*
 * Tests XSDModelFacade over the fixture's generated orders document after more beans are added to
 * it. addGeneratedContent adds an Order class with XSD and WSDL namespaces, an object property
 * named type from Order to the fixture's OrderType, and a second object property with no range,
 * and only then builds the facade. The tests look classes up by name and namespaces, list all
 * classes, search object properties by range, and fetch a bean by identity and type.
 */
package com.fenterix.model2.support.facade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fenterix.model2.beans.ListProperties;
import com.fenterix.model2.beans.XSDClass;
import com.fenterix.model2.beans.XSDObjectProperty;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.model2.support.ProjectFixture;

import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Reading a generated (XSD) model document. */
class XSDModelFacadeTest {

	private static ProjectFixture p;
	private static XSDClass order;
	private static XSDObjectProperty lines;
	private static XSDModelFacade facade;

	@BeforeAll
	static void addGeneratedContent() throws Exception {
		p = new ProjectFixture();
		// Every bean is added to p.orders before XSDModelFacade is built in the last step of this
		// method.
		order = (XSDClass) p.orders.newBean(R2bHelper.C_MODEL_XSD_CLASS);
		order.setName("Order");
		order.setXsdNamespace("http://acme.com/orders");
		order.setWsdlNamespace("http://acme.com/wsdl");
		// Order needs its own properties list for the add below.
		order.setProperties((ListProperties) p.orders.newBean(R2bHelper.C_MODEL_LIST_PROPERTIES));
		lines = (XSDObjectProperty) p.orders.newBean(R2bHelper.C_MODEL_XSD_OBJECT_PROPERTY);
		lines.setName("type");
		lines.setDomain(order);
		lines.setRange(p.orderType);
		order.getProperties().add(lines);
		// a property whose range is not set yet does not stop the search by range
		p.orders.newBean(R2bHelper.C_MODEL_XSD_OBJECT_PROPERTY);
		facade = new XSDModelFacade(p.orders.getDocument());
	}

	@Test
	void findsTheDocumentsClassesAndProperties() {
		XSDClass orderType = facade.getXSDClass("OrderType", "http://acme.com/orders", "http://acme.com/wsdl");
		assertEquals(p.orderType, orderType);
		assertEquals(Set.of(p.orderType, order), facade.getAllClasses());
		// Only lines is returned: the property without a range is skipped, not matched and not an
		// error.
		assertEquals(Set.of(lines), facade.getAllObjectPropertiesWithRange(orderType));
		// Asked for as a plain object property, the XSD object property is still found, so this
		// typed lookup also accepts a subtype of the requested type.
		assertEquals(lines, facade.getBean(lines.getIdentity(), R2bHelper.C_MODEL_OBJECT_PROPERTY));
	}

	@Test
	void aClassWithAWsdlNamespaceMatchesOnlyThatNamespace() {
		// OrderType is found with or without a WSDL namespace, but Order, which has one, is found
		// only when the same WSDL namespace is given.
		assertEquals(p.orderType, facade.getXSDClass("OrderType", "http://acme.com/orders", null));
		assertEquals(order, facade.getXSDClass("Order", "http://acme.com/orders", "http://acme.com/wsdl"));
		assertNull(facade.getXSDClass("Order", "http://acme.com/orders", "http://other/wsdl"));
		assertNull(facade.getXSDClass("Order", "http://acme.com/orders", null));
		assertNull(facade.getXSDClass("Order", "http://other/orders", "http://acme.com/wsdl"));
		// A null name or a null XSD namespace gives null.
		assertNull(facade.getXSDClass(null, "http://acme.com/orders", null));
		assertNull(facade.getXSDClass("Order", null, "http://acme.com/wsdl"));
	}
}
