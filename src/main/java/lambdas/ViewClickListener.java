/*
 * A view click handler that finishes its activity; the index argument is not stored.
 */
package lambdas;

import android.app.Activity;
import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final Activity activity;

    public ViewClickListener(Activity activity, int index) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
