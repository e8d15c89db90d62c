/*
 * Supplies the activity's default view-model creation extras when invoked; the function and index
 * passed to the constructor are dropped.
 */
package lambdas;

import androidx.activity.ComponentActivity;
import kotlin.jvm.functions.Function0;

public final class ExtrasProducer implements Function0<Object> {
    public final ComponentActivity activity;

    public ExtrasProducer(Function0 unused, int index, ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelCreationExtras();
    }
}
