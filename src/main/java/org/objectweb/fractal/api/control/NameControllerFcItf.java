/*
 * Forwards getFcName and setFcName to the NameController held in impl, which only setFcItfImpl
 * assigns in this class; while impl is null both calls throw a NullPointerException with a fixed
 * message.
 */
package org.objectweb.fractal.api.control;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class NameControllerFcItf extends BasicComponentInterface
    implements NameController
{
  // ----------------------------------------------------------------------
  // Mutable fields
  // ----------------------------------------------------------------------

  /** The controller of the component. */
  private NameController impl;

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------

  public NameControllerFcItf()
  {
  }

  /**
   * All arguments go to BasicComponentInterface; the impl passed here does not reach this class's
   * private field directly.
   */
  public NameControllerFcItf(
    final Component owner,
    final String name,
    final Type signature,
    final boolean internal,
    final Object impl)
    { super(owner, name, signature, internal, impl); }

  // ----------------------------------------------------------------------
  // Implementation of the NameController interface
  // ----------------------------------------------------------------------

  public String getFcName()
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.getFcName(); }

  /**
   * The name is handed over unchanged, null included; any check is left to the delegate.
   */
  public void setFcName(final String name)
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.setFcName(name); }

  // ----------------------------------------------------------------------
  // Implementation of the FcItf interface
  // ----------------------------------------------------------------------

  public Object getFcItfImpl()
    { return impl; }

  /**
   * A non-NameController argument fails with ClassCastException; null leaves both operations
   * throwing NullPointerException.
   */
  public void setFcItfImpl(final Object impl)
    { this.impl = (NameController)impl; }
}
