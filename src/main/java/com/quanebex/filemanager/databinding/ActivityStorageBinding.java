/*
 * Gives typed access to the nine child views of the activity_storage layout (six
 * AppCompatImageViews, two RecyclerViews and a text view) plus its LinearLayout root. inflate
 * builds the tree from the layout resource and hands it to bind, which resolves every child by ID
 * in a fixed order. The private constructor is reached only from bind, after all nine lookups
 * succeed, so every public field of a returned instance is non-null.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

public final class ActivityStorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivEmptyFolder;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final RecyclerView rcvFolder;

  @NonNull
  public final RecyclerView rcvFolderPath;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Every argument arrives already checked against null by bind, so the constructor only stores
   * them.
   */
  private ActivityStorageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivEmptyFolder,
      @NonNull AppCompatImageView ivMenu, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivShare, @NonNull RecyclerView rcvFolder,
      @NonNull RecyclerView rcvFolderPath, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivEmptyFolder = ivEmptyFolder;
    this.ivMenu = ivMenu;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.rcvFolder = rcvFolder;
    this.rcvFolderPath = rcvFolderPath;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached and its layout_
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false fixed here, the inflater returns root itself rather than parent, so bind always
    // receives the layout's own root view. Attachment, when requested, happens through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null breaks out of this block with id naming
    // the failed view. For example, if iv_menu is missing, iv_close, iv_delete and iv_empty_folder
    // are found, the chain stops at iv_menu, and the remaining five IDs are never searched.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_empty_folder;
      AppCompatImageView ivEmptyFolder = rootView.findViewById(id);
      if (ivEmptyFolder == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.rcv_folder;
      RecyclerView rcvFolder = rootView.findViewById(id);
      if (rcvFolder == null) {
        break missingId;
      }

      id = R.id.rcv_folder_path;
      RecyclerView rcvFolderPath = rootView.findViewById(id);
      if (rcvFolderPath == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups returned views. The cast then requires rootView
      // to be a LinearLayout, or it throws ClassCastException.
      return new ActivityStorageBinding((LinearLayout) rootView, ivClose, ivDelete, ivEmptyFolder,
          ivMenu, ivMore, ivShare, rcvFolder, rcvFolderPath, tvTitle);
    }
    // getResourceName gives the ID's name in package:type/entry form, so the message names the
    // exact layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
