/*
 * Extends the composite life-cycle controller so that each real change to started or stopped is
 * passed on to the component's SCA content controller. That controller is looked up once, during
 * initialisation. Content failures reach the caller as life-cycle exceptions.
 */
package bralara.generated;

import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.InitializationContext;
import org.ow2.frascati.tinfi.api.control.ContentInstantiationException;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

public class SCALifeCycleControllerImpl
  extends CompositeLifeCycleControllerImpl {

  /**
   * Set by initFcController from the hidden content-controller entry. It stays null until then, so
   * initialisation must run before any start or stop.
   */
  private SCAExtendedContentController weaveableSCACC;

  @Override
  public boolean setFcStarted() throws IllegalLifeCycleException {
    boolean changed = super.setFcStarted();
    // Only a real transition reaches the content. When super reports no change, for example
    // because the component was already started, the content controller is not called again.
    if (changed) {
      try {
        this.weaveableSCACC.start();
      } catch (ContentInstantiationException e) {
        // Rewraps the checked content failure in the exception this method declares, keeping only
        // its message.
        throw new IllegalLifeCycleException(e.getMessage());
      }
    }
    return changed;
  }

  @Override
  public boolean setFcStopped() throws IllegalLifeCycleException {
    boolean changed = super.setFcStopped();
    // Same rule as for starting: the content is stopped only when super actually changed the
    // state.
    if (changed) {
      try {
        this.weaveableSCACC.stop();
      } catch (ContentInstantiationException e) {
        throw new IllegalLifeCycleException(e.getMessage());
      }
    }
    return changed;
  }

  @Override
  public void initFcController(InitializationContext context)
  throws org.objectweb.fractal.api.factory.InstantiationException {
    super.initFcController(context);
    // Runs after the inherited initialisation and reads the content controller from the context's
    // interface map under its slash-prefixed name. A missing entry leaves the field null.
    this.weaveableSCACC = ((SCAExtendedContentController) context.interfaces
        .get("/sca-content-controller"));
  }

  @Override
  public String getFcGeneratorParameters() {
    // Returns a fixed parenthesised list of class names, the first being this class itself.
    return "(org.objectweb.fractal.juliac.spoon.MixinClassGenerator bralara.generated.SCALifeCycleControllerImpl org.objectweb.fractal.julia.BasicControllerMixin org.objectweb.fractal.julia.UseComponentMixin org.objectweb.fractal.julia.control.lifecycle.BasicLifeCycleCoordinatorMixin org.objectweb.fractal.julia.control.lifecycle.BasicLifeCycleControllerMixin org.objectweb.fractal.julia.control.lifecycle.TypeLifeCycleMixin org.objectweb.fractal.julia.control.lifecycle.ContainerLifeCycleMixin org.ow2.frascati.tinfi.control.content.UseSCAContentControllerMixin org.ow2.frascati.tinfi.control.lifecycle.SCALifeCycleControllerMixin)";
  }
}
