/*
 * Adds behavior to class beans: picking an icon path from enumeration, visibility and index state,
 * building a display name with the owning document's name, and collecting the class's properties.
 * The property queries are layered. getLocalProperties filters getProperties() by document, and
 * getAllProperties adds the class's own-document properties on top. The generic concrete-property
 * helpers narrow either list by Java type with Class.isInstance, and the typed ObjectProperty,
 * DatatypeProperty and LegacyEnumeratedObjectProperty methods only call those helpers. Document
 * lookup uses getDocument first and falls back to the parent's URI through the ProjectManager
 * service.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.DatatypeProperty;
import com.fenterix.model2.beans.ImportedClass;
import com.fenterix.model2.beans.LegacyEnumeratedObjectProperty;
import com.fenterix.model2.beans.ObjectProperty;
import com.fenterix.model2.beans.Property;
import com.fenterix.model2.beans.VisibilityPropertyType;
import com.fenterix.model2.beans.VisibilityPropertyTypeEnum;
import com.fenterix.project.api.ProjectManager;
import com.fenterix.project.beans.Document;
import com.fenterix.service.ServiceManager;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.Class'
 * 
 */
public abstract class AbstractClass extends AbstractModelElement implements com.fenterix.model2.beans.Class
{

	/**
	 * Default constructor
	 */
	protected AbstractClass(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractClass(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}


	/**
	 * The path starts as Class.png and is replaced only when the effective visibility is PUBLIC or
	 * PRIVATE. For example, an enumerated, PRIVATE class with a non-empty index gets
	 * PrivateIndexedEnumeratedClass.png. An enumerated class whose visibility stays INHERITED
	 * keeps Class.png, not EnumeratedClass.png.
	 */
	public String getPathIcon()
	{
		String path = "images/model/icons/Class.png";
		boolean indexed = !this.getIndex().isEmpty();

		VisibilityPropertyType visibility = this.getVisibility();

		// The fallback looks one level up only. If the parent's visibility is also null or
		// INHERITED, neither visibility branch below matches and the default path is kept.
		if ( visibility == null || visibility == VisibilityPropertyTypeEnum.INHERITED )
		{
			if ( this.getParent() != null )
			{
				visibility = this.getParent().getVisibility();
			}
		}

		// getEnumerated is read only when hasEnumerated reports that a value exists.
		if ( this.hasEnumerated() && this.getEnumerated() )
		{
			if ( visibility == VisibilityPropertyTypeEnum.PUBLIC )
			{
				if ( indexed )
				{
					path = "images/model/icons/IndexedEnumeratedClass.png";
				}
				else
				{
					path = "images/model/icons/EnumeratedClass.png";
				}
			}
			else if ( visibility == VisibilityPropertyTypeEnum.PRIVATE )
			{
				if ( indexed )
				{
					path = "images/model/icons/PrivateIndexedEnumeratedClass.png";
				}
				else
				{
					path = "images/model/icons/PrivateEnumeratedClass.png";
				}
			}
		}
		else
		{
			if ( visibility == VisibilityPropertyTypeEnum.PUBLIC )
			{
				if ( indexed )
				{
					path = "images/model/icons/IndexedClass.png";
				}
				else
				{
					path = "images/model/icons/Class.png";
				}
			}
			else if ( visibility == VisibilityPropertyTypeEnum.PRIVATE )
			{
				if ( indexed )
				{
					path = "images/model/icons/PrivateIndexedClass.png";
				}
				else
				{
					path = "images/model/icons/PrivateClass.png";
				}
			}
		}

		return path;
	}

	/**
	 * An ImportedClass shows the name of the class it references. Any class gets " (docName)"
	 * appended when a document is found. For example, a class "Person" in a document named "Core"
	 * yields "Person (Core)".
	 */
	public String getTypedName()
	{
		String typedName = null;
		try {
			if(this instanceof ImportedClass){
				com.fenterix.model2.beans.Class referenced = ((ImportedClass)this).getReferencedClass();
				typedName = referenced.getOneName();
			} else {
				typedName = getOneName();
			}
			Document doc = this.getDocument();
			// When getDocument gives null, the parent's URI is looked up as a metaobject through
			// ProjectManager and cast to Document. A class with no document and no parent gets no
			// suffix.
			if(doc==null && this.getParent()!=null){
				 String uriDoc = this.getParent().getIdentity().asURIRef().getURI();
				 ProjectManager PM = (ProjectManager)ServiceManager.INSTANCE.getService( ProjectManager.class );
				 doc = (com.fenterix.project.beans.Document)PM.getMetaobject(uriDoc);
			}	
			if(doc!=null){
				String docName = doc.getOneName();
				typedName += " ("+docName+")";
			}
			return typedName;
		} catch (Exception e) {
			LOG.error("Error getting the source document",e);
		}
		return typedName;
	}

	/**
	 * A null pDoc means no filtering, so every property is returned. Otherwise a property is kept
	 * when pDoc equals its document, so each element must be an AbstractProperty for the cast to
	 * succeed.
	 */
	public List<Property> getLocalProperties(com.fenterix.project.beans.Document pDoc) {
		List<Property> props = new ArrayList<Property>();
		for(Property prop: this.getProperties().getElements()){
			if(pDoc == null || pDoc.equals(((AbstractProperty)prop).getDocument())) 
				props.add(prop);
		}
		return props;
	}

	/**
	 * Adds this class's own-document properties when it has a document and pDoc differs. The
	 * recursive call passes that document, so recursion stops after one level. Results are not
	 * deduplicated.
	 */
	public List<Property> getAllProperties(com.fenterix.project.beans.Document pDoc) {
		List<Property> props = this.getLocalProperties(pDoc);
		// With pDoc null and a class document D, the local list already holds every property, and
		// D's properties are appended again. A property from D then appears twice.
		if( this.getDocument() != null && ! this.getDocument().equals(pDoc) )
			props.addAll( this.getAllProperties(this.getDocument()) );
		return props;
	}

	public List<ObjectProperty> getLocalObjectProperties(com.fenterix.project.beans.Document pDoc) {
		return this.getLocalConcreteProperties( ObjectProperty.class, pDoc );
	}

	public List<ObjectProperty> getAllObjectProperties() {
		return this.getAllConcreteProperties( ObjectProperty.class );
	}

	public List<ObjectProperty> getAllObjectProperties(com.fenterix.project.beans.Document pDoc) {
		return this.getAllConcreteProperties( ObjectProperty.class, pDoc);
	}

	public List<DatatypeProperty> getLocalDatatypeProperties(com.fenterix.project.beans.Document pDoc) {
		return this.getLocalConcreteProperties( DatatypeProperty.class, pDoc );
	}

	public List<DatatypeProperty> getAllDatatypeProperties() {
		return this.getAllConcreteProperties( DatatypeProperty.class );
	}

	public List<DatatypeProperty> getAllDatatypeProperties(com.fenterix.project.beans.Document pDoc) {
		return this.getAllConcreteProperties( DatatypeProperty.class, pDoc);
	}

	public List<LegacyEnumeratedObjectProperty> getLocalLegacyEnumeratedObjectProperties(com.fenterix.project.beans.Document pDoc) {
		return this.getLocalConcreteProperties( LegacyEnumeratedObjectProperty.class, pDoc );
	}

	public List<LegacyEnumeratedObjectProperty> getAllLegacyEnumeratedObjectProperty() {
		return this.getAllConcreteProperties( LegacyEnumeratedObjectProperty.class );
	}

	public List<LegacyEnumeratedObjectProperty> getAllLegacyEnumeratedObjectProperty(com.fenterix.project.beans.Document pDoc) {
		return this.getAllConcreteProperties( LegacyEnumeratedObjectProperty.class, pDoc );
	}

	public List<DatatypeProperty> getAllNumericDatatypeProperties(){
		List<DatatypeProperty> numerics = new ArrayList<DatatypeProperty>();
		// Uses the unfiltered datatype list, so properties from every document are tested with
		// isNumeric.
		for(DatatypeProperty dp: this.getAllDatatypeProperties()){
			if(((AbstractDatatypeProperty)dp).isNumeric())
				numerics.add(dp);
		}
		return numerics;
	}

	public <T> List<T> getLocalConcreteProperties(Class<T> clazz, com.fenterix.project.beans.Document pDoc){
		List<T> props = new ArrayList<T>();
		for(Property prop: this.getLocalProperties(pDoc)){
			// The unchecked cast to T is applied only to elements that passed clazz.isInstance.
			if (clazz.isInstance( prop ))
				props.add( (T)prop );
		}
		return props;
	}
	
	/**
	 * Unlike the overload taking a document, this reads getProperties() directly, with no document
	 * filter and no recursion.
	 */
	public <T> List<T> getAllConcreteProperties(Class<T> clazz){
		List<T> props = new ArrayList<T>();
		for(Property prop: this.getProperties().getElements()){
			if (clazz.isInstance( prop ))
				props.add( (T)prop );
		}
		return props;
	}

	public <T> List<T> getAllConcreteProperties(Class<T> clazz, com.fenterix.project.beans.Document pDoc){
		List<T> props = new ArrayList<T>();
		for(Property prop: this.getAllProperties(pDoc)){
			if (clazz.isInstance( prop ))
				props.add( (T)prop );
		}
		return props;
	}

}
