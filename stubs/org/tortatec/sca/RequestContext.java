// Stand-in for the SCA API's RequestContext interface.
package org.tortatec.sca;

public interface RequestContext {
}
