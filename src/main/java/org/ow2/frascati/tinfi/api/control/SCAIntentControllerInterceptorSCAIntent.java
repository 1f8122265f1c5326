/*
 * Puts intent handlers in front of every SCAIntentController method of a target implementation.
 * Each of the eleven business methods looks up the handler list stored for its own reflected
 * Method in the inherited intentHandlersMap. If that list is empty, it calls the target impl
 * directly. Otherwise it builds an IntentJoinPointImpl from the handlers, component, source
 * interface, target, method and arguments, and calls proceed. The static METHODS array fixes which
 * index stands for which method, and the lookups, initFcController and clone all share it. Lookups
 * expect the map to have been filled from METHODS by initFcController or clone first. Each method
 * re-throws its own declared checked exceptions and RuntimeExceptions unchanged and wraps any
 * other Throwable in TinfiRuntimeException.
 */
package org.ow2.frascati.tinfi.api.control;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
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
 * INTENT interceptor.
 * 
 */
public class SCAIntentControllerInterceptorSCAIntent extends TinfiComponentInterceptor<SCAIntentController> implements
    SCAIntentController, Interceptor
{

    /**
     * The methods of the interface of the interceptor handled by this intent.
     */
    private static Method[] METHODS;
    
    /**
     * Initialization of the methods.
     */
    static
    {
        // getMethod matches the exact parameter types, so each array slot must name an overload
        // that SCAIntentController really declares.
        try
        {
            // The business methods reach these by a fixed index, so the order here is part of the
            // contract. Slots 0 to 5 are the addFcIntentHandler overloads, 6 and 7 are
            // listFcIntentHandler, and 8 to 10 are removeFcIntentHandler. For example,
            // addFcIntentHandler(handler, "itf", m) looks up METHODS[1]. Reordering or inserting
            // entries silently routes calls to another method's handler list.
            METHODS = new Method[]
            {
                SCAIntentController.class.getMethod("addFcIntentHandler", new Class[]{IntentHandler.class,
                    java.lang.Class.class, String.class}),
                SCAIntentController.class.getMethod("addFcIntentHandler", new Class[]{IntentHandler.class,
                    String.class, java.lang.reflect.Method.class}),
                SCAIntentController.class.getMethod("addFcIntentHandler", new Class[]{IntentHandler.class,
                    String.class}),
                SCAIntentController.class.getMethod("addFcIntentHandler", new Class[]{IntentHandler.class,
                    InterfaceMethodFilter.class}),
                SCAIntentController.class.getMethod("addFcIntentHandler", new Class[]{IntentHandler.class,
                    InterfaceFilter.class}),
                SCAIntentController.class.getMethod("addFcIntentHandler", new Class[]{IntentHandler.class}),
                SCAIntentController.class.getMethod("listFcIntentHandler", new Class[]{
                    String.class, java.lang.reflect.Method.class}),
                SCAIntentController.class.getMethod("listFcIntentHandler", new Class[]{
                    String.class}),
                SCAIntentController.class.getMethod("removeFcIntentHandler", new Class[]{
                    IntentHandler.class, String.class, java.lang.reflect.Method.class}),
                SCAIntentController.class.getMethod("removeFcIntentHandler", new Class[]{
                    IntentHandler.class, String.class}),
                SCAIntentController.class.getMethod("removeFcIntentHandler", new Class[]{
                    IntentHandler.class}),
            };
        }
        catch (NoSuchMethodException nsme)
        {
            // A static initializer cannot throw a checked exception, so the lookup failure is
            // wrapped in an unchecked one. Loading the class then fails with
            // ExceptionInInitializerError, and no instance can ever exist with a partly filled
            // METHODS.
            throw new TinfiRuntimeException(nsme);
        }
    }
    
    /**
     * Default Java constructor.
     */
    public SCAIntentControllerInterceptorSCAIntent()
    {
        // No delegate is set here; the inherited state and handler map are prepared later by
        // initFcController.
        super();
    }
    
    /**
     * Java constructor with a delegate.
     * 
     * @param delegate the target of the interceptor
     */
    private SCAIntentControllerInterceptorSCAIntent(Object delegate)
    {
        // Only clone calls this constructor; it carries over the original's delegate so the copy
        // forwards to the same target.
        super();
        // The delegate is set before clone calls initFcClone and initIntentHandlersMap on the new
        // object.
        setFcItfDelegate(delegate);
    }

    /*
     * Implementation of business interface methods.
     */

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Annotation> void addFcIntentHandler(IntentHandler intentHandler, Class<T> requires, String signature)
        throws IllegalLifeCycleException
    {
        // The handler list is kept per reflected method, so handlers registered for this overload
        // do not fire for the other addFcIntentHandler overloads.
        List intentHandlers = (List) this.intentHandlersMap.get(METHODS[0]);
        try
        {
            /*
             * Explicit invocation of the target method if there are no handlers.
             * This saves the creation of a joinpoint.
             */
            if (intentHandlers.size() == 0)
            {
                // With no handlers the call goes straight to impl and returns, so no join point
                // object is allocated on the common path.
                this.impl.addFcIntentHandler(intentHandler, requires, signature);
                return;
            }
            
            // The interface through which the call arrived becomes the join point's source
            // interface.
            Interface sourceFcItf = getFcItf();
            IntentJoinPointImpl ijp = new IntentJoinPointImpl();
            // The argument array must follow the parameter order of METHODS[0]: handler,
            // annotation class, signature. The join point receives them together with that
            // reflected method for the target call.
            ijp.init(intentHandlers, this.fcComp, sourceFcItf, this.impl, METHODS[0],
                new Object[]{intentHandler, requires, signature});
            // Any result of proceed is discarded because this method returns void.
            ijp.proceed();
            return;
        }
        catch (Throwable ite)
        {
            // proceed is declared to throw any Throwable, so the catch takes everything and sorts
            // it. The declared IllegalLifeCycleException and any RuntimeException pass through
            // unchanged. Every other Throwable, Errors included, is wrapped.
            if (ite instanceof IllegalLifeCycleException)
            {
                throw (IllegalLifeCycleException)ite;
            }
            else if (ite instanceof RuntimeException)
            {
                throw (RuntimeException)ite;
            }
            else
            {
                // For example, a checked IOException raised inside a handler reaches the caller as
                // a TinfiRuntimeException with the IOException as its cause.
                throw new TinfiRuntimeException(ite);
            }
        }
    }

    /**
     * Same pattern as the first overload, keyed by METHODS[1], which targets one method of one
     * named interface.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void addFcIntentHandler(IntentHandler intentHandler, String itfName, Method method)
        throws NoSuchInterfaceException, NoSuchMethodException, IllegalLifeCycleException
    {
        // This overload declares three checked exceptions, so the catch block below needs three
        // re-throw branches before the RuntimeException case.
        List intentHandlers = (List) this.intentHandlersMap.get(METHODS[1]);
        try
        {
            /*
             * Explicit invocation of the target method if there are no handlers.
             * This saves the creation of a joinpoint.
             */
            if (intentHandlers.size() == 0)
            {
                this.impl.addFcIntentHandler(intentHandler, itfName, method);
                return;
            }
            
            Interface sourceFcItf = getFcItf();
            IntentJoinPointImpl ijp = new IntentJoinPointImpl();
            // The arguments are intentHandler, itfName and method, in the parameter order of
            // METHODS[1].
            ijp.init(intentHandlers, this.fcComp, sourceFcItf, this.impl, METHODS[1],
                new Object[]{intentHandler, itfName, method});
            ijp.proceed();
            return;
        }
        catch (Throwable ite)
        {
            // None of the three checked types is a RuntimeException, so the order of these tests
            // only decides which branch runs. It does not change what the caller receives.
            if (ite instanceof NoSuchInterfaceException)
            {
                throw (NoSuchInterfaceException)ite;
            }
            else if (ite instanceof NoSuchMethodException)
            {
                throw (NoSuchMethodException)ite;
            }
            else if (ite instanceof IllegalLifeCycleException)
            {
                throw (IllegalLifeCycleException)ite;
            }
            else if (ite instanceof RuntimeException)
            {
                throw (RuntimeException)ite;
            }
            else
            {
                throw new TinfiRuntimeException(ite);
            }
        }
    }

    /**
     * Interface-level variant keyed by METHODS[2]. It has no Method argument, so
     * NoSuchMethodException is not among the re-thrown types.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void addFcIntentHandler(IntentHandler intentHandler, String itfName)
        throws NoSuchInterfaceException, IllegalLifeCycleException
    {
        List intentHandlers = (List) this.intentHandlersMap.get(METHODS[2]);
        try
        {
            /*
             * Explicit invocation of the target method if there are no handlers.
             * This saves the creation of a joinpoint.
             */
            if (intentHandlers.size() == 0)
            {
                this.impl.addFcIntentHandler(intentHandler, itfName);
                return;
            }
            
            Interface sourceFcItf = getFcItf();
            IntentJoinPointImpl ijp = new IntentJoinPointImpl();
            // The arguments are intentHandler and itfName, matching the parameter order of
            // METHODS[2].
            ijp.init(intentHandlers, this.fcComp, sourceFcItf, this.impl, METHODS[2],
                new Object[]{intentHandler, itfName});
            ijp.proceed();
            return;
        }
        catch (Throwable ite)
        {
            if (ite instanceof NoSuchInterfaceException)
            {
                throw (NoSuchInterfaceException)ite;
            }
            else if (ite instanceof IllegalLifeCycleException)
            {
                throw (IllegalLifeCycleException)ite;
            }
            else if (ite instanceof RuntimeException)
            {
                throw (RuntimeException)ite;
            }
            else
            {
                throw new TinfiRuntimeException(ite);
            }
        }
    }

    /**
     * Filter-based variant keyed by METHODS[3]. Its only declared checked exception is
     * IllegalLifeCycleException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void addFcIntentHandler(IntentHandler intentHandler, InterfaceMethodFilter interfaceMethodFilter)
        throws IllegalLifeCycleException
    {
        List intentHandlers = (List) this.intentHandlersMap.get(METHODS[3]);
        try
        {
            /*
             * Explicit invocation of the target method if there are no handlers.
             * This saves the creation of a joinpoint.
             */
            if (intentHandlers.size() == 0)
            {
                this.impl.addFcIntentHandler(intentHandler, interfaceMethodFilter);
                return;
            }
            
            Interface sourceFcItf = getFcItf();
            IntentJoinPointImpl ijp = new IntentJoinPointImpl();
            // The filter is passed as the join point's second argument, after the handler.
            ijp.init(intentHandlers, this.fcComp, sourceFcItf, this.impl, METHODS[3],
                new Object[]{intentHandler, interfaceMethodFilter});
            ijp.proceed();
            return;
        }
        catch (Throwable ite)
        {
            if (ite instanceof IllegalLifeCycleException)
            {
                throw (IllegalLifeCycleException)ite;
            }
            else if (ite instanceof RuntimeException)
            {
                throw (RuntimeException)ite;
            }
            else
            {
                throw new TinfiRuntimeException(ite);
            }
        }
    }

    /**
     * Variant taking an InterfaceFilter, keyed by METHODS[4]. It has the same exception handling
     * as the InterfaceMethodFilter variant.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void addFcIntentHandler(IntentHandler intentHandler, InterfaceFilter interfaceFilter)
        throws IllegalLifeCycleException
    {
        List intentHandlers = (List) this.intentHandlersMap.get(METHODS[4]);
        try
        {
            /*
             * Explicit invocation of the target method if there are no handlers.
             * This saves the creation of a joinpoint.
             */
            if (intentHandlers.size() == 0)
            {
                this.impl.addFcIntentHandler(intentHandler, interfaceFilter);
                return;
            }
            
            Interface sourceFcItf = getFcItf();
            IntentJoinPointImpl ijp = new IntentJoinPointImpl();
            ijp.init(intentHandlers, this.fcComp, sourceFcItf, this.impl, METHODS[4],
                new Object[]{intentHandler, interfaceFilter});
            ijp.proceed();
            return;
        }
        catch (Throwable ite)
        {
            if (ite instanceof IllegalLifeCycleException)
            {
                throw (IllegalLifeCycleException)ite;
            }
            else if (ite instanceof RuntimeException)
            {
                throw (RuntimeException)ite;
            }
            else
            {
                throw new TinfiRuntimeException(ite);
            }
        }
    }

    /**
     * Single-argument variant keyed by METHODS[5].
     */
    @SuppressWarnings("unchecked")
    @Override
    public void addFcIntentHandler(IntentHandler intentHandler)
        throws IllegalLifeCycleException
    {
        List intentHandlers = (List) this.intentHandlersMap.get(METHODS[5]);
        try
        {
            /*
             * Explicit invocation of the target method if there are no handlers.
             * This saves the creation of a joinpoint.
             */
            if (intentHandlers.size() == 0)
            {
                this.impl.addFcIntentHandler(intentHandler);
                return;
            }
            
            Interface sourceFcItf = getFcItf();
            IntentJoinPointImpl ijp = new IntentJoinPointImpl();
            // The argument array holds only the handler, as METHODS[5] takes one parameter.
            ijp.init(intentHandlers, this.fcComp, sourceFcItf, this.impl, METHODS[5],
                new Object[]{intentHandler});
            ijp.proceed();
            return;
        }
        catch (Throwable ite)
        {
            if (ite instanceof IllegalLifeCycleException)
            {
                throw (IllegalLifeCycleException)ite;
            }
            else if (ite instanceof RuntimeException)
            {
                throw (RuntimeException)ite;
            }
            else
            {
                throw new TinfiRuntimeException(ite);
            }
        }
    }

    /**
     * Query method keyed by METHODS[6]. Unlike the add and remove methods, its result comes back
     * from either path.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<IntentHandler> listFcIntentHandler(String itfName, Method method)
        throws NoSuchInterfaceException, NoSuchMethodException
    {
        List intentHandlers = (List) this.intentHandlersMap.get(METHODS[6]);
        try
        {
            /*
             * Explicit invocation of the target method if there are no handlers.
             * This saves the creation of a joinpoint.
             */
            if (intentHandlers.size() == 0)
            {
                // With no handlers, impl's list is returned as it is.
                return this.impl.listFcIntentHandler(itfName, method);
            }
            
            Interface sourceFcItf = getFcItf();
            IntentJoinPointImpl ijp = new IntentJoinPointImpl();
            ijp.init(intentHandlers, this.fcComp, sourceFcItf, this.impl, METHODS[6],
                new Object[]{itfName, method});
            // proceed returns Object, so the result is cast here. At run time only the List part
            // of the type is checked. A non-List result raises ClassCastException inside the try,
            // which the RuntimeException branch re-throws, while null passes through.
            return (List<IntentHandler>)ijp.proceed();
        }
        catch (Throwable ite)
        {
            // Only NoSuchInterfaceException and NoSuchMethodException are declared here;
            // IllegalLifeCycleException is not, so a thrown one would be wrapped.
            if (ite instanceof NoSuchInterfaceException)
            {
                throw (NoSuchInterfaceException)ite;
            }
            else if (ite instanceof NoSuchMethodException)
            {
                throw (NoSuchMethodException)ite;
            }
            else if (ite instanceof RuntimeException)
            {
                throw (RuntimeException)ite;
            }
            else
            {
                throw new TinfiRuntimeException(ite);
            }
        }
    }

    /**
     * Lists the handlers of a whole interface, keyed by METHODS[7].
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<IntentHandler> listFcIntentHandler(String itfName)
        throws NoSuchInterfaceException
    {
        List intentHandlers = (List) this.intentHandlersMap.get(METHODS[7]);
        try
        {
            /*
             * Explicit invocation of the target method if there are no handlers.
             * This saves the creation of a joinpoint.
             */
            if (intentHandlers.size() == 0)
            {
                return this.impl.listFcIntentHandler(itfName);
            }
            
            Interface sourceFcItf = getFcItf();
            IntentJoinPointImpl ijp = new IntentJoinPointImpl();
            ijp.init(intentHandlers, this.fcComp, sourceFcItf, this.impl, METHODS[7],
                new Object[]{itfName});
            // The same unchecked cast as in the two-argument variant applies to the join point
            // result.
            return (List<IntentHandler>)ijp.proceed();
        }
        catch (Throwable ite)
        {
            if (ite instanceof NoSuchInterfaceException)
            {
                throw (NoSuchInterfaceException)ite;
            }
            else if (ite instanceof RuntimeException)
            {
                throw (RuntimeException)ite;
            }
            else
            {
                throw new TinfiRuntimeException(ite);
            }
        }
    }

    /**
     * Removal for one method of one interface, keyed by METHODS[8]. It has the same three checked
     * exceptions as the matching add overload.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void removeFcIntentHandler(IntentHandler intentHandler, String itfName, Method method)
        throws NoSuchInterfaceException, NoSuchMethodException, IllegalLifeCycleException
    {
        List intentHandlers = (List) this.intentHandlersMap.get(METHODS[8]);
        try
        {
            /*
             * Explicit invocation of the target method if there are no handlers.
             * This saves the creation of a joinpoint.
             */
            if (intentHandlers.size() == 0)
            {
                this.impl.removeFcIntentHandler(intentHandler, itfName, method);
                return;
            }
            
            Interface sourceFcItf = getFcItf();
            IntentJoinPointImpl ijp = new IntentJoinPointImpl();
            // The arguments follow the parameter order of METHODS[8]: handler, interface name,
            // method.
            ijp.init(intentHandlers, this.fcComp, sourceFcItf, this.impl, METHODS[8],
                new Object[]{intentHandler, itfName, method});
            ijp.proceed();
            return;
        }
        catch (Throwable ite)
        {
            if (ite instanceof NoSuchInterfaceException)
            {
                throw (NoSuchInterfaceException)ite;
            }
            else if (ite instanceof NoSuchMethodException)
            {
                throw (NoSuchMethodException)ite;
            }
            else if (ite instanceof IllegalLifeCycleException)
            {
                throw (IllegalLifeCycleException)ite;
            }
            else if (ite instanceof RuntimeException)
            {
                throw (RuntimeException)ite;
            }
            else
            {
                throw new TinfiRuntimeException(ite);
            }
        }
    }

    /**
     * Interface-level removal keyed by METHODS[9].
     */
    @SuppressWarnings("unchecked")
    @Override
    public void removeFcIntentHandler(IntentHandler intentHandler, String itfName)
        throws NoSuchInterfaceException, IllegalLifeCycleException
    {
        List intentHandlers = (List) this.intentHandlersMap.get(METHODS[9]);
        try
        {
            /*
             * Explicit invocation of the target method if there are no handlers.
             * This saves the creation of a joinpoint.
             */
            if (intentHandlers.size() == 0)
            {
                this.impl.removeFcIntentHandler(intentHandler, itfName);
                return;
            }
            
            Interface sourceFcItf = getFcItf();
            IntentJoinPointImpl ijp = new IntentJoinPointImpl();
            // The arguments are intentHandler and itfName, in the parameter order of METHODS[9].
            ijp.init(intentHandlers, this.fcComp, sourceFcItf, this.impl, METHODS[9],
                new Object[]{intentHandler, itfName});
            ijp.proceed();
            return;
        }
        catch (Throwable ite)
        {
            if (ite instanceof NoSuchInterfaceException)
            {
                throw (NoSuchInterfaceException)ite;
            }
            else if (ite instanceof IllegalLifeCycleException)
            {
                throw (IllegalLifeCycleException)ite;
            }
            else if (ite instanceof RuntimeException)
            {
                throw (RuntimeException)ite;
            }
            else
            {
                throw new TinfiRuntimeException(ite);
            }
        }
    }

    /**
     * Removes a handler given alone, keyed by METHODS[10], the last slot of METHODS.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void removeFcIntentHandler(IntentHandler intentHandler)
        throws IllegalLifeCycleException
    {
        List intentHandlers = (List) this.intentHandlersMap.get(METHODS[10]);
        try
        {
            /*
             * Explicit invocation of the target method if there are no handlers.
             * This saves the creation of a joinpoint.
             */
            if (intentHandlers.size() == 0)
            {
                this.impl.removeFcIntentHandler(intentHandler);
                return;
            }
            
            Interface sourceFcItf = getFcItf();
            IntentJoinPointImpl ijp = new IntentJoinPointImpl();
            // The argument array holds only the handler, as METHODS[10] takes one parameter.
            ijp.init(intentHandlers, this.fcComp, sourceFcItf, this.impl, METHODS[10],
                new Object[]{intentHandler});
            ijp.proceed();
            return;
        }
        catch (Throwable ite)
        {
            if (ite instanceof IllegalLifeCycleException)
            {
                throw (IllegalLifeCycleException)ite;
            }
            else if (ite instanceof RuntimeException)
            {
                throw (RuntimeException)ite;
            }
            else
            {
                throw new TinfiRuntimeException(ite);
            }
        }
    }

    /*
     * Overridden methods.
     */
    
    @Override
    public void initFcController(InitializationContext ic)
        throws org.objectweb.fractal.api.factory.InstantiationException
    {
        // The superclass is initialised first so that its inherited state is in place before the
        // handler map is built.
        super.initFcController(ic);
        // The handler map is built over all eleven METHODS entries; the business methods depend on
        // it for their lookups.
        this.initIntentHandlersMap(METHODS);
    }

    /**
     * Produces a separate interceptor for the same delegate. Its handler map is rebuilt rather
     * than taken from this instance.
     */
    @Override
    public Object clone()
    {
        // The private constructor sets the delegate before any other initialisation.
        SCAIntentControllerInterceptorSCAIntent scaInterceptor =
            new SCAIntentControllerInterceptorSCAIntent(getFcItfDelegate());
        // Inherited clone state is copied before the clone's handler map is built.
        this.initFcClone(scaInterceptor);
        // This gives the clone its handler map over METHODS, so its business methods find an entry
        // at every index.
        scaInterceptor.initIntentHandlersMap(METHODS);
        return scaInterceptor;
    }
    
}
