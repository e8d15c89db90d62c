package update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;
import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.update.ui.view.UpdateManagerActivity;
import config.AppConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import testing.Server;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    UpdateManagerActivity a;

    @Before
    public void setUp() throws Exception {
        Server.start();
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    void open() {
        a = Robolectric.buildActivity(UpdateManagerActivity.class).setup().get();
    }

    void answer() throws Exception {
        open();
        Server.await(() -> a.binding.bottomFrame.getVisibility() == View.VISIBLE || ShadowToast.getTextOfLatestToast() != null);
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void online() throws Exception {
        answer();
        assertEquals(View.GONE, a.findViewById(R.id.ll_loading_update).getVisibility());
        assertEquals(a.getString(R.string.update_new), text(R.id.tv_title_update));
        assertTrue(text(R.id.tv_message_update).startsWith("2.28.0"));
    }

    @Test
    public void upToDateOrUnreachable() throws Exception {
        Server.server.latestApp = AppConfig.version;
        answer();
        assertEquals(a.getString(R.string.update_none), text(R.id.tv_title_update));
        assertEquals(AppConfig.version, text(R.id.tv_message_update));
        Server.stop();
        answer();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_loading_update).getVisibility());
    }

    @Test
    public void offline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
    }

    @Test
    public void back() {
        open();
        a.findViewById(R.id.iv_back_update).performClick();
        assertTrue(a.isFinishing());
    }
}
