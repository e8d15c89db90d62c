/*
 * Wraps a ViewModelProvider built from a store, a factory and creation extras, and fetches view
 * models by key.
 */
package support;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import reflect.ClassRef;

public final class ModelProvider {
    public final ViewModelProvider provider;

    public ModelProvider(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        provider = new ViewModelProvider(store, factory, extras);
    }

    public final ViewModel get(ClassRef ref, String key) {
        // The raw Class cast lets any ClassRef type through; the provider returns the model
        // already kept under key, or has the factory create one.
        return provider.get(key, (Class) ref.type);
    }
}
