/*
 * Builds the control membrane of a new SCA primitive component. newFcControllerInstantiation first
 * creates nine controller objects in a fixed order. newFcInitializationContext then wraps the
 * component controller and eight other control interfaces, each in an interceptor plus an
 * interface reference. Every block repeats the same steps: get a delegate, create the interceptor,
 * register it, build the named reference, store it by name and link it back into the interceptor.
 * The context's controllers list and interfaces map are the shared state that all the blocks fill
 * in and that the caller receives.
 */
package bralara.generated;

import org.tortatec.sca.ComponentContext;
import org.tortatec.sca.ComponentContextFcItf;
import org.tortatec.sca.ComponentContextInterceptorSCAIntent;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.ComponentFcItf;
import org.objectweb.fractal.api.ComponentInterceptorSCAIntent;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.BindingControllerFcItf;
import org.objectweb.fractal.api.control.BindingControllerInterceptorSCAIntent;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.api.control.NameControllerFcItf;
import org.objectweb.fractal.api.control.NameControllerInterceptorSCAIntent;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifier;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifierFcItf;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifierInterceptorSCAIntent;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinatorFcItf;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinatorInterceptorSCAIntent;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.MembraneInitializer;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;
import org.ow2.frascati.tinfi.api.control.SCAIntentControllerFcItf;
import org.ow2.frascati.tinfi.api.control.SCAIntentControllerInterceptorSCAIntent;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;
import org.ow2.frascati.tinfi.api.control.SCAPropertyControllerFcItf;
import org.ow2.frascati.tinfi.api.control.SCAPropertyControllerInterceptorSCAIntent;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentControllerFcItf;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentControllerInterceptorSCAIntent;

/**
 * Subclass of MembraneInitializer whose two methods share only the InitializationContext passed
 * between them. Neither method keeps any state in fields.
 */
public class scaPrimitive extends MembraneInitializer
{
	// -------------------------------------------------------------------------
	// Implementation of the MembraneInitializer interface
	// -------------------------------------------------------------------------
	
	/**
	 * Creates a component initialization context for a new component. The
	 * controllers are instantiated, and for each control interface an
	 * interceptor and an interface reference are created and stored in the
	 * component initialization context.
	 */
	public InitializationContext newFcInitializationContext(Object compo)
		 throws org.objectweb.fractal.api.factory.InstantiationException
	{
		// The context's controllers list and interfaces map start out as whatever
		// initFcInitializationContext returns; everything below only appends to them.
		InitializationContext initializationContext = initFcInitializationContext();
		// Controllers must exist before any interceptor is made, because cc becomes the first
		// delegate and the owner of the component interface. The later getFcController calls also
		// receive the same context.
		Component cc = newFcControllerInstantiation(initializationContext);
		
		// Controller delegate of the interceptor being created
		Object t = null;
		
		// Interceptors.
		// ---------------------------------------------------------------------
		// Component interface (component).
		
		ComponentInterceptorSCAIntent itc = new ComponentInterceptorSCAIntent();
		// Interceptors go into the same controllers list as the controller instances. Once both
		// methods have run, that list holds nine controllers and, after them, nine interceptors.
		initializationContext.controllers.add(itc);
		// Unlike every later block, this delegate is cc itself, the ComponentImpl returned by
		// newFcControllerInstantiation, rather than a getFcController result.
		itc.setFcItfDelegate(cc);
		ComponentFcItf itfref;
		// The last two arguments match the FcItf constructor's internal flag and impl parameter:
		// the interface is external, and the interceptor is handed to the superclass as its
		// implementation. The three false flags in the type mark it as neither client, optional
		// nor collection.
		itfref = new ComponentFcItf(cc, "component", new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false), false, itc);
		// The map key is the same string as the interface name. A later put with an equal key
		// would replace this entry.
		initializationContext.interfaces.put("component", itfref);
		// The back-link can only be set after the reference exists, so each block runs in the
		// order interceptor, delegate, reference, registration, back-link.
		itc.setFcItf(itfref);
		// From here on cc is the component interface reference, so every later interface is owned
		// by it rather than by the raw ComponentImpl. This is why the component block has to stay
		// first.
		cc = (Component) itfref;
		
		// BindingController interface (binding-controller).
		// ---------------------------------------------------------------------
		// Create the interceptor to be used by the interface
		// Control interface (binding-controller).
		
		t = getFcController(initializationContext, compo, BindingController.class);
		// t now holds the binding controller found by getFcController; each following block
		// overwrites t before using it.
		BindingControllerInterceptorSCAIntent itc1 = new BindingControllerInterceptorSCAIntent();
		initializationContext.controllers.add(itc1);
		itc1.setFcItfDelegate(t);
		BindingControllerFcItf itfref1;
		// Owner cc is the component reference set just above, not the ComponentImpl.
		itfref1 = new BindingControllerFcItf(cc, "binding-controller", new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false), false, itc1);
		initializationContext.interfaces.put("binding-controller", itfref1);
		itc1.setFcItf(itfref1);
		// LifeCycleCoordinator interface (lifecycle-controller).
		// ---------------------------------------------------------------------
		// Create the interceptor to be used by the interface
		// Control interface (lifecycle-controller).
		
		t = getFcController(initializationContext, compo, LifeCycleCoordinator.class);
		// Same steps as the binding block, with t replaced by the lifecycle coordinator.
		LifeCycleCoordinatorInterceptorSCAIntent itc2 = new LifeCycleCoordinatorInterceptorSCAIntent();
		initializationContext.controllers.add(itc2);
		itc2.setFcItfDelegate(t);
		LifeCycleCoordinatorFcItf itfref2;
		itfref2 = new LifeCycleCoordinatorFcItf(cc, "lifecycle-controller", new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false), false, itc2);
		initializationContext.interfaces.put("lifecycle-controller", itfref2);
		itc2.setFcItf(itfref2);
		// SuperControllerNotifier interface (super-controller).
		// ---------------------------------------------------------------------
		// Create the interceptor to be used by the interface
		// Control interface (super-controller).
		
		t = getFcController(initializationContext, compo, SuperControllerNotifier.class);
		// Same steps again, now for the super-controller notifier.
		SuperControllerNotifierInterceptorSCAIntent itc3 = new SuperControllerNotifierInterceptorSCAIntent();
		initializationContext.controllers.add(itc3);
		itc3.setFcItfDelegate(t);
		SuperControllerNotifierFcItf itfref3;
		itfref3 = new SuperControllerNotifierFcItf(cc, "super-controller", new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false), false, itc3);
		initializationContext.interfaces.put("super-controller", itfref3);
		itc3.setFcItf(itfref3);
		// NameController interface (name-controller).
		// ---------------------------------------------------------------------
		// Create the interceptor to be used by the interface
		// Control interface (name-controller).
		
		t = getFcController(initializationContext, compo, NameController.class);
		// Same steps, with the name controller as delegate.
		NameControllerInterceptorSCAIntent itc4 = new NameControllerInterceptorSCAIntent();
		initializationContext.controllers.add(itc4);
		itc4.setFcItfDelegate(t);
		NameControllerFcItf itfref4;
		itfref4 = new NameControllerFcItf(cc, "name-controller", new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false), false, itc4);
		initializationContext.interfaces.put("name-controller", itfref4);
		itc4.setFcItf(itfref4);
		// ComponentContext interface (sca-component-controller).
		// ---------------------------------------------------------------------
		// Create the interceptor to be used by the interface
		// Control interface (sca-component-controller).
		
		t = getFcController(initializationContext, compo, ComponentContext.class);
		// The ComponentContextFcItf built here forwards each SCA context call only when its impl
		// is set.
		ComponentContextInterceptorSCAIntent itc5 = new ComponentContextInterceptorSCAIntent();
		initializationContext.controllers.add(itc5);
		itc5.setFcItfDelegate(t);
		ComponentContextFcItf itfref5;
		// The signature string is the fully qualified name of the ComponentContext interface that
		// ComponentContextFcItf implements.
		itfref5 = new ComponentContextFcItf(cc, "sca-component-controller", new BasicInterfaceType("sca-component-controller", "org.tortatec.sca.ComponentContext", false, false, false), false, itc5);
		initializationContext.interfaces.put("sca-component-controller", itfref5);
		itc5.setFcItf(itfref5);
		// SCAPropertyController interface (sca-property-controller).
		// ---------------------------------------------------------------------
		// Create the interceptor to be used by the interface
		// Control interface (sca-property-controller).
		
		t = getFcController(initializationContext, compo, SCAPropertyController.class);
		// Same steps, for the SCA property controller.
		SCAPropertyControllerInterceptorSCAIntent itc6 = new SCAPropertyControllerInterceptorSCAIntent();
		initializationContext.controllers.add(itc6);
		itc6.setFcItfDelegate(t);
		SCAPropertyControllerFcItf itfref6;
		itfref6 = new SCAPropertyControllerFcItf(cc, "sca-property-controller", new BasicInterfaceType("sca-property-controller", "org.ow2.frascati.tinfi.api.control.SCAPropertyController", false, false, false), false, itc6);
		initializationContext.interfaces.put("sca-property-controller", itfref6);
		itc6.setFcItf(itfref6);
		// SCAIntentController interface (sca-intent-controller).
		// ---------------------------------------------------------------------
		// Create the interceptor to be used by the interface
		// Control interface (sca-intent-controller).
		
		t = getFcController(initializationContext, compo, SCAIntentController.class);
		// Same steps, for the SCA intent controller.
		SCAIntentControllerInterceptorSCAIntent itc7 = new SCAIntentControllerInterceptorSCAIntent();
		initializationContext.controllers.add(itc7);
		itc7.setFcItfDelegate(t);
		SCAIntentControllerFcItf itfref7;
		itfref7 = new SCAIntentControllerFcItf(cc, "sca-intent-controller", new BasicInterfaceType("sca-intent-controller", "org.ow2.frascati.tinfi.api.control.SCAIntentController", false, false, false), false, itc7);
		initializationContext.interfaces.put("sca-intent-controller", itfref7);
		itc7.setFcItf(itfref7);
		// SCAExtendedContentController interface (/sca-content-controller).
		// ---------------------------------------------------------------------
		// Create the interceptor to be used by the interface
		// Control interface (/sca-content-controller).
		
		t = getFcController(initializationContext, compo, SCAExtendedContentController.class);
		SCAExtendedContentControllerInterceptorSCAIntent itc8 = new SCAExtendedContentControllerInterceptorSCAIntent();
		initializationContext.controllers.add(itc8);
		itc8.setFcItfDelegate(t);
		SCAExtendedContentControllerFcItf itfref8;
		// The name with its leading slash appears three times, as the interface name, the type
		// name and the map key. All three must stay identical for lookups by name to match.
		itfref8 = new SCAExtendedContentControllerFcItf(cc, "/sca-content-controller", new BasicInterfaceType("/sca-content-controller", "org.ow2.frascati.tinfi.control.content.SCAExtendedContentController", false, false, false), false, itc8);
		initializationContext.interfaces.put("/sca-content-controller", itfref8);
		itc8.setFcItf(itfref8);
		
		// The returned context carries all nine interface references, keyed by name, together with
		// every controller and interceptor.
		return initializationContext;
	}

	// -------------------------------------------------------------------------
	// Method to instantiate the controller object
	// -------------------------------------------------------------------------
	
	/**
	 * Creates controller instantiation for a new component. The controllers are
	 * newly instantiated and stored in the component initialization context.
	 * The component controller is returned.
	 */
	public Component newFcControllerInstantiation(InitializationContext initializationContext)
		 throws org.objectweb.fractal.api.factory.InstantiationException
	{
		// Controllers. 
		// ---------------------------------------------------------------------
		ComponentImpl owner;
		// The assignment inside the call keeps a handle on the ComponentImpl so it can be
		// returned. Being added first, it sits ahead of the other controllers in the list.
		initializationContext.controllers.add(owner = new ComponentImpl());
		initializationContext.controllers.add(new SCABindingControllerImpl());
		initializationContext.controllers.add(new SCALifeCycleControllerImpl());
		initializationContext.controllers.add(new SuperControllerImpl());
		initializationContext.controllers.add(new NameControllerImpl());
		initializationContext.controllers.add(new SCAComponentControllerImpl());
		initializationContext.controllers.add(new SCAPrimitivePropertyControllerImpl());
		initializationContext.controllers.add(new SCAPrimitiveIntentControllerImpl());
		initializationContext.controllers.add(new SCAContentControllerImpl());
		// Returns only the component controller; the other eight are reachable through the
		// context's controllers list.
		return owner;
	}

}
