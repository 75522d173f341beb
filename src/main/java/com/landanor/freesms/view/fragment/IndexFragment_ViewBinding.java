/*
 * Puts six views from a fragment's root view into the fragment's fields and releases them on
 * unbind. There are two cards, two images and two lists, one of each for domestic and one for
 * abroad. The constructor must run on the inflated root before the fragment reads those fields,
 * and unbind may be called only once.
 */
package com.landanor.freesms.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import com.landanor.freesms.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class IndexFragment_ViewBinding implements Unbinder {
  public IndexFragment target;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id, so a layout missing any of these six
    // ids cannot be bound.
    target.domestic = Utils.findRequiredViewAsType(source, R.id.domestic, "field 'domestic'", CardView.class);
    target.abroad = Utils.findRequiredViewAsType(source, R.id.abroad, "field 'abroad'", CardView.class);
    target.abroadImg = Utils.findRequiredViewAsType(source, R.id.abroad_img, "field 'abroadImg'", ImageView.class);
    target.domesticImg = Utils.findRequiredViewAsType(source, R.id.domestic_img, "field 'domesticImg'", ImageView.class);
    target.domesticList = Utils.findRequiredViewAsType(source, R.id.domestic_list, "field 'domesticList'", ListView.class);
    target.abroadList = Utils.findRequiredViewAsType(source, R.id.abroad_list, "field 'abroadList'", ListView.class);
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a repeated unbind fail at the check above rather than
    // touch the fragment again.
    this.target = null;

    target.domestic = null;
    target.abroad = null;
    target.abroadImg = null;
    target.domesticImg = null;
    target.domesticList = null;
    target.abroadList = null;
  }
}
