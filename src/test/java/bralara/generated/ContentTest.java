/*
 * Tests the content side of components. A primitive's content instance is created lazily and can
 * be released. Properties come from the content class's fields and are pushed into the instance,
 * and one can be promoted to a composite. References are bound into content fields, and a
 * composite without content keeps its own bindings.
 */
package bralara.generated;

import static bralara.generated.Components.itf;
import static bralara.generated.Components.newComponent;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.IllegalBindingException;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.julia.InitializationContext;
import org.ow2.frascati.tinfi.api.control.ContentInstantiationException;
import org.ow2.frascati.tinfi.api.control.IllegalPromoterException;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

class ContentTest {

  /**
   * The inherited count field shows that superclass fields also become properties.
   */
  public static class Base {
    int count;
  }

  /**
   * Only count, greeting and owner are expected as properties. The static instances field and the
   * final kind field are left out.
   */
  public static class Greeter extends Base {
    static int instances;
    final String kind = "greeter";
    String greeting;
    NameController owner;
  }

  /**
   * The constructor always throws, so creating this content fails.
   */
  public static class Broken {
    public Broken() {
      throw new IllegalStateException("broken");
    }
  }

  @Test
  void makesTheContentOnFirstUse() throws Exception {
    SCAExtendedContentController content = itf(newComponent(new scaPrimitive()), "/sca-content-controller");
    // With no content class set, asking for content fails.
    assertThrows(ContentInstantiationException.class, content::getFcContent);

    content.setFcContentClass(Greeter.class);
    Object first = content.getFcContent();
    assertTrue(first instanceof Greeter);
    // Repeated requests return the same instance until it is released.
    assertSame(first, content.getFcContent());

    // Releasing with true makes the next request create a fresh instance.
    content.releaseFcContent(first, true);
    assertNotSame(first, content.getFcContent());

    content.setFcContentClass(Broken.class);
    // eagerInit creates the content at once, so the throwing constructor surfaces as
    // ContentInstantiationException.
    assertThrows(ContentInstantiationException.class, content::eagerInit);

    // A controller initialised with an empty context is still expected to create content.
    SCAContentControllerImpl withoutLifeCycle = new SCAContentControllerImpl();
    withoutLifeCycle.initFcController(new InitializationContext());
    withoutLifeCycle.setFcContentClass(Greeter.class);
    assertTrue(withoutLifeCycle.getFcContent() instanceof Greeter);
  }

  @Test
  void givesPropertiesToTheContent() throws Exception {
    Component primitive = newComponent(new scaPrimitive());
    SCAExtendedContentController content = itf(primitive, "/sca-content-controller");
    SCAPropertyController props = itf(primitive, "sca-property-controller");
    content.setFcContentClass(Greeter.class);
    assertEquals(Set.of("count", "greeting", "owner"), Set.of(props.getPropertyNames()));
    assertFalse(props.isDeclared("kind"));

    // A value set before the content exists is applied when it is created. A value set afterwards,
    // such as count 3, reaches the existing instance.
    props.setValue("greeting", "Hello");
    Greeter greeter = (Greeter) content.getFcContent();
    assertEquals("Hello", greeter.greeting);
    props.setValue("count", 3);
    assertEquals(3, greeter.count);
    assertEquals("Hello", props.getValue("greeting"));
    assertEquals(String.class, props.getType("greeting"));
    // hasBeenSet is true only for properties given a value, not for ones merely declared by a
    // field.
    assertTrue(props.hasBeenSet("greeting"));
    assertFalse(props.hasBeenSet("owner"));
  }

  @Test
  void promotesAPropertyToTheEnclosingComposite() throws Exception {
    SCAPropertyController primitiveProps = itf(newComponent(new scaPrimitive()), "sca-property-controller");
    SCAPropertyController compositeProps = itf(newComponent(new scaComposite()), "sca-property-controller");
    // setType declares the property without a value, so isDeclared is true while
    // containsPropertyName stays false.
    compositeProps.setType("message", String.class);
    assertTrue(compositeProps.isDeclared("message"));
    assertFalse(compositeProps.containsPropertyName("message"));

    // Promotion links both sides: a value set on either one is read from the other. The primitive
    // reports String as the type and the composite as its promoter.
    primitiveProps.setPromoter("greeting", compositeProps, "message");
    primitiveProps.setValue("greeting", "Hello");
    assertEquals("Hello", compositeProps.getValue("message"));
    compositeProps.setValue("message", "Bonjour");
    assertEquals("Bonjour", primitiveProps.getValue("greeting"));
    assertEquals(String.class, primitiveProps.getType("greeting"));
    assertSame(compositeProps, primitiveProps.getPromoter("greeting"));

    // The two-argument form promotes under the same name. The composite then promoting greeting
    // back to the primitive would close a cycle and is refused.
    primitiveProps.setPromoter("greeting", compositeProps);
    assertThrows(IllegalPromoterException.class, () -> compositeProps.setPromoter("greeting", primitiveProps));
  }

  @Test
  void bindsAReferenceOfTheContent() throws Exception {
    Component primitive = newComponent(new scaPrimitive());
    Component server = newComponent(new scaComposite());
    SCAExtendedContentController content = itf(primitive, "/sca-content-controller");
    BindingController bc = itf(primitive, "binding-controller");
    content.setFcContentClass(Greeter.class);
    NameController serverItf = itf(server, "name-controller");

    // Binding sets the content field of the same name, and unbinding sets it back to null. Binding
    // an already bound name is refused, and looking up or unbinding an unbound name throws
    // NoSuchInterfaceException.
    bc.bindFc("owner", serverItf);
    Greeter greeter = (Greeter) content.getFcContent();
    assertSame(serverItf, greeter.owner);
    assertSame(serverItf, bc.lookupFc("owner"));
    assertArrayEquals(new String[] {"owner"}, bc.listFc());
    assertThrows(IllegalBindingException.class, () -> bc.bindFc("owner", serverItf));

    bc.unbindFc("owner");
    assertNull(greeter.owner);
    assertEquals(0, bc.listFc().length);
    assertThrows(NoSuchInterfaceException.class, () -> bc.lookupFc("owner"));
    assertThrows(NoSuchInterfaceException.class, () -> bc.unbindFc("owner"));
  }

  @Test
  void bindsACompositeWithoutContent() throws Exception {
    // With no content class at all, a container still stores, lists, returns and removes its
    // bindings.
    BindingController bc = itf(newComponent(new scaContainer()), "binding-controller");
    Object server = itf(newComponent(new scaPrimitive()), "component");
    bc.bindFc("service", server);
    assertSame(server, bc.lookupFc("service"));
    assertArrayEquals(new String[] {"service"}, bc.listFc());
    bc.unbindFc("service");
    assertThrows(NoSuchInterfaceException.class, () -> bc.lookupFc("service"));
  }
}
