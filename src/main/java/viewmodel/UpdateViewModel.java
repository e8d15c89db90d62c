package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e_2;

public final class UpdateViewModel extends ViewModel {
    public final e_2 updateInfo = new e_2();
}
