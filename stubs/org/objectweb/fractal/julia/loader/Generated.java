// Stand-in for Julia's Generated interface.
package org.objectweb.fractal.julia.loader;

public interface Generated {

  String getFcGeneratorParameters();
}
