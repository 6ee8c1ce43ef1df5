package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.List;

/**
 * An ordered list of Property entries, addressed by index like java.util.List, that is itself an
 * RdfBean rather than a plain collection.
 */
public interface ListProperties extends RdfBean {
  /** returns a list holding instances of Property. */
  List<Property> getElements();
  /** returns the size of the list. */
  int size();
  /** adds an element to the list. */
  void add(Property element);
  /** adds an element to the list at a certain position. */
  void add(int index, Property element);
  /** replaces an element in the list. */
  void replace(int index, Property element);
  /** removes an element from the list. returns true if found. */
  boolean remove(Property element);
  /** removes an element from the list. returns the removed element. */
  Property remove(int index);
  /** retrieves an element from the list. */
  Property get(int index);
  /** returns true if list contains element. */
  boolean contains(Property element);
}
