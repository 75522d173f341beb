/*
 * Binds the fab view from a source view into IndexActivity's field and clears it again on unbind.
 * The target field marks whether the bindings are still live.
 */
package com.landanor.freesms.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.landanor.freesms.R;

public final class IndexActivity_ViewBinding implements Unbinder {
  public IndexActivity target;

  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target, View source) {
    this.target = target;

    // Throws if R.id.fab is missing or is not a FloatingActionButton; the quoted text names the
    // field in that error.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    IndexActivity target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
  }
}
