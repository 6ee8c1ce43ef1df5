package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

/**
 * This entity is used to group Entities.
 */
public interface Model extends HasVisibility, RdfBean {
   	/** holds instances of class of an entity */
	Collection<Class> getClassInModel();

	/** holds instances of class of an entity */
	void addClassInModel(Class value);
	
	/** holds instances of class of an entity */
	void removeClassInModel(Class removeValue);

	/** holds instances of class of an entity */
	void removeClassInModel();
	
	/** holds instances of class of an entity */
	void setClassInModel(Collection<Class> value);

	/** holds instances of class of an entity */
	void setClassInModel(Class value);

	/** holds instances of class of an entity
	 * returns the first entry */
	Class getOneClassInModel();
	
	/** holds instances of class of an entity */
	boolean hasClassInModel();
	
	/** holds instances of class of an entity */
	boolean isClassInModelValid();
	
	/** holds instances of class of an entity */
	Collection<InvalidityReason> getClassInModelInvalidityReasons();
	
	/** holds instances of object property of an entity */
	Collection<ObjectProperty> getObjectPropertyInModel();

	/** holds instances of object property of an entity */
	void addObjectPropertyInModel(ObjectProperty value);
	
	/** holds instances of object property of an entity */
	void removeObjectPropertyInModel(ObjectProperty removeValue);

	/** holds instances of object property of an entity */
	void removeObjectPropertyInModel();
	
	/** holds instances of object property of an entity */
	void setObjectPropertyInModel(Collection<ObjectProperty> value);

	/** holds instances of object property of an entity */
	void setObjectPropertyInModel(ObjectProperty value);

	/** holds instances of object property of an entity
	 * returns the first entry */
	ObjectProperty getOneObjectPropertyInModel();
	
	/** holds instances of object property of an entity */
	boolean hasObjectPropertyInModel();
	
	/** holds instances of object property of an entity */
	boolean isObjectPropertyInModelValid();
	
	/** holds instances of object property of an entity */
	Collection<InvalidityReason> getObjectPropertyInModelInvalidityReasons();
	
}
