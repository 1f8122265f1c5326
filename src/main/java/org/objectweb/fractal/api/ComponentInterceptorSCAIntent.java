/*
 * Intercepts the Component interface so that intent handlers can run around getFcInterface and
 * getFcInterfaces. METHODS holds the reflective Method of each operation at a fixed index, and
 * that Method is the key into the inherited intentHandlersMap, which initIntentHandlersMap fills
 * from METHODS in initFcController and in clone. Each call looks up its handler list: an empty
 * list sends the call straight to impl; otherwise an IntentJoinPointImpl receives the handlers,
 * component, interface, target, Method and arguments, and proceed runs the chain.
 */
package org.objectweb.fractal.api;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;

public class ComponentInterceptorSCAIntent
    extends
      TinfiComponentInterceptor<Component>
    implements
      Component,
      Interceptor
{

  // ----------------------------------------------------------------------
  // Immutable fields
  // ----------------------------------------------------------------------

  private static Method[] METHODS;

  /**
   * Resolved once per class load; a missing method aborts class initialization with a
   * TinfiRuntimeException.
   */
  static
  {
    try
    {
      // Index 0 is getFcInterface and 1 is getFcInterfaces; the methods below pick their handler
      // list and join-point Method by these positions.
      METHODS = new Method[]{
          Component.class.getMethod("getFcInterface", String.class),
          Component.class.getMethod("getFcInterfaces"),
      };
  } catch (NoSuchMethodException e) {
      throw new TinfiRuntimeException(e);
    }
  }

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------

  public ComponentInterceptorSCAIntent()
    { }

  private ComponentInterceptorSCAIntent(final Object itf)
    { setFcItfDelegate(itf); }

  // ----------------------------------------------------------------------
  // Implementation of the Component interface
  // ----------------------------------------------------------------------

  public Object getFcInterface(final String interfaceName) throws NoSuchInterfaceException {
  
    // A missing map entry yields null here, and the size check inside the try then throws a
    // NullPointerException, which the catch rethrows unchanged.
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[0]);

    try
    {
      // With no handlers the join point is skipped and the delegate is called directly.
      if (intentHandlers.size() == 0)
      {
        return ((Component) this.impl).getFcInterface(interfaceName);
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[0], new Object[]
              {
                interfaceName, 
              });
      return (Object) ijp.proceed();
    }
    catch (Throwable e)
    {
      // The declared NoSuchInterfaceException and runtime exceptions pass through unchanged; any
      // other Throwable, an Error included, is wrapped in TinfiRuntimeException.
      if (e instanceof NoSuchInterfaceException)
        throw (NoSuchInterfaceException) e;
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  /**
   * Declares no checked exception, so every non-runtime Throwable from the chain gets wrapped.
   */
  public Object[] getFcInterfaces() {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[1]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        return ((Component) this.impl).getFcInterfaces();
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[1], new Object[0]);
      return (Object[]) ijp.proceed();
    }
    catch (Throwable e)
    {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  // ----------------------------------------------------------------------
  // Implementation of the Interceptor interface
  // ----------------------------------------------------------------------  
  
  @Override
  public void initFcController(InitializationContext ic)
      throws org.objectweb.fractal.api.factory.InstantiationException
  {
    // The superclass is initialized before the handler map is built from METHODS.
    super.initFcController(ic);
    initIntentHandlersMap(METHODS);
  }

  /**
   * Builds a new interceptor on the same delegate, lets initFcClone set it up, then gives it its
   * own handler map from METHODS.
   */
  public Object clone()
  {
    ComponentInterceptorSCAIntent clone = new ComponentInterceptorSCAIntent(
        this.getFcItfDelegate());

    initFcClone(clone);
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }
}
