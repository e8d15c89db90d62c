/*
 * Coroutine body whose constructor picks a flag and a key and whose invoke writes the flag's
 * preference once.
 */
package viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Writes false under its key; the permission tasks extend it. */
public class FirstLaunchTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PermissionFlag flag;
    public final String key;

    /**
     * Built from a view model, the task targets the first-launch flag under first_time_open_app;
     * subclasses use the other constructor for their own flag and key.
     */
    public FirstLaunchTask(DeviceManagerViewModel viewModel, Continuation<?> continuation) {
        this(viewModel.getSettings().firstTimeOpen, "first_time_open_app");
    }

    public FirstLaunchTask(PermissionFlag flag, String key) {
        this.flag = flag;
        this.key = key;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // getValue opens the preferences on first use; apply updates memory at once and writes to
        // disk in the background, so a read right after already sees false.
        flag.preferences.getValue().edit().putBoolean(key, false).apply();
        return Unit.INSTANCE;
    }
}
