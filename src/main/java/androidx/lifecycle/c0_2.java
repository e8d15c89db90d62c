package androidx.lifecycle;

import android.app.Application;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Makes view models: an AndroidViewModel gets the given application, or the one in the extras.
 */
public final class c0_2 implements ViewModelProvider.Factory {

    public final Application application;

    public c0_2(Application application) {
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return create(modelClass, CreationExtras.Empty.INSTANCE);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        try {
            if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
                Application app = application != null ? application : extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY);
                return modelClass.getConstructor(Application.class).newInstance(app);
            }
            return modelClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
