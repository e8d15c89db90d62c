package fragment;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Shows one fragment's view at a time in a container of its activity and keeps the fragments
 * that were replaced by back-stack transactions.
 */
public final class FragmentManager {

    public final Activity activity;
    public final ArrayList<Fragment> backStack = new ArrayList<>();
    public Fragment current;
    public int containerId;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public final void show(int containerId, Fragment fragment, boolean addToBackStack) {
        if (addToBackStack && current != null) backStack.add(current);
        this.containerId = containerId;
        current = fragment;
        fragment.activity = activity;
        ViewGroup container = activity.findViewById(containerId);
        container.removeAllViews();
        container.addView(fragment.onCreateView(activity.getLayoutInflater(), container));
    }

    /** Only popping everything is used: the first fragment of the back stack shows again. */
    public final void popBackStack(int id, int flags) {
        if (backStack.isEmpty()) return;
        Fragment first = backStack.get(0);
        backStack.clear();
        show(containerId, first, false);
    }
}
