/*
 * Declares how intent handlers are added to, listed on and removed from the interfaces of a
 * component. The add overloads range from one method of a named interface, through a whole named
 * interface or whatever a filter selects, to no target at all. List takes only a named interface,
 * with or without a method. Remove takes a named interface and method, a named interface, or no
 * target.
 */
package org.ow2.frascati.tinfi.api.control;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.InterfaceFilter;
import org.ow2.frascati.tinfi.api.InterfaceMethodFilter;

/**
 * Controller of the intent handlers put on the interfaces of a component.
 */
public interface SCABasicIntentController {

  /**
   * Declares NoSuchInterfaceException for an interface name and NoSuchMethodException for a
   * method. It also declares IllegalLifeCycleException, which every add and remove overload
   * shares.
   */
  void addFcIntentHandler(IntentHandler handler, String itfName, Method method)
      throws NoSuchInterfaceException, NoSuchMethodException, IllegalLifeCycleException;

  void addFcIntentHandler(IntentHandler handler, String itfName)
      throws NoSuchInterfaceException, IllegalLifeCycleException;

  /**
   * The filter overloads name no interface, so they declare no lookup exceptions, only
   * IllegalLifeCycleException.
   */
  void addFcIntentHandler(IntentHandler handler, InterfaceMethodFilter filter) throws IllegalLifeCycleException;

  void addFcIntentHandler(IntentHandler handler, InterfaceFilter filter) throws IllegalLifeCycleException;

  void addFcIntentHandler(IntentHandler handler) throws IllegalLifeCycleException;

  List<IntentHandler> listFcIntentHandler(String itfName, Method method)
      throws NoSuchInterfaceException, NoSuchMethodException;

  List<IntentHandler> listFcIntentHandler(String itfName) throws NoSuchInterfaceException;

  void removeFcIntentHandler(IntentHandler handler, String itfName, Method method)
      throws NoSuchInterfaceException, NoSuchMethodException, IllegalLifeCycleException;

  void removeFcIntentHandler(IntentHandler handler, String itfName)
      throws NoSuchInterfaceException, IllegalLifeCycleException;

  /**
   * The only remove overload that takes no interface name or method, so it declares no lookup
   * exceptions.
   */
  void removeFcIntentHandler(IntentHandler handler) throws IllegalLifeCycleException;
}
