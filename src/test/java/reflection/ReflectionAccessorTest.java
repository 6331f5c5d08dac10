/*
 * Checks that the accessor chosen for the running Java version can open a private constructor and
 * a private final field. The test builds a Model through its private constructor and reads its
 * name back by reflection, so both members must be opened before use.
 */
package reflection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.internal.JavaVersion;

import org.junit.Test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class ReflectionAccessorTest {
    static final class Model {
        private final String name;

        private Model(String name) {
            this.name = name;
        }
    }

    @Test
    public void opensPrivateConstructorsAndFieldsForThisRuntime() throws Exception {
        // Java 9 and later must get the Java 9 variant, and earlier runtimes the pre-9 one.
        assertTrue(JavaVersion.getMajorJavaVersion() >= 9 ? ReflectionAccessor.INSTANCE instanceof Java9ReflectionAccessor
                : ReflectionAccessor.INSTANCE instanceof PreJava9ReflectionAccessor);
        Constructor<Model> constructor = Model.class.getDeclaredConstructor(String.class);
        // Both members are opened before newInstance and get use them.
        ReflectionAccessor.INSTANCE.makeAccessible(constructor);
        Field name = Model.class.getDeclaredField("name");
        ReflectionAccessor.INSTANCE.makeAccessible(name);
        // The value passed to the private constructor comes back through the private field.
        assertEquals("shirt", name.get(constructor.newInstance("shirt")));
    }
}
