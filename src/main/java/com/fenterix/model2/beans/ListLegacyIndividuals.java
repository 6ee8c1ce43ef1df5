package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.List;

/**
 * An ordered list of LegacyIndividual entries, addressed by index like java.util.List, that is
 * itself an RdfBean rather than a plain collection.
 */
public interface ListLegacyIndividuals extends RdfBean {
  /** returns a list holding instances of LegacyIndividual. */
  List<LegacyIndividual> getElements();
  /** returns the size of the list. */
  int size();
  /** adds an element to the list. */
  void add(LegacyIndividual element);
  /** adds an element to the list at a certain position. */
  void add(int index, LegacyIndividual element);
  /** replaces an element in the list. */
  void replace(int index, LegacyIndividual element);
  /** removes an element from the list. returns true if found. */
  boolean remove(LegacyIndividual element);
  /** removes an element from the list. returns the removed element. */
  LegacyIndividual remove(int index);
  /** retrieves an element from the list. */
  LegacyIndividual get(int index);
  /** returns true if list contains element. */
  boolean contains(LegacyIndividual element);
}
