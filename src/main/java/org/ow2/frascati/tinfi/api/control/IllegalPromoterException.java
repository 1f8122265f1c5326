package org.ow2.frascati.tinfi.api.control;

/**
 * Thrown when a property promotion would make a cycle.
 */
public class IllegalPromoterException extends Exception {

  private static final long serialVersionUID = 1L;

  public IllegalPromoterException(String message) {
    super(message);
  }
}
