/*
 * A no-argument supplier that hands a ComponentActivity's view-model pieces to lazy view-model
 * setup, picking which piece by index.
 */
package lambdas;

import androidx.activity.ComponentActivity;
import kotlin.jvm.functions.Function0;

// 1: the view-model store, 0: the default view-model factory
public final class ActivityProducer implements Function0<Object> {
    public final ComponentActivity activity;
    public final int index;

    public ActivityProducer(ComponentActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 1:
                return activity.getViewModelStore();
            // Every index other than 1, not just 0, returns the factory.
            default:
                return activity.getDefaultViewModelProviderFactory();
        }
    }
}
