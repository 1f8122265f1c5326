/*
 * Wraps a SuperControllerNotifier so that each of its three calls can pass through a list of
 * intent handlers before reaching the wrapped object in impl. Each method looks up the handler
 * list stored under its own reflected Method. When that list is empty it calls impl directly;
 * otherwise it builds an IntentJoinPointImpl and lets proceed() run the chain. The handler lists
 * are built by initIntentHandlersMap, which both initFcController and clone call with the shared
 * METHODS table.
 */
package org.objectweb.fractal.julia.control.content;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;

public class SuperControllerNotifierInterceptorSCAIntent
    extends
      TinfiComponentInterceptor<SuperControllerNotifier>
    implements
      SuperControllerNotifier,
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
      // The position of each Method here is the key the methods below look up: 0 for
      // removedFromFc, 1 for addedToFc and 2 for getFcSuperComponents. Reordering this array means
      // changing those indices too.
      METHODS = new Method[]{
          SuperControllerNotifier.class.getMethod("removedFromFc", Component.class),
          SuperControllerNotifier.class.getMethod("addedToFc", Component.class),
          SuperControllerNotifier.class.getMethod("getFcSuperComponents"),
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

  public SuperControllerNotifierInterceptorSCAIntent()
    { }

  /**
   * Used only by clone, to give the copy the same delegate interface as this instance.
   */
  private SuperControllerNotifierInterceptorSCAIntent(final Object itf)
    { setFcItfDelegate(itf); }

  // ----------------------------------------------------------------------
  // Implementation of the SuperControllerNotifier interface
  // ----------------------------------------------------------------------

  public void removedFromFc(final Component reg) {
  
    // If the map holds no list for this Method, get returns null and the size() call below throws
    // a NullPointerException, which the catch rethrows unchanged.
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[0]);

    try
    {
      // An empty list skips building a join point, so a call with no intents costs one map lookup
      // plus the direct call.
      if (intentHandlers.size() == 0)
      {
        ((SuperControllerNotifier) this.impl).removedFromFc(reg);
        return;
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      // The argument array carries reg at position 0, matching the single parameter of the
      // reflected Method that handlers and the final call receive.
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[0], new Object[]
              {
                reg, 
              });
      ijp.proceed();
      return;
    }
    catch (Throwable e)
    {
      // The interface method declares no checked exception, so runtime exceptions pass through as
      // they are. Any other Throwable, including Errors and checked exceptions from handlers, is
      // wrapped in TinfiRuntimeException.
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public Component[] getFcSuperComponents() {

    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[2]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        return ((SuperControllerNotifier) this.impl).getFcSuperComponents();
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[2], new Object[0]);
      // proceed() returns Object, so the result is cast back to the array type; a chain that
      // yields null makes this method return null.
      return (Component[]) ijp.proceed();
    }
    catch (Throwable e)
    {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public void addedToFc(final Component reg) {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[1]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        ((SuperControllerNotifier) this.impl).addedToFc(reg);
        return;
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[1], new Object[]
              {
                reg, 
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
    SuperControllerNotifierInterceptorSCAIntent clone = new SuperControllerNotifierInterceptorSCAIntent(
        this.getFcItfDelegate());

    initFcClone(clone);
    // Called after initFcClone so the clone gets its own handler lists, keyed by the same METHODS
    // entries as this instance.
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }
}
