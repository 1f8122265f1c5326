// Stand-in for the Fractal API's Component interface.
package org.objectweb.fractal.api;

public interface Component {

  Object getFcInterface(String interfaceName) throws NoSuchInterfaceException;

  Object[] getFcInterfaces();
}
