/*
 * Forwards every SCABasicIntentController call to a delegate held in the impl field, acting as the
 * Julia component interface object through which clients reach the intent-handler controller. The
 * delegate is stored by setFcItfImpl and read back by getFcItfImpl, the two abstract hooks of
 * BasicComponentInterface. Each forwarding method first checks that a delegate is present and
 * otherwise throws a NullPointerException with a fixed message, so setFcItfImpl must have run with
 * a non-null controller before any add, list or remove call. Return values and exceptions from the
 * delegate pass back unchanged.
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
 * Controller interface for Intent Handlers.
 * 
 * @see SCABasicIntentController
 */
public class SCABasicIntentControllerFcItf
	extends BasicComponentInterface
	implements SCABasicIntentController
{
	// --------------------------------------------------------------------------
	// Internal state
	// --------------------------------------------------------------------------

	private SCABasicIntentController impl;

	// --------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------

	/** Default constructor. */
	public SCABasicIntentControllerFcItf() {
	}

	/** Constructor. */
	public SCABasicIntentControllerFcItf(
			Component owner, String name, Type type, boolean internal, Object impl)
	{
		// The impl argument is handed to the superclass constructor; in the code shown, the impl
		// field itself is assigned only by setFcItfImpl.
		super(owner, name, type, internal, impl);
	}

	// --------------------------------------------------------------------------
	// Implementation of the SCABasicIntentController interface
	// --------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	public void addFcIntentHandler(IntentHandler handler, String itfName, Method method)
			throws
			NoSuchInterfaceException,
			NoSuchMethodException,
			IllegalLifeCycleException
	{
		// Guard shared by every forwarding method: with no delegate, the call fails here with a
		// descriptive NullPointerException rather than at the bare dereference below.
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Forwards all three arguments untouched; a NoSuchInterfaceException,
		// NoSuchMethodException or IllegalLifeCycleException thrown by the delegate reaches the
		// caller as is.
		impl.addFcIntentHandler(handler, itfName, method);
	}
		
	/**
	 * {@inheritDoc}
	 */
	public void addFcIntentHandler(IntentHandler handler, String itfName)
			throws
			NoSuchInterfaceException,
			IllegalLifeCycleException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Same delegation as the three-argument form, without a method selector, so
		// NoSuchMethodException is not declared.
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
		// The filter is passed on as is; this proxy never evaluates it.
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
		// With neither an interface name nor a filter, choosing where the handler applies is left
		// entirely to the delegate.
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
		// The list from the delegate is returned as the same reference, with no copy or wrapping
		// here.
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
		// Each remove overload takes the same extra arguments as the matching add overload and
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
		// Returns null until setFcItfImpl has stored a delegate, and again after it has been given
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
		// The cast throws ClassCastException for an object that does not implement
		// SCABasicIntentController; null passes the cast and puts the proxy back into the unbound
		// state in which every forwarding method throws.
		this.impl = (SCABasicIntentController) impl;
	}

}
