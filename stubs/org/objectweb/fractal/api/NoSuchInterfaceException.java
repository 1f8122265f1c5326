// Stand-in for the Fractal API's NoSuchInterfaceException.
package org.objectweb.fractal.api;

public class NoSuchInterfaceException extends Exception {

  public NoSuchInterfaceException(String interfaceName) {
    super(interfaceName);
  }
}
