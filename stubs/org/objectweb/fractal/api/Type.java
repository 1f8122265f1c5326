// Stand-in for the Fractal API's Type interface.
package org.objectweb.fractal.api;

public interface Type {
}
