/*
 * Gives business code a component context assembled from other controllers of the same component:
 * the URI comes from the name controller, properties from the property controller, services from
 * the binding controller and the request context from the SCA content controller. Each service and
 * reference method resolves names through lookupFc on the binding controller and wraps results in
 * ServiceReferenceImpl, turning unknown names into IllegalArgumentException. All controller
 * references are set by initFcController, which must run before any other method.
 */
package bralara.generated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.loader.Generated;
import org.ow2.frascati.tinfi.ServiceReferenceImpl;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;
import org.tortatec.sca.ComponentContext;
import org.tortatec.sca.RequestContext;
import org.tortatec.sca.ServiceReference;

public class SCAComponentControllerImpl
  implements Controller, ComponentContext, Generated {

  public Component weaveableC;

  public NameController weaveableOptNC;

  private SCAPropertyController weaveableSCAPC;

  private BindingController weaveableBC;

  private SCAExtendedContentController weaveableOptSCACC;

  public String getURI() {
    return this.weaveableOptNC.getFcName();
  }

  public <B> B getProperty(Class<B> type, String propertyName) {
    // type.cast throws ClassCastException when the stored value has another type; a null value
    // passes through as null.
    return type.cast(this.weaveableSCAPC.getValue(propertyName));
  }

  public <B> B getService(Class<B> businessInterface, String referenceName) {
    try {
      // A failed lookup becomes an unchecked IllegalArgumentException, so callers need not handle
      // the checked exception.
      return businessInterface.cast(this.weaveableBC.lookupFc(referenceName));
    } catch (NoSuchInterfaceException e) {
      throw new IllegalArgumentException("Unknown reference: " + referenceName);
    }
  }

  public <B> ServiceReference<B> getServiceReference(Class<B> businessInterface, String referenceName) {
    return new ServiceReferenceImpl<B>(this.getService(businessInterface, referenceName));
  }

  public <B> Collection<B> getServices(Class<B> businessInterface, String referenceName) {
    List<B> services = new ArrayList<B>();
    for (String name : this.weaveableBC.listFc()) {
      // Selects every binding whose name begins with the given name; e.g. for "log", the bindings
      // "log", "log1" and "logger" all match.
      if (name.startsWith(referenceName)) {
        services.add(this.getService(businessInterface, name));
      }
    }
    // No match is reported as an unknown reference rather than returned as an empty collection.
    if (services.isEmpty()) {
      throw new IllegalArgumentException("Unknown reference: " + referenceName);
    }
    return services;
  }

  public <B> Collection<ServiceReference<B>> getServiceReferences(Class<B> businessInterface, String referenceName) {
    List<ServiceReference<B>> refs = new ArrayList<ServiceReference<B>>();
    // Each service gets a new wrapper; the wrappers share only their target.
    for (B service : this.getServices(businessInterface, referenceName)) {
      refs.add(new ServiceReferenceImpl<B>(service));
    }
    return refs;
  }

  public <B> ServiceReference<B> createSelfReference(Class<B> businessInterface) {
    // Returns the first interface, in getFcInterfaces order, that is an instance of the type; when
    // several match, that order decides which one is used.
    for (Object itf : this.weaveableC.getFcInterfaces()) {
      if (businessInterface.isInstance(itf)) {
        return new ServiceReferenceImpl<B>(businessInterface.cast(itf));
      }
    }
    throw new IllegalArgumentException("No interface of type " + businessInterface.getName());
  }

  public <B> ServiceReference<B> createSelfReference(Class<B> businessInterface, String serviceName) {
    try {
      return new ServiceReferenceImpl<B>(businessInterface.cast(this.weaveableC.getFcInterface(serviceName)));
    } catch (NoSuchInterfaceException e) {
      throw new IllegalArgumentException("Unknown interface: " + serviceName);
    }
  }

  public <B> ServiceReference<B> cast(B target) {
    // Only objects implementing the Fractal Interface type are accepted; a plain business object
    // is refused.
    if (!(target instanceof Interface)) {
      throw new IllegalArgumentException("Not a component interface: " + target);
    }
    return new ServiceReferenceImpl<B>(target);
  }

  public RequestContext getRequestContext() {
    // Null when no SCA content controller was present at initialization.
    return this.weaveableOptSCACC == null ? null : this.weaveableOptSCACC.getRequestContext();
  }

  public void initFcController(InitializationContext context)
  throws org.objectweb.fractal.api.factory.InstantiationException {
    this.weaveableC = (Component) context.interfaces.get("component");
    this.weaveableOptNC = ((NameController) context.getOptionalInterface("name-controller"));
    this.weaveableSCAPC = ((SCAPropertyController) context.interfaces.get("sca-property-controller"));
    this.weaveableBC = ((BindingController) context.interfaces.get("binding-controller"));
    this.weaveableOptSCACC = ((SCAExtendedContentController) context.interfaces
        .get("/sca-content-controller"));
  }

  public String getFcGeneratorParameters() {
    return "(org.objectweb.fractal.juliac.spoon.MixinClassGenerator bralara.generated.SCAComponentControllerImpl org.objectweb.fractal.julia.BasicControllerMixin org.objectweb.fractal.julia.UseComponentMixin org.objectweb.fractal.julia.control.name.UseNameControllerMixin org.ow2.frascati.tinfi.control.property.UseSCAPropertyControllerMixin org.objectweb.fractal.julia.control.binding.UseBindingControllerMixin org.ow2.frascati.tinfi.control.content.UseSCAContentControllerMixin org.ow2.frascati.tinfi.control.component.ComponentContextMixin)";
  }
}
