/*
 * Gives typed access to the views of R.layout.fragment_home_float_action: a background view, an
 * options ConstraintLayout, two FloatingActionButtons and seven text views. Both inflate overloads
 * build the tree and hand its root to bind. bind finds all eleven children by id and creates an
 * instance only when every one exists. The private constructor sets every field once and all
 * fields are final, so an instance never changes after bind returns.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentHomeFloatActionBinding implements ViewBinding {
  /**
   * Root the binding was built from and the view getRoot returns; every public field was found by
   * searching under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ConstraintLayout containerOption;

  @NonNull
  public final FloatingActionButton fbColab;

  @NonNull
  public final FloatingActionButton fbExpand;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvMove;

  @NonNull
  public final AppCompatTextView tvOpenFolder;

  @NonNull
  public final AppCompatTextView tvOpenWith;

  @NonNull
  public final AppCompatTextView tvProperties;

  @NonNull
  public final AppCompatTextView tvShare;

  /**
   * Private, so the only way in is bind, which checks each argument for null before calling it.
   */
  private FragmentHomeFloatActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull ConstraintLayout containerOption,
      @NonNull FloatingActionButton fbColab, @NonNull FloatingActionButton fbExpand,
      @NonNull AppCompatTextView tvCopy, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvMove, @NonNull AppCompatTextView tvOpenFolder,
      @NonNull AppCompatTextView tvOpenWith, @NonNull AppCompatTextView tvProperties,
      @NonNull AppCompatTextView tvShare) {
    this.rootView = rootView;
    this.background = background;
    this.containerOption = containerOption;
    this.fbColab = fbColab;
    this.fbExpand = fbExpand;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvMove = tvMove;
    this.tvOpenFolder = tvOpenFolder;
    this.tvOpenWith = tvOpenWith;
    this.tvProperties = tvProperties;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFloatActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's layout_ attributes, so whoever adds getRoot()
    // to a container supplies its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFloatActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater build layout parameters that suit parent
    // without adding the view yet; the add happens below only on request.
    View root = inflater.inflate(R.layout.fragment_home_float_action, parent, false);
    // Callers asking to attach must pass a non-null parent, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFloatActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips every later lookup; only the success path
    // returns from inside it.
    missingId: {
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.containerOption;
      ConstraintLayout containerOption = rootView.findViewById(id);
      if (containerOption == null) {
        break missingId;
      }

      id = R.id.fbColab;
      FloatingActionButton fbColab = rootView.findViewById(id);
      if (fbColab == null) {
        break missingId;
      }

      id = R.id.fbExpand;
      FloatingActionButton fbExpand = rootView.findViewById(id);
      if (fbExpand == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      AppCompatTextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvMove;
      AppCompatTextView tvMove = rootView.findViewById(id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tvOpenFolder;
      AppCompatTextView tvOpenFolder = rootView.findViewById(id);
      if (tvOpenFolder == null) {
        break missingId;
      }

      id = R.id.tvOpenWith;
      AppCompatTextView tvOpenWith = rootView.findViewById(id);
      if (tvOpenWith == null) {
        break missingId;
      }

      id = R.id.tvProperties;
      AppCompatTextView tvProperties = rootView.findViewById(id);
      if (tvProperties == null) {
        break missingId;
      }

      id = R.id.tvShare;
      AppCompatTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // bind accepts any View, so this cast throws ClassCastException when the root is not a
      // ConstraintLayout, even after all eleven lookups succeed.
      return new FragmentHomeFloatActionBinding((ConstraintLayout) rootView, background,
          containerOption, fbColab, fbExpand, tvCopy, tvDelete, tvMove, tvOpenFolder, tvOpenWith,
          tvProperties, tvShare);
    }
    // Only reached through a break, so id is the first missing one; if tvMove is absent, the six
    // lookups before it succeed and the message carries the full resource name of R.id.tvMove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
