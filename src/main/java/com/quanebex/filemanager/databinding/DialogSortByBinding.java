/*
 * Binds the dialog_sort_by layout to typed fields: two AppCompatTextView buttons, a checkbox and
 * four radio buttons, held together with the LinearLayout root. inflate builds the tree and passes
 * the root to bind. bind resolves the seven ids in a fixed order and either returns a fully
 * populated holder or throws, naming the first id it could not find.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

public final class DialogSortByBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnAsc;

  @NonNull
  public final AppCompatTextView btnDesc;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final RadioButton rdLastModified;

  @NonNull
  public final RadioButton rdName;

  @NonNull
  public final RadioButton rdSize;

  @NonNull
  public final RadioButton rdType;

  private DialogSortByBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnAsc,
      @NonNull AppCompatTextView btnDesc, @NonNull AppCompatCheckBox checkbox,
      @NonNull RadioButton rdLastModified, @NonNull RadioButton rdName, @NonNull RadioButton rdSize,
      @NonNull RadioButton rdType) {
    this.rootView = rootView;
    this.btnAsc = btnAsc;
    this.btnDesc = btnDesc;
    this.checkbox = checkbox;
    this.rdLastModified = rdLastModified;
    this.rdName = rdName;
    this.rdSize = rdSize;
    this.rdType = rdType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortByBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // parent, which is what bind needs. An attachToParent value of true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_sort_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortByBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.btnAsc;
      AppCompatTextView btnAsc = rootView.findViewById(id);
      if (btnAsc == null) {
        break missingId;
      }

      id = R.id.btnDesc;
      AppCompatTextView btnDesc = rootView.findViewById(id);
      if (btnDesc == null) {
        break missingId;
      }

      // Although written fully qualified, this is the same R class as the import, so it yields the
      // same id constant the short form would.
      id = com.cleanup.filemanager.filebrowser.R.id.checkbox;
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.rdLastModified;
      RadioButton rdLastModified = rootView.findViewById(id);
      if (rdLastModified == null) {
        break missingId;
      }

      id = R.id.rdName;
      RadioButton rdName = rootView.findViewById(id);
      if (rdName == null) {
        break missingId;
      }

      id = R.id.rdSize;
      RadioButton rdSize = rootView.findViewById(id);
      if (rdSize == null) {
        break missingId;
      }

      // This is the last of the seven checks; the constructor below is reached only when rdType is
      // found as well.
      id = R.id.rdType;
      RadioButton rdType = rootView.findViewById(id);
      if (rdType == null) {
        break missingId;
      }

      return new DialogSortByBinding((LinearLayout) rootView, btnAsc, btnDesc, checkbox,
          rdLastModified, rdName, rdSize, rdType);
    }
    // Reached only through a break, so id still holds the constant of the first view that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
