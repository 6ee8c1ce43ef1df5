/*
 * Wraps the RDF document of one project document and answers model queries over the beans it
 * holds. The constructor fetches that RDF document through the ProjectManager service, which is
 * looked up once when the class loads. Every query then reads that RDF document's beans, either
 * filtered by a model type constant from R2bHelper or fetched by element and an optional type.
 */
package com.fenterix.model2.support.facade;

import com.fenterix.model2.beans.ObjectProperty;
import com.fenterix.model2.beans.XSDClass;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.project.api.ProjectManager;
import com.fenterix.project.api.RdfDocument;
import com.fenterix.project.beans.Document;
import com.fenterix.service.ServiceManager;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XSDModelFacade
{
  private static final Logger LOG = LoggerFactory.getLogger(XSDModelFacade.class);

  private static ProjectManager PM = (ProjectManager)ServiceManager.INSTANCE.getService(ProjectManager.class);

  private RdfDocument rdoc;

  public XSDModelFacade(Document document) throws Exception {
    this.rdoc = PM.getRdfDocument(document, true);
  }

  public RdfDocument getRdfDocument() {
    return this.rdoc;
  }

  /**
   * Returns the first XSD class, in the bean set's iteration order, whose name and XSD namespace
   * both match. A class without a WSDL namespace matches whatever wsdlnamespace is passed, even
   * null, while one with a WSDL namespace needs an equal non-null argument. A null className or
   * xsdnamespace gives null without any search.
   */
  public XSDClass getXSDClass(String className, String xsdnamespace, String wsdlnamespace)
  {
    if ((xsdnamespace != null) && (className != null)) {
      for (RdfBean docbs : this.rdoc.getBeansByType(R2bHelper.C_MODEL_XSD_CLASS)) {
        XSDClass xc = (XSDClass)docbs;
        if ((className.equals(xc.getOneName())) && (xsdnamespace.equals(xc.getXsdNamespace()))) {
          if (!xc.hasWsdlNamespace())
            return xc;
          if ((wsdlnamespace != null) && (wsdlnamespace.equals(xc.getWsdlNamespace()))) {
            return xc;
          }
        }
      }
    }

    return null;
  }

  public Set<com.fenterix.model2.beans.Class> getAllClasses() {
    return this.rdoc.getBeansByType(R2bHelper.C_MODEL_CLASS);
  }

  public Set<ObjectProperty> getAllObjectPropertiesWithRange(com.fenterix.model2.beans.Class range)
  {
    Set<ObjectProperty> objProps = new HashSet();
    for (ObjectProperty op : this.rdoc.<ObjectProperty>getBeansByType(R2bHelper.C_MODEL_OBJECT_PROPERTY)) {
      if ((op.getRange() != null) && (op.getRange().equals(range))) {
        objProps.add(op);
      }
    }
    return objProps;
  }

  public RdfBean getBean(Element element)
  {
    return this.rdoc.get(element);
  }

  public RdfBean getBean(Element element, URIRef type)
  {
    return this.rdoc.get(element, type);
  }
}
