/*
 * Manages intent handlers kept by the interceptors behind this component's interfaces. Each
 * interceptor maps every intercepted method to a handler list, and the add and remove methods edit
 * those lists in place, for one method, one interface, or every method a filter accepts.
 * Interceptors are found anew on each call by scanning the interface map for component interfaces
 * implemented by a TinfiComponentInterceptor, so nothing is cached. Each add and remove first
 * checks that the component is not started, while the list methods work in any state and return
 * copies.
 */
package bralara.generated;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.loader.Generated;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.InterfaceFilter;
import org.ow2.frascati.tinfi.api.InterfaceMethodFilter;
import org.ow2.frascati.tinfi.api.control.SCABasicIntentController;

public class SCACompositeIntentControllerImpl
  implements Controller, SCABasicIntentController, Generated {

  /**
   * The full interface map from initialization; only entries whose implementation is an
   * interceptor are used.
   */
  public Map<String, Object> fcInterfaces;

  public LifeCycleController weaveableOptLC;

  public void addFcIntentHandler(IntentHandler handler, String itfName, Method method)
  throws NoSuchInterfaceException, NoSuchMethodException, IllegalLifeCycleException {
    this.checkFcStopped();
    // The given Method only needs the same name and parameter types as the interceptor's key, so a
    // Method taken from the business interface finds its entry.
    List<IntentHandler> handlers = getFcIntentHandlers(this.getFcInterceptor(itfName), method);
    // The same handler added twice is kept once.
    if (!handlers.contains(handler)) {
      handlers.add(handler);
    }
  }

  public void addFcIntentHandler(IntentHandler handler, final String itfName)
  throws NoSuchInterfaceException, IllegalLifeCycleException {
    // Called only to throw NoSuchInterfaceException for an unknown name, which the filter alone
    // would turn into a silent no-op; this check runs before the lifecycle check.
    this.getFcInterceptor(itfName);
    // Accepts every method of the interceptor whose interface has this name.
    this.addFcIntentHandler(handler, (itf, method) -> itf.getFcItfName().equals(itfName));
  }

  public void addFcIntentHandler(IntentHandler handler, final InterfaceFilter filter)
  throws IllegalLifeCycleException {
    this.addFcIntentHandler(handler, (itf, method) -> filter.accept(itf));
  }

  public void addFcIntentHandler(IntentHandler handler)
  throws IllegalLifeCycleException {
    // Accepts every method of every intercepted interface.
    this.addFcIntentHandler(handler, (itf, method) -> true);
  }

  public void addFcIntentHandler(IntentHandler handler, InterfaceMethodFilter filter)
  throws IllegalLifeCycleException {
    this.checkFcStopped();
    // Lists that already hold the handler are skipped, so repeated calls do not stack duplicates.
    for (TinfiComponentInterceptor<?> interceptor : this.getFcInterceptors()) {
      for (Map.Entry<Method, List<IntentHandler>> handlers : interceptor.intentHandlersMap.entrySet()) {
        if (filter.accept(interceptor.getFcItf(), handlers.getKey())
            && !handlers.getValue().contains(handler)) {
          handlers.getValue().add(handler);
        }
      }
    }
  }

  public List<IntentHandler> listFcIntentHandler(String itfName, Method method)
  throws NoSuchInterfaceException, NoSuchMethodException {
    // A copy, so callers editing the result cannot change the interceptor's list.
    return new ArrayList<IntentHandler>(getFcIntentHandlers(this.getFcInterceptor(itfName), method));
  }

  public List<IntentHandler> listFcIntentHandler(String itfName)
  throws NoSuchInterfaceException {
    // The set drops handlers shared by several methods and keeps first-seen order; e.g. [A, B] on
    // one method and [B, C] on the next give [A, B, C].
    Set<IntentHandler> handlers = new LinkedHashSet<IntentHandler>();
    for (List<IntentHandler> methodHandlers : this.getFcInterceptor(itfName).intentHandlersMap.values()) {
      handlers.addAll(methodHandlers);
    }
    return new ArrayList<IntentHandler>(handlers);
  }

  public void removeFcIntentHandler(IntentHandler handler, String itfName, Method method)
  throws NoSuchInterfaceException, NoSuchMethodException, IllegalLifeCycleException {
    this.checkFcStopped();
    // Removing a handler that is not in the list changes nothing; only the first equal entry is
    // removed.
    getFcIntentHandlers(this.getFcInterceptor(itfName), method).remove(handler);
  }

  public void removeFcIntentHandler(IntentHandler handler, String itfName)
  throws NoSuchInterfaceException, IllegalLifeCycleException {
    this.checkFcStopped();
    // Removes the handler from every method of the named interface.
    for (List<IntentHandler> handlers : this.getFcInterceptor(itfName).intentHandlersMap.values()) {
      handlers.remove(handler);
    }
  }

  public void removeFcIntentHandler(IntentHandler handler)
  throws IllegalLifeCycleException {
    this.checkFcStopped();
    for (TinfiComponentInterceptor<?> interceptor : this.getFcInterceptors()) {
      for (List<IntentHandler> handlers : interceptor.intentHandlersMap.values()) {
        handlers.remove(handler);
      }
    }
  }

  /**
   * Returns the interceptors of the interfaces of this component.
   */
  private List<TinfiComponentInterceptor<?>> getFcInterceptors() {
    List<TinfiComponentInterceptor<?>> interceptors = new ArrayList<TinfiComponentInterceptor<?>>();
    // Entries that are not ComponentInterface, or whose implementation is not an interceptor, are
    // skipped and never receive handlers.
    for (Object itf : this.fcInterfaces.values()) {
      if (itf instanceof ComponentInterface
          && ((ComponentInterface) itf).getFcItfImpl() instanceof TinfiComponentInterceptor) {
        interceptors.add((TinfiComponentInterceptor<?>) ((ComponentInterface) itf).getFcItfImpl());
      }
    }
    return interceptors;
  }

  private TinfiComponentInterceptor<?> getFcInterceptor(String itfName)
  throws NoSuchInterfaceException {
    for (TinfiComponentInterceptor<?> interceptor : this.getFcInterceptors()) {
      // The first interceptor whose interface has this name is used; the scan is repeated on every
      // call.
      if (interceptor.getFcItf().getFcItfName().equals(itfName)) {
        return interceptor;
      }
    }
    throw new NoSuchInterfaceException(itfName);
  }

  /**
   * Returns the handler list of the intercepted method with the name and
   * parameter types of the given one.
   */
  private static List<IntentHandler> getFcIntentHandlers(TinfiComponentInterceptor<?> interceptor, Method method)
  throws NoSuchMethodException {
    for (Map.Entry<Method, List<IntentHandler>> handlers : interceptor.intentHandlersMap.entrySet()) {
      // Matching name and parameter types keeps overloads apart; e.g. run() and run(int) have
      // separate lists.
      if (handlers.getKey().getName().equals(method.getName())
          && Arrays.equals(handlers.getKey().getParameterTypes(), method.getParameterTypes())) {
        return handlers.getValue();
      }
    }
    throw new NoSuchMethodException(method.getName());
  }

  private void checkFcStopped() throws IllegalLifeCycleException {
    // Only STARTED is refused; any other state string allows changes.
    if (LifeCycleController.STARTED.equals(this.weaveableOptLC.getFcState())) {
      throw new IllegalLifeCycleException("The component is started");
    }
  }

  public void initFcController(InitializationContext context)
  throws org.objectweb.fractal.api.factory.InstantiationException {
    this.fcInterfaces = context.interfaces;
    this.weaveableOptLC = ((LifeCycleController) context
        .getOptionalInterface("lifecycle-controller"));
  }

  public String getFcGeneratorParameters() {
    return "(org.objectweb.fractal.juliac.spoon.MixinClassGenerator bralara.generated.SCACompositeIntentControllerImpl org.objectweb.fractal.julia.BasicControllerMixin org.objectweb.fractal.julia.control.lifecycle.UseLifeCycleControllerMixin org.ow2.frascati.tinfi.control.intent.SCABasicIntentControllerMixin)";
  }
}
