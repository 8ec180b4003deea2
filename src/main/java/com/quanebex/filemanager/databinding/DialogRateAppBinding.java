/*
 * Binds the dialog_rate_app layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up six child views by id and stores them with the root in a holder
 * whose fields never change. Callers reach the root through getRoot and the children through the
 * public final fields. If any of the six ids is missing from the layout, bind throws rather than
 * returning a partial binding.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

public final class DialogRateAppBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout before storing it here, so the layout's top element must
   * be that type or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGood;

  @NonNull
  public final TextView btnLate;

  @NonNull
  public final TextView btnNotGood;

  @NonNull
  public final ImageView ivAdsBig;

  @NonNull
  public final FrameLayout nativeAdMediaContainer;

  @NonNull
  public final TextView rdMsg;

  private DialogRateAppBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGood,
      @NonNull TextView btnLate, @NonNull TextView btnNotGood, @NonNull ImageView ivAdsBig,
      @NonNull FrameLayout nativeAdMediaContainer, @NonNull TextView rdMsg) {
    this.rootView = rootView;
    this.btnGood = btnGood;
    this.btnLate = btnLate;
    this.btnNotGood = btnNotGood;
    this.ivAdsBig = ivAdsBig;
    this.nativeAdMediaContainer = nativeAdMediaContainer;
    this.rdMsg = rdMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent without attaching it, and the call returns the layout's own root. Attaching is
    // then done by hand below. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Lookups run in this order. If btn_good is present and btn_late is absent, id holds
      // R.id.btn_late at the break, so the message names btn_late.
      id = R.id.btn_good;
      TextView btnGood = rootView.findViewById(id);
      if (btnGood == null) {
        break missingId;
      }

      id = R.id.btn_late;
      TextView btnLate = rootView.findViewById(id);
      if (btnLate == null) {
        break missingId;
      }

      id = R.id.btn_not_good;
      TextView btnNotGood = rootView.findViewById(id);
      if (btnNotGood == null) {
        break missingId;
      }

      id = R.id.ivAdsBig;
      ImageView ivAdsBig = rootView.findViewById(id);
      if (ivAdsBig == null) {
        break missingId;
      }

      id = R.id.native_ad_media_container;
      FrameLayout nativeAdMediaContainer = rootView.findViewById(id);
      if (nativeAdMediaContainer == null) {
        break missingId;
      }

      id = R.id.rd_msg;
      TextView rdMsg = rootView.findViewById(id);
      if (rdMsg == null) {
        break missingId;
      }

      return new DialogRateAppBinding((LinearLayout) rootView, btnGood, btnLate, btnNotGood,
          ivAdsBig, nativeAdMediaContainer, rdMsg);
    }
    // getResourceName turns the numeric id into a "package:id/name" string, so the message shows
    // the id's name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
