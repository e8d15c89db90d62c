/*
 * View model of the call screen that builds its CallRepository from the application on the first
 * getValue of repository and reuses that instance afterwards.
 */
package callviewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import callrepository.CallRepository;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CallViewModel extends AndroidViewModel {
    public final Lazy<CallRepository> repository;

    public CallViewModel(Application application) {
        super(application);
        repository = LazyKt.lazy(() -> new CallRepository(application));
    }
}
