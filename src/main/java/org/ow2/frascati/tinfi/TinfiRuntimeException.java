package org.ow2.frascati.tinfi;

/**
 * Unchecked exception thrown by the Tinfi runtime, wrapping its cause.
 */
public class TinfiRuntimeException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public TinfiRuntimeException(Throwable cause) {
    super(cause);
  }
}
