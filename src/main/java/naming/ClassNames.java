/*
 * Returns the canonical name of the class wrapped in a ClassRef.
 */
package naming;

import reflect.ClassRef;

public final class ClassNames {
    public static String getCanonicalName(ClassRef ref) {
        return ref.type.getCanonicalName();
    }
}
