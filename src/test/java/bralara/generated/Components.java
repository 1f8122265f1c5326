/*
 * Builds components from membranes for the tests. Each controller in a fresh initialisation
 * context is initialised with that context, and the component is read from the context's interface
 * map under "component".
 */
package bralara.generated;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.juliac.runtime.MembraneInitializer;

/** The factory's part, as a caller does it: a component made from a membrane. */
final class Components {

  private Components() {
  }

  static Component newComponent(MembraneInitializer membrane) throws Exception {
    return init(membrane.newFcInitializationContext(null));
  }

  static Component init(InitializationContext ic) throws Exception {
    // Every controller is initialised, in the context's list order, before the component is
    // returned.
    for (Object controller : ic.controllers) {
      ((Controller) controller).initFcController(ic);
    }
    return (Component) ic.interfaces.get("component");
  }

  @SuppressWarnings("unchecked")
  static <T> T itf(Component comp, String name) throws Exception {
    // Unchecked cast: the caller's target type decides, and a mismatch surfaces only at the
    // caller's assignment.
    return (T) comp.getFcInterface(name);
  }
}
