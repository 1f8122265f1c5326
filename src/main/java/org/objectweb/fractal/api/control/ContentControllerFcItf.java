/*
 * Forwards the five ContentController operations (internal interface lookup and sub-component
 * listing, adding and removing) to the delegate held in impl. While impl is null, which holds
 * until setFcItfImpl assigns it, every operation throws a NullPointerException with a fixed
 * message; otherwise the delegate's result or exception is passed back unchanged.
 */
package org.objectweb.fractal.api.control;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class ContentControllerFcItf extends BasicComponentInterface
    implements ContentController
{
  // ----------------------------------------------------------------------
  // Mutable fields
  // ----------------------------------------------------------------------

  /** The controller of the component. */
  private ContentController impl;

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------

  public ContentControllerFcItf()
  {
  }

  /**
   * All five arguments, impl included, go to BasicComponentInterface; this class's impl field is
   * not set here.
   */
  public ContentControllerFcItf(
    final Component owner,
    final String name,
    final Type signature,
    final boolean internal,
    final Object impl)
    { super(owner, name, signature, internal, impl); }

  // ----------------------------------------------------------------------
  // Implementation of the ContentController interface
  // ----------------------------------------------------------------------

  public Object[] getFcInternalInterfaces()
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.getFcInternalInterfaces(); }

  /**
   * A NoSuchInterfaceException from the delegate reaches the caller unchanged.
   */
  public Object getFcInternalInterface(final String interfaceName)
    throws NoSuchInterfaceException
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.getFcInternalInterface(interfaceName); }

  /**
   * Returns the delegate's array as is; no copy is made here.
   */
  public Component[] getFcSubComponents()
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.getFcSubComponents(); }

  /**
   * An IllegalContentException from the delegate propagates; subComponent is not checked here, so
   * a null goes straight to the delegate.
   */
  public void addFcSubComponent(final Component subComponent)
    throws IllegalContentException
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.addFcSubComponent(subComponent); }

  /**
   * Same as add: the null guard, then the delegate decides whether the removal is legal.
   */
  public void removeFcSubComponent(final Component subComponent)
    throws IllegalContentException
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.removeFcSubComponent(subComponent); }

  // ----------------------------------------------------------------------
  // Implementation of the FcItf interface
  // ----------------------------------------------------------------------

  public Object getFcItfImpl()
    { return impl; }

  /**
   * The cast rejects a non-ContentController with ClassCastException; a null argument restores the
   * state in which every operation throws.
   */
  public void setFcItfImpl(final Object impl)
    { this.impl = (ContentController)impl; }
}
