/*
 * Fills SmsListActivity's list, toolbar and content fields from views found in a source view, and
 * sets them back to null on unbind. Clearing the target field makes any further unbind throw.
 */
package com.landanor.freesms.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.landanor.freesms.R;

public final class SmsListActivity_ViewBinding implements Unbinder {
  public SmsListActivity target;

  @UiThread
  public SmsListActivity_ViewBinding(SmsListActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has a different type, and uses the
    // quoted field name in the error.
    target.phoneNumberList = Utils.findRequiredViewAsType(source, R.id.phone_number_list, "field 'phoneNumberList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.smsListContent = Utils.findRequiredViewAsType(source, R.id.sms_lit_content, "field 'smsListContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before this.target is cleared, so its fields can still be set
    // to null below.
    SmsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberList = null;
    target.toolbar = null;
    target.smsListContent = null;
  }
}
