/*
 * Runs an intercepted call through its intent handler chain. init stores the handlers, the call
 * context and the arguments, and resets the position to 0. Each proceed then either passes this
 * join point to the next handler or, once past the last one, invokes the method on the target by
 * reflection.
 */
package org.ow2.frascati.tinfi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.IntentJoinPoint;

/**
 * An intercepted call: each proceed runs the next intent handler, and once
 * every handler has proceeded, the method on its target.
 */
public class IntentJoinPointImpl implements IntentJoinPoint {

  private List<IntentHandler> handlers;

  private int next;

  private Component comp;

  private Interface itf;

  private Object target;

  private Method method;

  private Object[] args;

  public void init(List<IntentHandler> handlers, Component comp, Interface itf, Object target, Method method,
      Object[] args) {
    this.handlers = handlers;
    this.next = 0;
    this.comp = comp;
    this.itf = itf;
    this.target = target;
    this.method = method;
    this.args = args;
  }

  public Object proceed() throws Throwable {
    if (next < handlers.size()) {
      // Handlers nest. With two handlers, proceed runs handler 0, handler 0's proceed runs handler
      // 1, and handler 1's proceed invokes the method. A handler that never calls proceed ends the
      // chain there.
      return handlers.get(next++).invoke(this);
    }
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      // Rethrows the target's own exception instead of the reflection wrapper.
      throw e.getCause();
    }
  }

  public Component getComponent() {
    return comp;
  }

  public Interface getInterface() {
    return itf;
  }

  public Method getMethod() {
    return method;
  }

  public Object[] getArguments() {
    return args;
  }
}
