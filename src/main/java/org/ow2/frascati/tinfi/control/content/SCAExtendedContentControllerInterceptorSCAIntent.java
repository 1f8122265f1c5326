package org.ow2.frascati.tinfi.control.content;

import java.lang.reflect.Method;
import java.util.List;

import org.tortatec.sca.ServiceReference;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.control.ContentInstantiationException;

/**
 * Interceptor for the SCAExtendedContentController control interface. Every method follows one
 * pattern. It looks up the intent handlers bound to its own Method in intentHandlersMap and calls
 * impl directly when that list is empty. Otherwise it hands the handler list, the component, the
 * source interface, impl, the Method and the arguments to an IntentJoinPointImpl and proceeds.
 */
public class SCAExtendedContentControllerInterceptorSCAIntent extends
        TinfiComponentInterceptor<SCAExtendedContentController> implements
        Interceptor, SCAExtendedContentController {

    /** JOIN POINT SPECIFICATION **/
    /** This is an interceptor for a base control interface **/
     
    /**
     * A table containing the methods
     */
    private static Method[] METHODS;

    /**
     * Initialization of METHODS;
     */
    static {
        // The table is built once, when the class is initialized, and every instance shares it,
        // clones included.
        try {
            // Each entry's position is the index the methods below use to find it. For example,
            // getPropertyValue uses METHODS[0], setReferenceValue uses METHODS[5] and
            // getFcContentClass uses METHODS[16]. Inserting, removing or reordering an entry
            // without renumbering every METHODS[i] use sends a call's handlers and join point to
            // the wrong method. The table holds 17 entries, indices 0 to 16.
            METHODS = new Method[] {
                    SCAExtendedContentController.class.getMethod
                        ("getPropertyValue", new Class[] { String.class } ),
                    SCAExtendedContentController.class.getMethod("getRequestContext"),
                    SCAExtendedContentController.class.getMethod("setRequestContext", new Class[] { org.tortatec.sca.RequestContext.class }),
                    SCAExtendedContentController.class.getMethod("eagerInit"),
                    SCAExtendedContentController.class.getMethod
                        ("setPropertyValue", new Class[] { String.class, Object.class }),
                    SCAExtendedContentController.class.getMethod
                        ("setReferenceValue", new Class[] { String.class, org.tortatec.sca.ServiceReference.class }),
                    SCAExtendedContentController.class.getMethod
                        ("unsetReferenceValue", new Class[] { String.class }),
                    SCAExtendedContentController.class.getMethod
                        ("getPropertyType", new Class[] { String.class }),
                    SCAExtendedContentController.class.getMethod
                        ("containsPropertyName", new Class[] { String.class }),
                    SCAExtendedContentController.class.getMethod
                        ("releaseFcContent", new Class[] { java.lang.Object.class, Boolean.TYPE } ),
                    SCAExtendedContentController.class.getMethod
                        ("getPropertyNames"),
                    SCAExtendedContentController.class.getMethod
                        ("start"),
                    SCAExtendedContentController.class.getMethod
                        ("stop"),
                    SCAExtendedContentController.class.getMethod
                        ("getFcContent"),
                    SCAExtendedContentController.class.getMethod
                        ("setFcContent", new Class[] { java.lang.Object.class }),
                    SCAExtendedContentController.class.getMethod
                        ("setFcContentClass", new Class[] { java.lang.Class.class } ),
                    SCAExtendedContentController.class.getMethod
                        ("getFcContentClass")
            };
        } catch (NoSuchMethodException e) {
            // A renamed or missing interface method makes the class fail to initialize, so the
            // mismatch shows up when the class is first loaded rather than on the first
            // intercepted call.
            throw new TinfiRuntimeException(e);
        }
    }
    
    public SCAExtendedContentControllerInterceptorSCAIntent() {}
    
    /**
     * Used only by clone, so the copy forwards to the same delegate as this interceptor.
     */
    private SCAExtendedContentControllerInterceptorSCAIntent(Object o) { setFcItfDelegate(o); }
    
    /**
     * Index 5 in METHODS is setReferenceValue(String, ServiceReference).
     */
    public void setReferenceValue(String refName, ServiceReference<?> ref) {
        // Get the intent handlers bound to the current interceptor
        List list = (List)intentHandlersMap.get(METHODS[5]);
        try {
            // The list is fetched outside the try but read inside it. If the map held no list for
            // this Method, the NullPointerException would leave through the RuntimeException
            // branch unchanged.
            if (list.size() == 0) {
                // there is no intent bound this method, we just call the method
                ((SCAExtendedContentController)impl).setReferenceValue(refName, ref);
            } else {
                // Get the interface of the invocation 
                Interface source = getFcItf(); 
                // Join point initialization
                IntentJoinPointImpl ijp = new IntentJoinPointImpl();
                // The argument array must follow the parameter order of the Method: refName first,
                // then ref.
                ijp.init(list, fcComp, source, impl, METHODS[5], new Object[] {refName, ref});
                // Call the method to launch the pointcuted mechanisms
                ijp.proceed();
                // Whatever proceed returns is dropped, since setReferenceValue is void.
                return;
            }
        } catch (Throwable e) {
                // Only RuntimeExceptions pass through unchanged. Checked exceptions, and Errors as
                // well, since the catch is on Throwable, are wrapped below.
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                // This throws a runtime exception which doesn't respect the contract but it fails
                // because setReferenceValue can not throw the exception specified by the intent
                throw new TinfiRuntimeException(e);
        }
    }

    /**
     * Index 7 in METHODS is getPropertyType(String).
     */
    public Class<?> getPropertyType(String s) {
        // Get the intent handlers bound to the current interceptor
        List list = (List)intentHandlersMap.get(METHODS[7]);
        try {
            if (list.size() == 0) {
                // there is no intent bound this method, we just call the method
                return ((SCAExtendedContentController)impl).getPropertyType(s);
            } else {
                // Get the interface of the invocation 
                Interface source = getFcItf(); 
                // Join point initialization
                IntentJoinPointImpl ijp = new IntentJoinPointImpl();
                // The result of proceed is cast to Class. A handler chain returning another type
                // raises ClassCastException, which leaves through the RuntimeException branch.
                ijp.init(list, fcComp, source, impl, METHODS[7], new Object[] {s});
                // Call the method to launch the pointcuted mechanisms
                return (Class)ijp.proceed();
            }
        } catch (Throwable e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                // This throws a runtime exception which doesn't respect the contract but it fails
                // because getPropertyType can not throw the exception specified by the intent
                throw new TinfiRuntimeException(e);
        }
    }

    /**
     * Index 16 in METHODS is getFcContentClass(), the last entry.
     */
    public java.lang.Class<?> getFcContentClass() {
        // Get the intent handlers bound to the current interceptor
        List list = (List)intentHandlersMap.get(METHODS[16]);
        try {
            if (list.size() == 0) {
                // there is no intent bound this method, we just call the method
                return ((SCAExtendedContentController)impl).getFcContentClass();
            } else {
                // Get the interface of the invocation 
                Interface source = getFcItf(); 
                // Join point initialization
                IntentJoinPointImpl ijp = new IntentJoinPointImpl();
                // The method takes no parameters, so the argument array is empty.
                ijp.init(list, fcComp, source, impl, METHODS[16], new Object[] {});
                // Call the method to launch the pointcuted mechanisms
                return (java.lang.Class<?>)ijp.proceed();
            }
        } catch (Throwable e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                // This throws a runtime exception which doesn't respect the contract but it fails
                // because getFcContentClass can not throw the exception specified by the intent
                throw new TinfiRuntimeException(e);
        }
    }

    /**
     * Index 11 in METHODS is start().
     */
    public void start() throws org.ow2.frascati.tinfi.api.control.ContentInstantiationException {
        // Get the intent handlers bound to the current interceptor
        List list = (List)intentHandlersMap.get(METHODS[11]);
        try {
            if (list.size() == 0) {
                // there is no intent bound this method, we just call the method
                ((SCAExtendedContentController)impl).start();
            } else {
                // Get the interface of the invocation 
                Interface source = getFcItf(); 
                // Join point initialization
                IntentJoinPointImpl ijp = new IntentJoinPointImpl();
                ijp.init(list, fcComp, source, impl, METHODS[11], new Object[] {});
                // Call the method to launch the pointcuted mechanisms
                ijp.proceed();
                return;
            }
        } catch (Throwable e) {
                // ContentInstantiationException is declared by start, so it is rethrown with its
                // own type instead of being wrapped.
                if (e instanceof ContentInstantiationException) throw (ContentInstantiationException) e;
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                // This throws a runtime exception which doesn't respect the contract but it fails
                // because start can not throw the exception specified by the intent
                throw new TinfiRuntimeException(e);
        }
    }

    /**
     * Index 2 in METHODS is setRequestContext(RequestContext).
     */
    public void setRequestContext(org.tortatec.sca.RequestContext requestContext) {
        // Get the intent handlers bound to the current interceptor
        List list = (List)intentHandlersMap.get(METHODS[2]);
        try {
            if (list.size() == 0) {
                // there is no intent bound this method, we just call the method
                ((SCAExtendedContentController)impl).setRequestContext(requestContext);
            } else {
                // Get the interface of the invocation 
                Interface source = getFcItf(); 
                // Join point initialization
                IntentJoinPointImpl ijp = new IntentJoinPointImpl();
                ijp.init(list, fcComp, source, impl, METHODS[2], new Object[] {requestContext});
                // Call the method to launch the pointcuted mechanisms
                ijp.proceed();
                return;
            }
        } catch (Throwable e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                // This throws a runtime exception which doesn't respect the contract but it fails
                // because setRequestContext can not throw the exception specified by the intent
                throw new TinfiRuntimeException(e);
        }
    }

    /**
     * Index 3 in METHODS is eagerInit().
     */
    public void eagerInit() throws org.ow2.frascati.tinfi.api.control.ContentInstantiationException {
        // Get the intent handlers bound to the current interceptor
        List list = (List)intentHandlersMap.get(METHODS[3]);
        try {
            if (list.size() == 0) {
                // there is no intent bound this method, we just call the method
                ((SCAExtendedContentController)impl).eagerInit();
            } else {
                // Get the interface of the invocation 
                Interface source = getFcItf(); 
                // Join point initialization
                IntentJoinPointImpl ijp = new IntentJoinPointImpl();
                ijp.init(list, fcComp, source, impl, METHODS[3], new Object[] {});
                // Call the method to launch the pointcuted mechanisms
                ijp.proceed();
                return;
            }
        } catch (Throwable e) {
                // eagerInit declares ContentInstantiationException, so that type is passed through
                // as is; any other checked exception is wrapped.
                if (e instanceof ContentInstantiationException) throw (ContentInstantiationException) e;
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                // This throws a runtime exception which doesn't respect the contract but it fails
                // because eagerInit can not throw the exception specified by the intent
                throw new TinfiRuntimeException(e);
        }
    }

    /**
     * Index 15 in METHODS is setFcContentClass(Class).
     */
    public void setFcContentClass(java.lang.Class<?> nClass) throws org.objectweb.fractal.api.control.IllegalLifeCycleException, org.ow2.frascati.tinfi.api.control.ContentInstantiationException {
        // Get the intent handlers bound to the current interceptor
        List list = (List)intentHandlersMap.get(METHODS[15]);
        try {
            if (list.size() == 0) {
                // there is no intent bound this method, we just call the method
                ((SCAExtendedContentController)impl).setFcContentClass(nClass);
            } else {
                // Get the interface of the invocation 
                Interface source = getFcItf(); 
                // Join point initialization
                IntentJoinPointImpl ijp = new IntentJoinPointImpl();
                ijp.init(list, fcComp, source, impl, METHODS[15], new Object[] {nClass});
                // Call the method to launch the pointcuted mechanisms
                ijp.proceed();
                return;
            }
        } catch (Throwable e) {
                // setFcContentClass declares two checked exceptions, so both are rethrown with
                // their own types before the RuntimeException check. Only undeclared throwables
                // reach the wrapping below.
                if (e instanceof IllegalLifeCycleException) throw (IllegalLifeCycleException) e;
                if (e instanceof ContentInstantiationException) throw (ContentInstantiationException) e;
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                // This throws a runtime exception which doesn't respect the contract but it fails
                // because setFcContentClass can not throw the exception specified by the intent
                throw new TinfiRuntimeException(e);
        }
    }

    /**
     * Index 9 in METHODS is releaseFcContent(Object, boolean).
     */
    public void releaseFcContent(java.lang.Object content, boolean isLocal) {
        // Get the intent handlers bound to the current interceptor
        List list = (List)intentHandlersMap.get(METHODS[9]);
        try {
            if (list.size() == 0) {
                // there is no intent bound this method, we just call the method
                ((SCAExtendedContentController)impl).releaseFcContent(content, isLocal);
            } else {
                // Get the interface of the invocation 
                Interface source = getFcItf(); 
                // Join point initialization
                IntentJoinPointImpl ijp = new IntentJoinPointImpl();
                // isLocal is boxed to a Boolean in the argument array. The Method itself was
                // looked up with Boolean.TYPE, so it matches the primitive boolean parameter.
                ijp.init(list, fcComp, source, impl, METHODS[9], new Object[] {content, isLocal});
                // Call the method to launch the pointcuted mechanisms
                ijp.proceed();
                return;
            }
        } catch (Throwable e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                // This throws a runtime exception which doesn't respect the contract but it fails
                // because releaseFcContent can not throw the exception specified by the intent
                throw new TinfiRuntimeException(e);
        }
    }

    /**
     * Index 1 in METHODS is getRequestContext().
     */
    public org.tortatec.sca.RequestContext getRequestContext() {
        // Get the intent handlers bound to the current interceptor
        List list = (List)intentHandlersMap.get(METHODS[1]);
        try {
            if (list.size() == 0) {
                // there is no intent bound this method, we just call the method
                return ((SCAExtendedContentController)impl).getRequestContext();
            } else {
                // Get the interface of the invocation 
                Interface source = getFcItf(); 
                // Join point initialization
                IntentJoinPointImpl ijp = new IntentJoinPointImpl();
                ijp.init(list, fcComp, source, impl, METHODS[1], new Object[] {});
                // Call the method to launch the pointcuted mechanisms
                return (org.tortatec.sca.RequestContext)ijp.proceed();
            }
        } catch (Throwable e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                // This throws a runtime exception which doesn't respect the contract but it fails
                // because getRequestContext can not throw the exception specified by the intent
                throw new TinfiRuntimeException(e);
        }
    }

    /**
     * Index 6 in METHODS is unsetReferenceValue(String).
     */
    public void unsetReferenceValue(String refName) {
        // Get the intent handlers bound to the current interceptor
        List list = (List)intentHandlersMap.get(METHODS[6]);
        try {
            if (list.size() == 0) {
                // there is no intent bound this method, we just call the method
                ((SCAExtendedContentController)impl).unsetReferenceValue(refName);
            } else {
                // Get the interface of the invocation 
                Interface source = getFcItf(); 
                // Join point initialization
                IntentJoinPointImpl ijp = new IntentJoinPointImpl();
                ijp.init(list, fcComp, source, impl, METHODS[6], new Object[] {refName});
                // Call the method to launch the pointcuted mechanisms
                ijp.proceed();
                return;
            }
        } catch (Throwable e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                // This throws a runtime exception which doesn't respect the contract but it fails
                // because unsetReferenceValue can not throw the exception specified by the intent
                throw new TinfiRuntimeException(e);
        }
    }

    /**
     * Index 13 in METHODS is getFcContent().
     */
    public java.lang.Object getFcContent() throws org.ow2.frascati.tinfi.api.control.ContentInstantiationException {
        // Get the intent handlers bound to the current interceptor
        List list = (List)intentHandlersMap.get(METHODS[13]);
        try {
            if (list.size() == 0) {
                // there is no intent bound this method, we just call the method
                return ((SCAExtendedContentController)impl).getFcContent();
            } else {
                // Get the interface of the invocation 
                Interface source = getFcItf(); 
                // Join point initialization
                IntentJoinPointImpl ijp = new IntentJoinPointImpl();
                ijp.init(list, fcComp, source, impl, METHODS[13], new Object[] {});
                // Call the method to launch the pointcuted mechanisms
                return (java.lang.Object)ijp.proceed();
            }
        } catch (Throwable e) {
                // getFcContent declares ContentInstantiationException, so it reaches the caller
                // unwrapped.
                if (e instanceof ContentInstantiationException) throw (ContentInstantiationException) e;
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                // This throws a runtime exception which doesn't respect the contract but it fails
                // because getFcContent can not throw the exception specified by the intent
                throw new TinfiRuntimeException(e);
        }
    }

    /**
     * Index 14 in METHODS is setFcContent(Object).
     */
    public void setFcContent(java.lang.Object newContent) throws org.objectweb.fractal.api.control.IllegalLifeCycleException, org.ow2.frascati.tinfi.api.control.ContentInstantiationException {
        // Get the intent handlers bound to the current interceptor
        List list = (List)intentHandlersMap.get(METHODS[14]);
        try {
            if (list.size() == 0) {
                // there is no intent bound this method, we just call the method
                ((SCAExtendedContentController)impl).setFcContent(newContent);
            } else {
                // Get the interface of the invocation 
                Interface source = getFcItf(); 
                // Join point initialization
                IntentJoinPointImpl ijp = new IntentJoinPointImpl();
                ijp.init(list, fcComp, source, impl, METHODS[14], new Object[] {newContent});
                // Call the method to launch the pointcuted mechanisms
                ijp.proceed();
                return;
            }
        } catch (Throwable e) {
                // Same pass-through as setFcContentClass. Both declared checked exceptions keep
                // their types, and anything else that is not a RuntimeException is wrapped.
                if (e instanceof IllegalLifeCycleException) throw (IllegalLifeCycleException) e;
                if (e instanceof ContentInstantiationException) throw (ContentInstantiationException) e;
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                // This throws a runtime exception which doesn't respect the contract but it fails
                // because setFcContent can not throw the exception specified by the intent
                throw new TinfiRuntimeException(e);
        }
    }

    /**
     * Index 10 in METHODS is getPropertyNames().
     */
    public java.lang.String[] getPropertyNames() {
        // Get the intent handlers bound to the current interceptor
        List list = (List)intentHandlersMap.get(METHODS[10]);
        try {
            if (list.size() == 0) {
                // there is no intent bound this method, we just call the method
                return ((SCAExtendedContentController)impl).getPropertyNames();
            } else {
                // Get the interface of the invocation 
                Interface source = getFcItf(); 
                // Join point initialization
                IntentJoinPointImpl ijp = new IntentJoinPointImpl();
                ijp.init(list, fcComp, source, impl, METHODS[10], new Object[] {});
                // Call the method to launch the pointcuted mechanisms
                return (java.lang.String[])ijp.proceed();
            }
        } catch (Throwable e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                // This throws a runtime exception which doesn't respect the contract but it fails
                // because getPropertyNames can not throw the exception specified by the intent
                throw new TinfiRuntimeException(e);
        }
    }

    /**
     * Index 4 in METHODS is setPropertyValue(String, Object).
     */
    public void setPropertyValue(String propName, Object value) {
        // Get the intent handlers bound to the current interceptor
        List list = (List)intentHandlersMap.get(METHODS[4]);
        try {
            if (list.size() == 0) {
                // there is no intent bound this method, we just call the method
                ((SCAExtendedContentController)impl).setPropertyValue(propName, value);
            } else {
                // Get the interface of the invocation 
                Interface source = getFcItf(); 
                // Join point initialization
                IntentJoinPointImpl ijp = new IntentJoinPointImpl();
                // propName goes first and value second, matching the parameter order of the
                // Method.
                ijp.init(list, fcComp, source, impl, METHODS[4], new Object[] {propName, value});
                // Call the method to launch the pointcuted mechanisms
                ijp.proceed();
                return;
            }
        } catch (Throwable e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                // This throws a runtime exception which doesn't respect the contract but it fails
                // because setPropertyValue can not throw the exception specified by the intent
                throw new TinfiRuntimeException(e);
        }
    }

    /**
     * Index 8 in METHODS is containsPropertyName(String).
     */
    public boolean containsPropertyName(String name) {
        // Get the intent handlers bound to the current interceptor
        List list = (List)intentHandlersMap.get(METHODS[8]);
        try {
            if (list.size() == 0) {
                // there is no intent bound this method, we just call the method
                return ((SCAExtendedContentController)impl).containsPropertyName(name);
            } else {
                // Get the interface of the invocation 
                Interface source = getFcItf(); 
                // Join point initialization
                IntentJoinPointImpl ijp = new IntentJoinPointImpl();
                ijp.init(list, fcComp, source, impl, METHODS[8], new Object[] {name});
                // Call the method to launch the pointcuted mechanisms
                Object r = ijp.proceed();
                // A null result from the handler chain is read as false, because casting and
                // unboxing null would throw NullPointerException. A non-Boolean result still
                // raises ClassCastException.
                return r == null? false: (Boolean)r;
            }
        } catch (Throwable e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                // This throws a runtime exception which doesn't respect the contract but it fails
                // because containsPropertyName can not throw the exception specified by the intent
                throw new TinfiRuntimeException(e);
        }
    }

    /**
     * Index 12 in METHODS is stop().
     */
    public void stop() throws org.ow2.frascati.tinfi.api.control.ContentInstantiationException {
        // Get the intent handlers bound to the current interceptor
        List list = (List)intentHandlersMap.get(METHODS[12]);
        try {
            if (list.size() == 0) {
                // there is no intent bound this method, we just call the method
                ((SCAExtendedContentController)impl).stop();
            } else {
                // Get the interface of the invocation 
                Interface source = getFcItf(); 
                // Join point initialization
                IntentJoinPointImpl ijp = new IntentJoinPointImpl();
                ijp.init(list, fcComp, source, impl, METHODS[12], new Object[] {});
                // Call the method to launch the pointcuted mechanisms
                ijp.proceed();
                return;
            }
        } catch (Throwable e) {
                // stop declares ContentInstantiationException, so it is passed through with its
                // own type.
                if (e instanceof ContentInstantiationException) throw (ContentInstantiationException) e;
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                // This throws a runtime exception which doesn't respect the contract but it fails
                // because stop can not throw the exception specified by the intent
                throw new TinfiRuntimeException(e);
        }
    }

    /**
     * Index 0 in METHODS is getPropertyValue(String).
     */
    public java.lang.Object getPropertyValue(java.lang.String propName) {
        // Get the intent handlers bound to the current interceptor
        List list = (List)intentHandlersMap.get(METHODS[0]);
        try {
            if (list.size() == 0) {
                // there is no intent bound this method, we just call the method
                return ((SCAExtendedContentController)impl).getPropertyValue(propName);
            } else {
                // Get the interface of the invocation 
                Interface source = getFcItf(); 
                // Join point initialization
                IntentJoinPointImpl ijp = new IntentJoinPointImpl();
                ijp.init(list, fcComp, source, impl, METHODS[0], new Object[] {propName});
                // Call the method to launch the pointcuted mechanisms
                return (java.lang.Object)ijp.proceed();
            }
        } catch (Throwable e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                // This throws a runtime exception which doesn't respect the contract but it fails
                // because getPropertyValue can not throw the exception specified by the intent
                throw new TinfiRuntimeException(e);
        }
    }

    /**
     * Every intercepted method reads intentHandlersMap keyed by a Method from METHODS. The map
     * must therefore be filled here, before any call goes through this interceptor.
     */
    public void initFcController(InitializationContext ic)
                       throws org.objectweb.fractal.api.factory.InstantiationException {
        super.initFcController(ic);
        // The handler map is built only after the base controller initialization has run.
        initIntentHandlersMap(METHODS);
    }
    
    public Object clone() {
      // The copy is made through the private constructor, so it starts with this interceptor's
      // delegate.
      SCAExtendedContentControllerInterceptorSCAIntent intent = new SCAExtendedContentControllerInterceptorSCAIntent(getFcItfDelegate());
      initFcClone(intent);
      // After initFcClone, the copy gets its own handler map built from the same shared METHODS
      // table, so its index lookups match this class's.
      intent.initIntentHandlersMap(METHODS);
      return intent;
  }
}
