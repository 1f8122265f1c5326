/*
 * Wraps a LifeCycleCoordinator so that each of its eight calls can pass through a list of intent
 * handlers before reaching the wrapped coordinator in impl. Each method fetches the handler list
 * stored under its own reflected Method and calls impl straight away when the list is empty.
 * Otherwise it builds an IntentJoinPointImpl from the handlers, component, interface, target,
 * method and arguments, and returns what proceed() yields. Boolean results that come back null
 * become false. Each method keeps only the checked exceptions its signature declares and wraps
 * every other non-runtime Throwable. The handler lists are built in initFcController and clone.
 */
package org.objectweb.fractal.julia.control.lifecycle;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;

public class LifeCycleCoordinatorInterceptorSCAIntent
    extends
      TinfiComponentInterceptor<LifeCycleCoordinator>
    implements
      LifeCycleCoordinator,
      Interceptor
{

  // ----------------------------------------------------------------------
  // Immutable fields
  // ----------------------------------------------------------------------

  private static Method[] METHODS;

  static
  {
    try
    {
      // Array positions are the lookup keys used below: 0 fcActivated, 1 setFcStarted, 2
      // setFcStopping, 3 fcInactivated, 4 setFcStopped, 5 startFc, 6 getFcState, 7 stopFc. Each
      // method hard-codes its index, so changing the order or inserting an entry means updating
      // every index that follows.
      METHODS = new Method[]{
          LifeCycleCoordinator.class.getMethod("fcActivated", LifeCycleCoordinator.class),
          LifeCycleCoordinator.class.getMethod("setFcStarted"),
          LifeCycleCoordinator.class.getMethod("setFcStopping", LifeCycleCoordinator.class),
          LifeCycleCoordinator.class.getMethod("fcInactivated", LifeCycleCoordinator.class),
          LifeCycleCoordinator.class.getMethod("setFcStopped"),
          LifeCycleCoordinator.class.getMethod("startFc"),
          LifeCycleCoordinator.class.getMethod("getFcState"),
          LifeCycleCoordinator.class.getMethod("stopFc"),
      };
  } catch (NoSuchMethodException e) {
      // If a method lookup fails, the class cannot dispatch that call, so the reflection failure
      // becomes an unchecked exception thrown during class initialization.
      throw new TinfiRuntimeException(e);
    }
  }

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------

  public LifeCycleCoordinatorInterceptorSCAIntent()
    { }

  /**
   * Used only by clone, which passes this instance's delegate interface so the copy wraps the same
   * one.
   */
  private LifeCycleCoordinatorInterceptorSCAIntent(final Object itf)
    { setFcItfDelegate(itf); }

  // ----------------------------------------------------------------------
  // Implementation of the LifeCycleCoordinator interface
  // ----------------------------------------------------------------------

  public void fcInactivated(final LifeCycleCoordinator src) {
  
    // With no list stored for the Method, get returns null and size() throws a
    // NullPointerException, which the catch rethrows unchanged as a RuntimeException.
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[3]);

    try
    {
      // An empty handler list skips building a join point, so a call with no intents costs one map
      // lookup plus the direct call.
      if (intentHandlers.size() == 0)
      {
        ((LifeCycleCoordinator) this.impl).fcInactivated(src);
        return;
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      // The single src argument goes in position 0, matching the one parameter of fcInactivated.
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[3], new Object[]
              {
                src, 
              });
      ijp.proceed();
      return;
    }
    catch (Throwable e)
    {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public void stopFc() throws IllegalLifeCycleException {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[7]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        ((LifeCycleCoordinator) this.impl).stopFc();
        return;
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[7], new Object[0]);
      ijp.proceed();
      return;
    }
    catch (Throwable e)
    {
      // stopFc declares IllegalLifeCycleException, so that exception is tested for first and
      // rethrown as is. Any other checked exception or Error from the handlers is wrapped in
      // TinfiRuntimeException.
      if (e instanceof IllegalLifeCycleException)
        throw (IllegalLifeCycleException) e;
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public String getFcState() {

    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[6]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        return ((LifeCycleCoordinator) this.impl).getFcState();
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[6], new Object[0]);
      // The chain's Object result is cast to String; a null from the chain is returned as null.
      return (String) ijp.proceed();
    }
    catch (Throwable e)
    {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public boolean fcActivated(final LifeCycleCoordinator src) {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[0]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        return ((LifeCycleCoordinator) this.impl).fcActivated(src);
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[0], new Object[]
              {
                src, 
              });
      Object result = ijp.proceed();
      // proceed() hands the boolean back boxed as an Object, and a null result maps to false. For
      // example, a chain returning Boolean.TRUE gives true and one returning null gives false. A
      // non-Boolean result throws ClassCastException, which the catch rethrows as a
      // RuntimeException.
      return result == null ? false : ((Boolean)result).booleanValue();
    }
    catch (Throwable e)
    {
      // fcActivated declares no checked exception, so an IllegalLifeCycleException raised by a
      // handler reaches the caller wrapped in TinfiRuntimeException rather than as itself.
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public boolean setFcStarted() throws IllegalLifeCycleException {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[1]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        return ((LifeCycleCoordinator) this.impl).setFcStarted();
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[1], new Object[0]);
      Object result = ijp.proceed();
      return result == null ? false : ((Boolean)result).booleanValue();
    }
    catch (Throwable e)
    {
      // Same exception policy as stopFc: the declared IllegalLifeCycleException is rethrown with
      // its own type, runtime exceptions pass through and anything else is wrapped.
      if (e instanceof IllegalLifeCycleException)
        throw (IllegalLifeCycleException) e;
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public void setFcStopping(final LifeCycleCoordinator src) throws IllegalLifeCycleException {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[2]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        ((LifeCycleCoordinator) this.impl).setFcStopping(src);
        return;
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[2], new Object[]
              {
                src, 
              });
      ijp.proceed();
      return;
    }
    catch (Throwable e)
    {
      if (e instanceof IllegalLifeCycleException)
        throw (IllegalLifeCycleException) e;
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public boolean setFcStopped() throws IllegalLifeCycleException {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[4]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        return ((LifeCycleCoordinator) this.impl).setFcStopped();
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[4], new Object[0]);
      Object result = ijp.proceed();
      // The same null-to-false mapping as in fcActivated applies to this result.
      return result == null ? false : ((Boolean)result).booleanValue();
    }
    catch (Throwable e)
    {
      if (e instanceof IllegalLifeCycleException)
        throw (IllegalLifeCycleException) e;
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public void startFc() throws IllegalLifeCycleException {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[5]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        ((LifeCycleCoordinator) this.impl).startFc();
        return;
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[5], new Object[0]);
      ijp.proceed();
      return;
    }
    catch (Throwable e)
    {
      if (e instanceof IllegalLifeCycleException)
        throw (IllegalLifeCycleException) e;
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
    super.initFcController(ic);
    // Builds the handler lists after the superclass initialization, keyed by the same METHODS
    // entries that the calls above look up.
    initIntentHandlersMap(METHODS);
  }

  public Object clone()
  {
    LifeCycleCoordinatorInterceptorSCAIntent clone = new LifeCycleCoordinatorInterceptorSCAIntent(
        this.getFcItfDelegate());

    initFcClone(clone);
    // Called after initFcClone so the clone gets handler lists keyed by the same METHODS entries
    // as this instance.
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }
}
