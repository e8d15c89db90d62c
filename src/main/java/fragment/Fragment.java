/*
 * A minimal fragment base: subclasses build a view, and FragmentManager.show sets the activity
 * field before calling onCreateView.
 */
package fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Fragment {

    /**
     * Package-private, so only the fragment package assigns it; it is null until the fragment is
     * shown.
     */
    Activity activity;

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public final Activity getActivity() {
        return activity;
    }
}
