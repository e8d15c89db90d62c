/*
 * Coroutine body that fetches update information from the server's /appupdate path and puts it
 * into the update view model.
 */
package viewmodel;

import android.content.Context;
import config.AppConfig;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import utils.Utils;
import remote.ApiClient;

public final class CheckUpdateTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final UpdateViewModel model;
    public final Context context;

    /**
     * The boolean and continuation arguments are not stored.
     */
    public CheckUpdateTask(UpdateViewModel model, Context context, boolean unused, Continuation continuation) {
        this.model = model;
        this.context = context;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            // setValue is a main-thread-only LiveData call, so this body has to run on the main
            // thread; any exception, from the fetch included, becomes a toast with its message
            // instead of an update.
            model.updateInfo.setValue(ApiClient.fetch(AppConfig.serverUrl + "/appupdate", null));
        } catch (Exception e) {
            Utils.showMessage(context, e.getMessage());
        }
        return Unit.INSTANCE;
    }
}
