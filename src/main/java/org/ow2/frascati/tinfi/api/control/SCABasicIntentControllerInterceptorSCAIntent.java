/*
 * Intercepts calls on the SCABasicIntentController control interface so that intent handlers can
 * run around them. Each of the ten add, list and remove wrappers looks up the handler list
 * computed for its own reflective Method. If that list is empty, the wrapper calls impl directly.
 * Otherwise it builds an IntentJoinPointImpl over that list and proceeds through it. The static
 * METHODS table is shared by every instance, and its index order ties each wrapper to its entry.
 * initFcController, or clone for copies, must build the per-instance handler map from that table
 * before any wrapper is called.
 */
package org.ow2.frascati.tinfi.api.control;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.InterfaceFilter;
import org.ow2.frascati.tinfi.api.InterfaceMethodFilter;

/** 
 * Intent interceptor for the {@link SCABasicIntentController} control interface.
 * 
 * @see SCABasicIntentController
 */
public class SCABasicIntentControllerInterceptorSCAIntent
	extends TinfiComponentInterceptor<SCABasicIntentController>
	implements SCABasicIntentController, Interceptor
{

	// --------------------------------------------------------------------------
	// Constructor
	// --------------------------------------------------------------------------

	/**  Default constructor. */
	public SCABasicIntentControllerInterceptorSCAIntent() {
	}
		
	/**  Internal constructor. */
	private SCABasicIntentControllerInterceptorSCAIntent(Object delegate) {
		// Only clone uses this constructor, so the copy targets the same delegate as the
		// interceptor it was cloned from.
		setFcItfDelegate(delegate);
	}

	// --------------------------------------------------------------------------
	// Internal state
	// --------------------------------------------------------------------------
	
	/** Array of controller interface methods that can be intercepted during invocation from outside. */
	private static Method[] METHODS;
	static {
		// getMethod throws NoSuchMethodException if any listed signature no longer matches the
		// interface. That exception is wrapped below in an unchecked TinfiRuntimeException, so
		// class initialisation fails instead of leaving METHODS null.
		try {
			// Array order is a contract: each wrapper reads a fixed index (0 to 4 add, 5 and 6
			// list, 7 to 9 remove). Reordering or inserting an entry silently routes a call
			// through another method's handlers. For example, the InterfaceMethodFilter overload
			// uses index 2 and the InterfaceFilter overload uses index 3.
			METHODS = new Method[] {
				SCABasicIntentController.class.getMethod("addFcIntentHandler", new Class<?>[] {
							org.ow2.frascati.tinfi.api.IntentHandler.class,
							java.lang.String.class,
							java.lang.reflect.Method.class
				}),
				SCABasicIntentController.class.getMethod("addFcIntentHandler", new Class<?>[] {
							org.ow2.frascati.tinfi.api.IntentHandler.class,
							java.lang.String.class
				}),
				SCABasicIntentController.class.getMethod("addFcIntentHandler", new Class<?>[] {
							org.ow2.frascati.tinfi.api.IntentHandler.class,
							org.ow2.frascati.tinfi.api.InterfaceMethodFilter.class
				}),
				SCABasicIntentController.class.getMethod("addFcIntentHandler", new Class<?>[] {
							org.ow2.frascati.tinfi.api.IntentHandler.class,
							org.ow2.frascati.tinfi.api.InterfaceFilter.class
				}),
				SCABasicIntentController.class.getMethod("addFcIntentHandler", new Class<?>[] {
							org.ow2.frascati.tinfi.api.IntentHandler.class
				}),
				SCABasicIntentController.class.getMethod("listFcIntentHandler", new Class<?>[] {
							java.lang.String.class,
							java.lang.reflect.Method.class
				}),
				SCABasicIntentController.class.getMethod("listFcIntentHandler", new Class<?>[] {
							java.lang.String.class
				}),
				SCABasicIntentController.class.getMethod("removeFcIntentHandler", new Class<?>[] {
							org.ow2.frascati.tinfi.api.IntentHandler.class,
							java.lang.String.class,
							java.lang.reflect.Method.class
				}),
				SCABasicIntentController.class.getMethod("removeFcIntentHandler", new Class<?>[] {
							org.ow2.frascati.tinfi.api.IntentHandler.class,
							java.lang.String.class
				}),
				SCABasicIntentController.class.getMethod("removeFcIntentHandler", new Class<?>[] {
							org.ow2.frascati.tinfi.api.IntentHandler.class
				})
			};
		} catch (NoSuchMethodException e) {
			// A static initializer may not throw checked exceptions, so wrapping is the only way
			// to report the missing method.
			throw new TinfiRuntimeException(e);
		}
	}
		
	// --------------------------------------------------------------------------
	// Implementation of the SCABasicIntentController interface
	// --------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 *
	 *@see SCABasicIntentController#addFcIntentHandler(org.ow2.frascati.tinfi.api.IntentHandler, java.lang.String, java.lang.reflect.Method)
	 */
	public void addFcIntentHandler(IntentHandler handler, java.lang.String itfName, java.lang.reflect.Method method)
			throws 
				org.objectweb.fractal.api.NoSuchInterfaceException,
				NoSuchMethodException,
				org.objectweb.fractal.api.control.IllegalLifeCycleException
	{

		// The list is used without a null check, so the map must already hold an entry for
		// METHODS[0]. initFcController or clone provides it through initIntentHandlersMap.
		final List intents = (List) intentHandlersMap.get(METHODS[0]);

		// The try also covers the direct call in the fast path, so exceptions from impl go through
		// the same rethrow rules below.
		try {

			// if no intent, performs the default behavior
			if (intents.size() == 0) {
				((SCABasicIntentController) impl).addFcIntentHandler(handler, itfName, method);
				return;
			}

			// else checks the intent
			Interface source = getFcItf();
			// A fresh join point per call keeps concurrent invocations from sharing argument or
			// progress state.
			IntentJoinPointImpl intentJoinPoint = new IntentJoinPointImpl();
			// The arguments are packed in the interface's parameter order, and METHODS[0]
			// identifies the target. The join point receives the handler list, the owning
			// component, the intercepted interface, the target impl and the call's data.
			intentJoinPoint.init(intents, fcComp, source, impl, METHODS[0], new Object[] {handler, itfName, method});
			// The void result of proceed is discarded. Only its exceptions matter, and they reach
			// the catch below.
			intentJoinPoint.proceed();

		} catch (Throwable e) {

			// Checked exceptions declared by this method are rethrown unchanged, so callers see
			// the same types as a direct call.
			if (e instanceof org.objectweb.fractal.api.NoSuchInterfaceException) {
				throw (org.objectweb.fractal.api.NoSuchInterfaceException) e;
			}
			if (e instanceof NoSuchMethodException) {
				throw (NoSuchMethodException) e;
			}
			if (e instanceof IllegalLifeCycleException) {
				throw (IllegalLifeCycleException) e;
			}
			// Runtime exceptions, including TinfiRuntimeException, pass through unwrapped.
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			// Anything else is wrapped as unchecked because this signature cannot declare it. That
			// includes Errors and checked exceptions raised by handlers but not declared here.
			throw new TinfiRuntimeException(e);
		}
	}
		
	/**
	 * {@inheritDoc}
	 *
	 *@see SCABasicIntentController#addFcIntentHandler(org.ow2.frascati.tinfi.api.IntentHandler, java.lang.String)
	 */
	public void addFcIntentHandler(IntentHandler handler, java.lang.String itfName)
			throws 
				org.objectweb.fractal.api.NoSuchInterfaceException,
				org.objectweb.fractal.api.control.IllegalLifeCycleException
	{

		// Index 1 is the (IntentHandler, String) overload. Unlike index 0, it declares no
		// NoSuchMethodException, so the catch below has one fewer rethrow.
		final List intents = (List) intentHandlersMap.get(METHODS[1]);

		try {

			// if no intent, performs the default behavior
			if (intents.size() == 0) {
				((SCABasicIntentController) impl).addFcIntentHandler(handler, itfName);
				return;
			}

			// else checks the intent
			Interface source = getFcItf();
			IntentJoinPointImpl intentJoinPoint = new IntentJoinPointImpl();
			intentJoinPoint.init(intents, fcComp, source, impl, METHODS[1], new Object[] {handler, itfName});
			intentJoinPoint.proceed();

		} catch (Throwable e) {

			if (e instanceof org.objectweb.fractal.api.NoSuchInterfaceException) {
				throw (org.objectweb.fractal.api.NoSuchInterfaceException) e;
			}
			if (e instanceof IllegalLifeCycleException) {
				throw (IllegalLifeCycleException) e;
			}
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new TinfiRuntimeException(e);
		}
	}
		
	/**
	 * {@inheritDoc}
	 *
	 *@see SCABasicIntentController#addFcIntentHandler(org.ow2.frascati.tinfi.api.IntentHandler, org.ow2.frascati.tinfi.api.InterfaceMethodFilter)
	 */
	public void addFcIntentHandler(IntentHandler handler, InterfaceMethodFilter filter)
			throws 
				org.objectweb.fractal.api.control.IllegalLifeCycleException
	{

		// Index 2 matches the InterfaceMethodFilter overload. Only IllegalLifeCycleException is
		// declared, so a NoSuchInterfaceException from a handler would be wrapped.
		final List intents = (List) intentHandlersMap.get(METHODS[2]);

		try {

			// if no intent, performs the default behavior
			if (intents.size() == 0) {
				((SCABasicIntentController) impl).addFcIntentHandler(handler, filter);
				return;
			}

			// else checks the intent
			Interface source = getFcItf();
			IntentJoinPointImpl intentJoinPoint = new IntentJoinPointImpl();
			// The filter object is passed through as given. This wrapper neither reads nor checks
			// it.
			intentJoinPoint.init(intents, fcComp, source, impl, METHODS[2], new Object[] {handler, filter});
			intentJoinPoint.proceed();

		} catch (Throwable e) {

			if (e instanceof IllegalLifeCycleException) {
				throw (IllegalLifeCycleException) e;
			}
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new TinfiRuntimeException(e);
		}
	}
		
	/**
	 * {@inheritDoc}
	 *
	 *@see SCABasicIntentController#addFcIntentHandler(org.ow2.frascati.tinfi.api.IntentHandler, org.ow2.frascati.tinfi.api.InterfaceFilter)
	 */
	public void addFcIntentHandler(IntentHandler handler, InterfaceFilter filter)
			throws 
				org.objectweb.fractal.api.control.IllegalLifeCycleException
	{

		// Index 3 matches the InterfaceFilter overload. Java picks between this and the previous
		// wrapper by the static type of the filter argument.
		final List intents = (List) intentHandlersMap.get(METHODS[3]);

		try {

			// if no intent, performs the default behavior
			if (intents.size() == 0) {
				((SCABasicIntentController) impl).addFcIntentHandler(handler, filter);
				return;
			}

			// else checks the intent
			Interface source = getFcItf();
			IntentJoinPointImpl intentJoinPoint = new IntentJoinPointImpl();
			// Only METHODS[3] separates this join point from the InterfaceMethodFilter one, so
			// handlers can tell the two overloads apart by the Method they receive.
			intentJoinPoint.init(intents, fcComp, source, impl, METHODS[3], new Object[] {handler, filter});
			intentJoinPoint.proceed();

		} catch (Throwable e) {

			if (e instanceof IllegalLifeCycleException) {
				throw (IllegalLifeCycleException) e;
			}
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new TinfiRuntimeException(e);
		}
	}
		
	/**
	 * {@inheritDoc}
	 *
	 *@see SCABasicIntentController#addFcIntentHandler(org.ow2.frascati.tinfi.api.IntentHandler)
	 */
	public void addFcIntentHandler(IntentHandler handler)
			throws 
				org.objectweb.fractal.api.control.IllegalLifeCycleException
	{

		// Index 4 is the single-argument add, so this handler list is separate from those of the
		// filtered variants.
		final List intents = (List) intentHandlersMap.get(METHODS[4]);

		try {

			// if no intent, performs the default behavior
			if (intents.size() == 0) {
				((SCABasicIntentController) impl).addFcIntentHandler(handler);
				return;
			}

			// else checks the intent
			Interface source = getFcItf();
			IntentJoinPointImpl intentJoinPoint = new IntentJoinPointImpl();
			// The argument array has one element, matching the one-parameter Method at index 4.
			intentJoinPoint.init(intents, fcComp, source, impl, METHODS[4], new Object[] {handler});
			intentJoinPoint.proceed();

		} catch (Throwable e) {

			if (e instanceof IllegalLifeCycleException) {
				throw (IllegalLifeCycleException) e;
			}
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new TinfiRuntimeException(e);
		}
	}
		
	/**
	 * {@inheritDoc}
	 *
	 *@see SCABasicIntentController#listFcIntentHandler(java.lang.String, java.lang.reflect.Method)
	 */
	public java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> listFcIntentHandler(java.lang.String itfName, java.lang.reflect.Method method)
			throws 
				org.objectweb.fractal.api.NoSuchInterfaceException,
				NoSuchMethodException
	{

		// Index 5 is the two-argument list call. Its result comes from impl or from whatever the
		// join point chain returns.
		final List intents = (List) intentHandlersMap.get(METHODS[5]);

		try {

			// if no intent, performs the default behavior
			if (intents.size() == 0) {
				// The fast path returns impl's list directly, with no copy made here.
				return ((SCABasicIntentController) impl).listFcIntentHandler(itfName, method);
			}

			// else checks the intent
			Interface source = getFcItf();
			IntentJoinPointImpl intentJoinPoint = new IntentJoinPointImpl();
			intentJoinPoint.init(intents, fcComp, source, impl, METHODS[5], new Object[] {itfName, method});
			// proceed returns Object, so the cast is unchecked. A handler that returns a non-List
			// value makes this cast throw ClassCastException, which the catch rethrows unchanged
			// as a RuntimeException.
			return (List<org.ow2.frascati.tinfi.api.IntentHandler>) intentJoinPoint.proceed();

		} catch (Throwable e) {

			if (e instanceof org.objectweb.fractal.api.NoSuchInterfaceException) {
				throw (org.objectweb.fractal.api.NoSuchInterfaceException) e;
			}
			if (e instanceof NoSuchMethodException) {
				throw (NoSuchMethodException) e;
			}
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new TinfiRuntimeException(e);
		}
	}
		
	/**
	 * {@inheritDoc}
	 *
	 *@see SCABasicIntentController#listFcIntentHandler(java.lang.String)
	 */
	public java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> listFcIntentHandler(java.lang.String itfName)
			throws 
				org.objectweb.fractal.api.NoSuchInterfaceException
	{

		// Index 6 is the single-argument list call, keyed only by interface name.
		final List intents = (List) intentHandlersMap.get(METHODS[6]);

		try {

			// if no intent, performs the default behavior
			if (intents.size() == 0) {
				return ((SCABasicIntentController) impl).listFcIntentHandler(itfName);
			}

			// else checks the intent
			Interface source = getFcItf();
			IntentJoinPointImpl intentJoinPoint = new IntentJoinPointImpl();
			intentJoinPoint.init(intents, fcComp, source, impl, METHODS[6], new Object[] {itfName});
			// The same unchecked cast applies here. A null returned by the chain passes the cast
			// and reaches the caller as null.
			return (List<org.ow2.frascati.tinfi.api.IntentHandler>) intentJoinPoint.proceed();

		} catch (Throwable e) {

			if (e instanceof org.objectweb.fractal.api.NoSuchInterfaceException) {
				throw (org.objectweb.fractal.api.NoSuchInterfaceException) e;
			}
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new TinfiRuntimeException(e);
		}
	}
		
	/**
	 * {@inheritDoc}
	 *
	 *@see SCABasicIntentController#removeFcIntentHandler(org.ow2.frascati.tinfi.api.IntentHandler, java.lang.String, java.lang.reflect.Method)
	 */
	public void removeFcIntentHandler(IntentHandler handler, java.lang.String itfName, java.lang.reflect.Method method)
			throws 
				org.objectweb.fractal.api.NoSuchInterfaceException,
				NoSuchMethodException,
				org.objectweb.fractal.api.control.IllegalLifeCycleException
	{

		// Index 7 is the three-argument remove. It mirrors index 0 and declares the same three
		// checked exceptions, rethrown in the same order.
		final List intents = (List) intentHandlersMap.get(METHODS[7]);

		try {

			// if no intent, performs the default behavior
			if (intents.size() == 0) {
				((SCABasicIntentController) impl).removeFcIntentHandler(handler, itfName, method);
				return;
			}

			// else checks the intent
			Interface source = getFcItf();
			IntentJoinPointImpl intentJoinPoint = new IntentJoinPointImpl();
			// The arguments keep the interface order (handler, interface name, method) expected by
			// the reflective Method at index 7.
			intentJoinPoint.init(intents, fcComp, source, impl, METHODS[7], new Object[] {handler, itfName, method});
			intentJoinPoint.proceed();

		} catch (Throwable e) {

			if (e instanceof org.objectweb.fractal.api.NoSuchInterfaceException) {
				throw (org.objectweb.fractal.api.NoSuchInterfaceException) e;
			}
			if (e instanceof NoSuchMethodException) {
				throw (NoSuchMethodException) e;
			}
			if (e instanceof IllegalLifeCycleException) {
				throw (IllegalLifeCycleException) e;
			}
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new TinfiRuntimeException(e);
		}
	}
		
	/**
	 * {@inheritDoc}
	 *
	 *@see SCABasicIntentController#removeFcIntentHandler(org.ow2.frascati.tinfi.api.IntentHandler, java.lang.String)
	 */
	public void removeFcIntentHandler(IntentHandler handler, java.lang.String itfName)
			throws 
				org.objectweb.fractal.api.NoSuchInterfaceException,
				org.objectweb.fractal.api.control.IllegalLifeCycleException
	{

		// Index 8 is the (IntentHandler, String) remove. NoSuchMethodException is not declared
		// here, so it would be wrapped.
		final List intents = (List) intentHandlersMap.get(METHODS[8]);

		try {

			// if no intent, performs the default behavior
			if (intents.size() == 0) {
				((SCABasicIntentController) impl).removeFcIntentHandler(handler, itfName);
				return;
			}

			// else checks the intent
			Interface source = getFcItf();
			IntentJoinPointImpl intentJoinPoint = new IntentJoinPointImpl();
			// The argument array has two elements, matching the two-parameter remove at index 8.
			intentJoinPoint.init(intents, fcComp, source, impl, METHODS[8], new Object[] {handler, itfName});
			intentJoinPoint.proceed();

		} catch (Throwable e) {

			if (e instanceof org.objectweb.fractal.api.NoSuchInterfaceException) {
				throw (org.objectweb.fractal.api.NoSuchInterfaceException) e;
			}
			if (e instanceof IllegalLifeCycleException) {
				throw (IllegalLifeCycleException) e;
			}
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new TinfiRuntimeException(e);
		}
	}
		
	/**
	 * {@inheritDoc}
	 *
	 *@see SCABasicIntentController#removeFcIntentHandler(org.ow2.frascati.tinfi.api.IntentHandler)
	 */
	public void removeFcIntentHandler(IntentHandler handler)
			throws 
				org.objectweb.fractal.api.control.IllegalLifeCycleException
	{

		// Index 9 is the single-argument remove. Only IllegalLifeCycleException is rethrown as-is.
		final List intents = (List) intentHandlersMap.get(METHODS[9]);

		try {

			// if no intent, performs the default behavior
			if (intents.size() == 0) {
				((SCABasicIntentController) impl).removeFcIntentHandler(handler);
				return;
			}

			// else checks the intent
			Interface source = getFcItf();
			IntentJoinPointImpl intentJoinPoint = new IntentJoinPointImpl();
			// The join point runs with the same component and impl captured at initialisation or
			// cloning.
			intentJoinPoint.init(intents, fcComp, source, impl, METHODS[9], new Object[] {handler});
			intentJoinPoint.proceed();

		} catch (Throwable e) {

			if (e instanceof IllegalLifeCycleException) {
				throw (IllegalLifeCycleException) e;
			}
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new TinfiRuntimeException(e);
		}
	}
		

	// --------------------------------------------------------------------------
	// Implementation of the Controller interface
	// --------------------------------------------------------------------------

	/**
	 * Initializes this controller and computes the list of intent handlers
	 * defined for each of the intercepted methods.
	 * 
	 *{@inheritDoc}
	 */
	@Override
	public void initFcController(InitializationContext ic)
		throws org.objectweb.fractal.api.factory.InstantiationException
	{
		// The superclass initialisation runs first. The handler map is built afterwards, so any
		// state it reads is in place.
		super.initFcController(ic); 		
		// The map is built once here from the shared METHODS table. Intent handlers added later
		// must reach these lists by means not shown in this class, because no wrapper here
		// rebuilds them.
		initIntentHandlersMap(METHODS);
	}

	// --------------------------------------------------------------------------
	// Implementation of the Interceptor interface
	// --------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 *
	 * @see Interceptor#clone()
	 */
	@Override
	public Object clone() {
		// The copy shares the delegate but gets its own handler map below.
		SCABasicIntentControllerInterceptorSCAIntent clone = 
		  new SCABasicIntentControllerInterceptorSCAIntent(getFcItfDelegate());
		
		// This superclass hook runs before the map is built, in the same order initFcController
		// uses.
		initFcClone(clone);
		// Without this call the clone's wrappers would look up METHODS entries with no handler
		// list and fail on size().
		clone.initIntentHandlersMap(METHODS);
		return clone;
	}				
}
