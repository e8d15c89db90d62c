/*
 * Holds the home screen's view references, set once in the constructor. The bottom navigation's
 * selected item is what the back handler checks, and the root is the layout's ConstraintLayout.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityHomeBinding {
    public final ConstraintLayout root;
    public final BottomNavigationView navigation;
    public final FrameLayout container;

    public ActivityHomeBinding(ConstraintLayout root, BottomNavigationView navigation, FrameLayout container) {
        this.root = root;
        this.navigation = navigation;
        this.container = container;
    }
}
