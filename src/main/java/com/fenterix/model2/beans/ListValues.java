package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.List;

/**
 * An ordered list of PropertyValueEntry entries, addressed by index like java.util.List, that is
 * itself an RdfBean rather than a plain collection.
 */
public interface ListValues extends RdfBean {
  /** returns a list holding instances of PropertyValueEntry. */
  List<PropertyValueEntry> getElements();
  /** returns the size of the list. */
  int size();
  /** adds an element to the list. */
  void add(PropertyValueEntry element);
  /** adds an element to the list at a certain position. */
  void add(int index, PropertyValueEntry element);
  /** replaces an element in the list. */
  void replace(int index, PropertyValueEntry element);
  /** removes an element from the list. returns true if found. */
  boolean remove(PropertyValueEntry element);
  /** removes an element from the list. returns the removed element. */
  PropertyValueEntry remove(int index);
  /** retrieves an element from the list. */
  PropertyValueEntry get(int index);
  /** returns true if list contains element. */
  boolean contains(PropertyValueEntry element);
}
