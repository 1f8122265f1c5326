/*
 * Exposes a component's SuperControllerNotifier interface by forwarding each of the three notifier
 * calls to a delegate held in impl. The delegate is set through setFcItfImpl and read back through
 * getFcItfImpl. Until impl is non-null, every forwarding method throws a NullPointerException
 * about an unbound complementary interface instead of calling anything.
 */
package org.objectweb.fractal.julia.control.content;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class SuperControllerNotifierFcItf extends BasicComponentInterface
    implements SuperControllerNotifier
{
  // ----------------------------------------------------------------------
  // Mutable fields
  // ----------------------------------------------------------------------

  /** The controller of the component. */
  private SuperControllerNotifier impl;

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------

  public SuperControllerNotifierFcItf()
  {
  }

  /**
   * Hands the owner, name, type, internal flag and delegate to BasicComponentInterface; within
   * this class, impl is assigned only by setFcItfImpl.
   */
  public SuperControllerNotifierFcItf(
    final Component owner,
    final String name,
    final Type signature,
    final boolean internal,
    final Object impl)
    { super(owner, name, signature, internal, impl); }

  // ----------------------------------------------------------------------
  // Implementation of the SuperControllerNotifier interface
  // ----------------------------------------------------------------------

  public void removedFromFc(final Component reg)
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.removedFromFc(reg); }

  /**
   * Returns whatever the delegate returns, with no wrapping or conversion here.
   */
  public Component[] getFcSuperComponents()
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.getFcSuperComponents(); }

  public void addedToFc(final Component reg)
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.addedToFc(reg); }

  // ----------------------------------------------------------------------
  // Implementation of the FcItf interface
  // ----------------------------------------------------------------------

  public Object getFcItfImpl()
    { return impl; }

  /**
   * The cast throws ClassCastException for an object that is not a SuperControllerNotifier, and
   * impl then keeps its old value. Passing null puts the interface back into the unbound state
   * that the other methods check for.
   */
  public void setFcItfImpl(final Object impl)
    { this.impl = (SuperControllerNotifier)impl; }
}
