package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.List;

/**
 * An ordered list of LegacyObjectPropertyBinding entries, addressed by index like java.util.List,
 * that is itself an RdfBean and not a plain collection.
 */
public interface ListLegacyObjectPropertyBindings extends RdfBean {
  /** returns a list holding instances of LegacyObjectPropertyBinding. */
  List<LegacyObjectPropertyBinding> getElements();
  /** returns the size of the list. */
  int size();
  /** adds an element to the list. */
  void add(LegacyObjectPropertyBinding element);
  /** adds an element to the list at a certain position. */
  void add(int index, LegacyObjectPropertyBinding element);
  /** replaces an element in the list. */
  void replace(int index, LegacyObjectPropertyBinding element);
  /** removes an element from the list. returns true if found. */
  boolean remove(LegacyObjectPropertyBinding element);
  /** removes an element from the list. returns the removed element. */
  LegacyObjectPropertyBinding remove(int index);
  /** retrieves an element from the list. */
  LegacyObjectPropertyBinding get(int index);
  /** returns true if list contains element. */
  boolean contains(LegacyObjectPropertyBinding element);
}
