// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.epatterns;

import com.fenterix.sw.Model;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.RDF;
import com.fenterix.sw.elements.Triple;

/** RDF container nodes: elements typed rdf:Seq or holding members under rdf:_n. */
public class ContainerPattern implements ElementPattern {

	public static final ContainerPattern INSTANCE = new ContainerPattern();

	public boolean matches(Element e, Model model) {
		if (e.isLiteral()) {
			return false;
		}
		if (model.hasType(e, RDF.SEQ)) {
			return true;
		}
		for (Triple t : model.getTriples()) {
			if (t.getSubject().equals(e) && RDF.memberIndex(t.getPredicate()) >= 0) {
				return true;
			}
		}
		return false;
	}
}
