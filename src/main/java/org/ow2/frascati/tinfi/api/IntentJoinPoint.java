package org.ow2.frascati.tinfi.api;

import java.lang.reflect.Method;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;

/**
 * An intercepted call, as seen by the intent handlers.
 */
public interface IntentJoinPoint {

  Object proceed() throws Throwable;

  Component getComponent();

  Interface getInterface();

  Method getMethod();

  Object[] getArguments();
}
