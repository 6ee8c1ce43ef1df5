/*
 * Exposes an RDF resource as a typed bean with two object-valued slots: the individual-values list
 * and the property. Each slot is read and written as triples on the model under one predicate.
 * Each slot has get, set, remove and presence accessors, plus a boolean check and a check that
 * collects reasons. isValid and getValidity combine the two slots. Each setter clears the
 * predicate with removeTriples before adding, so set replaces values rather than appending them.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractObjectPropertyValueEntry;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.MutablePattern;
import com.fenterix.sw.elements.Triple;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.ObjectPropertyRangeViolation;
import com.fenterix.sw.tools.r2b.RdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;
import com.fenterix.sw.tools.r2b.Validity;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ObjectPropertyValueEntryImpl
extends AbstractObjectPropertyValueEntry {

	/**
	 * Type set returned by getAssociatedTypes. It is wrapped unmodifiable so callers cannot alter
	 * the shared static set. It holds the same single URI as ONE_ASSOCIATED_TYPE, and the two must
	 * change together.
	 */
	private static final Set<URIRef> ASSOCIATED_TYPES =
		Collections.unmodifiableSet(
			new HashSet<URIRef>(Arrays.asList(new URIRef[] {
				R2bHelper.C_MODEL_OBJECT_PROPERTY_VALUE_ENTRY
			}))
		);

		private static final URIRef ONE_ASSOCIATED_TYPE =
			R2bHelper.C_MODEL_OBJECT_PROPERTY_VALUE_ENTRY;

		public ObjectPropertyValueEntryImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
			super(pBeanSpace, pIdentity);
		}

		public ObjectPropertyValueEntryImpl(RdfBeanSpace pBeanSpace) {
			super(pBeanSpace);
		}

		public Set<URIRef> getAssociatedTypes() {
			return ASSOCIATED_TYPES;
		}

		public URIRef getOneAssociatedType() {
			return ONE_ASSOCIATED_TYPE;
		}

		public void setIndividualValues(ListNativeIndividuals pIndividualValues) {
			// Remove individualValues
			removeTriples(R2bHelper.P_MODEL_INDIVIDUAL_VALUES);

			// Add individualValues
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_MODEL_INDIVIDUAL_VALUES,
						pIndividualValues)
			});
		}

		public ListNativeIndividuals getIndividualValues() {
			Collection<ListNativeIndividuals> coll;

			coll = getValues(ListNativeIndividuals.class,
					R2bHelper.P_MODEL_INDIVIDUAL_VALUES);

			// Returns null when no value is stored. If the model holds several, only the first one
			// the collection's iterator yields is returned, so this method does not fix which one.
			return (coll.isEmpty() ? null : coll.iterator().next());
		}

		public void removeIndividualValues() {
			removeTriples(R2bHelper.P_MODEL_INDIVIDUAL_VALUES);
		}

		public boolean hasIndividualValues() {
			return getModel().contains(MutablePattern.newSP(getIdentity(),
					R2bHelper.P_MODEL_INDIVIDUAL_VALUES));
		}

		public boolean isIndividualValuesValid() {
			Collection<Element> coll;
			boolean result;
			RdfBean aux;

			// Reads raw elements rather than typed beans, so values that do not resolve to
			// ListNativeIndividuals can still be inspected and rejected.
			coll = getValues(R2bHelper.P_MODEL_INDIVIDUAL_VALUES);

			result = true;
			// An empty collection leaves result true, so an absent slot counts as valid. The loop
			// stops at the first value that fails.
			for (Element value : coll) {

				try {
					// A value the bean space cannot resolve, whether it returns null or throws, is
					// treated as invalid rather than propagating.
					aux = getSpace().get(value);
					if (aux != null) {
						if (!(ListNativeIndividuals.class.isAssignableFrom(aux.getClass())))
							result = false;
					} else
						result = false;
				}
				catch (Exception ex) {
					result = false;
				}

				if (!result) break;
			}

			return result;
		}

		public Collection<InvalidityReason> getIndividualValuesInvalidityReasons() {
			Collection<InvalidityReason> reasons;
			Collection<Element> coll;
			Collection<Element> types;
			boolean result;
			RdfBean aux;

			// Unlike isIndividualValuesValid, this loop does not stop early. Each failing value
			// adds its own ObjectPropertyRangeViolation, whether it resolved to the wrong bean
			// class, to null, or threw.
			reasons = new HashSet<InvalidityReason>(3);
			coll = getValues(R2bHelper.P_MODEL_INDIVIDUAL_VALUES);

			result = true;
			for (Element value : coll) {
				// Types are looked up outside the try so they can be attached to each violation.
				// An exception from getTypes itself propagates instead of becoming a reason.
				types = getModel().getTypes(value);

				try {
					aux = getSpace().get(value);
					if (aux != null) {
						if (!(ListNativeIndividuals.class.isAssignableFrom(aux.getClass())))
							reasons.add(new ObjectPropertyRangeViolation(
									R2bHelper.P_MODEL_INDIVIDUAL_VALUES,
									value,
									ListNativeIndividuals.class,
									types
							));
					} else {
						reasons.add(new ObjectPropertyRangeViolation(
								R2bHelper.P_MODEL_INDIVIDUAL_VALUES,
								value,
								ListNativeIndividuals.class,
								types
						));
					}
				}
				catch (Exception ex) {
					reasons.add(new ObjectPropertyRangeViolation(
							R2bHelper.P_MODEL_INDIVIDUAL_VALUES,
							value,
							ListNativeIndividuals.class,
							types
					));
				}
			}

			return reasons;
		}

		public void setProperty(Property pProperty) {
			// Remove property
			removeTriples(R2bHelper.P_MODEL_PROPERTY);

			// Add property
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_MODEL_PROPERTY, pProperty)
			});
		}

		public Property getProperty() {
			Collection<Property> coll;

			coll = getValues(Property.class, R2bHelper.P_MODEL_PROPERTY);

			return (coll.isEmpty() ? null : coll.iterator().next());
		}

		public void removeProperty() {
			removeTriples(R2bHelper.P_MODEL_PROPERTY);
		}

		public boolean hasProperty() {
			return getModel().contains(MutablePattern.newSP(getIdentity(),
					R2bHelper.P_MODEL_PROPERTY));
		}

		/**
		 * Same rule as isIndividualValuesValid, but the resolved bean must be assignable to
		 * Property.
		 */
		public boolean isPropertyValid() {
			Collection<Element> coll;
			boolean result;
			RdfBean aux;

			coll = getValues(R2bHelper.P_MODEL_PROPERTY);

			result = true;
			for (Element value : coll) {

				try {
					aux = getSpace().get(value);
					if (aux != null) {
						if (!(Property.class.isAssignableFrom(aux.getClass())))
							result = false;
					} else
						result = false;
				}
				catch (Exception ex) {
					result = false;
				}

				if (!result) break;
			}

			return result;
		}

		public Collection<InvalidityReason> getPropertyInvalidityReasons() {
			Collection<InvalidityReason> reasons;
			Collection<Element> coll;
			Collection<Element> types;
			boolean result;
			RdfBean aux;

			reasons = new HashSet<InvalidityReason>(3);
			coll = getValues(R2bHelper.P_MODEL_PROPERTY);

			result = true;
			for (Element value : coll) {
				types = getModel().getTypes(value);

				try {
					aux = getSpace().get(value);
					if (aux != null) {
						if (!(Property.class.isAssignableFrom(aux.getClass())))
							reasons.add(new ObjectPropertyRangeViolation(
									R2bHelper.P_MODEL_PROPERTY,
									value,
									Property.class,
									types
							));
					} else {
						reasons.add(new ObjectPropertyRangeViolation(
								R2bHelper.P_MODEL_PROPERTY,
								value,
								Property.class,
								types
						));
					}
				}
				catch (Exception ex) {
					reasons.add(new ObjectPropertyRangeViolation(
							R2bHelper.P_MODEL_PROPERTY,
							value,
							Property.class,
							types
					));
				}
			}

			return reasons;
		}

		@Override
		protected Collection<URIRef> getRestrictedProperties() {
			// No properties are restricted for this type; the returned empty set is immutable.
			return Collections.emptySet();
		}

		public boolean isValid() {
			// Short-circuits: when the individual values fail, the property slot is not checked.
			return (isIndividualValuesValid()
					&& isPropertyValid());
		}

		public Validity getValidity() {
			Validity validity;

			validity = new Validity();

			// Runs both reason collections in full, so the returned Validity lists every failing
			// value of both slots, unlike isValid.
			for (InvalidityReason reason : getIndividualValuesInvalidityReasons())
				validity.addInvalidityReason(reason);
			for (InvalidityReason reason : getPropertyInvalidityReasons())
				validity.addInvalidityReason(reason);

			return validity;
		}
}
