/*
 * Error handler for requests, taking the error message. Index 16 shows the message through
 * Utils.showMessage on the stored context, and any other index ignores it. It returns Unit so that
 * Kotlin code can call it as a function.
 */
package callbacks;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import utils.Utils;

public final class ErrorCallback implements Function1<String, Unit> {
    public final int index;
    public final Context context;

    public ErrorCallback(int index, Context context) {
        this.index = index;
        this.context = context;
    }

    @Override
    public final Unit invoke(String message) {
        switch (index) {
            case 16: Utils.showMessage(context, message); break;
        }
        return Unit.INSTANCE;
    }
}
