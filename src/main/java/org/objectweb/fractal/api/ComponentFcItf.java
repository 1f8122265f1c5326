/*
 * A Component-typed interface object that forwards getFcInterface and getFcInterfaces to a
 * delegate held in impl. The delegate is assigned through setFcItfImpl; until then, or after it is
 * set to null, each forwarding call throws a NullPointerException with a fixed message instead of
 * reaching a target.
 */
package org.objectweb.fractal.api;

import org.objectweb.fractal.julia.BasicComponentInterface;

public class ComponentFcItf extends BasicComponentInterface
    implements Component
{
  // ----------------------------------------------------------------------
  // Mutable fields
  // ----------------------------------------------------------------------

  /** The controller of the component. */
  private Component impl;

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------

  public ComponentFcItf()
  {
  }

  /**
   * The impl argument is handed to BasicComponentInterface; within this class the private impl
   * field is assigned only in setFcItfImpl.
   */
  public ComponentFcItf(
    final Component owner,
    final String name,
    final Type signature,
    final boolean internal,
    final Object impl)
    { super(owner, name, signature, internal, impl); }

  // ----------------------------------------------------------------------
  // Implementation of the Component interface
  // ----------------------------------------------------------------------

  public Object getFcInterface(final String interfaceName)
    throws NoSuchInterfaceException
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.getFcInterface(interfaceName); }

  /**
   * Same null check as getFcInterface; the returned array comes straight from the delegate.
   */
  public Object[] getFcInterfaces()
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.getFcInterfaces(); }

  // ----------------------------------------------------------------------
  // Implementation of the FcItf interface
  // ----------------------------------------------------------------------

  public Object getFcItfImpl()
    { return impl; }

  /**
   * The cast makes a non-Component argument fail here with ClassCastException; null passes and
   * leaves both forwarding methods throwing.
   */
  public void setFcItfImpl(final Object impl)
    { this.impl = (Component)impl; }
}
