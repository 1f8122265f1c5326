/*
 * Holds the one service object given at construction and returns that same object from getService.
 */
package org.ow2.frascati.tinfi;

import org.tortatec.sca.ServiceReference;

/**
 * A reference to a service.
 */
public class ServiceReferenceImpl<B> implements ServiceReference<B> {

  private final B service;

  public ServiceReferenceImpl(B service) {
    this.service = service;
  }

  public B getService() {
    return service;
  }
}
