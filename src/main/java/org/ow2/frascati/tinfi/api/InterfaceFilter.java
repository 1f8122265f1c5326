/*
 * A predicate that tells, one interface at a time, whether that interface is selected.
 */
package org.ow2.frascati.tinfi.api;

import org.objectweb.fractal.api.Interface;

/**
 * Selects interfaces.
 */
public interface InterfaceFilter {

  boolean accept(Interface itf);
}
