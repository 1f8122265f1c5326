/*
 * Tests intent handlers. Handlers can be added per interface, per method, by filter and by
 * annotation. They run around calls in the order they were added and see the call's component,
 * interface, method and arguments. They may change the result or skip the call. Unknown names are
 * refused, and adding or removing handlers fails once the component is started.
 */
package bralara.generated;

import static bralara.generated.Components.init;
import static bralara.generated.Components.itf;
import static bralara.generated.Components.newComponent;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.objectweb.fractal.julia.InitializationContext;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.InterfaceFilter;
import org.ow2.frascati.tinfi.api.InterfaceMethodFilter;
import org.ow2.frascati.tinfi.api.control.SCABasicIntentController;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;

class IntentTest {

  /**
   * Methods of the name-controller interface, used as keys for per-method handler lists.
   */
  private static final Method GET_NAME = method(NameController.class, "getFcName");

  private static final Method SET_NAME = method(NameController.class, "setFcName", String.class);

  /**
   * Runtime retention lets the controller read the annotation and its value() by reflection.
   */
  @Retention(RetentionPolicy.RUNTIME)
  @interface Intent {
    String value();
  }

  /** A business interface of the test's own. */
  public interface Greeting {
    /**
     * greet carries the annotation on the interface, farewell only on the implementation, and
     * other a different value on the implementation. Annotation selection must therefore match the
     * first two and not the third.
     */
    @Intent("log")
    String greet();

    String farewell();

    String other();
  }

  public static class GreetingImpl implements Greeting {
    public String greet() {
      return "hello";
    }

    @Intent("log")
    public String farewell() {
      return "bye";
    }

    @Intent("audit")
    public String other() {
      return "";
    }
  }

  /**
   * Wraps the checked lookup so it can initialise static fields.
   */
  private static Method method(Class<?> type, String name, Class<?>... params) {
    try {
      return type.getMethod(name, params);
    } catch (NoSuchMethodException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Records the handler name, the method name and the arguments, then proceeds, so the list shows
   * the order in which handlers ran.
   */
  private static IntentHandler recorder(List<String> calls, String name) {
    return ijp -> {
      calls.add(name + ":" + ijp.getMethod().getName() + List.of(ijp.getArguments()));
      return ijp.proceed();
    };
  }

  @Test
  void runsHandlersAroundTheCalls() throws Exception {
    Component primitive = newComponent(new scaPrimitive());
    NameController nc = itf(primitive, "name-controller");
    SCAIntentController ic = itf(primitive, "sca-intent-controller");
    List<String> calls = new ArrayList<String>();
    IntentHandler first = recorder(calls, "first");
    IntentHandler second = recorder(calls, "second");
    ic.addFcIntentHandler(first, "name-controller");
    ic.addFcIntentHandler(second, "name-controller", SET_NAME);
    // Adding the same handler to the same method a second time leaves a single entry, as the list
    // checks below expect.
    ic.addFcIntentHandler(second, "name-controller", SET_NAME);

    nc.setFcName("greeter");
    assertEquals("greeter", nc.getFcName());
    // first, put on the whole interface, runs for both calls. second runs only for setFcName,
    // after first because it was added later. A call without arguments shows as [], so
    // getArguments gives an empty array.
    assertEquals(List.of("first:setFcName[greeter]", "second:setFcName[greeter]", "first:getFcName[]"), calls);
    assertEquals(List.of(first, second), ic.listFcIntentHandler("name-controller"));
    assertEquals(List.of(first, second), ic.listFcIntentHandler("name-controller", SET_NAME));

    ic.removeFcIntentHandler(first, "name-controller");
    // Without an interface name, second is removed from every method.
    ic.removeFcIntentHandler(second);
    ic.addFcIntentHandler(ijp -> {
      assertSame(primitive, ijp.getComponent());
      assertSame(nc, ijp.getInterface());
      // Returning without proceeding skips the call. setFcName("other") gets null and never runs,
      // so the name stays greeter, and getFcName returns "GREETER".
      return ijp.getMethod().equals(GET_NAME) ? ((String) ijp.proceed()).toUpperCase() : null;
    }, "name-controller");
    nc.setFcName("other");
    assertEquals("GREETER", nc.getFcName());

    // Removing that handler from getFcName alone restores the plain result.
    ic.removeFcIntentHandler(ic.listFcIntentHandler("name-controller").get(0), "name-controller", GET_NAME);
    assertEquals("greeter", nc.getFcName());
  }

  @Test
  void selectsMethodsByFilter() throws Exception {
    Component primitive = newComponent(new scaPrimitive());
    SCAIntentController ic = itf(primitive, "sca-intent-controller");
    IntentHandler byMethod = ijp -> ijp.proceed();
    IntentHandler byItf = ijp -> ijp.proceed();
    IntentHandler all = ijp -> ijp.proceed();
    // The casts choose the overloads. The method filter matches getFcName on any interface, and
    // the interface filter matches every method of binding-controller. The handler added with no
    // filter goes on all methods, the hidden content controller included.
    ic.addFcIntentHandler(byMethod, (InterfaceMethodFilter) (itf, m) -> m.getName().equals("getFcName"));
    ic.addFcIntentHandler(byItf, (InterfaceFilter) itf -> itf.getFcItfName().equals("binding-controller"));
    ic.addFcIntentHandler(all);

    // Lists keep the order of addition.
    assertEquals(List.of(byMethod, all), ic.listFcIntentHandler("name-controller", GET_NAME));
    assertEquals(List.of(all), ic.listFcIntentHandler("name-controller", SET_NAME));
    assertEquals(List.of(byItf, all), ic.listFcIntentHandler("binding-controller"));
    assertEquals(List.of(all), ic.listFcIntentHandler("/sca-content-controller"));

    Component composite = newComponent(new scaComposite());
    SCABasicIntentController cic = itf(composite, "sca-intent-controller");
    // On a composite, the basic controller places the handler only on content-controller.
    cic.addFcIntentHandler(byItf, (InterfaceFilter) itf -> itf.getFcItfName().equals("content-controller"));
    assertEquals(List.of(byItf), cic.listFcIntentHandler("content-controller"));
    assertEquals(List.of(), cic.listFcIntentHandler("name-controller"));
  }

  @Test
  void selectsMethodsByAnnotation() throws Exception {
    // Builds a primitive by hand so it has a business interface. Before the controllers are
    // initialised, the context gets an extra interceptor delegating to GreetingImpl and an
    // interface named greeting served by it.
    InitializationContext context = new scaPrimitive().newFcInitializationContext(null);
    TinfiComponentInterceptor<Greeting> interceptor = new TinfiComponentInterceptor<Greeting>() {
      {
        // Gives each Greeting method an empty handler list, making them intercepted methods.
        initIntentHandlersMap(Greeting.class.getMethods());
      }

      // Returns this same interceptor rather than a copy.
      public Object clone() {
        return this;
      }
    };
    interceptor.setFcItfDelegate(new GreetingImpl());
    context.controllers.add(interceptor);
    // getFcItfImpl must return the interceptor, because the annotation filter casts the
    // interface's impl to Interceptor to reach the delegate.
    BasicComponentInterface greeting = new BasicComponentInterface(null, "greeting", null, false, interceptor) {
      private Object impl;

      public Object getFcItfImpl() {
        return impl;
      }

      public void setFcItfImpl(Object impl) {
        this.impl = impl;
      }
    };
    context.interfaces.put("greeting", greeting);
    // The interceptor and the interface refer to each other.
    interceptor.setFcItf(greeting);
    SCAIntentController ic = itf(init(context), "sca-intent-controller");

    IntentHandler handler = ijp -> ijp.proceed();
    // greet matches through its interface annotation and farewell through GreetingImpl's. other
    // carries audit, and the name-controller methods have no Intent, so they get nothing.
    ic.addFcIntentHandler(handler, Intent.class, "log");
    assertEquals(List.of(handler), ic.listFcIntentHandler("greeting", method(Greeting.class, "greet")));
    assertEquals(List.of(handler), ic.listFcIntentHandler("greeting", method(Greeting.class, "farewell")));
    assertEquals(List.of(), ic.listFcIntentHandler("greeting", method(Greeting.class, "other")));
    assertEquals(List.of(), ic.listFcIntentHandler("name-controller"));
  }

  @Test
  void reportsErrors() throws Exception {
    Component primitive = newComponent(new scaPrimitive());
    SCAIntentController ic = itf(primitive, "sca-intent-controller");
    IntentHandler handler = ijp -> ijp.proceed();
    // Unknown interface names and methods the interface does not have are each refused.
    assertThrows(NoSuchInterfaceException.class, () -> ic.addFcIntentHandler(handler, "unknown"));
    assertThrows(NoSuchInterfaceException.class, () -> ic.listFcIntentHandler("unknown"));
    assertThrows(NoSuchMethodException.class,
        () -> ic.addFcIntentHandler(handler, "name-controller", method(Runnable.class, "run")));

    BindingController bc = itf(primitive, "binding-controller");
    ic.addFcIntentHandler(handler, "binding-controller");
    // With a handler in place, the binding controller's own exception still reaches the caller,
    // message included.
    NoSuchInterfaceException e = assertThrows(NoSuchInterfaceException.class, () -> bc.lookupFc("unbound"));
    assertEquals("unbound", e.getMessage());

    ((LifeCycleController) itf(primitive, "lifecycle-controller")).startFc();
    assertThrows(IllegalLifeCycleException.class, () -> ic.addFcIntentHandler(handler));
    assertThrows(IllegalLifeCycleException.class, () -> ic.removeFcIntentHandler(handler));
    assertTrue(ic.listFcIntentHandler("binding-controller").contains(handler));
  }
}
