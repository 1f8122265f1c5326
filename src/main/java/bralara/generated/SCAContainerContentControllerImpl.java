/*
 * Behaves exactly as ContentControllerImpl and overrides only the generator description, so sub
 * component handling and the cycle check are inherited unchanged.
 */
package bralara.generated;

public class SCAContainerContentControllerImpl
  extends ContentControllerImpl {

  @Override
  public String getFcGeneratorParameters() {
    return "(org.objectweb.fractal.juliac.spoon.MixinClassGenerator bralara.generated.SCAContainerContentControllerImpl org.objectweb.fractal.julia.BasicControllerMixin org.objectweb.fractal.julia.UseComponentMixin org.objectweb.fractal.julia.control.content.BasicContentControllerMixin org.objectweb.fractal.julia.control.content.CheckContentMixin org.objectweb.fractal.julia.control.content.SuperContentMixin org.ow2.frascati.tinfi.control.content.SCAContainerContentMixin)";
  }
}
