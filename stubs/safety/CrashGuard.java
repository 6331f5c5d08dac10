// Stand-in for the Facebook SDK's crash shield under its second name; it shares CrashShield's marks.
package safety;

public final class CrashGuard {
    public static boolean isDisabled(Class<?> owner) {
        return CrashShield.isObjectCrashing(owner);
    }

    public static void handleThrowable(Throwable e, Class<?> owner) {
        CrashShield.handleThrowable(e, owner);
    }
}
