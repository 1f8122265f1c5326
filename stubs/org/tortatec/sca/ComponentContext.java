// Stand-in for the SCA API's ComponentContext interface.
package org.tortatec.sca;

import java.util.Collection;

public interface ComponentContext {

  String getURI();

  <B> B getService(Class<B> businessInterface, String referenceName);

  <B> ServiceReference<B> getServiceReference(Class<B> businessInterface, String referenceName);

  <B> Collection<B> getServices(Class<B> businessInterface, String referenceName);

  <B> Collection<ServiceReference<B>> getServiceReferences(Class<B> businessInterface, String referenceName);

  <B> ServiceReference<B> createSelfReference(Class<B> businessInterface);

  <B> ServiceReference<B> createSelfReference(Class<B> businessInterface, String serviceName);

  <B> B getProperty(Class<B> type, String propertyName);

  <B> ServiceReference<B> cast(B target);

  RequestContext getRequestContext();
}
