/*
 * Builds a composite named app and a primitive named greeter from two membrane initializers, then
 * works with them only through control interfaces fetched by name through itf. The steps must run
 * in this order: the greeter's content class is set before its property names or content are read,
 * it is added to app before its parent is looked up, its owner client interface is bound before
 * greet dereferences it, and the logging intent handler is registered before app is started and
 * stopped. The run ends by reading the same greeter through its ComponentContext view.
 */
import java.util.Arrays;

import bralara.generated.scaComposite;
import bralara.generated.scaPrimitive;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.api.control.SuperController;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.juliac.runtime.MembraneInitializer;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;
import org.tortatec.sca.ComponentContext;

/**
 * Makes a composite holding a primitive and uses their control interfaces.
 * Run: mvn -B -q -DskipTests package && java -cp target/classes examples/Example.java
 */
public class Example {

  /** The content of the primitive. */
  public static class Greeter implements LifeCycleController {
    /**
     * Null until the bindFc call in main; greet reads it with no null check, so calling greet
     * earlier throws a NullPointerException.
     */
    NameController owner; // a reference, set by the binding
    /**
     * STOPPED and STARTED are the constants inherited from LifeCycleController; startFc and stopFc
     * only switch this field and print a line.
     */
    private String state = STOPPED;

    public String greet() { return "Hello from a greeter owned by " + owner.getFcName(); }
    public String getFcState() { return state; }
    public void startFc() { state = STARTED; System.out.println("  content: startFc"); }
    public void stopFc() { state = STOPPED; System.out.println("  content: stopFc"); }
  }

  /** The factory's part: a new component of the given membrane. */
  static Component newComponent(MembraneInitializer membrane, String name) throws Exception {
    // The returned context carries the controllers list and the interfaces map of one new membrane
    // instance.
    InitializationContext ic = membrane.newFcInitializationContext(null);
    // Every controller is initialized against the same shared context before any interface of the
    // component is used.
    for (Object c : ic.controllers) ((Controller) c).initFcController(ic);
    // The component's own interface sits in the map under the key component; its name is then set
    // through its name-controller.
    Component comp = (Component) ic.interfaces.get("component");
    ((NameController) comp.getFcInterface("name-controller")).setFcName(name);
    return comp;
  }

  /**
   * Shorthand for getFcInterface; an unknown name surfaces as a NoSuchInterfaceException thrown
   * out of main.
   */
  static Object itf(Component comp, String name) throws Exception {
    return comp.getFcInterface(name);
  }

  public static void main(String[] args) throws Exception {
    Component app = newComponent(new scaComposite(), "app");
    Component greeter = newComponent(new scaPrimitive(), "greeter");
    System.out.println("names: " + ((NameController) itf(app, "name-controller")).getFcName()
        + ", " + ((NameController) itf(greeter, "name-controller")).getFcName());

    // The content class must be set here, before getPropertyNames reads it and before getFcContent
    // is called further down.
    SCAExtendedContentController content = (SCAExtendedContentController) itf(greeter, "/sca-content-controller");
    content.setFcContentClass(Greeter.class);
    System.out.println("content properties: " + Arrays.toString(content.getPropertyNames()));

    ((ContentController) itf(app, "content-controller")).addFcSubComponent(greeter);
    // Index 0 is read with no length check, so this relies on the add above having made app a
    // super component of greeter.
    Component parent = ((SuperController) itf(greeter, "super-controller")).getFcSuperComponents()[0];
    System.out.println("greeter's parent: " + ((NameController) itf(parent, "name-controller")).getFcName());

    SCAPropertyController appProps = (SCAPropertyController) itf(app, "sca-property-controller");
    SCAPropertyController greeterProps = (SCAPropertyController) itf(greeter, "sca-property-controller");
    // The promoter is set before the value, and the printout below expects greeter's getValue to
    // return the Bonjour stored on app.
    greeterProps.setPromoter("greeting", appProps);
    appProps.setValue("greeting", "Bonjour");
    System.out.println("greeter's promoted property greeting: " + greeterProps.getValue("greeting"));

    ((BindingController) itf(greeter, "binding-controller")).bindFc("owner", itf(app, "name-controller"));
    System.out.println("bound: " + Arrays.toString(((BindingController) itf(greeter, "binding-controller")).listFc()));
    System.out.println(((Greeter) content.getFcContent()).greet());

    // Prints the interface and method name of each intercepted call and returns the result of
    // proceed, so the call still reaches its target.
    IntentHandler logger = ijp -> {
      System.out.println("  intent: " + ijp.getInterface().getFcItfName() + "." + ijp.getMethod().getName());
      return ijp.proceed();
    };
    ((SCAIntentController) itf(greeter, "sca-intent-controller")).addFcIntentHandler(logger, "lifecycle-controller");

    // Only app's lifecycle is driven here; greeter's state is read afterwards to show what
    // starting app did to it.
    LifeCycleController lc = (LifeCycleController) itf(app, "lifecycle-controller");
    lc.startFc();
    System.out.println("after startFc: app " + lc.getFcState() + ", greeter "
        + ((LifeCycleController) itf(greeter, "lifecycle-controller")).getFcState());
    lc.stopFc();
    System.out.println("after stopFc: app " + lc.getFcState());

    // The same greeter viewed as a ComponentContext; getService for owner is expected to return
    // app's name-controller bound above, and getProperty reads greeting.
    ComponentContext ctx = (ComponentContext) itf(greeter, "sca-component-controller");
    System.out.println("ComponentContext: URI " + ctx.getURI() + ", property greeting "
        + ctx.getProperty(String.class, "greeting") + ", service owner named "
        + ctx.getService(NameController.class, "owner").getFcName());
  }
}
