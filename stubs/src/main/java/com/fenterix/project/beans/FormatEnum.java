// Plain stand-in for the host platform's project beans (com.fenterix.project.beans), which are published nowhere.
package com.fenterix.project.beans;

/** The kinds of project document. */
public enum FormatEnum {
	MODEL, GENERATED_MODEL, ED, BODO_NHR, BODO_ORG, BODO_POS, BODO_ROLE
}
