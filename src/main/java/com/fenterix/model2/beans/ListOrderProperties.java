package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.List;

/**
 * An ordered list of OrderElement entries, addressed by index like java.util.List, that is itself
 * an RdfBean rather than a plain collection.
 */
public interface ListOrderProperties extends RdfBean {
  /** returns a list holding instances of OrderElement. */
  List<OrderElement> getElements();
  /** returns the size of the list. */
  int size();
  /** adds an element to the list. */
  void add(OrderElement element);
  /** adds an element to the list at a certain position. */
  void add(int index, OrderElement element);
  /** replaces an element in the list. */
  void replace(int index, OrderElement element);
  /** removes an element from the list. returns true if found. */
  boolean remove(OrderElement element);
  /** removes an element from the list. returns the removed element. */
  OrderElement remove(int index);
  /** retrieves an element from the list. */
  OrderElement get(int index);
  /** returns true if list contains element. */
  boolean contains(OrderElement element);
}
