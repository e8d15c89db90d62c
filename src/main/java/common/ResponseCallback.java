/*
 * Success handler for JSON answers that displays their message field. optString gives an empty
 * string when the answer has no message, so an empty message is still shown. The view is needed
 * only for index 0, and the activity only for index 1.
 */
package common;

import android.app.Activity;
import android.view.View;
import com.google.android.material.snackbar.Snackbar;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;
import utils.Utils;

public final class ResponseCallback implements Function1<JSONObject, Unit> {
    public final Activity activity;
    public final int index;
    public final View view;

    public ResponseCallback(Activity activity, int index, View view) {
        this.activity = activity;
        this.index = index;
        this.view = view;
    }

    // Shows the answer's message: 0 in a Snackbar on the view, 1 as a toast.
    @Override
    public final Unit invoke(JSONObject answer) {
        String message = answer.optString("message");
        switch (index) {
            case 0: Snackbar.make(view, message, Snackbar.LENGTH_LONG).show(); break;
            case 1: Utils.showMessage(activity, message); break;
        }
        return Unit.INSTANCE;
    }
}
