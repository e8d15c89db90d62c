/*
 * A request callback that writes a reply into one TextView, so the same instance can serve as both
 * success and failure handler.
 */
package listeners;

import android.widget.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

// Shows the answer's message, or the error text
public final class StatusTextUpdater implements Function1<Object, Unit> {

    public final TextView text;

    public StatusTextUpdater(TextView text) {
        this.text = text;
    }

    @Override
    public final Unit invoke(Object answer) {
        // For a JSON answer, optString shows the message field, or an empty string when it is
        // missing. Anything else, such as an error string, is shown through String.valueOf, so
        // null appears as the text null.
        text.setText(answer instanceof JSONObject ? ((JSONObject) answer).optString("message") : String.valueOf(answer));
        return Unit.INSTANCE;
    }
}
