// Stand-in for the Juliac runtime's MembraneInitializer.
package org.objectweb.fractal.juliac.runtime;

import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;

public abstract class MembraneInitializer {

  public abstract InitializationContext newFcInitializationContext(Object controllerDesc)
      throws InstantiationException;

  protected InitializationContext initFcInitializationContext() {
    return new InitializationContext();
  }

  /**
   * Returns the first controller of the context, no interceptor, that is of
   * the given type.
   */
  protected Object getFcController(InitializationContext ic, Object controllerDesc, Class<?> type)
      throws InstantiationException {
    for (Object controller : ic.controllers) {
      if (type.isInstance(controller) && !(controller instanceof Interceptor)) {
        return controller;
      }
    }
    throw new InstantiationException("No " + type.getName() + " controller in " + controllerDesc);
  }
}
