// Stand-in for Julia's ComponentInterface interface.
package org.objectweb.fractal.julia;

import org.objectweb.fractal.api.Interface;

public interface ComponentInterface extends Interface {

  Object getFcItfImpl();

  void setFcItfImpl(Object impl);
}
