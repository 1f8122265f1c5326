// Stand-in for the SCA API's ServiceReference interface.
package org.tortatec.sca;

public interface ServiceReference<B> {

  B getService();
}
