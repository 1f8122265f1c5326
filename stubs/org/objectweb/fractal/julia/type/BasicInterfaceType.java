// Stand-in for Julia's BasicInterfaceType.
package org.objectweb.fractal.julia.type;

import org.objectweb.fractal.api.Type;

/**
 * Implements only Type here; in the Fractal API this class implements InterfaceType and also
 * offers isFcSubTypeOf.
 */
public class BasicInterfaceType implements Type {

  private final String name;

  private final String signature;

  private final boolean client;

  private final boolean optional;

  private final boolean collection;

  public BasicInterfaceType(String name, String signature, boolean client, boolean optional, boolean collection) {
    this.name = name;
    this.signature = signature;
    this.client = client;
    this.optional = optional;
    this.collection = collection;
  }

  public String getFcItfName() {
    return name;
  }

  public String getFcItfSignature() {
    return signature;
  }

  public boolean isFcClientItf() {
    return client;
  }

  public boolean isFcOptionalItf() {
    return optional;
  }

  public boolean isFcCollectionItf() {
    return collection;
  }
}
