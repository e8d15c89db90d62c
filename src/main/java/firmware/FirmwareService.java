/*
 * Wraps ApiClient.fetch with a static flag that is true while a GET is in progress.
 */
package firmware;

import android.content.Context;

import org.json.JSONObject;

import remote.ApiClient;

public final class FirmwareService {
    public static boolean running;

    /**
     * The context argument is unused; the answer comes only from the static flag.
     */
    public static boolean isRequestRunning(Context context) {
        return running;
    }

    /** GETs the url; a non-2xx answer throws. */
    public final JSONObject get(String url) throws Exception {
        running = true;
        try {
            return ApiClient.fetch(url, null);
        } finally {
            // finally clears the flag whether fetch returns or throws.
            running = false;
        }
    }
}
