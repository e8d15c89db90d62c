package callviewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Remembers that the call permission was asked once. */
public final class PermissionRequestTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CallViewModel viewModel;

    public PermissionRequestTask(CallViewModel viewModel, Continuation<?> unused) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.repository.getValue().settings.preferences.getValue()
                .edit().putBoolean("call_permission", false).apply();
        return Unit.INSTANCE;
    }
}
