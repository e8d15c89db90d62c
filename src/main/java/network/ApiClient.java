package network;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import utils.Utils;

public final class ApiClient {

    public static final ApiClient instance = new ApiClient();

    /** The answer goes to the callback; an error is shown as a message. */
    public final void request(Context context, String path, Function1<? super JSONObject, ?> callback, JSONObject body, boolean showProgress) {
        remote.ApiClient.request(context, showProgress, path, body, callback, message -> {
            Utils.showMessage(context, message);
            return Unit.INSTANCE;
        });
    }
}
