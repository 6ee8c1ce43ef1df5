package com.fenterix.model2.support.validation.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up message templates in the resource bundle named by the base name given at construction.
 */
public class Messages
{
  private final ResourceBundle bundle;

  public Messages(String pBaseName) {
    this.bundle = ResourceBundle.getBundle(pBaseName);
  }

  /**
   * A missing key is returned as '!' + key + '!' instead of throwing.
   */
  public String getString(String pKey) {
    try {
      return this.bundle.getString(pKey);
    } catch (MissingResourceException e) {
      return '!' + pKey + '!';
    }
  }
}
