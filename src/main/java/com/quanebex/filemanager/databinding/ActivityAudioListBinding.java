/*
 * Binds the activity_audio_list layout: an action bar, an image shown when the list is empty, and
 * the audio RecyclerView. inflate creates the view tree, and bind fetches each of the three
 * children by id into final fields. A missing child stops bind with a NullPointerException that
 * names the view.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.customview.MyActionBar;

public final class ActivityAudioListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyActionBar actionbar;

  @NonNull
  public final AppCompatImageView imvEmpty;

  @NonNull
  public final RecyclerView rcvAudio;

  /**
   * Private constructor; bind is the only path to an instance, so every field is set to a view
   * that was actually found.
   */
  private ActivityAudioListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyActionBar actionbar, @NonNull AppCompatImageView imvEmpty,
      @NonNull RecyclerView rcvAudio) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.imvEmpty = imvEmpty;
    this.rcvAudio = rcvAudio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that inflate returns the layout's root for binding, not the
    // parent. The parent is used only for layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // Each assignment to id comes before its lookup, so leaving the block through a break carries
    // the id of the first absent view.
    missingId: {
      id = R.id.actionbar;
      MyActionBar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.imvEmpty;
      AppCompatImageView imvEmpty = rootView.findViewById(id);
      if (imvEmpty == null) {
        break missingId;
      }

      id = R.id.rcvAudio;
      RecyclerView rcvAudio = rootView.findViewById(id);
      if (rcvAudio == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, as this layout's top element is, or the cast
      // throws.
      return new ActivityAudioListBinding((ConstraintLayout) rootView, actionbar, imvEmpty,
          rcvAudio);
    }
    // The numeric id is resolved to its resource name so the exception states which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
