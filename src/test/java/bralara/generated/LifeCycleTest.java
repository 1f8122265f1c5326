/*
 * Tests how the lifecycle controllers of generated component membranes pass start and stop calls
 * down a component tree and on to the component's content. The first test nests a primitive inside
 * two composite levels and gives the primitive a Recorder content. It then checks that starting
 * and stopping only the top component changes the state at every level, and that the content sees
 * each call once. The second test shows that starting a primitive whose content has not been
 * created yet succeeds, but once eagerInit has created a Refusing content, starting fails. Both
 * content classes implement LifeCycleController themselves, which is how the membrane's calls
 * reach them.
 */
package bralara.generated;

import static bralara.generated.Components.itf;
import static bralara.generated.Components.newComponent;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

class LifeCycleTest {

  /** A content that records the lifecycle calls it sees. */
  public static class Recorder implements LifeCycleController {
    /**
     * Gets one entry per call, in call order, so a test can compare it to an exact list.
     */
    final List<String> calls = new ArrayList<String>();

    public String getFcState() {
      // Returns null because the assertions read the component state from the membrane's
      // controller, not from the content.
      return null;
    }

    public void startFc() {
      calls.add("startFc");
    }

    public void stopFc() {
      calls.add("stopFc");
    }
  }

  /** A content that refuses to start. */
  public static class Refusing implements LifeCycleController {
    public String getFcState() {
      return null;
    }

    public void startFc() throws IllegalLifeCycleException {
      throw new IllegalLifeCycleException("refused");
    }

    public void stopFc() {
    }
  }

  @Test
  void startsAndStopsAllLevelsDown() throws Exception {
    Component top = newComponent(new scaComposite());
    Component middle = newComponent(new scaContainer());
    Component primitive = newComponent(new scaPrimitive());
    ((ContentController) itf(top, "content-controller")).addFcSubComponent(middle);
    ((ContentController) itf(middle, "content-controller")).addFcSubComponent(primitive);
    SCAExtendedContentController content = itf(primitive, "/sca-content-controller");
    content.setFcContentClass(Recorder.class);
    // Creates the content instance now, so getFcContent below returns the Recorder that will
    // receive the lifecycle calls.
    content.eagerInit();
    Recorder recorder = (Recorder) content.getFcContent();

    LifeCycleCoordinator topLC = itf(top, "lifecycle-controller");
    // Only the top controller is started; the loop below checks that the state reached both nested
    // levels.
    topLC.startFc();
    for (Component comp : new Component[] {top, middle, primitive}) {
      assertEquals(LifeCycleController.STARTED, ((LifeCycleController) itf(comp, "lifecycle-controller")).getFcState());
    }
    // A single entry shows the content was started once, even though the start came down through
    // two levels.
    assertEquals(List.of("startFc"), recorder.calls);
    // Returns false because the primitive is already started, so this call changes no state.
    assertFalse(((LifeCycleCoordinator) itf(primitive, "lifecycle-controller")).setFcStarted());
    // While the component runs, changing its content class is refused.
    assertThrows(IllegalLifeCycleException.class, () -> content.setFcContentClass(Recorder.class));

    topLC.stopFc();
    for (Component comp : new Component[] {top, middle, primitive}) {
      assertEquals(LifeCycleController.STOPPED, ((LifeCycleController) itf(comp, "lifecycle-controller")).getFcState());
    }
    assertEquals(List.of("startFc", "stopFc"), recorder.calls);
  }

  @Test
  void startMakesNoContentAndReportsARefusingOne() throws Exception {
    Component primitive = newComponent(new scaPrimitive());
    SCAExtendedContentController content = itf(primitive, "/sca-content-controller");
    // The content class is set while the component is still stopped, before any start.
    content.setFcContentClass(Refusing.class);
    LifeCycleController lc = itf(primitive, "lifecycle-controller");
    // No content instance exists yet, so this start succeeds without reaching Refusing.startFc.
    lc.startFc();
    assertEquals(LifeCycleController.STARTED, lc.getFcState());
    lc.stopFc();
    // After the stop, eagerInit creates the Refusing instance, so the next start reaches its
    // throwing startFc and the exception comes back to the caller.
    content.eagerInit();
    assertThrows(IllegalLifeCycleException.class, lc::startFc);
  }
}
