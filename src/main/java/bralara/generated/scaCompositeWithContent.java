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

  public InitializationContext newFcInitializationContext(Object controllerDesc) throws org.objectweb.fractal.api.factory.InstantiationException {
    
    // Create and populate the initialization context
    InitializationContext ic = initFcInitializationContext();
    ic.internalInterfaces = new HashMap<String,Object>();

    Component _component = newFcControllerInstantiation(ic);

    ComponentInterceptorSCAIntent componentIt_11 = null;
    componentIt_11 = new ComponentInterceptorSCAIntent();
    ic.controllers.add(componentIt_11);
    {
      Interceptor it = (Interceptor)componentIt_11;
      it.setFcItfDelegate(_component);
    }

    BasicInterfaceType compTypeItf_11 = new BasicInterfaceType("component","org.objectweb.fractal.api.Component",false,false,false);
    ComponentFcItf compItf_11 = new ComponentFcItf(_component,"component",compTypeItf_11,false,componentIt_11);
    ic.interfaces.put("component",compItf_11);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)componentIt_11;
      tci.setFcItf(compItf_11);    
    }

    // Get the SCA stereotype component (as we have not yet the SCA component...)   
    Component scaComp = (Component)compItf_11;

    ContentControllerInterceptorSCAIntent contentControllerIt_8 = null;
    Object _contentController = getFcController(ic,controllerDesc,ContentController.class);
    contentControllerIt_8 = new ContentControllerInterceptorSCAIntent();
    ic.controllers.add(contentControllerIt_8);
    {
      Interceptor it = (Interceptor)contentControllerIt_8;
      it.setFcItfDelegate(_contentController);
    }

    BasicInterfaceType ccTypeItf_8 = new BasicInterfaceType("content-controller","org.objectweb.fractal.api.control.ContentController",false,false,false);
    ContentControllerFcItf contentControllerItf_8 = new ContentControllerFcItf(scaComp,"content-controller",ccTypeItf_8,false,contentControllerIt_8);
    ic.interfaces.put("content-controller",contentControllerItf_8);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)contentControllerIt_8;
      tci.setFcItf(contentControllerItf_8);
    }

    BindingControllerInterceptorSCAIntent bindingControllerIt_9 = null;
    Object _bindingController = getFcController(ic,controllerDesc,BindingController.class);
    bindingControllerIt_9 = new BindingControllerInterceptorSCAIntent();
    ic.controllers.add(bindingControllerIt_9);
    {
      Interceptor it = (Interceptor)bindingControllerIt_9;
      it.setFcItfDelegate(_bindingController);
    }

    BasicInterfaceType bcTypeItf_9 = new BasicInterfaceType("binding-controller","org.objectweb.fractal.api.control.BindingController",false,false,false);
    BindingControllerFcItf bindingControllerItf_9 = new BindingControllerFcItf(scaComp,"binding-controller",bcTypeItf_9,false,bindingControllerIt_9);
    ic.interfaces.put("binding-controller",bindingControllerItf_9);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)bindingControllerIt_9;
      tci.setFcItf(bindingControllerItf_9);
    }

    LifeCycleCoordinatorInterceptorSCAIntent lifeCycleCoordinatorIt_5 = null;
    Object _lifeCycleController = getFcController(ic,controllerDesc,LifeCycleCoordinator.class);
    lifeCycleCoordinatorIt_5 = new LifeCycleCoordinatorInterceptorSCAIntent();
    ic.controllers.add(lifeCycleCoordinatorIt_5);
    {
      Interceptor it = (Interceptor)lifeCycleCoordinatorIt_5;
      it.setFcItfDelegate(_lifeCycleController);
    }

    BasicInterfaceType lccTypeItf_5 = new BasicInterfaceType("lifecycle-controller","org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator",false,false,false);
    LifeCycleCoordinatorFcItf lifeCycleCoordinatorItf_5 = new LifeCycleCoordinatorFcItf(scaComp,"lifecycle-controller",lccTypeItf_5,false,lifeCycleCoordinatorIt_5);
    ic.interfaces.put("lifecycle-controller",lifeCycleCoordinatorItf_5);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)lifeCycleCoordinatorIt_5;
      tci.setFcItf(lifeCycleCoordinatorItf_5);
    }

    SuperControllerNotifierInterceptorSCAIntent superControllerNotifierIt_3 = null;
    Object _superController = getFcController(ic,controllerDesc,SuperControllerNotifier.class);
    superControllerNotifierIt_3 = new SuperControllerNotifierInterceptorSCAIntent();
    ic.controllers.add(superControllerNotifierIt_3);
    {
      Interceptor it = (Interceptor)superControllerNotifierIt_3;
      it.setFcItfDelegate(_superController);
    }

    BasicInterfaceType scnTypeItf_3 = new BasicInterfaceType("super-controller","org.objectweb.fractal.julia.control.content.SuperControllerNotifier",false,false,false);
    SuperControllerNotifierFcItf superControllerItf_3 = new SuperControllerNotifierFcItf(scaComp,"super-controller",scnTypeItf_3,false,superControllerNotifierIt_3);
    ic.interfaces.put("super-controller",superControllerItf_3);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)superControllerNotifierIt_3;
      tci.setFcItf(superControllerItf_3);
    }

    NameControllerInterceptorSCAIntent nameControllerIt_2 = null;
    Object _nameController = getFcController(ic,controllerDesc,NameController.class);
    nameControllerIt_2 = new NameControllerInterceptorSCAIntent();
    ic.controllers.add(nameControllerIt_2);
    {
      Interceptor it = (Interceptor)nameControllerIt_2;
      it.setFcItfDelegate(_nameController);
    }

    BasicInterfaceType ncTypeItf_2 = new BasicInterfaceType("name-controller","org.objectweb.fractal.api.control.NameController",false,false,false);
    NameControllerFcItf nameControllerItf_2 = new NameControllerFcItf(scaComp,"name-controller",ncTypeItf_2,false,nameControllerIt_2);
    ic.interfaces.put("name-controller",nameControllerItf_2);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)nameControllerIt_2;
      tci.setFcItf(nameControllerItf_2);
    }

    ComponentContextInterceptorSCAIntent componentContextIt_0 = null;
    Object _componentContext = getFcController(ic,controllerDesc,org.tortatec.sca.ComponentContext.class);
    componentContextIt_0 = new ComponentContextInterceptorSCAIntent();
    ic.controllers.add(componentContextIt_0);
    {
      Interceptor it = (Interceptor)componentContextIt_0;
      it.setFcItfDelegate(_componentContext);
    }

    BasicInterfaceType ccTypeItf_0 = new BasicInterfaceType("sca-component-controller","org.tortatec.sca.ComponentContext",false,false,false);
    ComponentContextFcItf componentContextItf_0 = new ComponentContextFcItf(scaComp,"sca-component-controller",ccTypeItf_0,false,componentContextIt_0);
    ic.interfaces.put("sca-component-controller",componentContextItf_0);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)componentContextIt_0;
      tci.setFcItf(componentContextItf_0);
    }

    SCAPropertyControllerInterceptorSCAIntent scaPropertyControllerIt43 = null;
    Object _scaPropertyController = getFcController(ic,controllerDesc,SCAPropertyController.class);
    scaPropertyControllerIt43 = new SCAPropertyControllerInterceptorSCAIntent();
    ic.controllers.add(scaPropertyControllerIt43);
    {
      Interceptor it = (Interceptor)scaPropertyControllerIt43;
      it.setFcItfDelegate(_scaPropertyController);
    }

    BasicInterfaceType ccTypeItf43 = new BasicInterfaceType("sca-property-controller","org.ow2.frascati.tinfi.api.control.SCAPropertyController",false,false,false);
    SCAPropertyControllerFcItf scaPropertyControllerItf43 = new SCAPropertyControllerFcItf(scaComp,"sca-property-controller",ccTypeItf43,false,scaPropertyControllerIt43);
    ic.interfaces.put("sca-property-controller",scaPropertyControllerItf43);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)scaPropertyControllerIt43;
      tci.setFcItf(scaPropertyControllerItf43);
    }

    SCAIntentControllerInterceptorSCAIntent scaIntentControllerIt42 = null;
    Object _scaIntentController = getFcController(ic,controllerDesc,SCAIntentController.class);
    scaIntentControllerIt42 = new SCAIntentControllerInterceptorSCAIntent();
    ic.controllers.add(scaIntentControllerIt42);
    {
      Interceptor it = (Interceptor)scaIntentControllerIt42;
      it.setFcItfDelegate(_scaIntentController);
    }

    BasicInterfaceType ccTypeItf42 = new BasicInterfaceType("sca-intent-controller","org.ow2.frascati.tinfi.api.control.SCAIntentController",false,false,false);
    SCAIntentControllerFcItf scaIntentControllerItf42 = new SCAIntentControllerFcItf(scaComp,"sca-intent-controller",ccTypeItf42,false,scaIntentControllerIt42);
    ic.interfaces.put("sca-intent-controller",scaIntentControllerItf42);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)scaIntentControllerIt42;
      tci.setFcItf(scaIntentControllerItf42);
    }

    SCAExtendedContentControllerInterceptorSCAIntent scaExtendedContentControllerIt39 = null;
    Object _scaExtendedContentController = getFcController(ic,controllerDesc,SCAExtendedContentController.class);
    scaExtendedContentControllerIt39 = new SCAExtendedContentControllerInterceptorSCAIntent();
    ic.controllers.add(scaExtendedContentControllerIt39);
    {
      Interceptor it = (Interceptor)scaExtendedContentControllerIt39;
      it.setFcItfDelegate(_scaExtendedContentController);
    }

    BasicInterfaceType sccTypeItf39 = new BasicInterfaceType("/sca-content-controller","org.ow2.frascati.tinfi.control.content.SCAExtendedContentController",false,false,false);
    SCAExtendedContentControllerFcItf scaExtendedContentControllerItf39 = new SCAExtendedContentControllerFcItf(scaComp,"/sca-content-controller",sccTypeItf39,false,scaExtendedContentControllerIt39);
    ic.interfaces.put("/sca-content-controller",scaExtendedContentControllerItf39);

    {
      TinfiComponentInterceptor tci = (TinfiComponentInterceptor)scaExtendedContentControllerIt39;
      tci.setFcItf(scaExtendedContentControllerItf39);
    }

    return ic;
  }



  public Component newFcControllerInstantiation(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {
    // Content Controller
    ContentControllerImpl contentControllerImpl;
    ic.controllers.add(contentControllerImpl = new ContentControllerImpl());

    // Component
    ComponentImpl componentImpl;
    ic.controllers.add(componentImpl = new ComponentImpl());
    Component comp = (Component) componentImpl;

    // Binding Controller
    SCABindingControllerImpl bindingControllerImpl = new SCABindingControllerImpl();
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
    ic.controllers.add(scaPrimitivePropertyControllerImpl);

    // Intent Controller
    SCAPrimitiveIntentControllerImpl scaPrimitiveIntentControllerImpl = new SCAPrimitiveIntentControllerImpl();
    ic.controllers.add(scaPrimitiveIntentControllerImpl);

    // SCA Content Controller
    SCAContentControllerImpl scaContentControllerImpl = new SCAContentControllerImpl();
    ic.controllers.add(scaContentControllerImpl);


    return comp;
  }
}
