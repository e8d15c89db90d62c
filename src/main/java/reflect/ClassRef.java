/*
 * Immutable wrapper around a java.lang.Class; ClassNames reads its type field.
 */
package reflect;

public final class ClassRef {
    public final Class<?> type;

    public ClassRef(Class<?> type) {
        this.type = type;
    }
}
