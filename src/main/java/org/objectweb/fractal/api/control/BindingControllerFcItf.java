/*
 * Forwards the four BindingController operations to the delegate held in impl, which only
 * setFcItfImpl assigns in this class. Each call first checks impl and throws a
 * NullPointerException with a fixed message while it is null; otherwise it returns or relays
 * whatever the delegate does, checked exceptions included.
 */
package org.objectweb.fractal.api.control;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class BindingControllerFcItf extends BasicComponentInterface
    implements BindingController
{
  // ----------------------------------------------------------------------
  // Mutable fields
  // ----------------------------------------------------------------------

  /** The controller of the component. */
  private BindingController impl;

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------

  public BindingControllerFcItf()
  {
  }

  /**
   * Owner, name, signature, internal flag and impl are all passed to BasicComponentInterface
   * unchanged.
   */
  public BindingControllerFcItf(
    final Component owner,
    final String name,
    final Type signature,
    final boolean internal,
    final Object impl)
    { super(owner, name, signature, internal, impl); }

  // ----------------------------------------------------------------------
  // Implementation of the BindingController interface
  // ----------------------------------------------------------------------

  public String[] listFc()
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.listFc(); }

  /**
   * A NoSuchInterfaceException from the delegate propagates as is.
   */
  public Object lookupFc(final String clientItfName)
    throws NoSuchInterfaceException
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.lookupFc(clientItfName); }

  /**
   * An IllegalBindingException from the delegate reaches the caller unchanged; clientItfName and
   * serverItf are not checked here.
   */
  public void bindFc(final String clientItfName, final Object serverItf)
    throws IllegalBindingException
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.bindFc(clientItfName, serverItf); }

  /**
   * Same null guard; unbinding itself is left entirely to the delegate.
   */
  public void unbindFc(final String clientItfName)
    throws NoSuchInterfaceException
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.unbindFc(clientItfName); }

  // ----------------------------------------------------------------------
  // Implementation of the FcItf interface
  // ----------------------------------------------------------------------

  public Object getFcItfImpl()
    { return impl; }

  /**
   * A non-BindingController argument fails this cast with ClassCastException; null is accepted and
   * re-arms the null guard.
   */
  public void setFcItfImpl(final Object impl)
    { this.impl = (BindingController)impl; }
}
