package extras;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ModelExtras extends CreationExtras {

    public final CreationExtras extras;

    public ModelExtras(CreationExtras extras) {
        this.extras = extras;
        // ViewModelProvider copies this map (Kotlin-internal) into the extras it hands the factory.
        getMap$lifecycle_viewmodel_release().putAll(extras.getMap$lifecycle_viewmodel_release());
    }

    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        return extras.get(key);
    }
}
