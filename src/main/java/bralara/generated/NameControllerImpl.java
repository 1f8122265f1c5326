/*
 * Holds a component's name in a plain field; nothing is read from the initialization context, so
 * the name stays null until setFcName is called.
 */
package bralara.generated;

import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.loader.Generated;

public class NameControllerImpl
  implements Controller, NameController, Generated {

  public String fcName;

  public String getFcName() {
    return this.fcName;
  }

  public void setFcName(String name) {
    // Any value, null included, is stored as given.
    this.fcName = name;
  }

  public void initFcController(InitializationContext context)
  throws org.objectweb.fractal.api.factory.InstantiationException {
  }

  public String getFcGeneratorParameters() {
    return "(org.objectweb.fractal.juliac.spoon.MixinClassGenerator bralara.generated.NameControllerImpl org.objectweb.fractal.julia.BasicControllerMixin org.objectweb.fractal.julia.control.name.BasicNameControllerMixin)";
  }
}
