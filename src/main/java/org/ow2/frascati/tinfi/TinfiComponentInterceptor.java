package org.ow2.frascati.tinfi;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Root class of the interceptors that run the intent handlers of the methods
 * of a component interface before the call reaches the delegate.
 */
public abstract class TinfiComponentInterceptor<T> implements Interceptor {

  /** The delegate: the controller or content that serves the interface. */
  protected T impl;

  /** The component that owns the interface. */
  protected Component fcComp;

  /** The interface reference served by this interceptor. */
  private Interface fcItf;

  /** The intent handlers of each intercepted method. */
  public Map<Method, List<IntentHandler>> intentHandlersMap = new HashMap<Method, List<IntentHandler>>();

  public Object getFcItfDelegate() {
    return impl;
  }

  @SuppressWarnings("unchecked")
  public void setFcItfDelegate(Object delegate) {
    this.impl = (T) delegate;
  }

  public Interface getFcItf() {
    return fcItf;
  }

  public void setFcItf(Interface itf) {
    this.fcItf = itf;
  }

  public void initFcController(InitializationContext ic)
      throws org.objectweb.fractal.api.factory.InstantiationException {
    this.fcComp = (Component) ic.interfaces.get("component");
  }

  public abstract Object clone();

  /**
   * Gives an empty handler list to each of the methods that has none yet.
   */
  protected void initIntentHandlersMap(Method[] methods) {
    for (Method method : methods) {
      if (!intentHandlersMap.containsKey(method)) {
        intentHandlersMap.put(method, new ArrayList<IntentHandler>());
      }
    }
  }

  /**
   * Gives the clone the component and the interface of this interceptor, and
   * a copy of each of its handler lists.
   */
  protected void initFcClone(TinfiComponentInterceptor<?> clone) {
    clone.fcComp = fcComp;
    clone.fcItf = fcItf;
    for (Map.Entry<Method, List<IntentHandler>> entry : intentHandlersMap.entrySet()) {
      clone.intentHandlersMap.put(entry.getKey(), new ArrayList<IntentHandler>(entry.getValue()));
    }
  }
}
