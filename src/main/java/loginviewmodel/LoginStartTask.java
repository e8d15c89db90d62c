/*
 * Coroutine body that builds the login request from stored values and sends it without waiting.
 * The success answer and the error message both end up in the view model's state for the observer
 * to tell apart.
 */
package loginviewmodel;

import android.app.Application;
import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.HashMap;

import org.json.JSONObject;

import remote.ApiClient;
import storage.NumberStore;

/** Posts "login" with the app id and the selected device's phone; the answer or error goes to state. */
public final class LoginStartTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LoginViewModel viewModel;

    public LoginStartTask(LoginViewModel viewModel, Continuation<?> continuation) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Application app = viewModel.getApplication();
        HashMap<String, Object> body = new HashMap<>();
        // A missing stored app id is sent as "".
        body.put("appid", app.getSharedPreferences("SW_NVS_APP", Context.MODE_PRIVATE).getString("SW_NVS_APP_ID_Number", ""));
        body.put("phone", new NumberStore(app).getStoredNumber(app));
        // A single function serves as both success and error callback. The value's type,
        // JSONObject or String, is what marks the outcome. setValue is allowed here because
        // ApiClient delivers both callbacks on the main looper.
        Function1<Object, Unit> toState = value -> {
            viewModel.state.setValue(value);
            return Unit.INSTANCE;
        };
        // The progress flag is false, so no progress indicator is shown. invoke returns right
        // away, before the answer arrives.
        ApiClient.request(app, false, "login", new JSONObject(body), toState, toState);
        return Unit.INSTANCE;
    }
}
