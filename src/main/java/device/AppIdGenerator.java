/*
 * Makes a new random identifier, a version-4 UUID string, on each call.
 */
package device;

import java.util.UUID;

public final class AppIdGenerator {
    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
