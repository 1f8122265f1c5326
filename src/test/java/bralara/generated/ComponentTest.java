/*
 * Checks the control interfaces each membrane lists and the structural controllers. It covers the
 * interface list of every membrane kind and naming. It tracks a primitive's super-components
 * across two composites and checks that duplicate, self and cyclic sub-components are refused.
 */
package bralara.generated;

import static bralara.generated.Components.itf;
import static bralara.generated.Components.newComponent;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.IllegalContentException;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.api.control.SuperController;
import org.objectweb.fractal.juliac.runtime.MembraneInitializer;

class ComponentTest {

  /**
   * Interface names every membrane lists. The slash-prefixed content controller never appears in
   * the list and is checked separately as hidden.
   */
  private static final String COMMON = "component binding-controller lifecycle-controller super-controller"
      + " name-controller sca-component-controller sca-property-controller sca-intent-controller";

  @Test
  void eachMembraneGivesItsControlInterfacesByName() throws Exception {
    // Primitives list only the common names yet answer for the hidden content controller.
    // Composites and containers also list content-controller. Only the with-content variant is
    // checked for the hidden one as well.
    assertInterfaces(new scaPrimitive(), COMMON, "/sca-content-controller");
    assertInterfaces(new scaComposite(), COMMON + " content-controller", null);
    assertInterfaces(new scaContainer(), COMMON + " content-controller", null);
    assertInterfaces(new scaCompositeWithContent(), COMMON + " content-controller", "/sca-content-controller");
  }

  private static void assertInterfaces(MembraneInitializer membrane, String names, String hidden) throws Exception {
    Component comp = newComponent(membrane);
    // A TreeSet makes the comparison independent of listing order, though it also merges repeated
    // names.
    Set<String> listed = new TreeSet<String>();
    for (Object itf : comp.getFcInterfaces()) {
      listed.add(((Interface) itf).getFcItfName());
    }
    assertEquals(new TreeSet<String>(Arrays.asList(names.split(" "))), listed);
    // Each listed name must resolve back to an interface carrying that same name.
    for (String name : listed) {
      assertEquals(name, ((Interface) comp.getFcInterface(name)).getFcItfName());
    }
    if (hidden != null) {
      assertEquals(hidden, ((Interface) comp.getFcInterface(hidden)).getFcItfName());
    }
    // Any name outside the list must fail with NoSuchInterfaceException rather than return null.
    assertThrows(NoSuchInterfaceException.class, () -> comp.getFcInterface("unknown"));
  }

  @Test
  void namesAComponent() throws Exception {
    NameController nc = itf(newComponent(new scaPrimitive()), "name-controller");
    nc.setFcName("greeter");
    assertEquals("greeter", nc.getFcName());
  }

  @Test
  void tracksSuperComponents() throws Exception {
    Component primitive = newComponent(new scaPrimitive());
    Component first = newComponent(new scaComposite());
    Component second = newComponent(new scaContainer());
    ContentController firstCC = itf(first, "content-controller");
    ContentController secondCC = itf(second, "content-controller");
    SuperController sc = itf(primitive, "super-controller");

    // After being added to two composites, the primitive reports both as super-components. Set.of
    // removes any dependence on order.
    firstCC.addFcSubComponent(primitive);
    secondCC.addFcSubComponent(primitive);
    assertEquals(Set.of(first, second), Set.of(sc.getFcSuperComponents()));
    assertArrayEquals(new Component[] {primitive}, firstCC.getFcSubComponents());

    // Removal updates both sides: the super list shrinks to the second composite and the first
    // composite's sub list empties. Removing a second time is refused.
    firstCC.removeFcSubComponent(primitive);
    assertArrayEquals(new Component[] {second}, sc.getFcSuperComponents());
    assertEquals(0, firstCC.getFcSubComponents().length);
    assertThrows(IllegalContentException.class, () -> firstCC.removeFcSubComponent(primitive));
  }

  @Test
  void refusesDuplicatesAndCycles() throws Exception {
    Component parent = newComponent(new scaComposite());
    Component child = newComponent(new scaCompositeWithContent());
    ContentController parentCC = itf(parent, "content-controller");
    ContentController childCC = itf(child, "content-controller");
    parentCC.addFcSubComponent(child);

    // Adding the same child twice, adding the parent to itself, and adding the parent below its
    // own child are all refused. The refused cycle leaves the child's content empty.
    assertThrows(IllegalContentException.class, () -> parentCC.addFcSubComponent(child));
    assertThrows(IllegalContentException.class, () -> parentCC.addFcSubComponent(parent));
    assertThrows(IllegalContentException.class, () -> childCC.addFcSubComponent(parent));
    assertEquals(0, childCC.getFcSubComponents().length);
    // Internal interfaces are looked up by name too, and unknown names throw.
    assertThrows(NoSuchInterfaceException.class, () -> parentCC.getFcInternalInterface("unknown"));
  }
}
