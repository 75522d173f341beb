/*
 * Entry screen that waits for permissions, then sets up the remote host and hands off to
 * IndexActivity. initView registers a callback on a PermissionHelper and starts the check. The
 * system's permission and activity results are passed back to that helper, which decides when the
 * callback fires. Meanwhile the activity is published through ActivityHolder from initData until
 * onDestroy.
 */
package com.landanor.freesms.view;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.host.RemoteHost;

import com.landanor.bestbase.base.BaseActivity;
import com.landanor.freesms.R;

import core.lib.common.mvp.base.BasePresenter;
import core.lib.common.util.ActivityHolder;
import core.lib.common.util.PermissionHelper;

public class MainActivity extends BaseActivity {
    public PermissionHelper permissionHelper;

    @Override
    public void initView() {
        permissionHelper = new PermissionHelper(this);
        // The host is obtained with this activity as its context before IndexActivity starts, and
        // finish removes this screen from the back stack.
        permissionHelper.setOnApplyPermissionListener(() -> {
            RemoteHost.getInstance("YOUR_APP_KEY", "default", MainActivity.this);
            IndexActivity.start(this);
            finish();
        });
        permissionHelper.checkPermissions();

    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; this activity does its own work.
        return null;
    }

    @Override
    public void initData() {
        // Publishes this activity through a static field of ActivityHolder until it is destroyed.
        ActivityHolder.activity = this;
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the static field does not keep a destroyed activity
        // reachable.
        ActivityHolder.activity = null;
        super.onDestroy();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initListener() {

    }

    /*===================================activity回调方法===========================================*/

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs initView to have created the helper first; otherwise this throws a
        // NullPointerException.
        permissionHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }
}
