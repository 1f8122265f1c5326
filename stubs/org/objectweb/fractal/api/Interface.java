// Stand-in for the Fractal API's Interface interface.
package org.objectweb.fractal.api;

public interface Interface {

  Component getFcItfOwner();

  String getFcItfName();

  Type getFcItfType();

  boolean isFcInternalItf();
}
