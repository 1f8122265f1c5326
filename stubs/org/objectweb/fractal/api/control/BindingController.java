// Stand-in for the Fractal API's BindingController interface.
package org.objectweb.fractal.api.control;

import org.objectweb.fractal.api.NoSuchInterfaceException;

public interface BindingController {

  String[] listFc();

  Object lookupFc(String clientItfName) throws NoSuchInterfaceException;

  void bindFc(String clientItfName, Object serverItf) throws IllegalBindingException;

  void unbindFc(String clientItfName) throws NoSuchInterfaceException;
}
