package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public final class U_2 {

    public static CoroutineScope f(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
