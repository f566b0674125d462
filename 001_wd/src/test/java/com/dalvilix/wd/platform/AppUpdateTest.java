/*
 * Tests the update check end to end: for each channel, the StubServer's answer decides whether a
 * dialog appears, whether it can be cancelled, and what the download and install steps do. setUp
 * resets the SDK, fixes the installed version code at 38, builds an activity and registers the
 * update receiver on it. check sets the channel meta-data, starts the check and waits for an alert
 * dialog.
 */
package com.dalvilix.wd.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.dalvilix.wd.TestSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static com.dalvilix.wd.TestSdk.app;
import static com.dalvilix.wd.TestSdk.setMeta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check against the stand-in server (its data file holds the releases of com.dalvilix.wd
 * per channel; this app is version 38).
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        // The version code is fixed before each test so the answers per channel do not depend on
        // the build's own version code.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 38;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        WD.registerAppUpdateReceiver(activity);
    }

    private AlertDialog check(String channel) throws Exception {
        setMeta("BUGLY_APP_CHANNEL", channel);
        WD.checkAppUpdate();
        // await idles the main looper until a dialog exists, for up to ten seconds.
        TestSdk.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalledThroughTheFileProvider() throws Exception {
        AlertDialog dialog = check("test");
        assertEquals("3.9: fixes", shadowOf(dialog).getMessage().toString());
        // A channel that is not forced shows a cancel button labelled 取消.
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // The device's shared storage: its root holds the public Download directory.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // External storage is pointed at the parent of the public Download directory so that the
        // download's target path resolves under it.
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager manager = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // The positive button must enqueue exactly one download request.
        assertEquals(1, shadowOf(manager).getRequestCount());
        Cursor cursor = manager.query(new DownloadManager.Query());
        assertTrue(cursor.moveToFirst());
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        assertEquals(TestSdk.server().getBaseUrl().replace("/index.php", "/files/wd-example-2.0.apk"),
                shadowOf(request).getUri().toString());

        // The device has fetched the file.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // A completion broadcast for another id, here id + 1, must start nothing; only the
        // receiver's own download counts.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        // The matching id starts a view intent on a FileProvider content URI under
        // download/PLD_UPDATE, with the package-archive MIME type.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.dalvilix.wd.FileProvider/download/PLD_UPDATE/wd-example-2.0.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        WD.unregisterAppUpdateReceiver();
    }

    @Test
    public void aForcedUpdateHasNoCancelButton() throws Exception {
        AlertDialog dialog = check("force");
        // A forced release hides the cancel button by setting it to GONE, and the dialog stays
        // shown.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void noDialogForAWithdrawnOrCurrentRelease() throws Exception {
        // Three channels that should give no dialog are checked first without waiting. The final
        // check on test must then be the only dialog shown, which proves none of the three showed
        // one.
        setMeta("BUGLY_APP_CHANNEL", "paused");
        WD.checkAppUpdate();
        setMeta("BUGLY_APP_CHANNEL", "current");
        WD.checkAppUpdate();
        setMeta("BUGLY_APP_CHANNEL", "nothing");
        WD.checkAppUpdate();
        assertEquals("3.9: fixes", shadowOf(check("test")).getMessage().toString());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
