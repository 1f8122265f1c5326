/*
 * Owns the content object of an SCA component and keeps the property and reference values that
 * must reach it. Values are stored in maps first and written by reflection into the matching
 * non-static, non-final content field when one exists; content created later receives every stored
 * value through injectFcContent, so values may be set before or after the content exists. Content
 * is built lazily through a no-argument constructor, and changing the class or instance is refused
 * while the component is started. start and stop reach the content only when it implements
 * LifeCycleController.
 */
package bralara.generated;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.loader.Generated;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.control.ContentInstantiationException;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;
import org.tortatec.sca.RequestContext;
import org.tortatec.sca.ServiceReference;

public class SCAContentControllerImpl
  implements Controller, SCAExtendedContentController, Generated {

  /**
   * Null until setFcContentClass or setFcContent is called; getFcContent throws while it is null
   * and no instance is held.
   */
  private Class<?> fcContentClass;

  /**
   * Built lazily; set back to null when the class changes or this same instance is released.
   */
  private Object fcContent;

  /**
   * Stored values outlive content replacement and are injected into each new instance.
   */
  private Map<String, Object> propertyValues = new HashMap<String, Object>();

  private Map<String, ServiceReference<?>> referenceValues = new HashMap<String, ServiceReference<?>>();

  private RequestContext requestContext;

  public LifeCycleController weaveableOptLC;

  public void setFcContentClass(Class<?> c)
  throws IllegalLifeCycleException, ContentInstantiationException {
    this.checkFcStopped();
    this.fcContentClass = c;
    // Drops the old instance so the next getFcContent builds one of the new class; stored values
    // are injected then, not here.
    this.fcContent = null;
  }

  public Class<?> getFcContentClass() {
    return this.fcContentClass;
  }

  public void setFcContent(Object content)
  throws IllegalLifeCycleException, ContentInstantiationException {
    this.checkFcStopped();
    // The class is taken from the instance, so getFcContent returns this object instead of
    // building a new one.
    this.fcContentClass = content.getClass();
    this.fcContent = content;
    // Writes all stored properties and references into the supplied instance, overwriting matching
    // fields it already had.
    this.injectFcContent();
  }

  public Object getFcContent() throws ContentInstantiationException {
    if (this.fcContent == null) {
      if (this.fcContentClass == null) {
        throw new ContentInstantiationException("No content class");
      }
      try {
        // Only a declared no-argument constructor is used; setAccessible allows a private one, and
        // a class without one fails with ContentInstantiationException.
        Constructor<?> constructor = this.fcContentClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        this.fcContent = constructor.newInstance();
      } catch (ReflectiveOperationException e) {
        throw new ContentInstantiationException("Cannot instantiate " + this.fcContentClass.getName(), e);
      }
      // Injection runs only when the instance is built here, not on every call.
      this.injectFcContent();
    }
    return this.fcContent;
  }

  public void releaseFcContent(Object content, boolean isLocal) {
    // Compared by reference, so releasing another object leaves the held content in place; isLocal
    // is ignored.
    if (content == this.fcContent) {
      this.fcContent = null;
    }
  }

  public void eagerInit() throws ContentInstantiationException {
    // Forces creation and injection now instead of on first use.
    this.getFcContent();
  }

  public void start() throws ContentInstantiationException {
    try {
      // Uses only an instance already held; with none, start does nothing instead of building one.
      if (this.fcContent instanceof LifeCycleController) {
        ((LifeCycleController) this.fcContent).startFc();
      }
    } catch (IllegalLifeCycleException e) {
      throw new ContentInstantiationException(e.getMessage(), e);
    }
  }

  public void stop() throws ContentInstantiationException {
    try {
      if (this.fcContent instanceof LifeCycleController) {
        ((LifeCycleController) this.fcContent).stopFc();
      }
    } catch (IllegalLifeCycleException e) {
      throw new ContentInstantiationException(e.getMessage(), e);
    }
  }

  public String[] getPropertyNames() {
    List<String> names = new ArrayList<String>();
    // Names come from the content class and then its superclasses, so a name declared in both
    // appears twice; with no content class the result is empty.
    for (Field field : this.getPropertyFields()) {
      names.add(field.getName());
    }
    return names.toArray(new String[0]);
  }

  public boolean containsPropertyName(String propName) {
    return this.getPropertyField(propName) != null;
  }

  public Class<?> getPropertyType(String propName) {
    Field field = this.getPropertyField(propName);
    return field == null ? null : field.getType();
  }

  public void setPropertyValue(String propName, Object value) {
    // The value is stored even when no field has that name, and reaches the content only when both
    // the content and the field exist.
    this.propertyValues.put(propName, value);
    this.setFcContentField(propName, value);
  }

  public Object getPropertyValue(String propName) {
    // Returns the stored value, not the field's current value, so changes the content makes to its
    // own field are not seen here.
    return this.propertyValues.get(propName);
  }

  public void setReferenceValue(String refName, ServiceReference<?> ref) {
    this.referenceValues.put(refName, ref);
    // The reference is stored first, then its service is written into the matching field of the
    // current content.
    this.setFcContentField(refName, ref.getService());
  }

  public void unsetReferenceValue(String refName) {
    this.referenceValues.remove(refName);
    // Writes null into the field; for a primitive-typed field, Field.set throws
    // IllegalArgumentException.
    this.setFcContentField(refName, null);
  }

  public void setRequestContext(RequestContext requestContext) {
    this.requestContext = requestContext;
  }

  public RequestContext getRequestContext() {
    return this.requestContext;
  }

  /**
   * Gives the current content every property value and reference set so far.
   */
  private void injectFcContent() {
    // Properties are written before references, so when a name is in both maps the reference's
    // service is what the field ends with.
    for (Map.Entry<String, Object> property : this.propertyValues.entrySet()) {
      this.setFcContentField(property.getKey(), property.getValue());
    }
    for (Map.Entry<String, ServiceReference<?>> reference : this.referenceValues.entrySet()) {
      this.setFcContentField(reference.getKey(), reference.getValue().getService());
    }
  }

  /**
   * Sets the field of the given name of the current content, if there are both.
   */
  private void setFcContentField(String name, Object value) {
    Field field = this.getPropertyField(name);
    // With no content yet or no field of that name, nothing is written; the stored value is
    // injected once content exists.
    if (this.fcContent == null || field == null) {
      return;
    }
    try {
      // setAccessible allows writing private fields; an IllegalAccessException is rethrown
      // unchecked.
      field.setAccessible(true);
      field.set(this.fcContent, value);
    } catch (IllegalAccessException e) {
      throw new TinfiRuntimeException(e);
    }
  }

  /**
   * Returns the non-static, non-final fields of the content class and of its
   * superclasses.
   */
  private List<Field> getPropertyFields() {
    List<Field> fields = new ArrayList<Field>();
    // Climbs until getSuperclass returns null past Object; a null content class gives an empty
    // list.
    for (Class<?> c = this.fcContentClass; c != null; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        // Drops any field that is static, final or both; e.g. a private int field has neither bit
        // and is kept, a static final constant has both and is dropped.
        if ((field.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0) {
          fields.add(field);
        }
      }
    }
    return fields;
  }

  private Field getPropertyField(String name) {
    // The first field found wins, so a subclass field hides a superclass field of the same name.
    for (Field field : this.getPropertyFields()) {
      if (field.getName().equals(name)) {
        return field;
      }
    }
    return null;
  }

  private void checkFcStopped() throws IllegalLifeCycleException {
    // With no lifecycle controller, changes are always allowed; only the STARTED state refuses
    // them.
    if (this.weaveableOptLC != null
        && LifeCycleController.STARTED.equals(this.weaveableOptLC.getFcState())) {
      throw new IllegalLifeCycleException("The component is started");
    }
  }

  public void initFcController(InitializationContext context)
  throws org.objectweb.fractal.api.factory.InstantiationException {
    this.weaveableOptLC = ((LifeCycleController) context
        .getOptionalInterface("lifecycle-controller"));
  }

  public String getFcGeneratorParameters() {
    return "(org.objectweb.fractal.juliac.spoon.MixinClassGenerator bralara.generated.SCAContentControllerImpl org.objectweb.fractal.julia.BasicControllerMixin org.objectweb.fractal.julia.control.lifecycle.UseLifeCycleControllerMixin org.ow2.frascati.tinfi.control.content.SCAContentControllerMixin)";
  }
}
