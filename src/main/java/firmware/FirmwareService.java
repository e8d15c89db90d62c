package firmware;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class FirmwareService {
    public static boolean running;

    public static boolean isRequestRunning(Context context) {
        return running;
    }

    /** GETs the url; a non-2xx answer throws. */
    public final JSONObject get(String url, int seconds) throws Exception {
        running = true;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(seconds * 1000);
            connection.setReadTimeout(seconds * 1000);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(bytes);
            }
            return new JSONObject(bytes.toString("UTF-8"));
        } finally {
            running = false;
        }
    }
}
