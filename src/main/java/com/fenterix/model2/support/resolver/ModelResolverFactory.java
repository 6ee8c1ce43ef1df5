/*
 * Supplies bean resolvers to the project layer; each call builds a new ModelResolver bound to the
 * external references it is given.
 */
package com.fenterix.model2.support.resolver;

import com.fenterix.project.api.ExternalReferences;
import com.fenterix.project.api.ResolverFactory;
import com.fenterix.sw.tools.r2b.MissingBeanResolver;

public class ModelResolverFactory implements ResolverFactory{

	@Override
	public MissingBeanResolver getResolver(ExternalReferences externalReferences) {
		return new ModelResolver(externalReferences);
	}
}
