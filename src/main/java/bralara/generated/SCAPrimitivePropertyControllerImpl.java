/*
 * Routes each SCA property operation either to a promoter controller registered for that property
 * name or to local handling. Local handling keeps values and types in two maps, passes every set
 * value on to the SCA content controller, and falls back to that controller for names and types it
 * does not hold. Promotion is kept as two maps keyed by the local property name: one maps to the
 * promoter controller, the other to the property's name on that promoter. initFcController has to
 * run first, because the content controller field used by local handling is only assigned there.
 */
package bralara.generated;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.julia.loader.Generated;
import org.ow2.frascati.tinfi.api.control.IllegalPromoterException;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

public class SCAPrimitivePropertyControllerImpl
  implements Controller, Generated, SCAPropertyController {

  @Override
  public boolean containsPropertyName(String propName) {
    // Every public accessor follows this pattern: a null lookup means the property is not promoted
    // and is answered locally, otherwise the same question goes to the promoter under the mapped
    // name.
    SCAPropertyController promoter = promoters.get(propName);
    if (promoter == null) {
      return this.containsPropertyNameOwn(propName);
    } else {
      // promoterPropNames has an entry whenever promoters does, since both setPromoter overloads
      // write both maps and removePromoter clears both.
      return promoter.containsPropertyName(promoterPropNames.get(propName));
    }
  }

  @Override
  public boolean hasBeenSet(String propName) {
    SCAPropertyController promoter = promoters.get(propName);
    if (promoter == null) {
      return this.hasBeenSetOwn(propName);
    } else {
      return promoter.hasBeenSet(promoterPropNames.get(propName));
    }
  }

  @Override
  public Class<?> getType(String propName) {
    SCAPropertyController promoter = promoters.get(propName);
    if (promoter == null) {
      return this.getTypeOwn(propName);
    } else {
      return promoter.getType(promoterPropNames.get(propName));
    }
  }

  @Override
  public Object getValue(String propName) {
    SCAPropertyController promoter = promoters.get(propName);
    if (promoter == null) {
      return this.getValueOwn(propName);
    } else {
      return promoter.getValue(promoterPropNames.get(propName));
    }
  }

  @Override
  public String getPromoterPropertyName(String propName) {
    // Null for a property without a promoter; after the two-argument setPromoter it equals
    // propName itself.
    return promoterPropNames.get(propName);
  }

  @Override
  public String[] getPropertyNames() {
    // The HashSet merges promoted names with local and declared ones, so a name present in both
    // appears once and the order is unspecified, e.g. promoted {a} and own {a, b} give {a, b} in
    // any order.
    String[] propertyNamesOwn = this.getPropertyNamesOwn();
    Set<String> promoterProps = new HashSet<String>(promoters.keySet());
    promoterProps.addAll(Arrays.asList(propertyNamesOwn));
    return promoterProps.toArray(new String[promoterProps.size()]);
  }

  @Override
  public SCAPropertyController getPromoter(String propName) {
    return promoters.get(propName);
  }

  @Override
  public void removePromoter(String propName) {
    // Unknown names are a no-op; once removed, calls fall back to local storage, which still holds
    // any value stored before promotion.
    promoters.remove(propName);
    promoterPropNames.remove(propName);
  }

  @Override
  public void setPromoter(String propName, SCAPropertyController promoter)
   throws IllegalPromoterException {
    // Asks the new promoter whether it already promotes the same name; if that promoter's
    // interceptor delegates back to this object, the two would forward to each other endlessly, so
    // registration is refused with this component's name. The casts expect the returned controller
    // to be a component interface wrapping an Interceptor.
    SCAPropertyController aPromoter = promoter.getPromoter(propName);
    if (aPromoter != null
        && ((Interceptor) ((ComponentInterface) aPromoter).getFcItfImpl())
            .getFcItfDelegate() == this) {
      throw new IllegalPromoterException(this.weaveableOptNC.getFcName());
    }

    // The same-name mapping is the default; the three-argument overload overwrites it right after.
    promoters.put(propName, promoter);
    promoterPropNames.put(propName, propName);
  }

  @Override
  public void setPromoter(String propName, SCAPropertyController promoter,
    String promoterPropName)
   throws IllegalPromoterException {
    // The check and registration run first, so if the check throws, neither map is changed; only
    // then is the default mapping replaced by promoterPropName.
    this.setPromoter(propName, promoter);
    promoterPropNames.put(propName, promoterPropName);
  }

  @Override
  public void setType(String propName, Class<?> type) {
    SCAPropertyController promoter = promoters.get(propName);
    if (promoter == null) {
      this.setTypeOwn(propName, type);
    } else {
      promoter.setType(promoterPropNames.get(propName), type);
    }
  }

  @Override
  public void setValue(String propName, Object value)
   throws IllegalArgumentException {
    SCAPropertyController promoter = promoters.get(propName);
    if (promoter == null) {
      // The local map is written before the content controller is called.
      this.setValueOwn(propName, value);
    } else {
      promoter.setValue(promoterPropNames.get(propName), value);
    }
  }

  /**
   * Local property name to the controller that now owns that property.
   */
  private Map<String, SCAPropertyController> promoters = new HashMap<String, SCAPropertyController>();
  /**
   * Local property name to the property's name on its promoter.
   */
  private Map<String, String> promoterPropNames = new HashMap<String, String>();
  private boolean containsPropertyNameOwn(String propName) {
    // A locally set value counts first; otherwise the content controller decides whether the name
    // exists.
    boolean result = this.values.containsKey(propName);
    if (!result) {
      result = this.containsPropertyNameDelegated(propName);
    }
    return result;
  }

  private boolean hasBeenSetOwn(String propName) {
    // Only the local map is consulted, so a declared but never set property gives false, while one
    // set to null gives true because containsKey is used.
    return this.values.containsKey(propName);
  }

  private Class<?> getTypeOwn(String propName) {
    // A type stored through setType overrides the type the content controller declares.
    if (this.types.containsKey(propName)) {
      return this.types.get(propName);
    } else {
      return this.getTypeDelegated(propName);
    }
  }

  private Object getValueOwn(String propName) {
    // getValueDelegated here always returns null, so the first branch is always taken and the
    // locally stored value, or null if none, is returned; the second branch would cache a non-null
    // delegated value that differs by identity.
    Object currentValue = this.values.get(propName);
    Object delegationValue = this.getValueDelegated(propName);
    if (delegationValue == null) {
      return currentValue;
    } else {
      if (delegationValue != currentValue) {
        this.values.put(propName, delegationValue);
      }
      return delegationValue;
    }
  }

  private String[] getPropertyNamesOwn() {
    // Union of locally set names and names declared by the content controller, duplicates merged.
    Set<String> properties = new HashSet<String>(this.values.keySet());
    properties.addAll(Arrays.asList(this.getPropertyNamesDelegated()));
    return properties.toArray(new String[properties.size()]);
  }

  private void setTypeOwn(String propName, Class<?> type) {
    // Recorded only locally; the content controller is not told of the new type.
    this.types.put(propName, type);
  }

  private void setValueOwn(String propName, Object value)
   throws IllegalArgumentException {
    this.values.put(propName, value);
    // Pushes the value into the component content, which may throw IllegalArgumentException.
    this.setValueDelegated(propName, value);
  }

  /**
   * Locally set values, including explicit nulls, keyed by property name.
   */
  private Map<String, Object> values = new HashMap<String, Object>();
  /**
   * Types set through setType, consulted before the content controller.
   */
  private Map<String, Class<?>> types = new HashMap<String, Class<?>>();
  /**
   * Assigned from the optional "name-controller" interface during initialization; here it only
   * supplies the name in the promoter-cycle exception.
   */
  public NameController weaveableOptNC;
  /**
   * Fetched from the context's interface map under "/sca-content-controller"; null until
   * initFcControllerOwn runs.
   */
  private SCAExtendedContentController weaveableSCACC;
  protected boolean containsPropertyNameDelegated(String propName) {
    return this.weaveableSCACC.containsPropertyName(propName);
  }

  /**
   * Tells whether the content controller declares the given property.
   */
  @Override
  public boolean isDeclared(String propertyName) {
    // Unlike containsPropertyName, this ignores promoters and locally set values.
    return this.weaveableSCACC.containsPropertyName(propertyName);
  }

  protected Class<?> getTypeDelegated(String propName) {
    return this.weaveableSCACC.getPropertyType(propName);
  }

  private Object getValueDelegated(String propName) {
    return null;
  }

  protected String[] getPropertyNamesDelegated() {
    return this.weaveableSCACC.getPropertyNames();
  }

  protected void setValueDelegated(String propName, Object value)
   throws IllegalArgumentException {
    this.weaveableSCACC.setPropertyValue(propName, value);
  }

  @Override
  public void initFcController(InitializationContext context)
   throws org.objectweb.fractal.api.factory.InstantiationException {
    // The name controller is fetched first, then initFcControllerOwn fetches the content
    // controller.
    this.weaveableOptNC = (NameController) context
        .getOptionalInterface("name-controller");
    this.initFcControllerOwn(context);
  }

  private void initFcControllerOwn(InitializationContext context)
   throws org.objectweb.fractal.api.factory.InstantiationException {
    this.weaveableSCACC = (SCAExtendedContentController) context.interfaces
        .get("/sca-content-controller");
    this.initFcControllerDelegated(context);
  }

  private void initFcControllerDelegated(InitializationContext context)
   throws org.objectweb.fractal.api.factory.InstantiationException {
  }

  private boolean hasBeenSetDefault(String propName) {
    return false;
  }

  private void setTypeDefault(String arg1, Class<?> arg2) {
  }

  private boolean containsPropertyNameDefault(String propName) {
    return false;
  }

  private Class<?> getTypeDefault(String arg1) {
    return null;
  }

  private Object getValueDefault(String arg1) {
    return null;
  }

  private String[] getPropertyNamesDefault() {
    return null;
  }

  private void setValueDefault(String arg1, Object arg2)
   throws IllegalArgumentException {
  }

  private void initFcControllerDefault(InitializationContext arg1)
   throws org.objectweb.fractal.api.factory.InstantiationException {
  }

  @Override
  public String getFcGeneratorParameters() {
    // Returns a fixed descriptor string naming a class generator, this class and the mixin classes
    // it combines.
    return "(org.objectweb.fractal.juliac.spoon.MixinClassGenerator bralara.generated.SCAPrimitivePropertyControllerImpl org.objectweb.fractal.julia.BasicControllerMixin org.ow2.frascati.tinfi.control.content.UseSCAContentControllerMixin org.objectweb.fractal.julia.control.name.UseNameControllerMixin org.ow2.frascati.tinfi.control.property.SCAPrimitivePropertyControllerMixin org.ow2.frascati.tinfi.control.property.SCAPropertyControllerMixin org.ow2.frascati.tinfi.control.property.SCAPropertyPromoterMixin)";
  }
}
