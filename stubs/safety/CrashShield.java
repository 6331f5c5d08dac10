// Stand-in for the Facebook SDK's crash shield: a class whose code threw is marked and skipped from then on.
package safety;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class CrashShield {
    public static final Set<Class<?>> crashing = Collections.synchronizedSet(new HashSet<>());

    public static boolean isObjectCrashing(Class<?> owner) {
        return crashing.contains(owner);
    }

    public static void handleThrowable(Throwable e, Class<?> owner) {
        crashing.add(owner);
    }
}
