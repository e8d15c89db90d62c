package loginviewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.e_2;

public final class LoginViewModel extends AndroidViewModel {
    /** The login answer (JSONObject) or the error message (String). */
    public final e_2<Object> state = new e_2<>();

    public LoginViewModel(Application application) {
        super(application);
    }
}
