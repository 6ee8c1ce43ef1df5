package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.List;

/**
 * An ordered list of NativeIndividual entries, addressed by index like java.util.List, that is
 * itself an RdfBean rather than a plain collection.
 */
public interface ListNativeIndividuals extends RdfBean {
  /** returns a list holding instances of NativeIndividual. */
  List<NativeIndividual> getElements();
  /** returns the size of the list. */
  int size();
  /** adds an element to the list. */
  void add(NativeIndividual element);
  /** adds an element to the list at a certain position. */
  void add(int index, NativeIndividual element);
  /** replaces an element in the list. */
  void replace(int index, NativeIndividual element);
  /** removes an element from the list. returns true if found. */
  boolean remove(NativeIndividual element);
  /** removes an element from the list. returns the removed element. */
  NativeIndividual remove(int index);
  /** retrieves an element from the list. */
  NativeIndividual get(int index);
  /** returns true if list contains element. */
  boolean contains(NativeIndividual element);
}
