/*
 * Minimal activity that only runs the superclass onCreate and shows the activity_test layout.
 */
package ng.softcom.android.utils.test;

import android.os.Bundle;

import com.ixvotia.red_guard_app.R;

import compat.CompatActivity;

public final class TestActivity extends CompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
