package databinding;

import android.view.View;

public final class ActivityHomeBinding {
    public final View root;
    public final View navigation;
    public final View container;

    public ActivityHomeBinding(View root, View navigation, View container, int unused1, int unused2) {
        this.root = root;
        this.navigation = navigation;
        this.container = container;
    }
}
