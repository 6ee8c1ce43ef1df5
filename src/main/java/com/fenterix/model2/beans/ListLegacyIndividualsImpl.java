/*
 * Concrete list bean whose members are LegacyIndividual instances. The constructor hands the bean
 * space and identity to AbstractListLegacyIndividuals. The overridden hooks then supply the RDF
 * list type, the member type and an empty set of restricted properties, and report the list as
 * valid.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractListLegacyIndividuals;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.ElementContainer;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;
import com.fenterix.sw.tools.r2b.Validity;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ListLegacyIndividualsImpl 
extends AbstractListLegacyIndividuals 
{
	// -----< class names, constants and static stuff ...
	private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(
			new HashSet<URIRef>(
					Arrays
					.asList(R2bHelper.C_MODEL_LIST_LEGACY_INDIVIDUALS)
			));
	/**
	 * ASSOCIATED_TYPES holds this same URIRef as its only member, so changing the list type means
	 * changing both constants together.
	 */
	private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_LIST_LEGACY_INDIVIDUALS;
	
	// -----< constructor >------
	public ListLegacyIndividualsImpl(RdfBeanSpace pBeanSpace,
			ElementContainer pIdentity) {
		super(pBeanSpace, pIdentity);
	}

	// -----< constants and class info methods >------
	@Override
	public Set<URIRef> getAssociatedTypes() {
		return ASSOCIATED_TYPES;
	}

	@Override
	public URIRef getOneAssociatedType() {
		return ONE_ASSOCIATED_TYPE;
	}

	// -----< implementation normally generated methods >------
	
	@Override
	protected Element getContentType() {
		// This is the member type, not the list's own type from ONE_ASSOCIATED_TYPE.
		return R2bHelper.C_MODEL_LEGACY_INDIVIDUAL;
	}

	@Override
	protected Collection<URIRef> getRestrictedProperties() {
		return Collections.emptySet();
	}

	/**
	 * No checks run: isValid is fixed at true, and getValidity returns a new Validity with nothing
	 * added, so the two stay consistent.
	 */
	@Override
	public boolean isValid() {
		return true;
	}
	
	@Override
	public Validity getValidity() {

		Validity validity = new Validity();

		return validity;
	}
}
