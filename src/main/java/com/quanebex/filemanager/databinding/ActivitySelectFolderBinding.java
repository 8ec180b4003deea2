/*
 * Gives typed access to the seven required views of the activity_select_folder layout, with a
 * CardView and two RecyclerViews but no action bar. The inflate overloads produce the tree and
 * hand it to bind, which resolves each view by ID in declaration order. Any missing view ends
 * binding with an exception naming it, so a returned binding never holds a null field. Field names
 * are the snake-case IDs in camel case; for example, R.id.rcv_folder_path backs rcvFolderPath.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

public final class ActivitySelectFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardTop;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivEmptyFolder;

  /**
   * rcvFolder and rcvFolderPath have the same type, so only their IDs keep them apart; swapping
   * the IDs in the layout would bind each field to the other list without any error.
   */
  @NonNull
  public final RecyclerView rcvFolder;

  @NonNull
  public final RecyclerView rcvFolderPath;

  @NonNull
  public final AppCompatTextView tvMoveHere;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivitySelectFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardTop, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivEmptyFolder, @NonNull RecyclerView rcvFolder,
      @NonNull RecyclerView rcvFolderPath, @NonNull AppCompatTextView tvMoveHere,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardTop = cardTop;
    this.ivClose = ivClose;
    this.ivEmptyFolder = ivEmptyFolder;
    this.rcvFolder = rcvFolder;
    this.rcvFolderPath = rcvFolderPath;
    this.tvMoveHere = tvMoveHere;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving layout params and attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, and parent only supplies its
    // layout params.
    View root = inflater.inflate(R.layout.activity_select_folder, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFolderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Seven lookups run in order, and a break at any of them leaves id at that view's ID and skips
    // the return below.
    missingId: {
      id = R.id.card_top;
      CardView cardTop = rootView.findViewById(R.id.card_top);
      if (cardTop == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_empty_folder;
      AppCompatImageView ivEmptyFolder = rootView.findViewById(R.id.iv_empty_folder);
      if (ivEmptyFolder == null) {
        break missingId;
      }

      id = R.id.rcv_folder;
      RecyclerView rcvFolder = rootView.findViewById(R.id.rcv_folder);
      if (rcvFolder == null) {
        break missingId;
      }

      id = R.id.rcv_folder_path;
      RecyclerView rcvFolderPath = rootView.findViewById(R.id.rcv_folder_path);
      if (rcvFolderPath == null) {
        break missingId;
      }

      id = R.id.tv_move_here;
      AppCompatTextView tvMoveHere = rootView.findViewById(R.id.tv_move_here);
      if (tvMoveHere == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws even after all seven views
      // were found.
      return new ActivitySelectFolderBinding((ConstraintLayout) rootView, cardTop, ivClose,
          ivEmptyFolder, rcvFolder, rcvFolderPath, tvMoveHere, tvTitle);
    }
    // Maps the numeric ID to its resource name for the message, giving the view that the layout
    // lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
