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
import org.objectweb.fractal.julia.Interceptor;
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

/**
 * Membrane initializer for the scaContainer controller descriptor
 */
public class scaContainer extends MembraneInitializer {

  public InitializationContext newFcInitializationContext(Object controllerDesc) throws org.objectweb.fractal.api.factory.InstantiationException {
    
    // Create and populate the initialization context
    InitializationContext ic = initFcInitializationContext();
    ic.internalInterfaces = new HashMap<String,Object>();

    Component _component = newFcControllerInstantiation(ic);

    ComponentInterceptorSCAIntent componentIt_6 = null;
    componentIt_6 = new ComponentInterceptorSCAIntent();
    ic.controllers.add(componentIt_6);
    {
      Interceptor it = (Interceptor)componentIt_6;
      it.setFcItfDelegate(_component);
    }

    BasicInterfaceType compTypeItf_6 = new BasicInterfaceType("component","org.objectweb.fractal.api.Component",false,false,false);
    ComponentFcItf compItf_6 = new ComponentFcItf(_component,"component",compTypeItf_6,false,componentIt_6);
    ic.interfaces.put("component",compItf_6);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)componentIt_6;
      tci.setFcItf(compItf_6);    
    }

    // Get the SCA stereotype component (as we have not yet the SCA component...)   
    Component scaComp = (Component)compItf_6;

    ContentControllerInterceptorSCAIntent contentControllerIt_3 = null;
    Object _contentController = getFcController(ic,controllerDesc,ContentController.class);
    contentControllerIt_3 = new ContentControllerInterceptorSCAIntent();
    ic.controllers.add(contentControllerIt_3);
    {
      Interceptor it = (Interceptor)contentControllerIt_3;
      it.setFcItfDelegate(_contentController);
    }

    BasicInterfaceType ccTypeItf_3 = new BasicInterfaceType("content-controller","org.objectweb.fractal.api.control.ContentController",false,false,false);
    ContentControllerFcItf contentControllerItf_3 = new ContentControllerFcItf(scaComp,"content-controller",ccTypeItf_3,false,contentControllerIt_3);
    ic.interfaces.put("content-controller",contentControllerItf_3);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)contentControllerIt_3;
      tci.setFcItf(contentControllerItf_3);
    }

    BindingControllerInterceptorSCAIntent bindingControllerIt_4 = null;
    Object _bindingController = getFcController(ic,controllerDesc,BindingController.class);
    bindingControllerIt_4 = new BindingControllerInterceptorSCAIntent();
    ic.controllers.add(bindingControllerIt_4);
    {
      Interceptor it = (Interceptor)bindingControllerIt_4;
      it.setFcItfDelegate(_bindingController);
    }

    BasicInterfaceType bcTypeItf_4 = new BasicInterfaceType("binding-controller","org.objectweb.fractal.api.control.BindingController",false,false,false);
    BindingControllerFcItf bindingControllerItf_4 = new BindingControllerFcItf(scaComp,"binding-controller",bcTypeItf_4,false,bindingControllerIt_4);
    ic.interfaces.put("binding-controller",bindingControllerItf_4);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)bindingControllerIt_4;
      tci.setFcItf(bindingControllerItf_4);
    }

    SuperControllerNotifierInterceptorSCAIntent superControllerNotifierIt_2 = null;
    Object _superController = getFcController(ic,controllerDesc,SuperControllerNotifier.class);
    superControllerNotifierIt_2 = new SuperControllerNotifierInterceptorSCAIntent();
    ic.controllers.add(superControllerNotifierIt_2);
    {
      Interceptor it = (Interceptor)superControllerNotifierIt_2;
      it.setFcItfDelegate(_superController);
    }

    BasicInterfaceType scnTypeItf_2 = new BasicInterfaceType("super-controller","org.objectweb.fractal.julia.control.content.SuperControllerNotifier",false,false,false);
    SuperControllerNotifierFcItf superControllerItf_2 = new SuperControllerNotifierFcItf(scaComp,"super-controller",scnTypeItf_2,false,superControllerNotifierIt_2);
    ic.interfaces.put("super-controller",superControllerItf_2);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)superControllerNotifierIt_2;
      tci.setFcItf(superControllerItf_2);
    }

    LifeCycleCoordinatorInterceptorSCAIntent lifeCycleCoordinatorIt_1 = null;
    Object _lifeCycleController = getFcController(ic,controllerDesc,LifeCycleCoordinator.class);
    lifeCycleCoordinatorIt_1 = new LifeCycleCoordinatorInterceptorSCAIntent();
    ic.controllers.add(lifeCycleCoordinatorIt_1);
    {
      Interceptor it = (Interceptor)lifeCycleCoordinatorIt_1;
      it.setFcItfDelegate(_lifeCycleController);
    }

    BasicInterfaceType lccTypeItf_1 = new BasicInterfaceType("lifecycle-controller","org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator",false,false,false);
    LifeCycleCoordinatorFcItf lifeCycleCoordinatorItf_1 = new LifeCycleCoordinatorFcItf(scaComp,"lifecycle-controller",lccTypeItf_1,false,lifeCycleCoordinatorIt_1);
    ic.interfaces.put("lifecycle-controller",lifeCycleCoordinatorItf_1);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)lifeCycleCoordinatorIt_1;
      tci.setFcItf(lifeCycleCoordinatorItf_1);
    }

    NameControllerInterceptorSCAIntent nameControllerIt_0 = null;
    Object _nameController = getFcController(ic,controllerDesc,NameController.class);
    nameControllerIt_0 = new NameControllerInterceptorSCAIntent();
    ic.controllers.add(nameControllerIt_0);
    {
      Interceptor it = (Interceptor)nameControllerIt_0;
      it.setFcItfDelegate(_nameController);
    }

    BasicInterfaceType ncTypeItf_0 = new BasicInterfaceType("name-controller","org.objectweb.fractal.api.control.NameController",false,false,false);
    NameControllerFcItf nameControllerItf_0 = new NameControllerFcItf(scaComp,"name-controller",ncTypeItf_0,false,nameControllerIt_0);
    ic.interfaces.put("name-controller",nameControllerItf_0);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)nameControllerIt_0;
      tci.setFcItf(nameControllerItf_0);
    }

    ComponentContextInterceptorSCAIntent componentContextIt_10 = null;
    Object _componentContext = getFcController(ic,controllerDesc,org.tortatec.sca.ComponentContext.class);
    componentContextIt_10 = new ComponentContextInterceptorSCAIntent();
    ic.controllers.add(componentContextIt_10);
    {
      Interceptor it = (Interceptor)componentContextIt_10;
      it.setFcItfDelegate(_componentContext);
    }

    BasicInterfaceType ccTypeItf_10 = new BasicInterfaceType("sca-component-controller","org.tortatec.sca.ComponentContext",false,false,false);
    ComponentContextFcItf componentContextItf_10 = new ComponentContextFcItf(scaComp,"sca-component-controller",ccTypeItf_10,false,componentContextIt_10);
    ic.interfaces.put("sca-component-controller",componentContextItf_10);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)componentContextIt_10;
      tci.setFcItf(componentContextItf_10);
    }

    SCAPropertyControllerInterceptorSCAIntent scaPropertyControllerIt9 = null;
    Object _scaPropertyController = getFcController(ic,controllerDesc,SCAPropertyController.class);
    scaPropertyControllerIt9 = new SCAPropertyControllerInterceptorSCAIntent();
    ic.controllers.add(scaPropertyControllerIt9);
    {
      Interceptor it = (Interceptor)scaPropertyControllerIt9;
      it.setFcItfDelegate(_scaPropertyController);
    }

    BasicInterfaceType ccTypeItf9 = new BasicInterfaceType("sca-property-controller","org.ow2.frascati.tinfi.api.control.SCAPropertyController",false,false,false);
    SCAPropertyControllerFcItf scaPropertyControllerItf9 = new SCAPropertyControllerFcItf(scaComp,"sca-property-controller",ccTypeItf9,false,scaPropertyControllerIt9);
    ic.interfaces.put("sca-property-controller",scaPropertyControllerItf9);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)scaPropertyControllerIt9;
      tci.setFcItf(scaPropertyControllerItf9);
    }

    SCABasicIntentControllerInterceptorSCAIntent scaBasicIntentControllerIt7 = null;
    Object _scaIntentController = getFcController(ic,controllerDesc,SCABasicIntentController.class);
    scaBasicIntentControllerIt7 = new SCABasicIntentControllerInterceptorSCAIntent();
    ic.controllers.add(scaBasicIntentControllerIt7);
    {
      Interceptor it = (Interceptor)scaBasicIntentControllerIt7;
      it.setFcItfDelegate(_scaIntentController);
    }

    BasicInterfaceType ccTypeItf7 = new BasicInterfaceType("sca-intent-controller","org.ow2.frascati.tinfi.api.control.SCABasicIntentController",false,false,false);
    SCABasicIntentControllerFcItf scaBasicIntentControllerItf7 = new SCABasicIntentControllerFcItf(scaComp,"sca-intent-controller",ccTypeItf7,false,scaBasicIntentControllerIt7);
    ic.interfaces.put("sca-intent-controller",scaBasicIntentControllerItf7);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)scaBasicIntentControllerIt7;
      tci.setFcItf(scaBasicIntentControllerItf7);
    }

    return ic;
  }



  public Component newFcControllerInstantiation(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {
    // Content Controller
    SCAContainerContentControllerImpl contentControllerImpl;
    ic.controllers.add(contentControllerImpl = new SCAContainerContentControllerImpl());

    // Component
    ComponentImpl componentImpl;
    ic.controllers.add(componentImpl = new ComponentImpl());
    Component comp = (Component) componentImpl;

    // Binding Controller
    CompositeBindingControllerImpl cBindingControllerImpl = new CompositeBindingControllerImpl();
    ic.controllers.add(cBindingControllerImpl);

    // Super Controller
    SuperControllerImpl superCtl3 = new SuperControllerImpl();
    ic.controllers.add(superCtl3);

    // LifeCycle Controller 
    CompositeLifeCycleControllerImpl lifeCycleControllerImpl = new CompositeLifeCycleControllerImpl();
    ic.controllers.add(lifeCycleControllerImpl);

    // Name Controller 
    NameControllerImpl nameControllerImpl = new NameControllerImpl();
    ic.controllers.add(nameControllerImpl);

    // ComponentContext
    SCAComponentControllerImpl scaComponentControllerImpl = new SCAComponentControllerImpl();
    ic.controllers.add(scaComponentControllerImpl);

    // SCAPropertyController
    SCACompositePropertyControllerImpl scaCompositePropertyControllerImpl = new SCACompositePropertyControllerImpl();
    ic.controllers.add(scaCompositePropertyControllerImpl);

    // Intent Controller
    SCACompositeIntentControllerImpl scaCompositeIntentControllerImpl = new SCACompositeIntentControllerImpl();
    ic.controllers.add(scaCompositeIntentControllerImpl);


    return comp;
  }
}
