/*
 * Tests the update check reached from IndexActivity's About page against a local UpdateServer.
 * check() writes a seeded random APK, starts the server with the given version, grants the phone
 * permission, fixes a device id, stores the server's address as RemoteHost's "host", can stop the
 * server first, and then opens About and presses the update button. Since the check runs off the
 * main thread, each test polls with NumbersTest.await for its outcome: an UpdateActivity and a
 * finished download, a toast saying the version is current, or a failure toast.
 */
package com.landanor.freesms;

import static com.landanor.freesms.NumbersTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import app.host.RemoteHost;

import com.google.android.material.navigation.NavigationView;
import com.landanor.freesms.view.IndexActivity;
import com.landanor.freesms.view.UpdateActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * 200,000 bytes, filled in check(), so the test can compare the downloaded file with what was
     * served byte for byte.
     */
    private final byte[] apk = new byte[200_000];
    private UpdateServer server;
    private IndexActivity home;

    @After
    public void stopServer() {
        server.stop();
    }

    /** Points the app at an update server holding one version, then presses About's update button. */
    private void check(int versionCode, boolean running) throws IOException {
        // Seed 1 gives the same bytes on every run, so a failing comparison can be reproduced.
        new Random(1).nextBytes(apk);
        // TemporaryFolder deletes the file after the test; newFile fails if the name exists, so
        // check() runs once per test.
        File file = folder.newFile("app.apk");
        Files.write(file.toPath(), apk);
        // The version name follows the code: check(2, …) serves "1.2", the name the first test
        // expects on the update screen.
        server = new UpdateServer(versionCode, "1." + versionCode, "修复已知问题", file);

        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A fixed device id lets a test look for it in the query the server records.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        RemoteHost.getInstanceFor(app).getPreferences().edit().putString("host", server.host()).commit();
        // The stored host then points at a closed port, so the check's connection fails, as
        // anUnreachableServerFailsTheCheck expects.
        if (!running) server.stop();

        home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_about2, 0);
        home.findViewById(R.id.update).performClick();
    }

    @Test
    public void aNewerVersionOpensTheUpdateScreenAndDownloadsTheApk() throws IOException {
        check(2, true);
        // peek waits without taking the intent off the queue, so the next line can still take it.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("1.2", ((TextView) update.findViewById(R.id.update_name)).getText().toString());
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.update_detail)).getText().toString());

        update.findViewById(R.id.update_but).performClick();
        // The progress dialog appears as the download starts, so it is the latest dialog right
        // after the click.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("下载更新", shadowOf(dialog).getTitle().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        await(() -> shadowOf(update).peekNextStartedActivity() != null);
        Intent installer = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // Read after the installer intent appears, so the whole file has arrived and the bar has
        // reached 100.
        assertEquals(100, dialog.getProgress());
        // The app saves the download as update.apk in its external files dir; equal bytes show
        // nothing was lost or altered.
        assertArrayEquals(apk, Files.readAllBytes(new File(update.getExternalFilesDir(null), "update.apk").toPath()));
    }

    @Test
    public void theInstalledVersionIsTheNewest() throws IOException {
        // With code 1 the server answers with an empty body unless the app sends a lower code,
        // which leads to the up-to-date toast.
        check(1, true);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse("the check sends the device id", server.query.contains("860000000000001"));
    }

    @Test
    public void anUnreachableServerFailsTheCheck() throws IOException {
        check(2, false);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("检查更新失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
