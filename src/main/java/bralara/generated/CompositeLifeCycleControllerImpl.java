/*
 * Drives the lifecycle of a composite and of every component nested below it through their content
 * controllers. startFc and stopFc first collect the lifecycle coordinator of this component and of
 * each descendant, depth first, and only then tell each one to change state. Stopping runs in two
 * phases: each coordinator is asked to stop and reports back through fcInactivated, and only the
 * coordinators that reported are then marked stopped. Within this class the state string starts as
 * STOPPED and changes only in setFcStarted and setFcStopped.
 */
package bralara.generated;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator;
import org.objectweb.fractal.julia.loader.Generated;

public class CompositeLifeCycleControllerImpl
  implements Controller, LifeCycleCoordinator, Generated {

  /**
   * A new composite reports STOPPED until startFc reaches its coordinator.
   */
  public String fcState = STOPPED;

  public Component weaveableC;

  public LifeCycleCoordinator weaveableLCC;

  /**
   * Coordinators that reported back during the current stopFc call; emptied at the start and end
   * of each stop.
   */
  private List<LifeCycleCoordinator> fcInactivated = new ArrayList<LifeCycleCoordinator>();

  public String getFcState() {
    return this.fcState;
  }

  public void startFc() throws IllegalLifeCycleException {
    // The whole list is built before this loop, so a component without a lifecycle-controller
    // aborts the call before any state changes; the list begins with this component's own
    // coordinator.
    for (LifeCycleCoordinator lc : this.getFcLifeCycleControllers()) {
      lc.setFcStarted();
    }
  }

  public void stopFc() throws IllegalLifeCycleException {
    this.fcInactivated.clear();
    for (LifeCycleCoordinator lc : this.getFcLifeCycleControllers()) {
      // Each coordinator hands its own reference to weaveableLCC.fcInactivated; the loop below
      // marks stopped only what this object's list received.
      lc.setFcStopping(this.weaveableLCC);
    }
    // Iterates over a copy, so coordinators that call back into fcInactivated during setFcStopped
    // cannot disturb the loop.
    for (LifeCycleCoordinator lc : new ArrayList<LifeCycleCoordinator>(this.fcInactivated)) {
      lc.setFcStopped();
    }
    // Cleared again so no coordinator references are kept between stop calls.
    this.fcInactivated.clear();
  }

  public boolean setFcStarted() throws IllegalLifeCycleException {
    // Returns false on a repeat call, letting callers tell a real transition from a call that
    // changed nothing.
    if (STARTED.equals(this.fcState)) {
      return false;
    }
    this.fcState = STARTED;
    return true;
  }

  public void setFcStopping(LifeCycleCoordinator src)
  throws IllegalLifeCycleException {
    // Stops nothing itself; it only registers this coordinator with src, so src's stopFc later
    // calls setFcStopped on it.
    src.fcInactivated(this.weaveableLCC);
  }

  public boolean setFcStopped() throws IllegalLifeCycleException {
    if (STOPPED.equals(this.fcState)) {
      return false;
    }
    this.fcState = STOPPED;
    return true;
  }

  public boolean fcActivated(LifeCycleCoordinator src) {
    // The src argument is ignored; the answer depends only on this component's own state.
    return STARTED.equals(this.fcState);
  }

  public void fcInactivated(LifeCycleCoordinator src) {
    this.fcInactivated.add(src);
  }

  /**
   * Returns the lifecycle controllers of this component and of all its sub
   * components, all levels down.
   */
  private List<LifeCycleCoordinator> getFcLifeCycleControllers()
  throws IllegalLifeCycleException {
    List<LifeCycleCoordinator> lcs = new ArrayList<LifeCycleCoordinator>();
    addFcLifeCycleControllers(this.weaveableC, lcs);
    return lcs;
  }

  private static void addFcLifeCycleControllers(Component component, List<LifeCycleCoordinator> lcs)
  throws IllegalLifeCycleException {
    try {
      // A component without a lifecycle-controller makes the whole walk fail, turning
      // NoSuchInterfaceException into IllegalLifeCycleException.
      lcs.add((LifeCycleCoordinator) component.getFcInterface("lifecycle-controller"));
    } catch (NoSuchInterfaceException e) {
      throw new IllegalLifeCycleException("No lifecycle-controller in " + component);
    }
    ContentController cc;
    try {
      cc = (ContentController) component.getFcInterface("content-controller");
    } catch (NoSuchInterfaceException e) {
      // A component without a content-controller is treated as a leaf, and the recursion stops
      // here.
      return;
    }
    // No visited set is kept, so a component reachable through two parents is added once for each
    // path.
    for (Component sub : cc.getFcSubComponents()) {
      addFcLifeCycleControllers(sub, lcs);
    }
  }

  public void initFcController(InitializationContext context)
  throws org.objectweb.fractal.api.factory.InstantiationException {
    this.weaveableC = (Component) context.interfaces.get("component");
    this.weaveableLCC = (LifeCycleCoordinator) context.interfaces.get("lifecycle-controller");
  }

  public String getFcGeneratorParameters() {
    return "(org.objectweb.fractal.juliac.spoon.MixinClassGenerator bralara.generated.CompositeLifeCycleControllerImpl org.objectweb.fractal.julia.BasicControllerMixin org.objectweb.fractal.julia.UseComponentMixin org.objectweb.fractal.julia.control.lifecycle.BasicLifeCycleCoordinatorMixin org.objectweb.fractal.julia.control.lifecycle.BasicLifeCycleControllerMixin org.objectweb.fractal.julia.control.lifecycle.TypeLifeCycleMixin org.objectweb.fractal.julia.control.lifecycle.ContainerLifeCycleMixin)";
  }
}
