/*
 * Binds UpdateActivity's two text views and its button from a source view, and releases them on
 * unbind. The target field doubles as the flag that the bindings are still live.
 */
package com.landanor.freesms.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.landanor.freesms.R;

public final class UpdateActivity_ViewBinding implements Unbinder {
  public UpdateActivity target;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
    this.target = target;

    // Throws if an id is not found or the view is not the expected type; the quoted name
    // identifies the field.
    target.updateDetail = Utils.findRequiredViewAsType(source, R.id.update_detail, "field 'updateDetail'", TextView.class);
    target.updateName = Utils.findRequiredViewAsType(source, R.id.update_name, "field 'updateName'", TextView.class);
    target.updateBut = Utils.findRequiredViewAsType(source, R.id.update_but, "field 'updateBut'", Button.class);
  }

  @Override
  public void unbind() {
    UpdateActivity target = this.target;
    // Reached on a repeated unbind, since the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateDetail = null;
    target.updateName = null;
    target.updateBut = null;
  }
}
