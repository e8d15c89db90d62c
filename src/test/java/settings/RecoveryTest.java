/*
 * Tests the backup-recovery screen against the local server, which starts with backup-1 and
 * backup-2. open builds the activity, and each test waits for selectedBackup to know the list has
 * loaded. Tests check that the newer backup is shown first and selected, that creating a backup
 * selects it and restoring sends its name, that a single backup leaves the second slot null, and
 * that an unreachable server gives a toast and no selection.
 */
package settings;

import static org.junit.Assert.*;

import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.SW_ActivityPackage_Setting.SW_RecoveryManager_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Server;

@RunWith(RobolectricTestRunner.class)
public class RecoveryTest {
    SW_RecoveryManager_Activity a;

    @Before
    public void setUp() throws Exception {
        Server.start();
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    private void open() {
        a = Robolectric.buildActivity(SW_RecoveryManager_Activity.class).setup().get();
    }

    @Test
    public void listsBackups() throws Exception {
        open();
        Server.await(() -> a.selectedBackup != null);
        // backup-2 fills slot A and is selected, and backup-1 fills slot B, so the newer name
        // comes first.
        assertEquals("backup-2", a.backupNameA);
        assertEquals("backup-1", a.backupNameB);
        assertEquals("backup-2", a.selectedBackup);
    }

    @Test
    public void createsRestoresCloses() throws Exception {
        open();
        Server.await(() -> a.selectedBackup != null);
        a.createBackupButton.performClick();
        // The new backup is backup-3, and the selection moves to it; the restore that follows must
        // send that name.
        Server.await(() -> "backup-3".equals(a.selectedBackup));
        a.restoreButton.performClick();
        Server.await(() -> "backup-3".equals(Server.server.restored));
        a.findViewById(R.id.sw_id_close_icon).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void oneBackup() throws Exception {
        // Dropping index 1 leaves one backup on the server, which the restore below expects to be
        // backup-2.
        Server.server.backups.remove(1);
        open();
        Server.await(() -> a.selectedBackup != null);
        assertNull(a.backupNameB);
        a.restoreButton.performClick();
        Server.await(() -> "backup-2".equals(Server.server.restored));
    }

    @Test
    public void showsErrorWithoutServer() throws Exception {
        // Stopped before the activity is built, so its very first request fails and nothing is
        // ever selected.
        Server.stop();
        open();
        Server.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertNull(a.selectedBackup);
    }
}
