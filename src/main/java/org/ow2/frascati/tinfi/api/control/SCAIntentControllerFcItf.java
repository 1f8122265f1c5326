/*
 * Forwards each SCAIntentController call to a delegate stored in the impl field, serving as the
 * Julia component interface for the component-level intent controller. Beside the handler add,
 * list and remove overloads keyed by interface name and method, by interface name, by a filter or
 * by nothing, it carries one more add overload that takes an annotation type and a string value.
 * setFcItfImpl supplies the delegate and getFcItfImpl exposes it; every forwarding method checks
 * the field first and throws a NullPointerException while no delegate is set. Nothing is cached or
 * transformed here, so the delegate's results and checked exceptions reach the caller directly.
 */
package org.ow2.frascati.tinfi.api.control;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.InterfaceFilter;
import org.ow2.frascati.tinfi.api.InterfaceMethodFilter;

/**
 * Controller interface for SCA components to manage intents at component level.
 * 
 * @see SCAIntentController
 */
public class SCAIntentControllerFcItf
	extends BasicComponentInterface
	implements SCAIntentController
{
	// --------------------------------------------------------------------------
	// Internal state
	// --------------------------------------------------------------------------

	private SCAIntentController impl;

	// --------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------

	/** Default constructor. */
	public SCAIntentControllerFcItf() {
	}

	/** Constructor. */
	public SCAIntentControllerFcItf(
			Component owner, String name, Type type, boolean internal, Object impl)
	{
		// The impl argument goes to the superclass constructor; in the code shown, only
		// setFcItfImpl writes the impl field.
		super(owner, name, type, internal, impl);
	}

	// --------------------------------------------------------------------------
	// Implementation of the SCAIntentController interface
	// --------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	public <T extends java.lang.annotation.Annotation> void addFcIntentHandler(IntentHandler handler, java.lang.Class<T> annotationType, java.lang.String value)
			throws IllegalLifeCycleException
	{
		// Unbound guard: without it, the call below would fail with a plain NullPointerException
		// that does not say the delegate was never set.
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// T only constrains annotationType to an Annotation subtype at compile time; the class
		// object and value are forwarded without inspection, and only IllegalLifeCycleException is
		// declared for this overload.
		impl.addFcIntentHandler(handler, annotationType, value);
	}
		
	/**
	 * {@inheritDoc}
	 */
	public void addFcIntentHandler(IntentHandler handler, java.lang.String itfName, java.lang.reflect.Method method)
			throws
			NoSuchInterfaceException,
			NoSuchMethodException,
			IllegalLifeCycleException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Any of the three declared checked exceptions raised by the delegate passes through
		// unchanged.
		impl.addFcIntentHandler(handler, itfName, method);
	}
		
	/**
	 * {@inheritDoc}
	 */
	public void addFcIntentHandler(IntentHandler handler, java.lang.String itfName)
			throws
			NoSuchInterfaceException,
			IllegalLifeCycleException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.addFcIntentHandler(handler, itfName);
	}
		
	/**
	 * {@inheritDoc}
	 */
	public void addFcIntentHandler(IntentHandler handler, InterfaceMethodFilter filter)
			throws
			IllegalLifeCycleException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The filter is not evaluated here; the delegate alone decides which interfaces and
		// methods it matches.
		impl.addFcIntentHandler(handler, filter);
	}
		
	/**
	 * {@inheritDoc}
	 */
	public void addFcIntentHandler(IntentHandler handler, InterfaceFilter filter)
			throws
			IllegalLifeCycleException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Same as the method-filter overload, forwarding an InterfaceFilter instead.
		impl.addFcIntentHandler(handler, filter);
	}
		
	/**
	 * {@inheritDoc}
	 */
	public void addFcIntentHandler(IntentHandler handler)
			throws
			IllegalLifeCycleException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// No target argument is given, so where the handler applies is decided by the delegate.
		impl.addFcIntentHandler(handler);
	}
		
	/**
	 * {@inheritDoc}
	 */
	public List<IntentHandler> listFcIntentHandler(String itfName, Method method)
			throws
			NoSuchInterfaceException,
			NoSuchMethodException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Returns the delegate's list as the same reference, without copying it.
		return impl.listFcIntentHandler(itfName, method);
	}
		
	/**
	 * {@inheritDoc}
	 */
	public List<IntentHandler> listFcIntentHandler(String itfName)
			throws
			NoSuchInterfaceException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// With no method named, only NoSuchInterfaceException is declared, and it comes straight
		// from the delegate.
		return impl.listFcIntentHandler(itfName);
	}
		
	/**
	 * {@inheritDoc}
	 */
	public void removeFcIntentHandler(IntentHandler handler, String itfName, Method method)
			throws
			NoSuchInterfaceException,
			NoSuchMethodException,
			IllegalLifeCycleException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Takes the same handler, interface name and method as the matching add overload and
		// forwards them in the same order.
		impl.removeFcIntentHandler(handler, itfName, method);
	}
		
	/**
	 * {@inheritDoc}
	 */
	public void removeFcIntentHandler(IntentHandler handler, String itfName)
			throws
			NoSuchInterfaceException,
			IllegalLifeCycleException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Forwards the handler and interface name only, mirroring the two-argument add overload.
		impl.removeFcIntentHandler(handler, itfName);
	}
		
	/**
	 * {@inheritDoc}
	 */
	public void removeFcIntentHandler(IntentHandler handler)
			throws
			IllegalLifeCycleException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Only the handler is passed; what is removed is decided by the delegate.
		impl.removeFcIntentHandler(handler);
	}

	// --------------------------------------------------------------------------
	// Implementation of the BasicComponentInterface abstract methods
	// --------------------------------------------------------------------------

	/** 
	 * {@inheritDoc}
	 *
	 * @see BasicComponentInterface#getFcItfImpl()
	 */
	@Override
	public Object getFcItfImpl() {
		// Returns null before any delegate has been set, and after setFcItfImpl has been given
		// null.
		return impl;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see BasicComponentInterface#setFcItfImpl(Object)
	 **/
	@Override
	public void setFcItfImpl(Object impl) {
		// An object that does not implement SCAIntentController fails this cast with
		// ClassCastException; null is accepted and makes every forwarding method throw again.
		this.impl = (SCAIntentController) impl;
	}

}
