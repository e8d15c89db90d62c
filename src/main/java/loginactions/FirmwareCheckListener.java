/*
 * Runs after the firmware check answer arrives. It closes the progress indicator, then either asks
 * the user about a new firmware version or continues straight to the next step. The step to run
 * next is supplied by the caller as a Runnable.
 */
package loginactions;

import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.login.ui.views.LoginActivity;

import common.AppUtils;
import dialogs.ContinueClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class FirmwareCheckListener implements Function1<JSONObject, Unit> {
    public final LoginActivity activity;
    /**
     * When true, the update prompt is skipped even if the server reports an update.
     */
    public final boolean isCanceled;
    public final Runnable next;

    public FirmwareCheckListener(LoginActivity activity, boolean isCanceled, Runnable next) {
        this.activity = activity;
        this.isCanceled = isCanceled;
        this.next = next;
    }

    @Override
    public final Unit invoke(JSONObject answer) {
        AppUtils.dismissProgress();
        // optBoolean returns false for a missing key, so an answer without "updateAvailable" goes
        // straight on.
        if (answer.optBoolean("updateAvailable") && !isCanceled) {
            // The dialog text includes the reported version. next is handed to the dialog twice:
            // once wrapped in the ContinueClickListener and once as the last argument.
            AppUtils.showAlertDialog(activity, activity.getString(R.string.login_new_firmware),
                    activity.getString(R.string.login_new_firmware_text, answer.optString("version")),
                    new ContinueClickListener(activity, 10, next), next);
        } else {
            next.run();
        }
        return Unit.INSTANCE;
    }
}
