// Stand-in for the Fractal API's factory InstantiationException.
package org.objectweb.fractal.api.factory;

public class InstantiationException extends Exception {

  public InstantiationException(String message) {
    super(message);
  }
}
