/*
 * Plain holder of the update-manager screen's view references, set once in the constructor, with
 * the ScrollView as root. Two LinearLayouts, two FrameLayouts and two text views are declared in
 * shared lines. The constructor's parameter order therefore decides which view lands in which
 * field, and swapping two arguments of the same type still compiles but mixes the views up.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class ActivityUpdateManagerBinding {
    public final ScrollView root;
    public final AppCompatImageView imageView;
    public final LinearLayout headerLayout, loadingLayout;
    public final FrameLayout topFrame, bottomFrame;
    public final AppCompatTextView titleText, messageText;

    public ActivityUpdateManagerBinding(ScrollView root, AppCompatImageView imageView, LinearLayout headerLayout, LinearLayout loadingLayout,
                                        FrameLayout topFrame, FrameLayout bottomFrame, AppCompatTextView titleText, AppCompatTextView messageText) {
        this.root = root;
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.loadingLayout = loadingLayout;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
