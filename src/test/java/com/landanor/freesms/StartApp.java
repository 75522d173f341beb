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

import androidx.recyclerview.widget.RecyclerView;

import com.landanor.freesms.view.IndexActivity;
import com.landanor.freesms.view.MainActivity;
import com.landanor.freesms.view.SmsDetailActivity;
import com.landanor.freesms.view.SmsListActivity;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.Sites;

/**
 * Starts the app in Robolectric as the launcher does, with the stand-in of the number sites
 * running, and prints what each screen shows (README: the start command). Not part of the test run: its name does not end in Test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static void print(String title, Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== " + title + " (" + activity.getClass().getSimpleName() + ")");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println("  [image" + (view.getContentDescription() == null ? "" : " " + view.getContentDescription()) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws IOException {
        Sites sites = new Sites(new File("stubs/sites"));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = open(launcher, MainActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        print("Start", main);
        System.out.println("  asks for: " + String.join(", ", request.requestedPermissions));

        System.out.println("--- the user grants them");
        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        IndexActivity index = open(shadowOf(main).getNextStartedActivity(), IndexActivity.class);
        print("Home", index);

        System.out.println("--- the user opens both cards");
        index.findViewById(R.id.domestic).performClick();
        index.findViewById(R.id.abroad).performClick();
        print("Home", index);

        System.out.println("--- the user picks 国内接码 渠道一");
        ListView channels = index.findViewById(R.id.domestic_list);
        channels.performItemClick(channels.getChildAt(0), 0, 0);
        SmsListActivity numbers = open(shadowOf(index).getNextStartedActivity(), SmsListActivity.class);
        RecyclerView rows = numbers.findViewById(R.id.phone_number_list);
        NumbersTest.await(() -> rows.getChildCount() > 0
                && ((ImageView) rows.getChildAt(0).findViewById(R.id.gjImg)).getDrawable() != null);
        print("Numbers", numbers);

        System.out.println("--- the user picks the first number");
        rows.getChildAt(0).performClick();
        SmsDetailActivity detail = open(shadowOf(numbers).getNextStartedActivity(), SmsDetailActivity.class);
        RecyclerView messages = detail.findViewById(R.id.sms_detail_list);
        NumbersTest.await(() -> messages.getChildCount() > 0);
        print("Messages", detail);
        sites.stop();
    }
}
