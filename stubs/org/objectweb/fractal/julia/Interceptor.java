// Stand-in for Julia's Interceptor interface.
package org.objectweb.fractal.julia;

public interface Interceptor extends Controller {

  Object getFcItfDelegate();

  void setFcItfDelegate(Object delegate);

  Object clone();
}
