/*
 * Serves a component's interfaces by name from a single map that the framework hands over at
 * initialization; initFcController must run before either lookup, since both read that map.
 */
package bralara.generated;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.loader.Generated;

public class ComponentImpl
  implements Controller, Component, Generated {

  public Map<String, Object> fcInterfaces;

  public Object getFcInterface(String interfaceName)
  throws NoSuchInterfaceException {
    Object itf = this.fcInterfaces.get(interfaceName);
    // An absent name and a name mapped to null both end in NoSuchInterfaceException.
    if (itf == null) {
      throw new NoSuchInterfaceException(interfaceName);
    }
    return itf;
  }

  public Object[] getFcInterfaces() {
    List<Object> itfs = new ArrayList<Object>();
    for (Map.Entry<String, Object> itf : this.fcInterfaces.entrySet()) {
      // Keys starting with a slash are left out of the listing but stay reachable through
      // getFcInterface; e.g. "/sca-content-controller" is found only by exact name.
      if (!itf.getKey().startsWith("/")) {
        itfs.add(itf.getValue());
      }
    }
    return itfs.toArray();
  }

  public void initFcController(InitializationContext context)
  throws org.objectweb.fractal.api.factory.InstantiationException {
    this.fcInterfaces = context.interfaces;
  }

  public String getFcGeneratorParameters() {
    return "(org.objectweb.fractal.juliac.spoon.MixinClassGenerator bralara.generated.ComponentImpl org.objectweb.fractal.julia.BasicControllerMixin org.objectweb.fractal.julia.BasicComponentMixin)";
  }
}
