/*
 * Wraps the given Class in a new ClassRef on every call.
 */
package reflect;

public final class ClassReflection {
    public static ClassRef getKotlinClass(Class<?> type) {
        return new ClassRef(type);
    }
}
