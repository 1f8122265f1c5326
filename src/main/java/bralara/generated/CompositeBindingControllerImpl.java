/*
 * Keeps client-interface bindings in an insertion-ordered map, so listFc reports names in the
 * order they were bound. Binding a name twice, or unbinding or looking up an unbound name, throws
 * instead of overwriting or returning null. Nothing is taken from the initialization context, and
 * the map starts empty.
 */
package bralara.generated;

import java.util.LinkedHashMap;
import java.util.Map;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.IllegalBindingException;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.loader.Generated;

public class CompositeBindingControllerImpl
  implements Controller, BindingController, Generated {

  /**
   * A null server interface can be stored; lookupFc then returns null rather than throwing,
   * because it tests the key and not the value.
   */
  public Map<String, Object> fcBindings = new LinkedHashMap<String, Object>();

  public String[] listFc() {
    return this.fcBindings.keySet().toArray(new String[0]);
  }

  public Object lookupFc(String clientItfName)
  throws NoSuchInterfaceException {
    if (!this.fcBindings.containsKey(clientItfName)) {
      throw new NoSuchInterfaceException(clientItfName);
    }
    return this.fcBindings.get(clientItfName);
  }

  public void bindFc(String clientItfName, Object serverItf)
  throws IllegalBindingException {
    // Rebinding needs an explicit unbindFc first; e.g. bindFc("a", x) then bindFc("a", y) throws,
    // and x stays bound.
    if (this.fcBindings.containsKey(clientItfName)) {
      throw new IllegalBindingException("Already bound: " + clientItfName);
    }
    this.fcBindings.put(clientItfName, serverItf);
  }

  public void unbindFc(String clientItfName)
  throws NoSuchInterfaceException {
    if (!this.fcBindings.containsKey(clientItfName)) {
      throw new NoSuchInterfaceException(clientItfName);
    }
    this.fcBindings.remove(clientItfName);
  }

  public void initFcController(InitializationContext context)
  throws org.objectweb.fractal.api.factory.InstantiationException {
  }

  public String getFcGeneratorParameters() {
    return "(org.objectweb.fractal.juliac.spoon.MixinClassGenerator bralara.generated.CompositeBindingControllerImpl org.objectweb.fractal.julia.BasicControllerMixin org.objectweb.fractal.julia.control.binding.BasicBindingControllerMixin)";
  }
}
