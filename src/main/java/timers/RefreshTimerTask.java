package timers;

import callbacks.RunnableCallback;

import com.ixvotia.red_guard_app.SW_Class.SW_SMS_Broadcast_Receiver;
import com.ixvotia.red_guard_app.login.ui.views.LoginActivity;

import java.util.Arrays;
import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask {
    public final int index;
    public final LoginActivity activity;

    public RefreshTimerTask(int index, LoginActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 1: the device has answered the SMS login -> go to main; the reply takes this one login on
        if (index == 1 && SW_SMS_Broadcast_Receiver.messageBodies[0] != null) {
            Arrays.fill(SW_SMS_Broadcast_Receiver.messageBodies, null);
            activity.runOnUiThread(new RunnableCallback(activity, 0, null));
        }
    }
}
