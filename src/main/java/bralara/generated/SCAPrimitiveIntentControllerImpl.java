/*
 * Adds annotation-based selection to the intent controller. A handler is put on each intercepted
 * method whose interface declaration carries the given annotation with the given value(), or whose
 * same-signature public method on the interceptor's delegate does.
 */
package bralara.generated;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;

public class SCAPrimitiveIntentControllerImpl
  extends SCACompositeIntentControllerImpl
  implements SCAIntentController {

  public <T extends Annotation> void addFcIntentHandler(IntentHandler handler, final Class<T> annotationType,
    final String value)
  throws IllegalLifeCycleException {
    // Reuses the filter overload with a two-argument method filter. The filter expects each
    // interface to be a ComponentInterface whose impl is an Interceptor, whose delegate is the
    // object that finally serves the call.
    this.addFcIntentHandler(handler, (itf, method) -> {
      Object delegate = ((Interceptor) ((ComponentInterface) itf).getFcItfImpl()).getFcItfDelegate();
      try {
        // The declared method is checked first, then the delegate's public method of the same name
        // and parameters. In the tests, Greeting.farewell matches only through GreetingImpl's
        // annotation.
        return hasIntent(method, annotationType, value)
            || hasIntent(delegate.getClass().getMethod(method.getName(), method.getParameterTypes()),
                annotationType, value);
      } catch (ReflectiveOperationException e) {
        // Reflection failures, such as a delegate lacking the method, become unchecked so they can
        // leave the filter.
        throw new TinfiRuntimeException(e);
      }
    });
  }

  /**
   * Tells whether the method carries an annotation of the given type whose
   * value() is the given one.
   */
  private static boolean hasIntent(Method method, Class<? extends Annotation> annotationType, String value)
  throws ReflectiveOperationException {
    Annotation annotation = method.getAnnotation(annotationType);
    if (annotation == null) {
      return false;
    }
    // The annotation's value is read through its value() element, so an annotation type without
    // one makes getMethod throw, and the caller receives a TinfiRuntimeException.
    Method valueMethod = annotationType.getMethod("value");
    valueMethod.setAccessible(true);
    return value.equals(valueMethod.invoke(annotation));
  }

  @Override
  public String getFcGeneratorParameters() {
    return "(org.objectweb.fractal.juliac.spoon.MixinClassGenerator bralara.generated.SCAPrimitiveIntentControllerImpl org.objectweb.fractal.julia.BasicControllerMixin org.objectweb.fractal.julia.control.lifecycle.UseLifeCycleControllerMixin org.ow2.frascati.tinfi.control.intent.SCABasicIntentControllerMixin org.ow2.frascati.tinfi.control.intent.SCAIntentControllerMixin)";
  }
}
