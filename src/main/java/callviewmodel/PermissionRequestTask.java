package callviewmodel;

import kotlin.coroutines.Continuation;

import viewmodel.FirstLaunchTask;

/** Remembers that the call permission was asked once. */
public final class PermissionRequestTask extends FirstLaunchTask {

    public PermissionRequestTask(CallViewModel viewModel, Continuation<?> unused) {
        super(viewModel.repository.getValue().settings, "call_permission");
    }
}
