/*
 * Wraps the ContentController interface so intent handlers can run around its five operations. The
 * handler list of each operation is keyed in the inherited intentHandlersMap by the reflective
 * Method stored in METHODS, and initFcController or clone fills that map from METHODS before use.
 * A call with no handlers goes straight to impl; with handlers, a new IntentJoinPointImpl is given
 * the handlers, the owning component, this interface, the target, the Method and the arguments,
 * and proceed runs the chain. Exceptions are then rethrown if runtime or declared, and otherwise
 * wrapped in TinfiRuntimeException.
 */
package org.objectweb.fractal.api.control;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;

public class ContentControllerInterceptorSCAIntent
    extends
      TinfiComponentInterceptor<ContentController>
    implements
      ContentController,
      Interceptor
{

  // ----------------------------------------------------------------------
  // Immutable fields
  // ----------------------------------------------------------------------

  private static Method[] METHODS;

  /**
   * Evaluated at class load; a Method that cannot be found makes class initialization fail with a
   * TinfiRuntimeException.
   */
  static
  {
    try
    {
      // Index order: 0 getFcInternalInterfaces, 1 getFcInternalInterface, 2 getFcSubComponents, 3
      // addFcSubComponent, 4 removeFcSubComponent; the methods below depend on these exact
      // positions.
      METHODS = new Method[]{
          ContentController.class.getMethod("getFcInternalInterfaces"),
          ContentController.class.getMethod("getFcInternalInterface", String.class),
          ContentController.class.getMethod("getFcSubComponents"),
          ContentController.class.getMethod("addFcSubComponent", Component.class),
          ContentController.class.getMethod("removeFcSubComponent", Component.class),
      };
  } catch (NoSuchMethodException e) {
      throw new TinfiRuntimeException(e);
    }
  }

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------

  public ContentControllerInterceptorSCAIntent()
    { }

  /**
   * Only clone calls this, so a copy wraps the same delegate.
   */
  private ContentControllerInterceptorSCAIntent(final Object itf)
    { setFcItfDelegate(itf); }

  // ----------------------------------------------------------------------
  // Implementation of the ContentController interface
  // ----------------------------------------------------------------------

  public Object[] getFcInternalInterfaces() {
  
    // A missing map entry yields null here, and the size test inside the try then throws a
    // NullPointerException, which is rethrown unchanged.
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[0]);

    try
    {
      // The empty-list path avoids allocating a join point on every call.
      if (intentHandlers.size() == 0)
      {
        return ((ContentController) this.impl).getFcInternalInterfaces();
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      // Zero parameters, so the argument array is empty; the result is cast back to Object[].
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[0], new Object[0]);
      return (Object[]) ijp.proceed();
    }
    catch (Throwable e)
    {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public Object getFcInternalInterface(final String interfaceName) throws NoSuchInterfaceException {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[1]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        return ((ContentController) this.impl).getFcInternalInterface(interfaceName);
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[1], new Object[]
              {
                interfaceName, 
              });
      return (Object) ijp.proceed();
    }
    catch (Throwable e)
    {
      // NoSuchInterfaceException, the declared checked type, is rethrown as is; anything else
      // non-runtime, such as an Error, is wrapped.
      if (e instanceof NoSuchInterfaceException)
        throw (NoSuchInterfaceException) e;
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public Component[] getFcSubComponents() {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[2]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        return ((ContentController) this.impl).getFcSubComponents();
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[2], new Object[0]);
      // The cast assumes the chain returns a Component array; any other type raises a
      // ClassCastException, which the catch below rethrows unchanged.
      return (Component[]) ijp.proceed();
    }
    catch (Throwable e)
    {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public void addFcSubComponent(final Component subComponent) throws IllegalContentException {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[3]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        ((ContentController) this.impl).addFcSubComponent(subComponent);
        return;
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      // The single argument subComponent is packed for the join point, matching the Method at
      // index 3.
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[3], new Object[]
              {
                subComponent, 
              });
      // Nothing to return, so the result of proceed is ignored.
      ijp.proceed();
      return;
    }
    catch (Throwable e)
    {
      // IllegalContentException passes through; other checked Throwables become a
      // TinfiRuntimeException.
      if (e instanceof IllegalContentException)
        throw (IllegalContentException) e;
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public void removeFcSubComponent(final Component subComponent) throws IllegalContentException {
  
    // Index 4, removeFcSubComponent, serves both as the map key here and as the Method the join
    // point is given below.
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[4]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        ((ContentController) this.impl).removeFcSubComponent(subComponent);
        return;
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[4], new Object[]
              {
                subComponent, 
              });
      ijp.proceed();
      return;
    }
    catch (Throwable e)
    {
      if (e instanceof IllegalContentException)
        throw (IllegalContentException) e;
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
    // Super first, so the inherited state exists before the handler map is built.
    super.initFcController(ic);
    initIntentHandlersMap(METHODS);
  }

  /**
   * Same delegate, set up by initFcClone, then its own handler map from METHODS.
   */
  public Object clone()
  {
    ContentControllerInterceptorSCAIntent clone = new ContentControllerInterceptorSCAIntent(
        this.getFcItfDelegate());

    initFcClone(clone);
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }
}
