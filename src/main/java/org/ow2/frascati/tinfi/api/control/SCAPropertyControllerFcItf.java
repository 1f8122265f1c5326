/*
 * Acts as a component interface end-point for SCAPropertyController that forwards every property
 * and promoter call to the object stored by setFcItfImpl. Each of the thirteen business methods
 * first checks that this stored implementation is non-null and throws NullPointerException with an
 * explanatory message if it is not. Otherwise it returns the implementation's result, or
 * propagates its exceptions, unchanged. The field is only assigned in setFcItfImpl, so that call
 * must come before any business method is used.
 */
package org.ow2.frascati.tinfi.api.control;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class SCAPropertyControllerFcItf extends BasicComponentInterface implements
    SCAPropertyController
{

	/*
	 * The implementation that this interface delegates calls to.
	 */
	private SCAPropertyController impl;
	
	/*
	 * Constructors.
	 */

	/**
	 * Default constructor.
	 */
	public SCAPropertyControllerFcItf()
	{
	}

	/**
	 * Constructs a new {@link BasicComponentInterface} component interface.
	 */
	public SCAPropertyControllerFcItf(final Component owner,
	                                  final String name,
	                                  final Type type,
	                                  final boolean internal,
	                                  final Object impl)
	{
		// The implementation is handed to the BasicComponentInterface constructor; in this class
		// the private impl field is assigned only in setFcItfImpl.
		super(owner, name, type, internal, impl);
	}


	/*
	 * SCAPropertyController methods.
	 */

	@Override
	public SCAPropertyController getPromoter(String propertyName)  {
		// Every business method repeats this guard. An unset implementation gives a
		// NullPointerException with a message instead of a bare one from dereferencing null.
		if (impl == null) {
			throw new NullPointerException( "Trying to invoke a method on a client or server interface "
					+ "whose complementary interface is not bound.");
		}
		else {
			// The target's result is returned unchanged, including null.
			return impl.getPromoter(propertyName);
		}
	}

	@Override
	public void removePromoter(String propertyName)  {
		if (impl == null) {
			throw new NullPointerException( "Trying to invoke a method on a client or server interface "
					+ "whose complementary interface is not bound.");
		}
		else {
			// Removal is forwarded directly; what happens for an unknown name is decided by the
			// target.
			impl.removePromoter(propertyName);
		}
	}

	@Override
	public void setPromoter(String propertyName, SCAPropertyController promoterSCAPropertyController,
	                        String promoterPropertyName) throws IllegalPromoterException  {
		if (impl == null) {
			throw new NullPointerException( "Trying to invoke a method on a client or server interface "
					+ "whose complementary interface is not bound.");
		}
		else {
			// Three-argument form that names the promoter's own property; IllegalPromoterException
			// from the target propagates unchanged.
			impl.setPromoter(propertyName, promoterSCAPropertyController, promoterPropertyName);
		}
	}

	@Override
	public void setPromoter(String propertyName, SCAPropertyController promoterSCAPropertyController)
			throws IllegalPromoterException  {
		if (impl == null) {
			throw new NullPointerException( "Trying to invoke a method on a client or server interface "
					+ "whose complementary interface is not bound.");
		}
		else {
			// Two-argument form without a promoter property name, forwarded to the matching
			// overload on the target.
			impl.setPromoter(propertyName, promoterSCAPropertyController);
		}
	}

	@Override
	public void setType(String propertyName, Class<?> type)  {
		if (impl == null) {
			throw new NullPointerException( "Trying to invoke a method on a client or server interface "
					+ "whose complementary interface is not bound.");
		}
		else {
			impl.setType(propertyName, type);
		}
	}

	@Override
	public String getPromoterPropertyName(String propertyName)  {
		if (impl == null) {
			throw new NullPointerException( "Trying to invoke a method on a client or server interface "
					+ "whose complementary interface is not bound.");
		}
		else {
			return impl.getPromoterPropertyName(propertyName);
		}
	}

	@Override
	public String[] getPropertyNames()  {
		if (impl == null) {
			throw new NullPointerException( "Trying to invoke a method on a client or server interface "
					+ "whose complementary interface is not bound.");
		}
		else {
			// The target's array is returned as it is, without copying.
			return impl.getPropertyNames();
		}
	}

	@Override
	public boolean hasBeenSet(String propertyName)  {
		if (impl == null) {
			throw new NullPointerException( "Trying to invoke a method on a client or server interface "
					+ "whose complementary interface is not bound.");
		}
		else {
			return impl.hasBeenSet(propertyName);
		}
	}

	@Override
	public Object getValue(String propertyName)  {
		if (impl == null) {
			throw new NullPointerException( "Trying to invoke a method on a client or server interface "
					+ "whose complementary interface is not bound.");
		}
		else {
			return impl.getValue(propertyName);
		}
	}

	@Override
	public boolean isDeclared(String propertyName)  {
		if (impl == null) {
			throw new NullPointerException( "Trying to invoke a method on a client or server interface "
					+ "whose complementary interface is not bound.");
		}
		else {
			return impl.isDeclared(propertyName);
		}
	}

	@Override
	public void setValue(String propertyName, Object propertyValue)
	  throws IllegalArgumentException  {
		if (impl == null) {
			throw new NullPointerException( "Trying to invoke a method on a client or server interface "
					+ "whose complementary interface is not bound.");
		}
		else {
			// IllegalArgumentException raised by the target reaches the caller unchanged.
			impl.setValue(propertyName, propertyValue);
		}
	}

	@Override
	public boolean containsPropertyName(String propertyName)  {
		if (impl == null) {
			throw new NullPointerException( "Trying to invoke a method on a client or server interface "
					+ "whose complementary interface is not bound.");
		}
		else {
			return impl.containsPropertyName(propertyName);
		}
	}

	@Override
	public Class<?> getType(String propertyName)  {
		if (impl == null) {
			throw new NullPointerException( "Trying to invoke a method on a client or server interface "
					+ "whose complementary interface is not bound.");
		}
		else {
			return impl.getType(propertyName);
		}
	}

	/**
	 * Returns the implementation part of this communication end-point.
	 */
	@Override
	public Object getFcItfImpl() {
		// This returns null until setFcItfImpl has been called, which is the same state that makes
		// the business methods throw.
		return impl;
	}

	/**
	 * Sets the implementation part of this communication end-point.
	 */
	@Override
	public void setFcItfImpl(final Object impl) {
		// The cast throws ClassCastException for an object that is not an SCAPropertyController.
		// Passing null is accepted and makes every business method throw again.
		this.impl = (SCAPropertyController) impl;
	}

}
