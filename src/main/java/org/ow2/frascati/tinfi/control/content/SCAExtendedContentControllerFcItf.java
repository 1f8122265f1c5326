/*
 * An interface object that forwards every SCAExtendedContentController call to a delegate held in
 * its impl field. That field is written by setFcItfImpl and read by getFcItfImpl. While it is
 * null, each forwarding method throws NullPointerException with a fixed message instead of
 * forwarding. Arguments, results and exceptions from the delegate pass through unchanged, and no
 * method adds logic of its own beyond the null check.
 */
package org.ow2.frascati.tinfi.control.content;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.frascati.tinfi.api.control.ContentInstantiationException;
import org.tortatec.sca.RequestContext;
import org.tortatec.sca.ServiceReference;

/**
 * Gets its owner, name, type and internal flag from BasicComponentInterface through the
 * five-argument constructor, and adds the typed forwarding on top.
 */
public class SCAExtendedContentControllerFcItf extends BasicComponentInterface
    implements SCAExtendedContentController
{
  // ----------------------------------------------------------------------
  // Mutable fields
  // ----------------------------------------------------------------------

  /** The controller of the component. */
  private SCAExtendedContentController impl;

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------

  public SCAExtendedContentControllerFcItf()
  {
  }

  /**
   * The impl argument is handed only to the superclass constructor. This class's own field is
   * assigned in setFcItfImpl.
   */
  public SCAExtendedContentControllerFcItf(
    final Component owner,
    final String name,
    final Type signature,
    final boolean internal,
    final Object impl)
    { super(owner, name, signature, internal, impl); }

  // ----------------------------------------------------------------------
  // Implementation of the SCAExtendedContentController interface
  // ----------------------------------------------------------------------

  public void setFcContentClass(final Class<?> c)
    throws IllegalLifeCycleException, ContentInstantiationException
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.setFcContentClass(c); }

  /**
   * Same guard as every forwarding method here: a null delegate throws before anything is
   * forwarded.
   */
  public Class<?> getFcContentClass()
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.getFcContentClass(); }

  /**
   * Checked exceptions from the delegate propagate as thrown, and the throws clauses mirror the
   * interface exactly.
   */
  public void setFcContent(final Object content)
    throws IllegalLifeCycleException, ContentInstantiationException
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.setFcContent(content); }

  /**
   * The delegate decides whether asking for the content creates it. This layer only forwards the
   * call and returns its result.
   */
  public Object getFcContent()
    throws ContentInstantiationException
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.getFcContent(); }

  /**
   * Both arguments are passed as given, and this layer gives isLocal no meaning of its own.
   */
  public void releaseFcContent(final Object content, final boolean isLocal)
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.releaseFcContent(content, isLocal); }

  /**
   * Lifecycle calls are forwarded one to one. Any required order among eagerInit, start and stop
   * is enforced, if at all, by the delegate.
   */
  public void eagerInit()
    throws ContentInstantiationException
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.eagerInit(); }

  /**
   * Forwards start directly; a ContentInstantiationException from the delegate propagates
   * unchanged.
   */
  public void start()
    throws ContentInstantiationException
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.start(); }

  /**
   * Forwards stop directly; the delegate's exception, if any, propagates unchanged.
   */
  public void stop()
    throws ContentInstantiationException
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.stop(); }

  /**
   * The delegate's array is returned directly, not copied.
   */
  public String[] getPropertyNames()
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.getPropertyNames(); }

  /**
   * Answers only from the delegate; this object keeps no property table of its own.
   */
  public boolean containsPropertyName(final String propName)
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.containsPropertyName(propName); }

  /**
   * Returns the delegate's answer, including a null, without checking it.
   */
  public Class<?> getPropertyType(final String propName)
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.getPropertyType(propName); }

  /**
   * The value is forwarded without checking its type against getPropertyType.
   */
  public void setPropertyValue(final String propName, final Object value)
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.setPropertyValue(propName, value); }

  /**
   * Reads the value from the delegate on every call; nothing is cached here.
   */
  public Object getPropertyValue(final String propName)
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.getPropertyValue(propName); }

  /**
   * The wrapper is passed on as is, not unwrapped to its service.
   */
  public void setReferenceValue(final String refName, final ServiceReference<?> ref)
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.setReferenceValue(refName, ref); }

  /**
   * Clears the named reference by forwarding to the delegate.
   */
  public void unsetReferenceValue(final String refName)
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.unsetReferenceValue(refName); }

  /**
   * The request context is held only by the delegate, since this object has no field for it.
   */
  public void setRequestContext(final RequestContext requestContext)
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); impl.setRequestContext(requestContext); }

  /**
   * Reads back whatever the delegate holds, even if no context was set.
   */
  public RequestContext getRequestContext()
    { if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound."); return impl.getRequestContext(); }

  // ----------------------------------------------------------------------
  // Implementation of the FcItf interface
  // ----------------------------------------------------------------------

  public Object getFcItfImpl()
    { return impl; }

  /**
   * The cast makes a delegate of the wrong type fail here with ClassCastException rather than at
   * the first forwarded call. Passing null returns the interface to the state where every call
   * throws.
   */
  public void setFcItfImpl(final Object impl)
    { this.impl = (SCAExtendedContentController)impl; }
}
