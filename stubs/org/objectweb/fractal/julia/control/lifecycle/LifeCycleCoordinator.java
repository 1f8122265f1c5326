// Stand-in for Julia's LifeCycleCoordinator interface.
package org.objectweb.fractal.julia.control.lifecycle;

import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;

public interface LifeCycleCoordinator extends LifeCycleController {

  boolean setFcStarted() throws IllegalLifeCycleException;

  void setFcStopping(LifeCycleCoordinator src) throws IllegalLifeCycleException;

  boolean setFcStopped() throws IllegalLifeCycleException;

  boolean fcActivated(LifeCycleCoordinator src);

  void fcInactivated(LifeCycleCoordinator src);
}
