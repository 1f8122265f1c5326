// Stand-in for the Fractal API's NameController interface.
package org.objectweb.fractal.api.control;

public interface NameController {

  String getFcName();

  void setFcName(String name);
}
