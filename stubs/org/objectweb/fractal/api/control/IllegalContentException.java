// Stand-in for the Fractal API's IllegalContentException.
package org.objectweb.fractal.api.control;

public class IllegalContentException extends Exception {

  public IllegalContentException(String message) {
    super(message);
  }
}
