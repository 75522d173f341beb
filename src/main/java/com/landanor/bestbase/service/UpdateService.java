/*
 * Downloads the APK on a worker thread into the external files dir, posts percent progress to the
 * dialog on the UI thread, then opens the installer through a FileProvider URI. An AtomicBoolean
 * ties the cancel button to the read loop, and a cancelled or failed download deletes the partial
 * file.
 */
package com.landanor.bestbase.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.landanor.bestbase.R$string;
import com.landanor.bestbase.bean.UpdateBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

public class UpdateService {

    /**
     * Downloads the APK of bean off the main thread while dialog shows the progress, then hands
     * the file to the package installer. The dialog's cancel button stops the download.
     */
    public static void downloadUpdate(Activity activity, UpdateBean bean, ProgressDialog dialog) {
        // The button writes it on the UI thread and the download thread reads it, hence atomic.
        AtomicBoolean cancelled = new AtomicBoolean();
        dialog.setTitle(R$string.download_update);
        dialog.setMessage(activity.getString(R$string.progress_show));
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        // Back and outside taps cannot close the dialog; only the cancel button, whose click also
        // dismisses it, ends it early.
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R$string.cancel),
                (d, which) -> cancelled.set(true));
        dialog.show();
        File file = new File(activity.getExternalFilesDir(null), "update.apk");
        new Thread(() -> {
            try {
                URLConnection connection = new URL(bean.downloadUrl).openConnection();
                long total = connection.getContentLengthLong();
                long done = 0;
                int shown = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // The read runs before the flag check, so after a cancel at most one more
                    // block is read and then dropped.
                    for (int n; (n = in.read(buffer)) != -1 && !cancelled.get(); ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // done*100 stays in long. With total at 1,000,000, the first 8192 bytes
                        // give 0, so nothing is posted, and 16384 give 1; an unknown length of -1
                        // keeps it at 0.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != shown) {
                            shown = progress;
                            activity.runOnUiThread(() -> dialog.setProgress(progress));
                        }
                    }
                }
                if (cancelled.get()) {
                    file.delete();
                    return;
                }
                activity.runOnUiThread(() -> {
                    dialog.dismiss();
                    install(activity, file);
                });
            } catch (IOException e) {
                file.delete();
                activity.runOnUiThread(() -> {
                    dialog.dismiss();
                    Toast.makeText(activity, "下载失败，请重试！", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    private static void install(Activity activity, File file) {
        // getUriForFile needs a provider registered under this authority whose paths cover the
        // external files dir, else it throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
