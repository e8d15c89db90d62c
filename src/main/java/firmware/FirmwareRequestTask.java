/*
 * A coroutine body that runs one blocking GET through FirmwareService and hands the outcome back
 * to the UI thread. invoke performs the request on whatever thread the coroutine runs on. It then
 * posts either onResult with the parsed JSON or onFailure.
 */
package firmware;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

/** The firmware GET; its answer or failure goes to the main looper. */
public final class FirmwareRequestTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FirmwareService service;
    public final Function1<? super JSONObject, ?> onResult;
    public final String url;
    public final Runnable onFailure;

    /**
     * Only the service, result callback, url and failure runnable are kept; every other argument
     * is accepted and dropped.
     */
    public FirmwareRequestTask(FirmwareService service, Activity activity, Function1<? super JSONObject, ?> onResult, int seconds,
                               String title, String text, String url, Object unused, Runnable onFailure, Continuation<?> continuation) {
        this.service = service;
        this.onResult = onResult;
        this.url = url;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // A new main-looper Handler per call; both outcomes are posted, so the callbacks never run
        // on the coroutine's thread.
        Handler main = new Handler(Looper.getMainLooper());
        try {
            JSONObject answer = service.get(url);
            main.post(() -> onResult.invoke(answer));
        } catch (Exception e) {
            main.post(onFailure);
        }
        // Returns Unit directly without suspending, so the coroutine completes as soon as the post
        // is queued.
        return Unit.INSTANCE;
    }
}
