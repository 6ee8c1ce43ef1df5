/*
 * Tests resolvers from ModelResolverFactory over a fixture whose facade has been started. The
 * sales document's references get an extra entry that maps the fixture's imported class to sales
 * itself. Country is expected as the merged bean, and the imported class, which the merged model
 * lacks, is expected from its document.
 */
package com.fenterix.model2.support.resolver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenterix.model2.beans.Class;
import com.fenterix.model2.beans.ImportedClass;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.model2.support.ProjectFixture;
import com.fenterix.project.api.ExternalReferences;
import com.fenterix.sw.tools.r2b.MissingBeanResolver;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Resolving references through the resolvers the factory hands out. */
class ModelResolverTest {

	private static ProjectFixture p;
	private static ExternalReferences refs;

	@BeforeAll
	static void startService() {
		p = new ProjectFixture();
		p.startFacade();
		refs = p.sales.getReferences();
		// Makes the imported class's identity point at sales, so a miss in the merged model can be
		// looked up in that document.
		refs.addReference(p.imported.getIdentity(), p.sales.getDocument());
	}

	@Test
	void aValidReferenceIsAnsweredByTheGlobalModelFirst() {
		MissingBeanResolver resolver = new ModelResolverFactory().getResolver(refs);
		Class country = resolver.resolve(p.country.getIdentity());
		// The merged Country holds the property the Sales document added to it.
		assertEquals(3, country.getProperties().size());
		// Customer gives null through this resolver.
		assertNull(resolver.resolve(p.customer.getIdentity()));
	}

	@Test
	void aMissInTheGlobalModelFallsBackToTheProject() {
		ModelResolver resolver = (ModelResolver) new ModelResolverFactory().getResolver(refs);
		// Imported classes are folded away from the merged model, but their document holds them.
		assertTrue(resolver.<ImportedClass>resolve(p.imported.getIdentity()) instanceof ImportedClass);
		// The typed resolve gives null for the imported class and for Country asked as a property,
		// but returns Country when it is asked for as a class.
		assertNull(resolver.resolve(p.imported.getIdentity(), R2bHelper.C_MODEL_IMPORTED_CLASS));
		assertEquals(p.country, resolver.resolve(p.country.getIdentity(), R2bHelper.C_MODEL_CLASS));
		assertNull(resolver.resolve(p.country.getIdentity(), R2bHelper.C_MODEL_PROPERTY));
	}
}
