/*
 * Gives typed access to the eight required views of the activity_question layout, including a
 * MaterialEditText from the materialedittext library and a nested ConstraintLayout, llTop. Both
 * inflate overloads produce the tree and pass its root to bind. bind checks each ID in declaration
 * order and throws on the first one missing, so every field of a returned binding is non-null. The
 * layout IDs are snake case and each field is the ID in camel case; for example,
 * R.id.tv_title_answer backs tvTitleAnswer.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.customview.MyActionBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyActionBar actionbar;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final MaterialEditText edtAnswer;

  @NonNull
  public final AppCompatImageView imMenu;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView; findViewById searches the
   * whole subtree, so nesting depth does not matter.
   */
  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final AppCompatTextView tvQuestion;

  @NonNull
  public final AppCompatTextView tvTitleAnswer;

  /**
   * Declared as a plain TextView, unlike the AppCompat text fields beside it; the declared type is
   * what the lookup in bind is cast to.
   */
  @NonNull
  public final TextView tvTitleQuestion;

  private ActivityQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyActionBar actionbar, @NonNull AppCompatTextView btnOk,
      @NonNull MaterialEditText edtAnswer, @NonNull AppCompatImageView imMenu,
      @NonNull ConstraintLayout llTop, @NonNull AppCompatTextView tvQuestion,
      @NonNull AppCompatTextView tvTitleAnswer, @NonNull TextView tvTitleQuestion) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.btnOk = btnOk;
    this.edtAnswer = edtAnswer;
    this.imMenu = imMenu;
    this.llTop = llTop;
    this.tvQuestion = tvQuestion;
    this.tvTitleAnswer = tvTitleAnswer;
    this.tvTitleQuestion = tvTitleQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but attaching is done separately so that the
    // layout's own root, not the parent, is the returned view.
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Eight lookups run in a fixed order and the first null ends the block, leaving id at that
    // view's ID for the error below.
    missingId: {
      id = R.id.actionbar;
      MyActionBar actionbar = rootView.findViewById(R.id.actionbar);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatTextView btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edt_answer;
      // findViewById infers its return type from this variable, so a view with this ID of another
      // class would raise a ClassCastException here and not the missing-view error.
      MaterialEditText edtAnswer = rootView.findViewById(R.id.edt_answer);
      if (edtAnswer == null) {
        break missingId;
      }

      id = R.id.im_menu;
      AppCompatImageView imMenu = rootView.findViewById(R.id.im_menu);
      if (imMenu == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ConstraintLayout llTop = rootView.findViewById(R.id.ll_top);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_question;
      AppCompatTextView tvQuestion = rootView.findViewById(R.id.tv_question);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_title_answer;
      AppCompatTextView tvTitleAnswer = rootView.findViewById(R.id.tv_title_answer);
      if (tvTitleAnswer == null) {
        break missingId;
      }

      id = R.id.tv_title_question;
      TextView tvTitleQuestion = rootView.findViewById(R.id.tv_title_question);
      if (tvTitleQuestion == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new ActivityQuestionBinding((ConstraintLayout) rootView, actionbar, btnOk, edtAnswer,
          imMenu, llTop, tvQuestion, tvTitleAnswer, tvTitleQuestion);
    }
    // Resolves the failing ID to its resource name so the exception says which view the layout
    // lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
