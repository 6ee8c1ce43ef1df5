// Plain stand-in for the host platform's project manager (com.fenterix.project), which is published nowhere.
package com.fenterix.project.api;

import com.fenterix.sw.tools.r2b.MissingBeanResolver;

/** Makes the resolver of a space's outside elements. */
public interface ResolverFactory {

	MissingBeanResolver getResolver(ExternalReferences refs);
}
