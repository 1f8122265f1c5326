package org.ow2.frascati.tinfi.api;

import java.lang.reflect.Method;

import org.objectweb.fractal.api.Interface;

/**
 * Selects the methods of interfaces.
 */
public interface InterfaceMethodFilter {

  boolean accept(Interface itf, Method method);
}
