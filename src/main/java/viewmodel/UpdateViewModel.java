/*
 * Holds one untyped LiveData that CheckUpdateTask fills with fetched update information.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class UpdateViewModel extends ViewModel {
    public final MutableLiveData updateInfo = new MutableLiveData();
}
