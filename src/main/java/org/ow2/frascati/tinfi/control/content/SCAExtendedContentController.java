/*
 * Declares control of a component's content object: choosing its class or instance, eager
 * creation, start, stop and release. It also declares by-name access to the properties and
 * references injected into it, and a request context that can be set and read.
 */
package org.ow2.frascati.tinfi.control.content;

import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.ow2.frascati.tinfi.api.control.ContentInstantiationException;
import org.tortatec.sca.RequestContext;
import org.tortatec.sca.ServiceReference;

/**
 * Controller of the content of an SCA component: its instance, the
 * properties and references injected into it, and its request context.
 */
public interface SCAExtendedContentController {

  /**
   * The two content setters declare IllegalLifeCycleException as well as
   * ContentInstantiationException. getFcContent, eagerInit, start and stop declare only the
   * latter.
   */
  void setFcContentClass(Class<?> c) throws IllegalLifeCycleException, ContentInstantiationException;

  Class<?> getFcContentClass();

  void setFcContent(Object content) throws IllegalLifeCycleException, ContentInstantiationException;

  Object getFcContent() throws ContentInstantiationException;

  void releaseFcContent(Object content, boolean isLocal);

  void eagerInit() throws ContentInstantiationException;

  void start() throws ContentInstantiationException;

  void stop() throws ContentInstantiationException;

  String[] getPropertyNames();

  boolean containsPropertyName(String propName);

  Class<?> getPropertyType(String propName);

  void setPropertyValue(String propName, Object value);

  Object getPropertyValue(String propName);

  /**
   * A reference is given as a ServiceReference wrapper, such as ServiceReferenceImpl, and is
   * cleared by name through unsetReferenceValue.
   */
  void setReferenceValue(String refName, ServiceReference<?> ref);

  void unsetReferenceValue(String refName);

  void setRequestContext(RequestContext requestContext);

  RequestContext getRequestContext();
}
