package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

/**
 * This is the abstraction for legacy properties.
 */
public interface LegacyProperty extends Property, RdfBean {
   	/** information whether is a primary key */
	Boolean getIsPrimaryKey();

	/** information whether is a primary key */
	void setIsPrimaryKey(Boolean value);
	
	/** information whether is a primary key */
	void removeIsPrimaryKey();

	/** information whether is a primary key */
	boolean hasIsPrimaryKey();
	
	/** information whether is a primary key */
	boolean isIsPrimaryKeyValid();
	
	/** information whether is a primary key */
	Collection<InvalidityReason> getIsPrimaryKeyInvalidityReasons();

}
