/*
 * Extends the map-based binding controller so that each bind or unbind is mirrored into the SCA
 * content controller, which writes the bound service into the component's content. The parent's
 * checks run first: a duplicate bind or an unknown unbind throws before the content controller is
 * touched.
 */
package bralara.generated;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.IllegalBindingException;
import org.objectweb.fractal.julia.InitializationContext;
import org.ow2.frascati.tinfi.ServiceReferenceImpl;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

public class SCABindingControllerImpl
  extends CompositeBindingControllerImpl {

  private SCAExtendedContentController weaveableSCACC;

  @Override
  public void bindFc(String clientItfName, Object serverItf)
  throws IllegalBindingException {
    super.bindFc(clientItfName, serverItf);
    // The server interface is wrapped in a new reference; the content controller stores it and
    // injects its service into a matching content field.
    this.weaveableSCACC.setReferenceValue(clientItfName, new ServiceReferenceImpl<Object>(serverItf));
  }

  @Override
  public void unbindFc(String clientItfName)
  throws NoSuchInterfaceException {
    super.unbindFc(clientItfName);
    this.weaveableSCACC.unsetReferenceValue(clientItfName);
  }

  @Override
  public void initFcController(InitializationContext context)
  throws org.objectweb.fractal.api.factory.InstantiationException {
    // Replaces the parent's initialization, which is empty, so nothing is lost; it must run before
    // any bind or unbind, since both calls use this field.
    this.weaveableSCACC = ((SCAExtendedContentController) context.interfaces
        .get("/sca-content-controller"));
  }

  @Override
  public String getFcGeneratorParameters() {
    return "(org.objectweb.fractal.juliac.spoon.MixinClassGenerator bralara.generated.SCABindingControllerImpl org.objectweb.fractal.julia.BasicControllerMixin org.objectweb.fractal.julia.control.binding.BasicBindingControllerMixin org.ow2.frascati.tinfi.control.content.UseSCAContentControllerMixin org.ow2.frascati.tinfi.control.binding.SCABindingControllerMixin)";
  }
}
