// Plain stand-in for the host platform's project manager (com.fenterix.project), which is published nowhere.
package com.fenterix.project.api;

import com.fenterix.project.beans.Document;

/** The content of one project document. */
public interface RdfDocument extends VirtualDocument {

	Document getDocument();
}
