/*
 * Looks up the version text view and the update button in a fragment's root view and stores them
 * in that fragment's fields. Unbind clears those fields again.
 */
package com.landanor.freesms.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.landanor.freesms.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class AboutFragment_ViewBinding implements Unbinder {
  public AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", Button.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws, because the first one sets the stored target to null before it
    // clears the fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.update = null;
  }
}
