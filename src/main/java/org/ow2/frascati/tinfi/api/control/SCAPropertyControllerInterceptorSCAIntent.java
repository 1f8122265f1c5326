/*
 * Puts each of the thirteen SCAPropertyController methods behind that method's own list of intent
 * handlers before the call reaches the delegate held in impl. A static table gives every interface
 * method a fixed index. initFcController and clone put an empty list in the inherited
 * intentHandlersMap for each table entry, and each implementation method then reads its list by
 * index. An empty list means a direct call on impl. Otherwise a new IntentJoinPointImpl gets the
 * component, the interface, the delegate, the Method and the boxed arguments, and proceed walks
 * the handlers. A throwable that is neither a RuntimeException nor declared by the method is
 * wrapped in TinfiRuntimeException.
 */
package org.ow2.frascati.tinfi.api.control;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;

/**
 * Implements both the controller interface and Interceptor, so the object answers property calls
 * itself while holding the real controller as its delegate.
 */
public class SCAPropertyControllerInterceptorSCAIntent
    extends
      TinfiComponentInterceptor<SCAPropertyController>
    implements
      SCAPropertyController,
      Interceptor
{

  // ----------------------------------------------------------------------
  // Immutable fields
  // ----------------------------------------------------------------------

  private static Method[] METHODS;

  /**
   * Resolves every method once, at class load. Each implementation method below hard-codes its
   * position in this array, so inserting or reordering entries means updating those indexes too.
   */
  static
  {
    try
    {
      // The two setPromoter overloads are told apart by parameter types. Index 8 takes two
      // arguments and index 9 takes three.
      METHODS = new Method[]{
          SCAPropertyController.class.getMethod("setType", String.class, Class.class),
          SCAPropertyController.class.getMethod("getType", String.class),
          SCAPropertyController.class.getMethod("setValue", String.class, Object.class),
          SCAPropertyController.class.getMethod("getValue", String.class),
          SCAPropertyController.class.getMethod("containsPropertyName", String.class),
          SCAPropertyController.class.getMethod("getPropertyNames"),
          SCAPropertyController.class.getMethod("hasBeenSet", String.class),
          SCAPropertyController.class.getMethod("isDeclared", String.class),
          SCAPropertyController.class.getMethod("setPromoter", String.class, SCAPropertyController.class),
          SCAPropertyController.class.getMethod("setPromoter", String.class, SCAPropertyController.class, String.class),
          SCAPropertyController.class.getMethod("getPromoter", String.class),
          SCAPropertyController.class.getMethod("getPromoterPropertyName", String.class),
          SCAPropertyController.class.getMethod("removePromoter", String.class),
      };
  } catch (NoSuchMethodException e) {
      // A static initialiser cannot throw a checked exception, so a signature missing from
      // SCAPropertyController is wrapped and makes class initialisation fail.
      throw new TinfiRuntimeException(e);
    }
  }

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------

  public SCAPropertyControllerInterceptorSCAIntent()
    { }

  /**
   * Called only by clone, which passes the delegate of the interceptor being copied.
   */
  private SCAPropertyControllerInterceptorSCAIntent(final Object itf)
    { setFcItfDelegate(itf); }

  // ----------------------------------------------------------------------
  // Implementation of the SCAPropertyController interface
  // ----------------------------------------------------------------------

  public void setType(final String propertyName, final Class<?> type) {
  
    // Requires initFcController or clone to have run. Until then get returns null, and the size
    // check throws NullPointerException, which the catch rethrows unchanged.
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[0]);

    try
    {
      // With no handlers, the delegate is called directly, and no join point or argument array is
      // built.
      if (intentHandlers.size() == 0)
      {
        ((SCAPropertyController) this.impl).setType(propertyName, type);
        return;
      }
      // The interface reference comes from setFcItf, or from initFcClone in a clone, and handlers
      // read it through getInterface.
      Interface itf = this.getFcItf();
      // A new join point is made for each call because it keeps track of which handler runs next.
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      // The array must match the parameters of METHODS[0] in order, because the chain ends in
      // method.invoke(impl, args).
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[0], new Object[]
              {
                propertyName, 
                type, 
              });
      // The result is dropped, since reflective invocation of a void method yields null.
      ijp.proceed();
      return;
    }
    catch (Throwable e)
    {
      // IntentJoinPointImpl unwraps a delegate exception, so RuntimeExceptions from the delegate
      // or from handlers arrive here unchanged and are rethrown as is. Anything else, such as a
      // checked exception thrown by a handler or an Error, leaves wrapped in
      // TinfiRuntimeException.
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public Class<?> getType(final String propertyName) {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[1]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        return ((SCAPropertyController) this.impl).getType(propertyName);
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[1], new Object[]
              {
                propertyName, 
              });
      // Whatever the outermost handler returns is cast to Class. Any other type throws
      // ClassCastException, which the catch rethrows as a RuntimeException.
      return (Class<?>) ijp.proceed();
    }
    catch (Throwable e)
    {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public void setValue(final String propertyName, final Object propertyValue) throws IllegalArgumentException {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[2]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        ((SCAPropertyController) this.impl).setValue(propertyName, propertyValue);
        return;
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[2], new Object[]
              {
                propertyName, 
                propertyValue, 
              });
      ijp.proceed();
      return;
    }
    catch (Throwable e)
    {
      // setValue declares IllegalArgumentException, so it leaves unchanged, like every other
      // RuntimeException.
      if (e instanceof IllegalArgumentException)
        throw (IllegalArgumentException) e;
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public Object getValue(final String propertyName) {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[3]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        return ((SCAPropertyController) this.impl).getValue(propertyName);
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[3], new Object[]
              {
                propertyName, 
              });
      // The value passes through exactly as the outermost handler returns it.
      return (Object) ijp.proceed();
    }
    catch (Throwable e)
    {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public boolean containsPropertyName(final String propertyName) {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[4]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        return ((SCAPropertyController) this.impl).containsPropertyName(propertyName);
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[4], new Object[]
              {
                propertyName, 
              });
      Object result = ijp.proceed();
      // The delegate's boolean comes back boxed through reflection. A null from a handler is read
      // as false instead of being unboxed, so a handler that returns nothing makes the answer
      // false.
      return result == null ? false : ((Boolean)result).booleanValue();
    }
    catch (Throwable e)
    {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public String[] getPropertyNames() {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[5]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        return ((SCAPropertyController) this.impl).getPropertyNames();
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      // getPropertyNames has no parameters, so an empty array is passed to match.
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[5], new Object[0]);
      return (String[]) ijp.proceed();
    }
    catch (Throwable e)
    {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public boolean hasBeenSet(final String propertyName) {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[6]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        return ((SCAPropertyController) this.impl).hasBeenSet(propertyName);
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[6], new Object[]
              {
                propertyName, 
              });
      Object result = ijp.proceed();
      // null is read as false here too, as in containsPropertyName.
      return result == null ? false : ((Boolean)result).booleanValue();
    }
    catch (Throwable e)
    {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public boolean isDeclared(final String propertyName) {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[7]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        return ((SCAPropertyController) this.impl).isDeclared(propertyName);
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[7], new Object[]
              {
                propertyName, 
              });
      Object result = ijp.proceed();
      // null is read as false here too, as in containsPropertyName.
      return result == null ? false : ((Boolean)result).booleanValue();
    }
    catch (Throwable e)
    {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public void setPromoter(final String propertyName, final SCAPropertyController promoter) throws IllegalPromoterException {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[8]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        ((SCAPropertyController) this.impl).setPromoter(propertyName, promoter);
        return;
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[8], new Object[]
              {
                propertyName, 
                promoter, 
              });
      ijp.proceed();
      return;
    }
    catch (Throwable e)
    {
      // IllegalPromoterException is checked but declared by setPromoter, so it is rethrown instead
      // of wrapped. Other checked throwables still become TinfiRuntimeException.
      if (e instanceof IllegalPromoterException)
        throw (IllegalPromoterException) e;
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public void setPromoter(final String propertyName, final SCAPropertyController promoter, final String promoterPropertyName) throws IllegalPromoterException {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[9]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        ((SCAPropertyController) this.impl).setPromoter(propertyName, promoter, promoterPropertyName);
        return;
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      // The three arguments match the three-parameter overload at index 9.
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[9], new Object[]
              {
                propertyName, 
                promoter, 
                promoterPropertyName, 
              });
      ijp.proceed();
      return;
    }
    catch (Throwable e)
    {
      if (e instanceof IllegalPromoterException)
        throw (IllegalPromoterException) e;
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public SCAPropertyController getPromoter(final String propertyName) {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[10]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        return ((SCAPropertyController) this.impl).getPromoter(propertyName);
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[10], new Object[]
              {
                propertyName, 
              });
      // A handler returning something other than a controller fails this cast with
      // ClassCastException.
      return (SCAPropertyController) ijp.proceed();
    }
    catch (Throwable e)
    {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public String getPromoterPropertyName(final String propertyName) {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[11]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        return ((SCAPropertyController) this.impl).getPromoterPropertyName(propertyName);
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[11], new Object[]
              {
                propertyName, 
              });
      return (String) ijp.proceed();
    }
    catch (Throwable e)
    {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new TinfiRuntimeException(e);
    }
  }

  public void removePromoter(final String propertyName) {
  
    List intentHandlers = (List) this.intentHandlersMap.get(METHODS[12]);

    try
    {
      if (intentHandlers.size() == 0)
      {
        ((SCAPropertyController) this.impl).removePromoter(propertyName);
        return;
      }
      Interface itf = this.getFcItf();
      IntentJoinPointImpl ijp = new IntentJoinPointImpl();
      ijp.init(intentHandlers, fcComp, itf, this.impl, METHODS[12], new Object[]
              {
                propertyName, 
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
    // The superclass first stores the owning component. The map then gets an empty list for each
    // table method, and a list already present is kept.
    super.initFcController(ic);
    initIntentHandlersMap(METHODS);
  }

  public Object clone()
  {
    // The clone is built around the same delegate object, not a copy of it.
    SCAPropertyControllerInterceptorSCAIntent clone = new SCAPropertyControllerInterceptorSCAIntent(
        this.getFcItfDelegate());

    // initFcClone copies the component, the interface, and a new list for each mapped method.
    // Handlers added to or removed from one interceptor later therefore do not change the other's
    // lists.
    initFcClone(clone);
    // Adds an empty list for any table method the original's map lacked, so every index lookup in
    // the clone finds a list.
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }
}
