// Stand-in for Julia's InitializationContext.
package org.objectweb.fractal.julia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InitializationContext {

  public List<Object> controllers = new ArrayList<Object>();

  public Map<String, Object> interfaces = new LinkedHashMap<String, Object>();

  public Map<String, Object> internalInterfaces = new LinkedHashMap<String, Object>();

  /**
   * Returns the object behind the given interface (its interceptor for a
   * component interface), or null when the component has no such interface.
   */
  public Object getOptionalInterface(String name) {
    Object itf = interfaces.get(name);
    if (itf instanceof ComponentInterface) {
      return ((ComponentInterface) itf).getFcItfImpl();
    }
    return itf;
  }
}
