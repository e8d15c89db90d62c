/*
 * Compares two strings for equality, optionally ignoring case; two nulls count as equal, and a
 * null against a non-null does not.
 */
package strings;

public final class StringUtils {

    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null) return b == null;
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
