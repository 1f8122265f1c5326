// Stand-in for the Fractal API's IllegalLifeCycleException.
package org.objectweb.fractal.api.control;

public class IllegalLifeCycleException extends Exception {

  public IllegalLifeCycleException(String message) {
    super(message);
  }
}
