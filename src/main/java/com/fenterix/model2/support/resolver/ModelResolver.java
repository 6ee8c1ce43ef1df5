/*
 * Resolves bean references by first asking the shared GlobalModelFacade service and, for
 * single-argument lookups, falling back to the project resolver it extends.
 */
package com.fenterix.model2.support.resolver;

import com.fenterix.model2.support.facade.GlobalModelFacade;
import com.fenterix.project.api.ExternalReferences;
import com.fenterix.project.impl.ProjectBeanResolverImpl;
import com.fenterix.service.ServiceManager;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.RdfBean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModelResolver extends ProjectBeanResolverImpl{
	  private static final Logger LOG = LoggerFactory.getLogger(ModelResolver.class);
	  private static final GlobalModelFacade gmf = (GlobalModelFacade) ServiceManager.INSTANCE.getService(GlobalModelFacade.class);

	  public ModelResolver(ExternalReferences externalReferences)
	  {
		  super(externalReferences);
	  }

	  /**
	   * References rejected by the external references get null before any lookup. A reference
	   * that is not a URIRef fails the cast; that and any other exception are logged and give
	   * null.
	   */
	  @Override
	  public <T extends RdfBean> T resolve(Element reference) {
	    if (!this.refs.isValidReference(reference)) {
	      LOG.debug("referencia no es valida {}", reference);
	      return (T)null;
	    }
	    try {
	      T t = (T) gmf.getBean((URIRef)reference);
	      if (t != null) {
	        return t;
	      }
	      return super.resolve((URIRef)reference);
	    }
	    catch (Exception e)
	    {
	      LOG.error(e.getMessage(), e);
	    }return (T)null;
	  }

	  /**
	   * Unlike the one-argument form, a miss in the global facade is returned as null, with no
	   * fallback to the superclass.
	   */
	  public <T extends RdfBean> T resolve(Element reference, Element type)
	  {
	    if (!this.refs.isValidReference(reference)) {
	      return (T)null;
	    }
	    try
	    {
	      T result =  (T) gmf.getBean(reference, (URIRef)type);

	      return result;
	    }
	    catch (Exception e) {
	      LOG.error(e.getMessage(), e);
	    }return (T)null;
	  }
}
