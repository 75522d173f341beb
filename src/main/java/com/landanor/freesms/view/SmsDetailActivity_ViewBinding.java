/*
 * Looks up three views in a source view and stores them in SmsDetailActivity's fields, then sets
 * them back to null on unbind. The target field records whether the bindings are active, so unbind
 * can run only once per binding.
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

public final class SmsDetailActivity_ViewBinding implements Unbinder {
  public SmsDetailActivity target;

  @UiThread
  public SmsDetailActivity_ViewBinding(SmsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, and names the field in
    // the message. If a later lookup fails, the earlier fields stay set.
    target.smsDetailList = Utils.findRequiredViewAsType(source, R.id.sms_detail_list, "field 'smsDetailList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.smsDetailContent = Utils.findRequiredViewAsType(source, R.id.sms_detail_content, "field 'smsDetailContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SmsDetailActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smsDetailList = null;
    target.toolbar = null;
    target.smsDetailContent = null;
  }
}
