/*
 * Wraps the bottomsheet_menu tree in three typed text rows for advanced settings, close and sort.
 * Inflate creates the tree and passes it to bind, which checks each row by id and builds the
 * binding only if all three are present. Otherwise it throws, naming the missing id.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

/**
 * Binding for bottomsheet_menu: the list menu with its sort and advanced-setting rows.
 */
public final class BottomsheetMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvAdvance;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final AppCompatTextView tvSort;

  private BottomsheetMenuBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvAdvance, @NonNull AppCompatTextView tvClose,
      @NonNull AppCompatTextView tvSort) {
    this.rootView = rootView;
    this.tvAdvance = tvAdvance;
    this.tvClose = tvClose;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the root is added to parent below only when attachToParent is
    // true, and a null parent in that case fails in addView.
    View root = inflater.inflate(R.layout.bottomsheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetMenuBinding bind(@NonNull View rootView) {
    int id;
    // Order is tvAdvance, tvClose, tvSort; a break leaves id on the first absent one, so a layout
    // lacking tvClose and tvSort reports tvClose.
    missingId: {
      id = R.id.tvAdvance;
      AppCompatTextView tvAdvance = rootView.findViewById(id);
      if (tvAdvance == null) {
        break missingId;
      }

      id = R.id.tvClose;
      AppCompatTextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvSort;
      AppCompatTextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      return new BottomsheetMenuBinding((FrameLayout) rootView, tvAdvance, tvClose, tvSort);
    }
    // The numeric id becomes a name such as package:id/tvSort in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
