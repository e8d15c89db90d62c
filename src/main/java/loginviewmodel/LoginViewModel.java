package loginviewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class LoginViewModel extends AndroidViewModel {
    /** The login answer (JSONObject) or the error message (String). */
    public final MutableLiveData<Object> state = new MutableLiveData<>();

    public LoginViewModel(Application application) {
        super(application);
    }
}
