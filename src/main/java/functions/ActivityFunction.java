/*
 * A callback that takes a version JSON, compares its dotted version with the app's, and fills the
 * update screen's binding. It hides the loader, shows the bottom frame, and sets the title and
 * message from the comparison.
 */
package functions;

import android.view.View;
import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.update.ui.view.UpdateManagerActivity;
import config.AppConfig;
import databinding.ActivityUpdateManagerBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

// Shows the appupdate answer: newer than AppConfig.version, or up to date
public final class ActivityFunction implements Function1<JSONObject, Unit> {
    public final UpdateManagerActivity activity;

    /**
     * index is not stored.
     */
    public ActivityFunction(int index, UpdateManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(JSONObject info) {
        ActivityUpdateManagerBinding b = activity.binding;
        String version = info.optString("version");
        boolean newer = isNewer(version.split("\\."), AppConfig.version.split("\\."));
        b.loadingLayout.setVisibility(View.GONE);
        b.bottomFrame.setVisibility(View.VISIBLE);
        b.titleText.setText(newer ? R.string.update_new : R.string.update_none);
        // When newer, the message is the remote version with the url on the next line; otherwise
        // it is the installed version.
        b.messageText.setText(newer ? version + "\n" + info.optString("url") : AppConfig.version);
        return Unit.INSTANCE;
    }

    /**
     * Compares the numeric parts left to right, and the first difference decides. For example,
     * 1.10 against 1.9 gives 1-1=0, then 10-9=1, so the result is true. If every shared part
     * matches, the longer array wins: 1.2.1 beats 1.2, while 1.2 against 1.2 gives false. A
     * non-numeric part throws NumberFormatException.
     */
    static boolean isNewer(String[] a, String[] b) {
        for (int i = 0; i < a.length && i < b.length; i++) {
            int d = Integer.parseInt(a[i]) - Integer.parseInt(b[i]);
            if (d != 0) return d > 0;
        }
        return a.length > b.length;
    }
}
