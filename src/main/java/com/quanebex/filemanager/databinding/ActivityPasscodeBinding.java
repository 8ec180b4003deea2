/*
 * Turns the activity_passcode layout into typed references to sixteen views: two image views, a
 * PinView, twelve AppCompatTextView instances and one plain View. inflate builds the tree and
 * passes its root to bind, which searches the ids in the same alphabetical order as the fields and
 * constructor parameters, stopping at the first one absent. Only a complete set reaches the
 * private constructor, so every public field is non-null once an instance exists.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chaos.view.PinView;
import com.cleanup.filemanager.filebrowser.R;

public final class ActivityPasscodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imvBack;

  @NonNull
  public final AppCompatImageView imvClear;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final AppCompatTextView tvEight;

  @NonNull
  public final AppCompatTextView tvFive;

  @NonNull
  public final AppCompatTextView tvForgot;

  @NonNull
  public final AppCompatTextView tvFour;

  @NonNull
  public final AppCompatTextView tvNine;

  @NonNull
  public final AppCompatTextView tvOne;

  @NonNull
  public final AppCompatTextView tvSeven;

  @NonNull
  public final AppCompatTextView tvSix;

  @NonNull
  public final AppCompatTextView tvThree;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTwo;

  @NonNull
  public final AppCompatTextView tvZero;

  /**
   * Declared as plain View, so bind applies no cast and any widget type carrying this id is
   * accepted.
   */
  @NonNull
  public final View viewNone;

  /**
   * Takes seventeen arguments including the root, and is reached only through bind, which passes
   * them in field order. Adding a view means updating the field, this list and the lookup sequence
   * together.
   */
  private ActivityPasscodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imvBack, @NonNull AppCompatImageView imvClear,
      @NonNull PinView pinView, @NonNull AppCompatTextView tvEight,
      @NonNull AppCompatTextView tvFive, @NonNull AppCompatTextView tvForgot,
      @NonNull AppCompatTextView tvFour, @NonNull AppCompatTextView tvNine,
      @NonNull AppCompatTextView tvOne, @NonNull AppCompatTextView tvSeven,
      @NonNull AppCompatTextView tvSix, @NonNull AppCompatTextView tvThree,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTwo,
      @NonNull AppCompatTextView tvZero, @NonNull View viewNone) {
    this.rootView = rootView;
    this.imvBack = imvBack;
    this.imvClear = imvClear;
    this.pinView = pinView;
    this.tvEight = tvEight;
    this.tvFive = tvFive;
    this.tvForgot = tvForgot;
    this.tvFour = tvFour;
    this.tvNine = tvNine;
    this.tvOne = tvOne;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvThree = tvThree;
    this.tvTitle = tvTitle;
    this.tvTwo = tvTwo;
    this.tvZero = tvZero;
    this.viewNone = viewNone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent since attachToRoot is false. addView below
    // attaches it only on request and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasscodeBinding bind(@NonNull View rootView) {
    int id;
    // Each of the sixteen lookups sets id first, and a break on any of them jumps past the return
    // to the throw, so id names the first gap in this sequence.
    missingId: {
      id = R.id.imvBack;
      AppCompatImageView imvBack = (AppCompatImageView) rootView.findViewById(id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imvClear;
      AppCompatImageView imvClear = (AppCompatImageView) rootView.findViewById(id);
      if (imvClear == null) {
        break missingId;
      }

      // A view with this id but another class fails this cast with ClassCastException instead of
      // reaching the null check.
      id = R.id.pinView;
      PinView pinView = (PinView) rootView.findViewById(id);
      if (pinView == null) {
        break missingId;
      }

      // Text views are checked alphabetically, not in counting order: with tvFive and tvOne both
      // absent, tvFive is found missing first and is the one reported.
      id = R.id.tvEight;
      AppCompatTextView tvEight = (AppCompatTextView) rootView.findViewById(id);
      if (tvEight == null) {
        break missingId;
      }

      id = R.id.tvFive;
      AppCompatTextView tvFive = (AppCompatTextView) rootView.findViewById(id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tvForgot;
      AppCompatTextView tvForgot = (AppCompatTextView) rootView.findViewById(id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tvFour;
      AppCompatTextView tvFour = (AppCompatTextView) rootView.findViewById(id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tvNine;
      AppCompatTextView tvNine = (AppCompatTextView) rootView.findViewById(id);
      if (tvNine == null) {
        break missingId;
      }

      id = R.id.tvOne;
      AppCompatTextView tvOne = (AppCompatTextView) rootView.findViewById(id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvSeven;
      AppCompatTextView tvSeven = (AppCompatTextView) rootView.findViewById(id);
      if (tvSeven == null) {
        break missingId;
      }

      id = R.id.tvSix;
      AppCompatTextView tvSix = (AppCompatTextView) rootView.findViewById(id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tvThree;
      AppCompatTextView tvThree = (AppCompatTextView) rootView.findViewById(id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      AppCompatTextView tvTwo = (AppCompatTextView) rootView.findViewById(id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tvZero;
      AppCompatTextView tvZero = (AppCompatTextView) rootView.findViewById(id);
      if (tvZero == null) {
        break missingId;
      }

      id = R.id.viewNone;
      // No cast here, so only absence, not a wrong type, can stop this step.
      View viewNone = rootView.findViewById(id);
      if (viewNone == null) {
        break missingId;
      }

      // The root cast is the last check: a root that is not a ConstraintLayout passes all lookups
      // and then fails with ClassCastException.
      return new ActivityPasscodeBinding((ConstraintLayout) rootView, imvBack, imvClear, pinView,
          tvEight, tvFive, tvForgot, tvFour, tvNine, tvOne, tvSeven, tvSix, tvThree, tvTitle, tvTwo,
          tvZero, viewNone);
    }
    // getResourceName needs id to exist in the root's resources, and the returned full name is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
