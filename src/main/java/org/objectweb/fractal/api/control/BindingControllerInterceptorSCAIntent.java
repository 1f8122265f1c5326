/*
 * Wraps the BindingController interface so intent handlers can run around listFc, lookupFc, bindFc
 * and unbindFc. Each operation finds its handler list in the inherited intentHandlersMap, keyed by
 * its Method taken from METHODS at a fixed index. An empty list calls impl directly; otherwise a
 * fresh IntentJoinPointImpl receives the handlers, component, interface, target, Method and
 * argument array, and proceed drives the chain. The map must be filled by initFcController or
 * clone before any call, and exceptions from either path are rethrown if declared or runtime, else
 * wrapped in TinfiRuntimeException.
 */
package org.objectweb.fractal.api.control;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;

public class BindingControllerInterceptorSCAIntent
    extends
      TinfiComponentInterceptor<BindingController>
    implements
      BindingController,
      Interceptor
{

  // ----------------------------------------------------------------------
  // Immutable fields
  // ----------------------------------------------------------------------

  private static Method[] METHODS;

  /**
   * Runs once when the class loads; if a lookup fails, class initialization fails with a
   * TinfiRuntimeException.
   */
  static
  {
    try
    {
      // Positions 0 to 3 are listFc, lookupFc, bindFc and unbindFc; each method below hard-codes
      // its index, so reordering this array would pair handlers and join points with the wrong
      // operation.
      METHODS = new Method[]{
          BindingController.class.getMethod("listFc"),
          BindingController.class.getMethod("lookupFc", String.class),
          BindingController.class.getMethod("bindFc", String.class, Object.class),
          BindingController.class.getMethod("unbindFc", String.class),
      };
  } catch (NoSuchMethodException e) {
      throw new TinfiRuntimeException(e);
    }
  }

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------

  public BindingControllerInterceptorSCAIntent()
    { }

  /**
   * Used only by clone, to point the copy at the same delegate.
   */
  private BindingControllerInterceptorSCAIntent(final Object itf)
    { setFcItfDelegate(itf); }

  // ----------------------------------------------------------------------
  // Implementation of the BindingController interface
  // ----------------------------------------------------------------------

  public String[] listFc() {
  
    // Fetched outside the try; a missing entry gives null, and the size call then throws a
    // NullPointerException inside the try, which is rethrown unchanged.
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[0]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        return ((BindingController) this.impl).listFc();
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      // No parameters, so an empty array is passed; the cast on the result of proceed assumes the
      // chain returns a String array.
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[0], new Object[0]);
      return (String[]) ijp.proceed();
    }
    catch (Throwable e)
    {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[1]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        return ((BindingController) this.impl).lookupFc(clientItfName);
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[1], new Object[]
              {
                clientItfName, 
              });
      return (Object) ijp.proceed();
    }
    catch (Throwable e)
    {
      // NoSuchInterfaceException is the one checked type lookupFc declares, so it is rethrown as
      // is.
      if (e instanceof NoSuchInterfaceException)
        throw (NoSuchInterfaceException) e;
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public void bindFc(final String clientItfName, final Object serverItf) throws IllegalBindingException {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[2]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        ((BindingController) this.impl).bindFc(clientItfName, serverItf);
        return;
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      // Arguments go in parameter order, clientItfName then serverItf, matching the bindFc Method
      // at index 2.
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[2], new Object[]
              {
                clientItfName, 
                serverItf, 
              });
      // bindFc returns nothing, so the result of proceed is dropped.
      ijp.proceed();
      return;
    }
    catch (Throwable e)
    {
      // IllegalBindingException passes through; an Error or any other checked Throwable becomes a
      // TinfiRuntimeException.
      if (e instanceof IllegalBindingException)
        throw (IllegalBindingException) e;
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[3]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        ((BindingController) this.impl).unbindFc(clientItfName);
        return;
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[3], new Object[]
              {
                clientItfName, 
              });
      ijp.proceed();
      return;
    }
    catch (Throwable e)
    {
      // unbindFc declares NoSuchInterfaceException, so that one checked type is let through
      // unwrapped.
      if (e instanceof NoSuchInterfaceException)
        throw (NoSuchInterfaceException) e;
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
    // Superclass first, then the handler map keyed by METHODS.
    super.initFcController(ic);
    initIntentHandlersMap(METHODS);
  }

  /**
   * The copy shares the delegate, is set up by initFcClone, and gets its own handler map from
   * METHODS.
   */
  public Object clone()
  {
    BindingControllerInterceptorSCAIntent clone = new BindingControllerInterceptorSCAIntent(
        this.getFcItfDelegate());

    initFcClone(clone);
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }
}
