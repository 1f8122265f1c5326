/*
 * Builds the control membrane for an SCA composite that carries content.
 * newFcInitializationContext first calls newFcControllerInstantiation, which appends ten
 * controller objects to ic.controllers and returns the component object. It then wraps that
 * component in an SCA intent interceptor and exposes it as the component interface. For each of
 * nine further controllers, fetched through getFcController, it creates an interceptor, builds a
 * named interface object around it, registers that object in ic.interfaces and links the
 * interceptor back to it. The component interface has to be built first, because every later
 * interface uses it as its owner.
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
 * Membrane initializer for the scaCompositeWithContent controller descriptor
 */
public class scaCompositeWithContent extends MembraneInitializer {

  /**
   * Returns the context with ten entries in ic.interfaces, keyed by interface name. It also
   * appends ten interceptors to ic.controllers, after the ten controller objects that
   * newFcControllerInstantiation adds.
   */
  public InitializationContext newFcInitializationContext(Object controllerDesc) throws org.objectweb.fractal.api.factory.InstantiationException {
    
    // Create and populate the initialization context
    InitializationContext ic = initFcInitializationContext();
    // A fresh empty map that replaces whatever the context held before; nothing below adds
    // internal interfaces, so it stays empty for this descriptor.
    ic.internalInterfaces = new HashMap<String,Object>();

    // Must run before any getFcController call, so that ic.controllers already holds the
    // controller objects. Its return value, the ComponentImpl, is what componentIt forwards to.
    Component _component = newFcControllerInstantiation(ic);

    // The interceptor is listed in ic.controllers next to the objects it wraps. It is then pointed
    // at the raw component as its delegate.
    ComponentInterceptorSCAIntent componentIt = new ComponentInterceptorSCAIntent();
    ic.controllers.add(componentIt);
    componentIt.setFcItfDelegate(_component);

    // In the Fractal API the three booleans after name and signature are the client, optional and
    // collection flags. All false makes this a mandatory, single, server interface, as for every
    // interface built below.
    BasicInterfaceType compTypeItf = new BasicInterfaceType("component","org.objectweb.fractal.api.Component",false,false,false);
    // Only this interface is owned by the raw _component. Calls on compItf go to componentIt,
    // which forwards them to _component.
    ComponentFcItf compItf = new ComponentFcItf(_component,"component",compTypeItf,false,componentIt);
    ic.interfaces.put("component",compItf);

    // The back-link is set only now because compItf needed componentIt at construction. Each
    // interceptor and its interface refer to each other, so every block below ends the same way.
    componentIt.setFcItf(compItf);

    // Get the SCA stereotype component (as we have not yet the SCA component...)   
    Component scaComp = compItf;

    // From here on every interface is owned by scaComp, the wrapped component interface, not by
    // the raw ComponentImpl. Each block runs the same steps: fetch the controller, wrap it in a
    // listed interceptor, build the typed interface, register it by name, then back-link.
    Object _contentController = getFcController(ic,controllerDesc,ContentController.class);
    ContentControllerInterceptorSCAIntent contentControllerIt = new ContentControllerInterceptorSCAIntent();
    ic.controllers.add(contentControllerIt);
    contentControllerIt.setFcItfDelegate(_contentController);

    BasicInterfaceType ccTypeItf = new BasicInterfaceType("content-controller","org.objectweb.fractal.api.control.ContentController",false,false,false);
    ContentControllerFcItf contentControllerItf = new ContentControllerFcItf(scaComp,"content-controller",ccTypeItf,false,contentControllerIt);
    ic.interfaces.put("content-controller",contentControllerItf);

    contentControllerIt.setFcItf(contentControllerItf);

    Object _bindingController = getFcController(ic,controllerDesc,BindingController.class);
    BindingControllerInterceptorSCAIntent bindingControllerIt = new BindingControllerInterceptorSCAIntent();
    ic.controllers.add(bindingControllerIt);
    bindingControllerIt.setFcItfDelegate(_bindingController);

    BasicInterfaceType bcTypeItf = new BasicInterfaceType("binding-controller","org.objectweb.fractal.api.control.BindingController",false,false,false);
    BindingControllerFcItf bindingControllerItf = new BindingControllerFcItf(scaComp,"binding-controller",bcTypeItf,false,bindingControllerIt);
    ic.interfaces.put("binding-controller",bindingControllerItf);

    bindingControllerIt.setFcItf(bindingControllerItf);

    // Looked up by the LifeCycleCoordinator type but registered under the key
    // lifecycle-controller, so callers must use that key.
    Object _lifeCycleController = getFcController(ic,controllerDesc,LifeCycleCoordinator.class);
    LifeCycleCoordinatorInterceptorSCAIntent lifeCycleCoordinatorIt = new LifeCycleCoordinatorInterceptorSCAIntent();
    ic.controllers.add(lifeCycleCoordinatorIt);
    lifeCycleCoordinatorIt.setFcItfDelegate(_lifeCycleController);

    BasicInterfaceType lccTypeItf = new BasicInterfaceType("lifecycle-controller","org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator",false,false,false);
    LifeCycleCoordinatorFcItf lifeCycleCoordinatorItf = new LifeCycleCoordinatorFcItf(scaComp,"lifecycle-controller",lccTypeItf,false,lifeCycleCoordinatorIt);
    ic.interfaces.put("lifecycle-controller",lifeCycleCoordinatorItf);

    lifeCycleCoordinatorIt.setFcItf(lifeCycleCoordinatorItf);

    Object _superController = getFcController(ic,controllerDesc,SuperControllerNotifier.class);
    SuperControllerNotifierInterceptorSCAIntent superControllerNotifierIt = new SuperControllerNotifierInterceptorSCAIntent();
    ic.controllers.add(superControllerNotifierIt);
    superControllerNotifierIt.setFcItfDelegate(_superController);

    BasicInterfaceType scnTypeItf = new BasicInterfaceType("super-controller","org.objectweb.fractal.julia.control.content.SuperControllerNotifier",false,false,false);
    SuperControllerNotifierFcItf superControllerItf = new SuperControllerNotifierFcItf(scaComp,"super-controller",scnTypeItf,false,superControllerNotifierIt);
    ic.interfaces.put("super-controller",superControllerItf);

    superControllerNotifierIt.setFcItf(superControllerItf);

    Object _nameController = getFcController(ic,controllerDesc,NameController.class);
    NameControllerInterceptorSCAIntent nameControllerIt = new NameControllerInterceptorSCAIntent();
    ic.controllers.add(nameControllerIt);
    nameControllerIt.setFcItfDelegate(_nameController);

    BasicInterfaceType ncTypeItf = new BasicInterfaceType("name-controller","org.objectweb.fractal.api.control.NameController",false,false,false);
    NameControllerFcItf nameControllerItf = new NameControllerFcItf(scaComp,"name-controller",ncTypeItf,false,nameControllerIt);
    ic.interfaces.put("name-controller",nameControllerItf);

    nameControllerIt.setFcItf(nameControllerItf);

    // ComponentContext is written fully qualified in both the lookup class and the type signature.
    // The map key sca-component-controller differs from the type name.
    Object _componentContext = getFcController(ic,controllerDesc,org.tortatec.sca.ComponentContext.class);
    ComponentContextInterceptorSCAIntent componentContextIt = new ComponentContextInterceptorSCAIntent();
    ic.controllers.add(componentContextIt);
    componentContextIt.setFcItfDelegate(_componentContext);

    BasicInterfaceType cctxTypeItf = new BasicInterfaceType("sca-component-controller","org.tortatec.sca.ComponentContext",false,false,false);
    ComponentContextFcItf componentContextItf = new ComponentContextFcItf(scaComp,"sca-component-controller",cctxTypeItf,false,componentContextIt);
    ic.interfaces.put("sca-component-controller",componentContextItf);

    componentContextIt.setFcItf(componentContextItf);

    Object _scaPropertyController = getFcController(ic,controllerDesc,SCAPropertyController.class);
    SCAPropertyControllerInterceptorSCAIntent scaPropertyControllerIt = new SCAPropertyControllerInterceptorSCAIntent();
    ic.controllers.add(scaPropertyControllerIt);
    scaPropertyControllerIt.setFcItfDelegate(_scaPropertyController);

    BasicInterfaceType spcTypeItf = new BasicInterfaceType("sca-property-controller","org.ow2.frascati.tinfi.api.control.SCAPropertyController",false,false,false);
    SCAPropertyControllerFcItf scaPropertyControllerItf = new SCAPropertyControllerFcItf(scaComp,"sca-property-controller",spcTypeItf,false,scaPropertyControllerIt);
    ic.interfaces.put("sca-property-controller",scaPropertyControllerItf);

    scaPropertyControllerIt.setFcItf(scaPropertyControllerItf);

    // Here the full SCAIntentController type is used. scaContainer registers the same
    // sca-intent-controller key with SCABasicIntentController instead.
    Object _scaIntentController = getFcController(ic,controllerDesc,SCAIntentController.class);
    SCAIntentControllerInterceptorSCAIntent scaIntentControllerIt = new SCAIntentControllerInterceptorSCAIntent();
    ic.controllers.add(scaIntentControllerIt);
    scaIntentControllerIt.setFcItfDelegate(_scaIntentController);

    BasicInterfaceType sicTypeItf = new BasicInterfaceType("sca-intent-controller","org.ow2.frascati.tinfi.api.control.SCAIntentController",false,false,false);
    SCAIntentControllerFcItf scaIntentControllerItf = new SCAIntentControllerFcItf(scaComp,"sca-intent-controller",sicTypeItf,false,scaIntentControllerIt);
    ic.interfaces.put("sca-intent-controller",scaIntentControllerItf);

    scaIntentControllerIt.setFcItf(scaIntentControllerItf);

    Object _scaExtendedContentController = getFcController(ic,controllerDesc,SCAExtendedContentController.class);
    SCAExtendedContentControllerInterceptorSCAIntent scaExtendedContentControllerIt = new SCAExtendedContentControllerInterceptorSCAIntent();
    ic.controllers.add(scaExtendedContentControllerIt);
    scaExtendedContentControllerIt.setFcItfDelegate(_scaExtendedContentController);

    // The leading slash is part of both the interface name and the map key, so lookups must
    // include it. scaContainer defines no interface under this name.
    BasicInterfaceType sccTypeItf = new BasicInterfaceType("/sca-content-controller","org.ow2.frascati.tinfi.control.content.SCAExtendedContentController",false,false,false);
    SCAExtendedContentControllerFcItf scaExtendedContentControllerItf = new SCAExtendedContentControllerFcItf(scaComp,"/sca-content-controller",sccTypeItf,false,scaExtendedContentControllerIt);
    ic.interfaces.put("/sca-content-controller",scaExtendedContentControllerItf);

    scaExtendedContentControllerIt.setFcItf(scaExtendedContentControllerItf);

    // Example: ic.interfaces.get("name-controller") yields nameControllerItf, whose calls pass
    // through nameControllerIt to _nameController.
    return ic;
  }



  /**
   * Creates ten controller objects and appends them to ic.controllers in the order shown, which
   * fixes their positions ahead of the interceptors added later. Only componentImpl is returned;
   * the others stay reachable through the list.
   */
  public Component newFcControllerInstantiation(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {
    // Content Controller
    ContentControllerImpl contentControllerImpl;
    // The assignment inside add both keeps the new instance in a local and lists it.
    ic.controllers.add(contentControllerImpl = new ContentControllerImpl());

    // Component
    ComponentImpl componentImpl;
    // componentImpl is the object newFcInitializationContext receives as _component and wraps with
    // componentIt.
    ic.controllers.add(componentImpl = new ComponentImpl());
    Component comp = componentImpl;

    // Binding Controller
    SCABindingControllerImpl bindingControllerImpl = new SCABindingControllerImpl();
    // SCA-prefixed binding and lifecycle implementations are used here, where scaContainer lists
    // composite variants.
    ic.controllers.add(bindingControllerImpl);

    // LifeCycle Controller
    SCALifeCycleControllerImpl lifeCycleControllerImpl = new SCALifeCycleControllerImpl();
    ic.controllers.add(lifeCycleControllerImpl);

    // Super Controller
    SuperControllerImpl superCtl = new SuperControllerImpl();
    ic.controllers.add(superCtl);

    // Name Controller 
    NameControllerImpl nameControllerImpl = new NameControllerImpl();
    ic.controllers.add(nameControllerImpl);

    // ComponentContext
    SCAComponentControllerImpl scaComponentControllerImpl = new SCAComponentControllerImpl();
    ic.controllers.add(scaComponentControllerImpl);

    // SCAPropertyController
    SCAPrimitivePropertyControllerImpl scaPrimitivePropertyControllerImpl = new SCAPrimitivePropertyControllerImpl();
    // Primitive property and intent variants are used here, where scaContainer lists
    // SCACompositePropertyControllerImpl and SCACompositeIntentControllerImpl.
    ic.controllers.add(scaPrimitivePropertyControllerImpl);

    // Intent Controller
    SCAPrimitiveIntentControllerImpl scaPrimitiveIntentControllerImpl = new SCAPrimitiveIntentControllerImpl();
    ic.controllers.add(scaPrimitiveIntentControllerImpl);

    // SCA Content Controller
    SCAContentControllerImpl scaContentControllerImpl = new SCAContentControllerImpl();
    // This tenth controller has no counterpart in scaContainer, matching the extra
    // /sca-content-controller interface registered above.
    ic.controllers.add(scaContentControllerImpl);


    // Only the component object is returned; the caller reaches the other controllers through
    // ic.controllers.
    return comp;
  }
}
