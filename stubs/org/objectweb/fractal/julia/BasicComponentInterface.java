// Stand-in for Julia's BasicComponentInterface.
package org.objectweb.fractal.julia;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

public abstract class BasicComponentInterface implements ComponentInterface {

  private Component owner;

  private String name;

  private Type type;

  private boolean internal;

  public BasicComponentInterface() {
  }

  public BasicComponentInterface(Component owner, String name, Type type, boolean internal, Object impl) {
    this.owner = owner;
    this.name = name;
    this.type = type;
    this.internal = internal;
    setFcItfImpl(impl);
  }

  public Component getFcItfOwner() {
    return owner;
  }

  public String getFcItfName() {
    return name;
  }

  public Type getFcItfType() {
    return type;
  }

  public boolean isFcInternalItf() {
    return internal;
  }
}
