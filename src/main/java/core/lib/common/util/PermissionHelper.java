/*
 * Runtime permission flow for READ_PHONE_STATE: checkPermissions asks for whatever is missing. The
 * host activity must forward its permission and activity results to the two handle methods, which
 * either loop back into checkPermissions or finish by calling the listener.
 */
package core.lib.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions the app needs. Once all are granted the listener runs; a
 * refusal asks again, or, when the system will no longer ask, sends the user to the app's settings
 * and checks again on return.
 */
public class PermissionHelper {
    public static final int REQUEST_PERMISSIONS = 1;
    public static final int REQUEST_SETTINGS = 2;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    private final Activity activity;
    private OnApplyPermissionListener listener;

    public interface OnApplyPermissionListener {
        void onAfterApplyAllPermission();
    }

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOnApplyPermissionListener(OnApplyPermissionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener must be set first; when everything is already granted it is called at once,
     * with no dialog.
     */
    public void checkPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onAfterApplyAllPermission();
        } else {
            // Only the missing permissions are asked for, so with READ_PHONE_STATE missing the
            // array holds that single permission.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty results mean the request was interrupted: nothing was granted or refused.
        if (requestCode != REQUEST_PERMISSIONS || permissions.length == 0) return;
        // grantResults lines up with permissions by index; the first refusal toasts, asks again or
        // opens settings, then returns, so the listener runs only when every entry is granted.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
            Toast.makeText(activity, "请授予所需权限后使用", Toast.LENGTH_LONG).show();
            // True means prompting again is still possible; false after a refusal means the system
            // would not show the prompt, hence the settings screen.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                checkPermissions();
            } else {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivityForResult(intent, REQUEST_SETTINGS);
            }
            return;
        }
        listener.onAfterApplyAllPermission();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored because the recheck reads the real grant state the user left in
        // settings.
        if (requestCode == REQUEST_SETTINGS) checkPermissions();
    }
}
