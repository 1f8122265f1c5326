// Stand-in for the Fractal API's SuperController interface.
package org.objectweb.fractal.api.control;

import org.objectweb.fractal.api.Component;

public interface SuperController {

  Component[] getFcSuperComponents();
}
