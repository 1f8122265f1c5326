/*
 * Declares by-name access to typed properties: the type, the value, whether a value has been set
 * or declared, and the list of all names. It also declares promotion, where a property is linked
 * to a promoter controller. The three-argument setPromoter adds a promoter property name, which
 * getPromoterPropertyName reads back.
 */
package org.ow2.frascati.tinfi.api.control;

/**
 * Controller of the SCA properties of a component, and of their promotion to
 * the properties of enclosing components.
 */
public interface SCAPropertyController {

  void setType(String propertyName, Class<?> type);

  Class<?> getType(String propertyName);

  /**
   * The intercepting wrapper in this package rethrows a declared IllegalArgumentException as is.
   */
  void setValue(String propertyName, Object propertyValue) throws IllegalArgumentException;

  Object getValue(String propertyName);

  boolean containsPropertyName(String propertyName);

  String[] getPropertyNames();

  boolean hasBeenSet(String propertyName);

  boolean isDeclared(String propertyName);

  void setPromoter(String propertyName, SCAPropertyController promoter) throws IllegalPromoterException;

  void setPromoter(String propertyName, SCAPropertyController promoter, String promoterPropertyName)
      throws IllegalPromoterException;

  SCAPropertyController getPromoter(String propertyName);

  String getPromoterPropertyName(String propertyName);

  void removePromoter(String propertyName);
}
