// Stand-in for Julia's SuperControllerNotifier interface.
package org.objectweb.fractal.julia.control.content;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.SuperController;

public interface SuperControllerNotifier extends SuperController {

  void addedToFc(Component superComponent);

  void removedFromFc(Component superComponent);
}
