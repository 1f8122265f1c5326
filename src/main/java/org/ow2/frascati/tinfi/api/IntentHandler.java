package org.ow2.frascati.tinfi.api;

/**
 * A handler that runs around the calls of the intercepted methods it is put on.
 */
public interface IntentHandler {

  /**
   * Runs for one call: proceed on the join point to go on with the call, or
   * return a result without proceeding to end it.
   */
  Object invoke(IntentJoinPoint ijp) throws Throwable;
}
