/*
 * Exposes a component's LifeCycleCoordinator interface by forwarding each of its eight calls to a
 * delegate held in impl: the start and stop requests, the state query and the coordination
 * callbacks. The delegate is installed with setFcItfImpl and returned by getFcItfImpl. While impl
 * is null, each forwarding method throws a NullPointerException about an unbound complementary
 * interface before touching the delegate. Otherwise, results and any IllegalLifeCycleException
 * come straight back from the delegate.
 */
package org.objectweb.fractal.julia.control.lifecycle;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class LifeCycleCoordinatorFcItf extends BasicComponentInterface
    implements LifeCycleCoordinator
{
  // ----------------------------------------------------------------------
  // Mutable fields
  // ----------------------------------------------------------------------

  /** The controller of the component. */
  private LifeCycleCoordinator impl;

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------

  public LifeCycleCoordinatorFcItf()
  {
  }

  /**
   * Hands the owner, name, type, internal flag and delegate to BasicComponentInterface; within
   * this class, impl is assigned only by setFcItfImpl.
   */
  public LifeCycleCoordinatorFcItf(
    final Component owner,
    final String name,
    final Type signature,
    final boolean internal,
    final Object impl)
    { super(owner, name, signature, internal, impl); }

  // ----------------------------------------------------------------------
  // Implementation of the LifeCycleCoordinator interface
  // ----------------------------------------------------------------------

  public void fcInactivated(final LifeCycleCoordinator src)
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.fcInactivated(src); }

  /**
   * The null check runs first, so an unbound interface reports a NullPointerException rather than
   * an IllegalLifeCycleException.
   */
  public void stopFc()
    throws IllegalLifeCycleException
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.stopFc(); }

  /**
   * getFcState declares no checked exception, so only the NullPointerException from the check, or
   * runtime exceptions from the delegate, can escape.
   */
  public String getFcState()
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.getFcState(); }

  /**
   * The delegate's boolean is returned directly; nothing here substitutes a default.
   */
  public boolean fcActivated(final LifeCycleCoordinator src)
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.fcActivated(src); }

  public boolean setFcStarted()
    throws IllegalLifeCycleException
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.setFcStarted(); }

  public void setFcStopping(final LifeCycleCoordinator src)
    throws IllegalLifeCycleException
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.setFcStopping(src); }

  public boolean setFcStopped()
    throws IllegalLifeCycleException
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.setFcStopped(); }

  public void startFc()
    throws IllegalLifeCycleException
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.startFc(); }

  // ----------------------------------------------------------------------
  // Implementation of the FcItf interface
  // ----------------------------------------------------------------------

  public Object getFcItfImpl()
    { return impl; }

  /**
   * The cast throws ClassCastException for an object that is not a LifeCycleCoordinator, and impl
   * then keeps its old value. Passing null unbinds the interface, so later calls fail the null
   * check.
   */
  public void setFcItfImpl(final Object impl)
    { this.impl = (LifeCycleCoordinator)impl; }
}
