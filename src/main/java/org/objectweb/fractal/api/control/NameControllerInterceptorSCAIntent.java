/*
 * Wraps NameController so intent handlers can run around getFcName and setFcName. Each call looks
 * up its handler list in the inherited intentHandlersMap by the Method stored in METHODS; no
 * handlers means a direct call on impl, otherwise an IntentJoinPointImpl runs the chain through
 * proceed. Runtime exceptions are rethrown unchanged, and since neither operation declares a
 * checked exception, every other Throwable is wrapped in TinfiRuntimeException.
 */
package org.objectweb.fractal.api.control;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;

public class NameControllerInterceptorSCAIntent
    extends
      TinfiComponentInterceptor<NameController>
    implements
      NameController,
      Interceptor
{

  // ----------------------------------------------------------------------
  // Immutable fields
  // ----------------------------------------------------------------------

  private static Method[] METHODS;

  /**
   * Resolved at class load; failure to find a method aborts class initialization.
   */
  static
  {
    try
    {
      // Index 0 is getFcName and 1 is setFcName; the code below uses these positions for both the
      // map key and the join-point Method.
      METHODS = new Method[]{
          NameController.class.getMethod("getFcName"),
          NameController.class.getMethod("setFcName", String.class),
      };
  } catch (NoSuchMethodException e) {
      throw new TinfiRuntimeException(e);
    }
  }

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------

  public NameControllerInterceptorSCAIntent()
    { }

  private NameControllerInterceptorSCAIntent(final Object itf)
    { setFcItfDelegate(itf); }

  // ----------------------------------------------------------------------
  // Implementation of the NameController interface
  // ----------------------------------------------------------------------

  public String getFcName() {
  
    // The map must already hold a list for this Method, filled by initFcController or clone; a
    // null entry makes the size check throw.
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[0]);

    try
    {
      // Direct delegation when no handler is registered.
      if (intentHandlers.size() == 0)
      {
        return ((NameController) this.impl).getFcName();
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[0], new Object[0]);
      return (String) ijp.proceed();
    }
    catch (Throwable e)
    {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public void setFcName(final String name) {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[1]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        ((NameController) this.impl).setFcName(name);
        return;
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      // The new name is the join point's only argument.
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[1], new Object[]
              {
                name, 
              });
      ijp.proceed();
      return;
    }
    catch (Throwable e)
    {
      // Runtime exceptions pass as is; checked ones and Errors are wrapped.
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
    // Superclass setup comes before building the handler map.
    super.initFcController(ic);
    initIntentHandlersMap(METHODS);
  }

  /**
   * The copy wraps the same delegate and gets its own handler map from METHODS.
   */
  public Object clone()
  {
    NameControllerInterceptorSCAIntent clone = new NameControllerInterceptorSCAIntent(
        this.getFcItfDelegate());

    initFcClone(clone);
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }
}
