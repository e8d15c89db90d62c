/*
 * Converts a text part to an int for use with streams and comparators.
 */
package listeners;

import java.util.function.ToIntFunction;

public final class VersionPartParser implements ToIntFunction<String> {

    @Override
    public final int applyAsInt(String part) {
        // Text that is not a number, such as "1a" or "", throws NumberFormatException.
        return Integer.parseInt(part);
    }
}
