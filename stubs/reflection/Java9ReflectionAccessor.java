// Stand-in for Gson's reflection accessor on Java 9 and later: setAccessible, and where a module
// refuses it, Unsafe sets the object's override flag.
package reflection;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

public final class Java9ReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        try {
            accessibleObject.setAccessible(true);
        } catch (RuntimeException refused) {
            try {
                Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
                Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
                theUnsafe.setAccessible(true);
                Object unsafe = theUnsafe.get(null);
                // Reflection hides AccessibleObject's own flag; a class laid out the same way gives its offset.
                long offset = (Long) unsafeClass.getMethod("objectFieldOffset", Field.class)
                        .invoke(unsafe, Layout.class.getDeclaredField("override"));
                unsafeClass.getMethod("putBoolean", Object.class, long.class, boolean.class)
                        .invoke(unsafe, accessibleObject, offset, true);
            } catch (ReflectiveOperationException e) {
                throw refused;
            }
        }
    }

    static class Layout {
        boolean override;
    }
}
