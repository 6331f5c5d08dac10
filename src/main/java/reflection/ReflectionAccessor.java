package reflection;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
  // Runtimes before Java 9 get a different accessor than Java 9 and later.
  public static final ReflectionAccessor INSTANCE = JavaVersion.getMajorJavaVersion() < 9 ? new PreJava9ReflectionAccessor() : new Java9ReflectionAccessor();

  /**
   * Implementations decide how access checks are lifted for the given field, method or
   * constructor.
   */
  public abstract void makeAccessible(AccessibleObject accessibleObject);
}
