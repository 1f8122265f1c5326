// Stand-in for the Fractal API's IllegalBindingException.
package org.objectweb.fractal.api.control;

public class IllegalBindingException extends Exception {

  public IllegalBindingException(String message) {
    super(message);
  }
}
