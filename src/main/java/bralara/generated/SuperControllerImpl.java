/*
 * Keeps the components that contain this one in a plain array: each addedToFc builds a one-longer
 * copy with the new parent in front, and each removedFromFc builds a one-shorter copy without it.
 * Internally no parents is stored as null, while getFcSuperComponents reports it as an empty
 * array.
 */
package bralara.generated;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifier;
import org.objectweb.fractal.julia.loader.Generated;

public class SuperControllerImpl
  implements Controller, SuperControllerNotifier, Generated {

  /**
   * Null when there are no parents; removing the last parent sets it back to null rather than to
   * an empty array.
   */
  public Component[] fcParents;

  public Component[] getFcSuperComponents() {
    if (this.fcParents == null) {
      // A new empty array is created on each call.
      return new Component[0];
    } else {
      // The stored array itself is returned, so callers share it.
      return this.fcParents;
    }
  }

  public void addedToFc(Component super_) {
    // The new parent goes to index 0 and existing ones shift right, e.g. [A, B] plus C gives [C,
    // A, B].
    Component[] comp = new Component[this.fcParents == null ? 1
        : this.fcParents.length + 1];
    if (this.fcParents != null) {
      System.arraycopy(this.fcParents, 0, comp, 1, this.fcParents.length);
    }
    comp[0] = super_;
    this.fcParents = comp;
  }

  public void removedFromFc(Component super_) {
    // i is the length after removal; with exactly one parent the field is cleared without
    // comparing that parent to super_.
    int i = this.fcParents.length - 1;
    if (i == 0) {
      this.fcParents = null;
    } else {
      Component[] comp = new Component[i];
      // Copies every entry not equal to super_, e.g. removing A from [C, A, B] gives [C, B].
      for (int j = 0, k = 0; j < this.fcParents.length; j++) {
        if (!this.fcParents[j].equals(super_)) {
          comp[k++] = this.fcParents[j];
        }
      }
      this.fcParents = comp;
    }
  }

  /**
   * No setup needed; the parent array starts out null.
   */
  public void initFcController(InitializationContext context)
  throws org.objectweb.fractal.api.factory.InstantiationException {
  }

  public String getFcGeneratorParameters() {
    return "(org.objectweb.fractal.juliac.spoon.MixinClassGenerator bralara.generated.SuperControllerImpl org.objectweb.fractal.julia.BasicControllerMixin org.objectweb.fractal.julia.control.content.BasicSuperControllerMixin)";
  }
}
