/*
 * Keeps the sub components of a composite and its internal interfaces. Adding a sub component is
 * refused when it is already present, or when it is this composite or one of its ancestors, since
 * that would make the hierarchy cyclic. After each change the child's super-controller is told of
 * its new or former parent, keeping parent links in step with this list. initFcController must run
 * first so the component reference and the internal interface map are set.
 */
package bralara.generated;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.IllegalContentException;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifier;
import org.objectweb.fractal.julia.loader.Generated;

public class ContentControllerImpl
  implements Controller, ContentController, Generated {

  /**
   * This composite's own reference, used both as the start of the cycle check and as the parent
   * passed to the child's super-controller.
   */
  public Component weaveableC;

  public Map<String, Object> fcInternalInterfaces;

  /**
   * Keeps the order of addition; getFcSubComponents returns a fresh array, so callers cannot alter
   * the list through it.
   */
  public List<Component> fcSubComponents = new ArrayList<Component>();

  public Object[] getFcInternalInterfaces() {
    // Values only, in the map's iteration order; the names are not returned.
    return this.fcInternalInterfaces.values().toArray();
  }

  public Object getFcInternalInterface(String interfaceName)
  throws NoSuchInterfaceException {
    Object itf = this.fcInternalInterfaces.get(interfaceName);
    if (itf == null) {
      throw new NoSuchInterfaceException(interfaceName);
    }
    return itf;
  }

  public Component[] getFcSubComponents() {
    return this.fcSubComponents.toArray(new Component[0]);
  }

  public void addFcSubComponent(Component subComponent)
  throws IllegalContentException {
    // The duplicate check uses equals, so a second add of the same component is refused before any
    // notification.
    if (this.fcSubComponents.contains(subComponent)) {
      throw new IllegalContentException("Already a sub component");
    }
    // Walks upward from this composite through its super components; e.g. adding parent P to its
    // own child C: C differs from P, C's parent is P, so the check returns true and the add
    // throws.
    if (this.isFcAncestor(subComponent, this.weaveableC)) {
      throw new IllegalContentException("Would create a cycle in the component hierarchy");
    }
    // The child is listed before its super-controller is looked up; if that lookup throws, the
    // child stays in the list.
    this.fcSubComponents.add(subComponent);
    getFcSuperController(subComponent).addedToFc(this.weaveableC);
  }

  public void removeFcSubComponent(Component subComponent)
  throws IllegalContentException {
    // remove returns false when the component is absent, which doubles as the membership check.
    if (!this.fcSubComponents.remove(subComponent)) {
      throw new IllegalContentException("Not a sub component");
    }
    getFcSuperController(subComponent).removedFromFc(this.weaveableC);
  }

  /**
   * Tells whether the given component is the given one or one of its ancestors.
   */
  private boolean isFcAncestor(Component ancestor, Component component)
  throws IllegalContentException {
    if (ancestor.equals(component)) {
      return true;
    }
    // Climbs through every parent, as a component may have several super components; the recursion
    // ends at components that have none.
    for (Component parent : getFcSuperController(component).getFcSuperComponents()) {
      if (this.isFcAncestor(ancestor, parent)) {
        return true;
      }
    }
    return false;
  }

  private static SuperControllerNotifier getFcSuperController(Component component)
  throws IllegalContentException {
    try {
      // Every component touched, the added one and each ancestor visited, must expose a
      // super-controller, or the call fails with IllegalContentException.
      return (SuperControllerNotifier) component.getFcInterface("super-controller");
    } catch (NoSuchInterfaceException e) {
      throw new IllegalContentException("No super-controller in " + component);
    }
  }

  public void initFcController(InitializationContext context)
  throws org.objectweb.fractal.api.factory.InstantiationException {
    this.weaveableC = (Component) context.interfaces.get("component");
    this.fcInternalInterfaces = context.internalInterfaces;
  }

  public String getFcGeneratorParameters() {
    return "(org.objectweb.fractal.juliac.spoon.MixinClassGenerator bralara.generated.ContentControllerImpl org.objectweb.fractal.julia.BasicControllerMixin org.objectweb.fractal.julia.UseComponentMixin org.objectweb.fractal.julia.control.content.BasicContentControllerMixin org.objectweb.fractal.julia.control.content.CheckContentMixin org.objectweb.fractal.julia.control.content.SuperContentMixin)";
  }
}
