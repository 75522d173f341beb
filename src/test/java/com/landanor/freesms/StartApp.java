/*
 * Walks the app through one whole session in Robolectric against the local servers of stubs.Sites
 * and stubs.UpdateServer, from the permission prompt to the number list, the messages, the About
 * page and the update download. Each screen after the first is built from the intent the previous
 * activity started, taken from its shadow, so the steps depend on one another and must run in this
 * order. RemoteHost's "host" preference is set before MainActivity is built, so the update check
 * goes to the local port. After each user action, print idles the main looper and dumps the
 * visible texts and images.
 */
package com.landanor.freesms;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.host.RemoteHost;

import com.google.android.material.navigation.NavigationView;

import com.landanor.freesms.view.IndexActivity;
import com.landanor.freesms.view.MainActivity;
import com.landanor.freesms.view.SmsDetailActivity;
import com.landanor.freesms.view.SmsListActivity;
import com.landanor.freesms.view.UpdateActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.Sites;
import stubs.UpdateServer;

/**
 * Starts the app in Robolectric as the launcher does, with the stand-ins of the number sites and
 * of the update server running, and prints what each screen shows (README: the start command). Not part of the test run: its name does not end in Test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Idles first so work posted to the main thread during setup or after a click has run before
     * the views are read; otherwise the dump can show the screen before its adapters or callbacks
     * filled it.
     */
    static void print(String title, Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== " + title + " (" + activity.getClass().getSimpleName() + ")");
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first in drawing order, so the output lists texts top to bottom as they
     * sit in the layout.
     */
    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, and returning here also
        // skips the whole subtree, so collapsed sections print nothing.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // Prints "[image]", or with a content description such as "flag" the line "  [image
            // flag]"; an ImageView with no drawable prints nothing.
            System.out.println("  [image" + (view.getContentDescription() == null ? "" : " " + view.getContentDescription()) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        // setup() takes the activity through create, start, resume and visible, and passing the
        // intent lets it read the extras the previous screen put there.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws IOException {
        // The path is relative to the working directory; each sub-folder of stubs/sites names a
        // host whose URLs Sites answers from that folder.
        Sites sites = new Sites(new File("stubs/sites"));
        File apk = Files.createTempFile("app", ".apk").toFile();
        // The APK content is never checked here; only its 100,000-byte length matters for the
        // download and its progress.
        Files.write(apk.toPath(), new byte[100_000]);
        // UpdateServer returns this version only when the app sends no code or one below 2, which
        // gives the update screen later.
        UpdateServer updates = new UpdateServer(2, "1.1", "修复已知问题", apk);
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the host is stored before MainActivity or anything it
        // starts reads the preference.
        RemoteHost.getInstanceFor(app).getPreferences().edit().putString("host", updates.host()).commit();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = open(launcher, MainActivity.class);
        // The request is read right after setup, because MainActivity makes it while it starts.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        print("Start", main);
        System.out.println("  asks for: " + String.join(", ", request.requestedPermissions));

        System.out.println("--- the user grants them");
        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        IndexActivity index = open(shadowOf(main).getNextStartedActivity(), IndexActivity.class);
        while (shadowOf(main).getNextStartedActivity() != null) ; // the permission request's own
        print("Home", index);

        System.out.println("--- the user opens both cards");
        index.findViewById(R.id.domestic).performClick();
        index.findViewById(R.id.abroad).performClick();
        print("Home", index);

        System.out.println("--- the user picks 国内接码 渠道一");
        ListView channels = index.findViewById(R.id.domestic_list);
        channels.performItemClick(channels.getChildAt(0), 0, 0);
        // performItemClick at position 0 stands for a tap on the first channel, whose start intent
        // the shadow recorded.
        SmsListActivity numbers = open(shadowOf(index).getNextStartedActivity(), SmsListActivity.class);
        RecyclerView rows = numbers.findViewById(R.id.phone_number_list);
        // Rows bind asynchronously and the flag image loads later still, so the wait also requires
        // the first row's gjImg to have a drawable.
        NumbersTest.await(() -> rows.getChildCount() > 0
                && ((ImageView) rows.getChildAt(0).findViewById(R.id.gjImg)).getDrawable() != null);
        print("Numbers", numbers);

        System.out.println("--- the user picks the first number");
        rows.getChildAt(0).performClick();
        SmsDetailActivity detail = open(shadowOf(numbers).getNextStartedActivity(), SmsDetailActivity.class);
        RecyclerView messages = detail.findViewById(R.id.sms_detail_list);
        NumbersTest.await(() -> messages.getChildCount() > 0);
        print("Messages", detail);

        System.out.println("--- the user opens 关于 and presses 检查更新");
        ((NavigationView) index.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_about2, 0);
        print("About", index);
        index.findViewById(R.id.update).performClick();
        // peek leaves the intent queued so that getNextStartedActivity on the next line still
        // returns it.
        NumbersTest.await(() -> shadowOf(index).peekNextStartedActivity() != null);
        UpdateActivity update = open(shadowOf(index).getNextStartedActivity(), UpdateActivity.class);
        print("Update", update);

        System.out.println("--- the user presses 下载更新");
        update.findViewById(R.id.update_but).performClick();
        NumbersTest.await(() -> shadowOf(update).peekNextStartedActivity() != null);
        // UpdateActivity starts this intent only after the download finishes, so its data and type
        // show where the APK was saved.
        Intent installer = shadowOf(update).getNextStartedActivity();
        System.out.println("  the package installer gets " + installer.getData() + " (" + installer.getType() + ")");
        sites.stop();
        updates.stop();
    }
}
