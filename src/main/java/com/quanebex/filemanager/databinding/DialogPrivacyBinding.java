/*
 * Wraps the dialog_privacy layout in an object with typed references to its RelativeLayout root
 * and six children: three text views, two of them named as buttons, a LinearLayout container and a
 * plain View. Unlike the other dialogs here, the root is a RelativeLayout, and getRoot returns
 * that type. bind finds the six children by id and throws an error naming the first missing one.
 * Otherwise it returns a binding whose fields are all set.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnBrowseOnly;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final TextView textPrivacyTitle;

  @NonNull
  public final TextView textTips;

  /**
   * Typed as a bare View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View view;

  private DialogPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAgree,
      @NonNull TextView btnBrowseOnly, @NonNull LinearLayout layoutPrivacy,
      @NonNull TextView textPrivacyTitle, @NonNull TextView textTips, @NonNull View view) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnBrowseOnly = btnBrowseOnly;
    this.layoutPrivacy = layoutPrivacy;
    this.textPrivacyTitle = textPrivacyTitle;
    this.textTips = textTips;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so that the message after the block names the missing view. If
    // layout_privacy is absent, btn_agree and btn_browse_only are found first and the error
    // reports layout_privacy.
    int id;
    missingId: {
      id = R.id.btn_agree;
      TextView btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_browse_only;
      TextView btnBrowseOnly = rootView.findViewById(id);
      if (btnBrowseOnly == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      LinearLayout layoutPrivacy = rootView.findViewById(id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.text_privacy_title;
      TextView textPrivacyTitle = rootView.findViewById(id);
      if (textPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = rootView.findViewById(id);
      if (textTips == null) {
        break missingId;
      }

      // This id is read through the fully qualified R class, which is the same class the other
      // lookups reach through the import.
      id = com.cleanup.filemanager.filebrowser.R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, so a LinearLayout root would throw a
      // ClassCastException.
      return new DialogPrivacyBinding((RelativeLayout) rootView, btnAgree, btnBrowseOnly,
          layoutPrivacy, textPrivacyTitle, textTips, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
