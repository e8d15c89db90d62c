/*
 * Tests the guarantee form. setUp starts the server and builds a fresh activity for every test,
 * and submit fills the name and phone and presses send. Tests check that a valid send shows a
 * snackbar with the name and reaches the server, that tapping the terms text toggles the checkbox,
 * and that each invalid input shows its own toast without sending anything.
 */
package settings;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.SW_StartTime.GuaranteeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Server;

@RunWith(RobolectricTestRunner.class)
public class GuaranteeTest {
    GuaranteeActivity a;

    @Before
    public void setUp() throws Exception {
        Server.start();
        a = Robolectric.buildActivity(GuaranteeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    private void submit(String name, String phone) {
        a.nameInput.setText(name);
        a.phoneInput.setText(phone);
        a.findViewById(R.id.btnSendGuarantee).performClick();
    }

    @Test
    public void sends() throws Exception {
        // The terms text ticks the checkbox, which a send requires.
        a.findViewById(R.id.customTextView).performClick();
        submit("Ali Ahmadi", "0912000000");
        // The snackbar's text view exists only once the snackbar is shown, so its presence means
        // the server has replied.
        Server.await(() -> a.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Guarantee registered for Ali Ahmadi",
                ((TextView) a.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertEquals("0912000000", Server.server.guarantee.get("gphone"));
    }

    @Test
    public void termsTextToggles() {
        View terms = a.findViewById(R.id.customTextView);
        terms.performClick();
        assertTrue(a.termsCheckBox.isChecked());
        terms.performClick();
        assertFalse(a.termsCheckBox.isChecked());
    }

    @Test
    public void refuses() {
        // Each later case fixes the previous fault and breaks one thing: a two-letter name, then a
        // nine-digit phone with terms ticked, then a valid name and ten-digit phone with terms
        // unticked.
        submit("", "0912000000");
        assertEquals("نام و نام خانوادگی را وارد نمایید", ShadowToast.getTextOfLatestToast());
        submit("Al", "0912000000");
        assertEquals(a.getString(R.string.input_atLeast3Char), ShadowToast.getTextOfLatestToast());
        a.termsCheckBox.setChecked(true);
        submit("Ali", "091200000");
        assertEquals(a.getString(R.string.invalid_phone_number), ShadowToast.getTextOfLatestToast());
        a.termsCheckBox.setChecked(false);
        submit("Ali", "0912000000");
        assertEquals("برای ادامه باید قوانین گارانتی را قبول نمایید", ShadowToast.getTextOfLatestToast());
        // No refused submission may reach the server.
        assertTrue(Server.server.guarantee.isEmpty());
    }
}
