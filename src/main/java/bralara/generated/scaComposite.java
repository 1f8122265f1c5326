/*
 * Builds the controller membrane of a composite component. newFcControllerInstantiation first puts
 * one implementation object per controller into context.controllers; newFcInitializationContext
 * then wraps each controller, starting with the ComponentImpl, in an SCA intent interceptor and an
 * interface object and registers that interface in context.interfaces under its standard name. The
 * component interface is built first, and every later interface receives it as its owner
 * component. For each of the other controllers a delegate is chosen through getFcController by
 * controller type; the interceptors are appended to the same controllers list after the
 * implementations.
 */
package bralara.generated;

import java.util.HashMap;

import org.tortatec.sca.ComponentContext;
import org.tortatec.sca.ComponentContextFcItf;
import org.tortatec.sca.ComponentContextInterceptorSCAIntent;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.ComponentFcItf;
import org.objectweb.fractal.api.ComponentInterceptorSCAIntent;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.BindingControllerFcItf;
import org.objectweb.fractal.api.control.BindingControllerInterceptorSCAIntent;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.ContentControllerFcItf;
import org.objectweb.fractal.api.control.ContentControllerInterceptorSCAIntent;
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
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.api.control.SCABasicIntentController;
import org.ow2.frascati.tinfi.api.control.SCABasicIntentControllerFcItf;
import org.ow2.frascati.tinfi.api.control.SCABasicIntentControllerInterceptorSCAIntent;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;
import org.ow2.frascati.tinfi.api.control.SCAPropertyControllerFcItf;
import org.ow2.frascati.tinfi.api.control.SCAPropertyControllerInterceptorSCAIntent;

public class scaComposite extends MembraneInitializer {

  @Override
  public org.objectweb.fractal.julia.InitializationContext newFcInitializationContext(
    Object thisComposite)
   throws org.objectweb.fractal.api.factory.InstantiationException {
    // internalInterfaces gets a fresh empty map; nothing in this method adds to it.
    InitializationContext context = this.initFcInitializationContext();
    context.internalInterfaces = new HashMap<String, Object>();
    // Fills context.controllers with nine implementation objects and returns the ComponentImpl
    // among them.
    Component comp = this.newFcControllerInstantiation(context);
    Object delegate;
    TinfiComponentInterceptor<?> interceptor;
    java.util.List controllers;
    // The component interface delegates straight to the ComponentImpl instance rather than to a
    // getFcController result.
    delegate = comp;
    controllers = context.controllers;
    // Each interceptor is added to the controllers list, pointed at its delegate, and only after
    // the interface object exists linked back to it with setFcItf, giving a two-way link.
    interceptor = new ComponentInterceptorSCAIntent();
    controllers.add(interceptor);
    interceptor.setFcItfDelegate(delegate);
    org.objectweb.fractal.julia.ComponentInterface interf;
    // The three false flags of BasicInterfaceType describe a server, mandatory, single interface.
    interf = 
                      new ComponentFcItf(comp, 
                          "component", 
                          new BasicInterfaceType("component",
                              "org.objectweb.fractal.api.Component", 
                              false, false, false),
                              false, interceptor);
    context.interfaces.put("component", interf);
    interceptor.setFcItf(interf);
    // Later interfaces take this intercepted component interface, not the raw ComponentImpl, as
    // their owner.
    Component thisComponent = (Component) interf;
    // The delegate is selected by controller type from the controllers created for thisComposite.
    delegate = getFcController(context, thisComposite, 
        BindingController.class);
        interceptor = new BindingControllerInterceptorSCAIntent();
        controllers.add(interceptor);
        interceptor.setFcItfDelegate(delegate);
    org.objectweb.fractal.julia.ComponentInterface itf = 
               new BindingControllerFcItf(thisComponent, "binding-controller",new BasicInterfaceType("binding-controller",
                            "org.objectweb.fractal.api.control.BindingController",false, false, false), 
                            false, 
                            interceptor);
        // The interface name is the key under which other code finds it in context.interfaces.
        context.interfaces.put("binding-controller",  itf);
        interceptor.setFcItf( itf);

    delegate = getFcController(context, thisComposite, 
        ContentController.class);
        interceptor = new ContentControllerInterceptorSCAIntent();
        controllers.add(interceptor);
        interceptor.setFcItfDelegate(delegate);
         itf = 
                      new ContentControllerFcItf(thisComponent, "content-controller",new BasicInterfaceType("content-controller",
                                   "org.objectweb.fractal.api.control.ContentController",false, false, false), 
                                   false, 
                                   interceptor);
        context.interfaces.put("content-controller",  itf);
        interceptor.setFcItf( itf);

    // The SuperControllerNotifier type is exposed under the name "super-controller".
    delegate = getFcController(context, thisComposite, 
        SuperControllerNotifier.class);
        interceptor = new SuperControllerNotifierInterceptorSCAIntent();
        controllers.add(interceptor);
        interceptor.setFcItfDelegate(delegate);
         itf = 
                      new SuperControllerNotifierFcItf(thisComponent, "super-controller",new BasicInterfaceType("super-controller",
                                   "org.objectweb.fractal.julia.control.content.SuperControllerNotifier",false, false, false), 
                                   false, 
                                   interceptor);
        context.interfaces.put("super-controller",  itf);
        interceptor.setFcItf( itf);

    delegate = getFcController(context, thisComposite, 
        LifeCycleCoordinator.class);
        interceptor = new LifeCycleCoordinatorInterceptorSCAIntent();
        controllers.add(interceptor);
        interceptor.setFcItfDelegate(delegate);
         itf = 
                      new LifeCycleCoordinatorFcItf(thisComponent, "lifecycle-controller",new BasicInterfaceType("lifecycle-controller",
                                   "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator",false, false, false), 
                                   false, 
                                   interceptor);
        context.interfaces.put("lifecycle-controller",  itf);
        interceptor.setFcItf( itf);

    delegate = getFcController(context, thisComposite, 
        NameController.class);
        interceptor = new NameControllerInterceptorSCAIntent();
        controllers.add(interceptor);
        interceptor.setFcItfDelegate(delegate);
         itf = 
                      new NameControllerFcItf(thisComponent, "name-controller",new BasicInterfaceType("name-controller",
                                   "org.objectweb.fractal.api.control.NameController",false, false, false), 
                                   false, 
                                   interceptor);
        context.interfaces.put("name-controller",  itf);
        interceptor.setFcItf( itf);

    // The ComponentContext type is exposed under the name "sca-component-controller".
    delegate = getFcController(context, thisComposite, 
        ComponentContext.class);
        interceptor = new ComponentContextInterceptorSCAIntent();
        controllers.add(interceptor);
        interceptor.setFcItfDelegate(delegate);
         itf = 
                      new ComponentContextFcItf(thisComponent, "sca-component-controller",new BasicInterfaceType("sca-component-controller",
                                   "org.tortatec.sca.ComponentContext",false, false, false), 
                                   false, 
                                   interceptor);
        context.interfaces.put("sca-component-controller",  itf);
        interceptor.setFcItf( itf);

    // For this composite membrane the matching implementation in the list is
    // SCACompositePropertyControllerImpl.
    delegate = getFcController(context, thisComposite, 
        SCAPropertyController.class);
        interceptor = new SCAPropertyControllerInterceptorSCAIntent();
        controllers.add(interceptor);
        interceptor.setFcItfDelegate(delegate);
         itf = 
                      new SCAPropertyControllerFcItf(thisComponent, "sca-property-controller",new BasicInterfaceType("sca-property-controller",
                                   "org.ow2.frascati.tinfi.api.control.SCAPropertyController",false, false, false), 
                                   false, 
                                   interceptor);
        context.interfaces.put("sca-property-controller",  itf);
        interceptor.setFcItf( itf);

    // Last of the nine interfaces; the same interceptor, delegate and registration steps apply.
    delegate = getFcController(context, thisComposite, 
        SCABasicIntentController.class);
        interceptor = new SCABasicIntentControllerInterceptorSCAIntent();
        controllers.add(interceptor);
        interceptor.setFcItfDelegate(delegate);
         itf = 
                      new SCABasicIntentControllerFcItf(thisComponent, "sca-intent-controller",new BasicInterfaceType("sca-intent-controller",
                                   "org.ow2.frascati.tinfi.api.control.SCABasicIntentController",false, false, false), 
                                   false, 
                                   interceptor);
        context.interfaces.put("sca-intent-controller",  itf);
        interceptor.setFcItf( itf);

    // Besides the interface map, the context now lists nine interceptors appended after the nine
    // implementations.
    return context;
  }

  public Component newFcControllerInstantiation(InitializationContext context)
   throws org.objectweb.fractal.api.factory.InstantiationException {

    Component comp;
    java.util.List controllers = context.controllers;
    
        // comp is assigned inside the add call so the same ComponentImpl is both listed and
        // returned.
        controllers.add(comp = new ComponentImpl());
        
        // The composite variants of the binding, lifecycle, property and intent controllers are
        // used here.
        controllers.add(new CompositeBindingControllerImpl());
        controllers.add(new ContentControllerImpl());
        controllers.add(new SuperControllerImpl());
        controllers.add(new CompositeLifeCycleControllerImpl());
        controllers.add(new NameControllerImpl());
        controllers.add(new SCAComponentControllerImpl());
        controllers.add(new SCACompositePropertyControllerImpl());
        controllers.add(new SCACompositeIntentControllerImpl());
   
    return comp;
  }
}
