/*
 * Inflates or binds the add-type dialog layout and exposes its six child views as final fields.
 * inflate hands the inflated root to bind, which looks up each view by id in a fixed order. bind
 * returns a binding only when every view is found; otherwise it throws, naming the first missing
 * id. The private constructor sets the fields once, so a binding always reflects the view tree it
 * was built from.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

/**
 * Binding for dialog_add_type_fragemnt: the add-type dialog, with the extension field, its list of
 * types and the buttons.
 */
public final class DialogAddTypeFragemntBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnAdd;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final AppCompatEditText edtExtention;

  @NonNull
  public final RecyclerView rcvType;

  @NonNull
  public final AppCompatTextView tvDescription;

  private DialogAddTypeFragemntBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnAdd, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnDone, @NonNull AppCompatEditText edtExtention,
      @NonNull RecyclerView rcvType, @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.edtExtention = edtExtention;
    this.rcvType = rcvType;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddTypeFragemntBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTypeFragemntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the root gets layout params from parent without being
    // added yet. Adding it by hand below keeps one code path for both cases. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_add_type_fragemnt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTypeFragemntBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.btnAdd;
      AppCompatTextView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppCompatTextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.edtExtention;
      AppCompatEditText edtExtention = rootView.findViewById(id);
      if (edtExtention == null) {
        break missingId;
      }

      id = R.id.rcvType;
      RecyclerView rcvType = rootView.findViewById(id);
      if (rcvType == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, and getRoot returns this same
      // object.
      return new DialogAddTypeFragemntBinding((LinearLayout) rootView, btnAdd, btnCancel, btnDone,
          edtExtention, rcvType, tvDescription);
    }
    // getResourceName turns the numeric id into its full resource name for the message, e.g. the
    // name of rcvType if that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
