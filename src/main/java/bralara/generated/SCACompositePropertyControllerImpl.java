package bralara.generated;

/**
 * The property controller of a composite: the promotion rules of
 * {@link SCAPrimitivePropertyControllerImpl}, with values and types kept here,
 * as a composite has no content.
 */
public class SCACompositePropertyControllerImpl
  extends SCAPrimitivePropertyControllerImpl {

  /**
   * There is no content to delegate to. Every delegated lookup reports nothing, and delegated sets
   * are dropped.
   */
  @Override
  protected boolean containsPropertyNameDelegated(String propName) {
    return false;
  }

  @Override
  protected Class<?> getTypeDelegated(String propName) {
    return null;
  }

  @Override
  protected String[] getPropertyNamesDelegated() {
    return new String[0];
  }

  @Override
  protected void setValueDelegated(String propName, Object value)
   throws IllegalArgumentException {
  }

  /**
   * Tells whether a type was set for the given property.
   */
  @Override
  public boolean isDeclared(String propertyName) {
    // A property counts as declared once a type has been set for it here.
    return this.getType(propertyName) != null;
  }

  @Override
  public String getFcGeneratorParameters() {
    return "(org.objectweb.fractal.juliac.spoon.MixinClassGenerator bralara.generated.SCACompositePropertyControllerImpl org.objectweb.fractal.julia.BasicControllerMixin org.objectweb.fractal.julia.control.name.UseNameControllerMixin org.ow2.frascati.tinfi.control.property.SCAPropertyControllerMixin org.ow2.frascati.tinfi.control.property.SCAPropertyPromoterMixin)";
  }
}
