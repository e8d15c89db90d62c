/*
 * Adapts a Kotlin Function1 into a LiveData Observer, passing each changed value to the function.
 * The index argument is not stored.
 */
package observers;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

public final class ObserverAdapter implements Observer {
    public final Function1 function;

    public ObserverAdapter(int index, Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }
}
