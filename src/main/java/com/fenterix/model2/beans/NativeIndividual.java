/*
 * Declares an RDF bean with two properties. Values holds a single ListValues and has set, remove,
 * presence and validity methods. I18n holds many I18nData entries and uses the same add, remove,
 * set, getOne and validity pattern as the name accessors in ModelIndividualImpl.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

public interface NativeIndividual extends ModelIndividual, RdfBean {

	ListValues getValues();

	void setValues(ListValues pValues);

	void removeValues();

	boolean hasValues();

	boolean isValuesValid();

	Collection<InvalidityReason> getValuesInvalidityReasons();

	Collection<I18nData> getI18n();

	void addI18n(I18nData pI18n);

	void removeI18n(I18nData pI18n);

	void removeI18n();

	void setI18n(Collection<I18nData> pI18n);

	void setI18n(I18nData pI18n);

	I18nData getOneI18n();

	boolean hasI18n();

	boolean isI18nValid();

	Collection<InvalidityReason> getI18nInvalidityReasons();
}
