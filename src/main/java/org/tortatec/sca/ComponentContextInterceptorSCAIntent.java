/*
 * Routes each call made through the ComponentContext interface to the component implementation,
 * running it through that method's intent handlers when any are registered. The static METHODS
 * table supplies the key each method uses to fetch its handler list from intentHandlersMap, which
 * initFcController and clone both initialize from that same table. When the list is empty, the
 * call goes straight to impl. Otherwise an IntentJoinPointImpl is built and its proceed result is
 * returned. Runtime exceptions propagate unchanged, and any other Throwable is wrapped in
 * TinfiRuntimeException.
 */
package org.tortatec.sca;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;

/**
 * Interceptor for the ComponentContext interface. Each interface method follows the same pattern:
 * look up the handler list by its METHODS entry, take a direct path if the list is empty, else go
 * through a join point. Only the array index, the argument array and the result cast differ
 * between methods.
 */
@SuppressWarnings("all")
public class ComponentContextInterceptorSCAIntent
	extends TinfiComponentInterceptor<ComponentContext>
	implements Interceptor, ComponentContext
{

	// -------------------------------------------------------------------------
	// Static fields
	// -------------------------------------------------------------------------

	static private Method[] METHODS;

	// -------------------------------------------------------------------------
	// Static initializer
	// -------------------------------------------------------------------------

	static {
		// The position of each Method in this array is fixed by the methods below, which index it
		// directly. For example, 6 is the one-argument createSelfReference and 7 is the
		// two-argument overload. Reordering or inserting entries would make a method fetch another
		// method's handlers and hand the wrong Method to its join point.
		try {
			METHODS = new Method[] {
				ComponentContext.class.getMethod("getService", Class.class, String.class),
				ComponentContext.class.getMethod("getRequestContext"),
				ComponentContext.class.getMethod("getServices", Class.class, String.class),
				ComponentContext.class.getMethod("getURI"),
				ComponentContext.class.getMethod("getServiceReference", Class.class, String.class),
				ComponentContext.class.getMethod("getServiceReferences", Class.class, String.class),
				ComponentContext.class.getMethod("createSelfReference", Class.class),
				ComponentContext.class.getMethod("createSelfReference", Class.class, String.class),
				ComponentContext.class.getMethod("getProperty", Class.class, String.class),
				ComponentContext.class.getMethod("cast", Object.class)
			};
		} catch (NoSuchMethodException e) {
			// A missing signature makes class initialization fail, so the interceptor can never be
			// loaded with an incomplete table.
			throw new TinfiRuntimeException(e);
		}
	}

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	public ComponentContextInterceptorSCAIntent() {
		// No delegate is set here, unlike in the private constructor used by clone.
		super();
	}

	/**
	 * Constructor used by the {@link #clone()} method to create a new
	 * instance with the specified content delegate.
	 *
	 * @param delegate the content delegate.
	 */
	private ComponentContextInterceptorSCAIntent(
		Object delegate)
	{
		super();
		// The clone targets the same content delegate as the instance it was cloned from.
		this.setFcItfDelegate(delegate);
	}

	// -------------------------------------------------------------------------
	// Implementation of the ComponentContext interface
	// -------------------------------------------------------------------------

	public <B> org.tortatec.sca.ServiceReference<B> createSelfReference(java.lang.Class<B> businessInterface) {
		// Entry 6 is the createSelfReference(Class) overload, kept apart from the two-argument
		// overload at 7 so each overload has its own handler list.
		List ihl = (List) intentHandlersMap.get(METHODS[6]);
		try {
			// With no handlers registered, the call skips building a join point and its argument
			// array entirely.
			if (ihl.size() == 0) {
				return impl.createSelfReference(businessInterface);
			}
			// The interface this interceptor sits on is handed to the join point along with the
			// component, the implementation and the reflected method.
			Interface src = (Interface) this.getFcItf();
			IntentJoinPointImpl ijp = new IntentJoinPointImpl();
			// The argument array must match the parameter order of METHODS[6]. Handlers and the
			// final invocation read the arguments from it.
			ijp.init(ihl, this.fcComp, src, impl, METHODS[6], new Object[] { businessInterface });
			// The unchecked cast relies on the join point returning whatever the chain produced
			// for a method declared to return ServiceReference.
			return (org.tortatec.sca.ServiceReference<B>) ijp.proceed();
		} catch (java.lang.Throwable t) {
			// Because every Throwable is caught, an Error or a checked exception raised by a
			// handler ends up wrapped in TinfiRuntimeException. IllegalArgumentException and any
			// other RuntimeException keep their original type for the caller.
			if (t instanceof java.lang.IllegalArgumentException) {
				throw (java.lang.IllegalArgumentException) t;
			} else if (t instanceof java.lang.RuntimeException) {
				throw (java.lang.RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	/**
	 * Uses entry 7, the overload that also takes a service name. Both arguments are packed in
	 * declaration order.
	 */
	public <B> org.tortatec.sca.ServiceReference<B> createSelfReference(java.lang.Class<B> businessInterface, java.lang.String serviceName) {
		List ihl = (List) intentHandlersMap.get(METHODS[7]);
		try {
			if (ihl.size() == 0) {
				return impl.createSelfReference(businessInterface, serviceName);
			}
			Interface src = (Interface) this.getFcItf();
			IntentJoinPointImpl ijp = new IntentJoinPointImpl();
			ijp.init(ihl, this.fcComp, src, impl, METHODS[7], new Object[] { businessInterface, serviceName });
			return (org.tortatec.sca.ServiceReference<B>) ijp.proceed();
		} catch (java.lang.Throwable t) {
			if (t instanceof java.lang.IllegalArgumentException) {
				throw (java.lang.IllegalArgumentException) t;
			} else if (t instanceof java.lang.RuntimeException) {
				throw (java.lang.RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	/**
	 * Uses entry 0. The result is cast back to the caller's business type B.
	 */
	public <B> B getService(java.lang.Class<B> businessInterface, java.lang.String serviceName) {
		List ihl = (List) intentHandlersMap.get(METHODS[0]);
		try {
			if (ihl.size() == 0) {
				return impl.getService(businessInterface, serviceName);
			}
			Interface src = (Interface) this.getFcItf();
			IntentJoinPointImpl ijp = new IntentJoinPointImpl();
			ijp.init(ihl, this.fcComp, src, impl, METHODS[0], new Object[] { businessInterface, serviceName });
			return (B) ijp.proceed();
		} catch (java.lang.Throwable t) {
			if (t instanceof java.lang.IllegalArgumentException) {
				throw (java.lang.IllegalArgumentException) t;
			} else if (t instanceof java.lang.RuntimeException) {
				throw (java.lang.RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	/**
	 * Entry 3 takes no arguments, so the join point gets an empty array. Only RuntimeException is
	 * special-cased, and everything else is wrapped.
	 */
	public String getURI() {
		List ihl = (List) intentHandlersMap.get(METHODS[3]);
		try {
			if (ihl.size() == 0) {
				return impl.getURI();
			}
			Interface src = (Interface) this.getFcItf();
			IntentJoinPointImpl ijp = new IntentJoinPointImpl();
			ijp.init(ihl, this.fcComp, src, impl, METHODS[3], new Object[] {});
			return (String) ijp.proceed();
		} catch (java.lang.Throwable t) {
			if (t instanceof java.lang.RuntimeException) {
				throw (java.lang.RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	/**
	 * Uses entry 5. The collection returned by the chain is passed back without copying.
	 */
	public <B> java.util.Collection<org.tortatec.sca.ServiceReference<B>> getServiceReferences(java.lang.Class<B> businessInterface, java.lang.String serviceName) {
		List ihl = (List) intentHandlersMap.get(METHODS[5]);
		try {
			if (ihl.size() == 0) {
				return impl.getServiceReferences(businessInterface, serviceName);
			}
			Interface src = (Interface) this.getFcItf();
			IntentJoinPointImpl ijp = new IntentJoinPointImpl();
			ijp.init(ihl, this.fcComp, src, impl, METHODS[5], new Object[] { businessInterface, serviceName });
			return (java.util.Collection<org.tortatec.sca.ServiceReference<B>>) ijp.proceed();
		} catch (java.lang.Throwable t) {
			if (t instanceof java.lang.IllegalArgumentException) {
				throw (java.lang.IllegalArgumentException) t;
			} else if (t instanceof java.lang.RuntimeException) {
				throw (java.lang.RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	/**
	 * Entry 1, with no arguments, like getURI.
	 */
	public org.tortatec.sca.RequestContext getRequestContext() {
		List ihl = (List) intentHandlersMap.get(METHODS[1]);
		try {
			if (ihl.size() == 0) {
				return impl.getRequestContext();
			}
			Interface src = (Interface) this.getFcItf();
			IntentJoinPointImpl ijp = new IntentJoinPointImpl();
			ijp.init(ihl, this.fcComp, src, impl, METHODS[1], new Object[] {});
			return (org.tortatec.sca.RequestContext) ijp.proceed();
		} catch (java.lang.Throwable t) {
			if (t instanceof java.lang.RuntimeException) {
				throw (java.lang.RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	/**
	 * Uses entry 2, the plural form of getService at entry 0.
	 */
	public <B> java.util.Collection<B> getServices(java.lang.Class<B> businessInterface, java.lang.String serviceName) {
		List ihl = (List) intentHandlersMap.get(METHODS[2]);
		try {
			if (ihl.size() == 0) {
				return impl.getServices(businessInterface, serviceName);
			}
			Interface src = (Interface) this.getFcItf();
			IntentJoinPointImpl ijp = new IntentJoinPointImpl();
			ijp.init(ihl, this.fcComp, src, impl, METHODS[2], new Object[] { businessInterface, serviceName });
			return (java.util.Collection<B>) ijp.proceed();
		} catch (java.lang.Throwable t) {
			if (t instanceof java.lang.IllegalArgumentException) {
				throw (java.lang.IllegalArgumentException) t;
			} else if (t instanceof java.lang.RuntimeException) {
				throw (java.lang.RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	/**
	 * Uses entry 4, the single-reference form of the collection lookup at entry 5.
	 */
	public <B> org.tortatec.sca.ServiceReference<B> getServiceReference(java.lang.Class<B> businessInterface, java.lang.String serviceName) {
		List ihl = (List) intentHandlersMap.get(METHODS[4]);
		try {
			if (ihl.size() == 0) {
				return impl.getServiceReference(businessInterface, serviceName);
			}
			Interface src = (Interface) this.getFcItf();
			IntentJoinPointImpl ijp = new IntentJoinPointImpl();
			ijp.init(ihl, this.fcComp, src, impl, METHODS[4], new Object[] { businessInterface, serviceName });
			return (org.tortatec.sca.ServiceReference<B>) ijp.proceed();
		} catch (java.lang.Throwable t) {
			if (t instanceof java.lang.IllegalArgumentException) {
				throw (java.lang.IllegalArgumentException) t;
			} else if (t instanceof java.lang.RuntimeException) {
				throw (java.lang.RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	/**
	 * Entry 9 is the one method keyed on an Object parameter. The target is the sole element of
	 * the argument array.
	 */
	public <B> org.tortatec.sca.ServiceReference<B> cast(B target) {
		List ihl = (List) intentHandlersMap.get(METHODS[9]);
		try {
			if (ihl.size() == 0) {
				return impl.cast(target);
			}
			Interface src = (Interface) this.getFcItf();
			IntentJoinPointImpl ijp = new IntentJoinPointImpl();
			ijp.init(ihl, this.fcComp, src, impl, METHODS[9], new Object[] { target });
			return (org.tortatec.sca.ServiceReference<B>) ijp.proceed();
		} catch (java.lang.Throwable t) {
			if (t instanceof java.lang.IllegalArgumentException) {
				throw (java.lang.IllegalArgumentException) t;
			} else if (t instanceof java.lang.RuntimeException) {
				throw (java.lang.RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	/**
	 * Uses entry 8. The requested type and the property name go to the join point in that order,
	 * and the result is cast to B.
	 */
	public <B> B getProperty(java.lang.Class<B> type, java.lang.String propertyName) {
		List ihl = (List) intentHandlersMap.get(METHODS[8]);
		try {
			if (ihl.size() == 0) {
				return impl.getProperty(type, propertyName);
			}
			Interface src = (Interface) this.getFcItf();
			IntentJoinPointImpl ijp = new IntentJoinPointImpl();
			ijp.init(ihl, this.fcComp, src, impl, METHODS[8], new Object[] { type, propertyName });
			return (B) ijp.proceed();
		} catch (java.lang.Throwable t) {
			if (t instanceof java.lang.IllegalArgumentException) {
				throw (java.lang.IllegalArgumentException) t;
			} else if (t instanceof java.lang.RuntimeException) {
				throw (java.lang.RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	// -------------------------------------------------------------------------
	// Overriding of the Controller methods
	// -------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 *
	 * Overriding is performed in order to initialize the map of intent
	 * handlers.
	 */
	public void initFcController (
		InitializationContext ic)
		 throws org.objectweb.fractal.api.factory.InstantiationException
	{
		// Superclass initialization runs first, and only then is the handler map built. That map
		// is keyed by the same METHODS array the interface methods index.
		super.initFcController(ic);
		initIntentHandlersMap(METHODS);
	}

	// -------------------------------------------------------------------------
	// Overriding of the Object methods
	// -------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	public Object clone() {
		// The private constructor carries the current delegate over to the copy.
		ComponentContextInterceptorSCAIntent result =
			new ComponentContextInterceptorSCAIntent(this.getFcItfDelegate());
		this.initFcClone(result);
		// The clone's handler map is initialized from METHODS after initFcClone, so the copy's
		// interface methods find a list for every entry just as the original's do.
		result.initIntentHandlersMap(METHODS);
		return result;
	}
}
