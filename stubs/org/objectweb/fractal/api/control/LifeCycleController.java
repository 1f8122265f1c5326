// Stand-in for the Fractal API's LifeCycleController interface.
package org.objectweb.fractal.api.control;

public interface LifeCycleController {

  String STARTED = "STARTED";

  String STOPPED = "STOPPED";

  String getFcState();

  void startFc() throws IllegalLifeCycleException;

  void stopFc() throws IllegalLifeCycleException;
}
