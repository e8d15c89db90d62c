/*
 * Sends JSON requests to the configured server without blocking the caller. request optionally
 * shows progress, runs the blocking fetch on a new thread, and posts exactly one callback back to
 * the main looper. On success it calls onSuccess with the parsed answer; on any exception it calls
 * onError with the message. fetch chooses POST by setting output whenever a body exists.
 */
package remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import common.AppUtils;
import config.AppConfig;
import kotlin.jvm.functions.Function1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks JSON to the server at AppConfig.serverUrl: GET, or POST when a body is given, on a
 * background thread; the answer or the error message comes back on the main looper.
 */
public class ApiClient {

    public static void request(Context context, boolean showProgress, String path, JSONObject body,
                               Function1<? super JSONObject, ?> onSuccess, Function1<? super String, ?> onError) {
        // Shown on the calling thread before the worker starts, so this call must come from the UI
        // thread.
        if (showProgress) AppUtils.showProgress(context, "", "", 30, 0);
        // Bound to the main looper whatever thread calls request, so callbacks can touch views.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Runnable reply;
            try {
                // Example: path "login" becomes serverUrl + "/login".
                JSONObject answer = fetch(AppConfig.serverUrl + "/" + path, body);
                reply = () -> onSuccess.invoke(answer);
            } catch (Exception e) {
                // Catches every exception, including JSON parse errors. A null exception message
                // reaches onError as "null".
                reply = () -> onError.invoke(String.valueOf(e.getMessage()));
            }
            Runnable done = reply;
            // Progress is dismissed before the callback runs, so a callback can open its own
            // dialog without it being closed.
            mainHandler.post(() -> {
                if (showProgress) AppUtils.dismissProgress();
                done.run();
            });
        }).start();
    }

    /** The blocking call: the JSON answer of a 2xx, else an IOException with the server's message. */
    public static JSONObject fetch(String url, JSONObject body) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Waits up to 10 s to connect and 30 s for data. A timeout surfaces as an exception and
        // reaches onError.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        // Writing output makes HttpURLConnection use POST; without a body the request stays a GET.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        // Codes of 300 and above read the error stream, which can be null when the server sent no
        // body.
        InputStream in = code < 300 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A null stream leaves the text empty.
        if (in != null) in.transferTo(bytes);
        String text = bytes.toString(StandardCharsets.UTF_8.name());
        // Only 2xx is parsed as the answer; 1xx and 3xx fall through to the error path.
        if (code >= 200 && code < 300) return new JSONObject(text);
        // Example: 404 with {"message":"Not found"} throws "Not found". 404 with an HTML body or
        // no message throws "HTTP 404". A body starting with "{" that is not valid JSON throws
        // JSONException instead.
        String message = text.startsWith("{") ? new JSONObject(text).optString("message") : "";
        throw new IOException(message.isEmpty() ? "HTTP " + code : message);
    }
}
