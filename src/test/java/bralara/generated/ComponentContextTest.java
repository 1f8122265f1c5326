/*
 * Tests the component context of a primitive and of a composite. A primitive that is named, given
 * content and a property, and bound to name-controller references must report its URI, its
 * property, single and grouped services, self references and request context. It must refuse
 * unknown names, unknown types and objects that are not interfaces.
 */
package bralara.generated;

import static bralara.generated.Components.itf;
import static bralara.generated.Components.newComponent;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.NameController;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;
import org.tortatec.sca.ComponentContext;
import org.tortatec.sca.RequestContext;
import org.tortatec.sca.ServiceReference;

class ComponentContextTest {

  /**
   * Content class whose greeting field is set through the property controller.
   */
  public static class Greeter {
    String greeting;
  }

  @Test
  void givesThePrimitiveItsContext() throws Exception {
    Component primitive = newComponent(new scaPrimitive());
    ((NameController) itf(primitive, "name-controller")).setFcName("greeter");
    // The content controller is reached under its hidden, slash-prefixed name.
    SCAExtendedContentController content = itf(primitive, "/sca-content-controller");
    content.setFcContentClass(Greeter.class);
    ((SCAPropertyController) itf(primitive, "sca-property-controller")).setValue("greeting", "Hello");
    NameController first = itf(newComponent(new scaComposite()), "name-controller");
    NameController second = itf(newComponent(new scaComposite()), "name-controller");
    BindingController bc = itf(primitive, "binding-controller");
    bc.bindFc("owner", first);
    // The bindings peers-1 and peers-2 share a prefix, and getServices for "peers" is expected to
    // return first and then second.
    bc.bindFc("peers-1", first);
    bc.bindFc("peers-2", second);
    // An empty request context, used only for the identity check.
    RequestContext request = new RequestContext() { };
    content.setRequestContext(request);

    ComponentContext ctx = itf(primitive, "sca-component-controller");
    assertEquals("greeter", ctx.getURI());
    assertEquals("Hello", ctx.getProperty(String.class, "greeting"));
    assertSame(first, ctx.getService(NameController.class, "owner"));
    assertSame(first, ctx.getServiceReference(NameController.class, "owner").getService());
    assertEquals(List.of(first, second), ctx.getServices(NameController.class, "peers"));
    assertEquals(2, ctx.getServiceReferences(NameController.class, "peers").size());
    // A self reference without a name resolves to the component's own interface of the requested
    // type, here name-controller.
    assertSame(primitive.getFcInterface("name-controller"),
        ctx.createSelfReference(NameController.class).getService());
    assertSame(primitive.getFcInterface("name-controller"),
        ctx.createSelfReference(NameController.class, "name-controller").getService());
    assertSame(first, ctx.cast(first).getService());
    assertSame(request, ctx.getRequestContext());

    // Unbound reference names, unknown interface names, types the component does not offer and
    // plain objects are each expected to fail with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> ctx.getService(NameController.class, "unbound"));
    assertThrows(IllegalArgumentException.class, () -> ctx.getServices(NameController.class, "unbound"));
    assertThrows(IllegalArgumentException.class, () -> ctx.createSelfReference(NameController.class, "unknown"));
    assertThrows(IllegalArgumentException.class, () -> ctx.createSelfReference(Runnable.class));
    assertThrows(IllegalArgumentException.class, () -> ctx.cast("no interface"));
  }

  @Test
  void aCompositeHasNoRequestContext() throws Exception {
    Component composite = newComponent(new scaComposite());
    ((NameController) itf(composite, "name-controller")).setFcName("app");
    ComponentContext ctx = itf(composite, "sca-component-controller");
    assertEquals("app", ctx.getURI());
    // The composite membrane is expected to report no request context.
    assertNull(ctx.getRequestContext());
    // Asking for Component as the self-reference type yields the component itself.
    ServiceReference<Component> self = ctx.createSelfReference(Component.class);
    assertSame(composite, self.getService());
  }
}
