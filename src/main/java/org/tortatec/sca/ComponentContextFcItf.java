/*
 * Gives a component interface reference that implements ComponentContext by forwarding each call
 * to a separately set implementation object. Every business method checks the impl field first and
 * throws NullPointerException with a fixed message while it is null. Otherwise it returns the
 * delegate's result unchanged. setFcItfImpl and getFcItfImpl are the only code here that write or
 * read impl directly.
 */
package org.tortatec.sca;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

@SuppressWarnings("all")
public class ComponentContextFcItf
	extends BasicComponentInterface
	implements org.tortatec.sca.ComponentContext
{

	// -------------------------------------------------------------------------
	// Internal state
	// -------------------------------------------------------------------------

	private org.tortatec.sca.ComponentContext impl;

	// -------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------

	public ComponentContextFcItf(){
	    // Leaves impl null, so every forwarding method throws until setFcItfImpl is called.
	    super();
	}
	/**
	 * The five arguments go to BasicComponentInterface unchanged; this class does not itself
	 * assign impl here.
	 */
	public ComponentContextFcItf(Component owner, String name, Type type, boolean internal, Object impl){
	   super(owner, name, type, internal, impl);
	}

	public <B> org.tortatec.sca.ServiceReference<B> createSelfReference(java.lang.Class<B> businessInterface) {
		// The null check runs before any argument is looked at, so a null businessInterface still
		// gets the not-bound exception while impl is unset.
		if (impl == null) {
			throw new NullPointerException(
				"Trying to invoke a method on a client or server interface " +
				"whose complementary interface is not bound."
			);
		}
		return impl.createSelfReference(businessInterface);
	}

	/**
	 * Overload that also passes serviceName through; as with every method here, nothing is checked
	 * or changed on the way.
	 */
	public <B> org.tortatec.sca.ServiceReference<B> createSelfReference(java.lang.Class<B> businessInterface, java.lang.String serviceName) {
		if (impl == null) {
			throw new NullPointerException(
				"Trying to invoke a method on a client or server interface " +
				"whose complementary interface is not bound."
			);
		}
		return impl.createSelfReference(businessInterface, serviceName);
	}

	/**
	 * Generic B is bound by the Class argument, so the returned service is typed without a cast at
	 * the call site.
	 */
	public <B> B getService(java.lang.Class<B> businessInterface, java.lang.String serviceName) {
		if (impl == null) {
			throw new NullPointerException(
				"Trying to invoke a method on a client or server interface " +
				"whose complementary interface is not bound."
			);
		}
		return impl.getService(businessInterface, serviceName);
	}

	public String getURI() {
		if (impl == null) {
			throw new NullPointerException(
				"Trying to invoke a method on a client or server interface " +
				"whose complementary interface is not bound."
			);
		}
		return impl.getURI();
	}

	public <B> java.util.Collection<org.tortatec.sca.ServiceReference<B>> getServiceReferences(java.lang.Class<B> businessInterface, java.lang.String serviceName) {
		if (impl == null) {
			throw new NullPointerException(
				"Trying to invoke a method on a client or server interface " +
				"whose complementary interface is not bound."
			);
		}
		return impl.getServiceReferences(businessInterface, serviceName);
	}

	public org.tortatec.sca.RequestContext getRequestContext() {
		if (impl == null) {
			throw new NullPointerException(
				"Trying to invoke a method on a client or server interface " +
				"whose complementary interface is not bound."
			);
		}
		return impl.getRequestContext();
	}

	public <B> java.util.Collection<B> getServices(java.lang.Class<B> businessInterface, java.lang.String serviceName) {
		if (impl == null) {
			throw new NullPointerException(
				"Trying to invoke a method on a client or server interface " +
				"whose complementary interface is not bound."
			);
		}
		return impl.getServices(businessInterface, serviceName);
	}

	public <B> org.tortatec.sca.ServiceReference<B> getServiceReference(java.lang.Class<B> businessInterface, java.lang.String serviceName) {
		if (impl == null) {
			throw new NullPointerException(
				"Trying to invoke a method on a client or server interface " +
				"whose complementary interface is not bound."
			);
		}
		return impl.getServiceReference(businessInterface, serviceName);
	}

	/**
	 * Forwards target as given; a null target reaches the delegate unchanged.
	 */
	public <B> org.tortatec.sca.ServiceReference<B> cast(B target) {
		if (impl == null) {
			throw new NullPointerException(
				"Trying to invoke a method on a client or server interface " +
				"whose complementary interface is not bound."
			);
		}
		return impl.cast(target);
	}

	public <B> B getProperty(java.lang.Class<B> type, java.lang.String propertyName) {
		if (impl == null) {
			throw new NullPointerException(
				"Trying to invoke a method on a client or server interface " +
				"whose complementary interface is not bound."
			);
		}
		return impl.getProperty(type, propertyName);
	}

	/**
	 * Returns null while unbound, which lets callers test binding state without triggering the
	 * exception the business methods throw.
	 */
	public Object getFcItfImpl() {
		return impl;
	}

	public void setFcItfImpl(Object impl) {
		// The cast throws ClassCastException for an object that is not a ComponentContext; passing
		// null unbinds the interface.
		this.impl = (org.tortatec.sca.ComponentContext) impl;
	}
}
