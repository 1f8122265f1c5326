package org.ow2.frascati.tinfi.api.control;

import java.lang.annotation.Annotation;

import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Intent controller that also selects methods by their annotations.
 */
public interface SCAIntentController extends SCABasicIntentController {

  /**
   * Adds the handler to every intercepted method whose declaration, or whose
   * implementation, carries an annotation of the given type with the given
   * value.
   */
  <T extends Annotation> void addFcIntentHandler(IntentHandler handler, Class<T> annotationType, String value)
      throws IllegalLifeCycleException;
}
