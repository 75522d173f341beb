/*
 * Checks how MainActivity handles the READ_PHONE_STATE request. Each test builds it from a
 * launcher intent and then answers its last permission request through answer(), which grants the
 * permission in the shadow application before delivering onRequestPermissionsResult, and only for
 * a granted result. The three cases are: a grant starts IndexActivity and finishes; a denial while
 * the rationale should still show asks again; a denial otherwise opens the app details settings
 * and checks again when they return.
 */
package com.landanor.freesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.landanor.freesms.view.IndexActivity;
import com.landanor.freesms.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    private MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The request has already been made once setup() returns, which the first test asserts.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private static void answer(MainActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Granting must precede the callback so that any permission check the activity makes
        // inside it already sees the new state.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
        // Only one result is passed, matching the single permission each test expects in the
        // request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void grantingThePermissionOpensTheHomeScreen() {
        MainActivity activity = launch();
        assertEquals(PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(activity.isFinishing());

        answer(activity, PackageManager.PERMISSION_GRANTED);

        assertEquals(IndexActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusalAsksAgainWhileTheSystemStillAsks() {
        MainActivity activity = launch();
        // Set after launch and before the answer, because the activity reads the rationale flag
        // only while handling the denial.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();

        answer(activity, PackageManager.PERMISSION_DENIED);

        // A new PermissionsRequest object means requestPermissions was called again; the same
        // object would mean no second prompt.
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFinalRefusalGoesToTheSettingsAndChecksAgainOnReturn() {
        MainActivity activity = launch();
        // The rationale flag defaults to false in the shadow package manager, so this denial takes
        // the settings path.
        answer(activity, PackageManager.PERMISSION_DENIED);

        // The settings screen is started for a result, which is what lets receiveResult below hand
        // control back to the activity.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertFalse(activity.isFinishing());

        // Granted before the result is delivered, so the re-check on return finds the permission
        // and moves on to IndexActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);

        assertEquals(IndexActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
