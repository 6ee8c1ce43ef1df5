// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.epatterns;

import com.fenterix.sw.Model;
import com.fenterix.sw.elements.Element;

/** Selects elements of a model. */
public interface ElementPattern {

	boolean matches(Element e, Model model);
}
