/*
 * Gives typed access to thirteen views of R.layout.fragment_home_storage, among them a PieChart, a
 * ProgressBar, two CardViews and three text views. The inflate overloads build the tree and hand
 * its root to bind. bind searches for the children one by one in field order and creates an
 * instance only after every search succeeds. The private constructor only stores references, so
 * callers read and configure the views through the public final fields and reach the whole tree
 * through getRoot.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;
import com.github.mikephil.charting.charts.PieChart;

public final class FragmentHomeStorageBinding implements ViewBinding {
  /**
   * This is the view bind received, kept apart from ctrStorage, which is whatever view carries
   * R.id.ctr_storage in the tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardTop;

  /**
   * Typed as the charting library's PieChart, so the view with this id must be a PieChart or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PieChart chart;

  @NonNull
  public final FrameLayout containerChart;

  @NonNull
  public final CardView containerInternalStorage;

  @NonNull
  public final LinearLayout containerValue;

  @NonNull
  public final ConstraintLayout ctrStorage;

  @NonNull
  public final FrameLayout frameMask;

  @NonNull
  public final AppCompatImageView ivFolder;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final ProgressBar prgStorage;

  @NonNull
  public final AppCompatTextView tvAvailable;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUsed;

  private FragmentHomeStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardTop, @NonNull PieChart chart, @NonNull FrameLayout containerChart,
      @NonNull CardView containerInternalStorage, @NonNull LinearLayout containerValue,
      @NonNull ConstraintLayout ctrStorage, @NonNull FrameLayout frameMask,
      @NonNull AppCompatImageView ivFolder, @NonNull AppCompatImageView ivNext,
      @NonNull ProgressBar prgStorage, @NonNull AppCompatTextView tvAvailable,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUsed) {
    this.rootView = rootView;
    this.cardTop = cardTop;
    this.chart = chart;
    this.containerChart = containerChart;
    this.containerInternalStorage = containerInternalStorage;
    this.containerValue = containerValue;
    this.ctrStorage = ctrStorage;
    this.frameMask = frameMask;
    this.ivFolder = ivFolder;
    this.ivNext = ivNext;
    this.prgStorage = prgStorage;
    this.tvAvailable = tvAvailable;
    this.tvTitle = tvTitle;
    this.tvUsed = tvUsed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_storage, parent, false);
    // attachToParent true with a null parent throws at addView, after the tree has already been
    // inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree; the root must be a ConstraintLayout and contain all
   * thirteen ids, otherwise an exception is thrown and no binding is returned.
   */
  @NonNull
  public static FragmentHomeStorageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed search breaks out at once, so only one missing id is ever reported even when
    // several are absent.
    missingId: {
      id = R.id.card_top;
      CardView cardTop = rootView.findViewById(id);
      if (cardTop == null) {
        break missingId;
      }

      id = R.id.chart;
      PieChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.containerChart;
      FrameLayout containerChart = rootView.findViewById(id);
      if (containerChart == null) {
        break missingId;
      }

      id = R.id.containerInternalStorage;
      CardView containerInternalStorage = rootView.findViewById(id);
      if (containerInternalStorage == null) {
        break missingId;
      }

      id = R.id.containerValue;
      LinearLayout containerValue = rootView.findViewById(id);
      if (containerValue == null) {
        break missingId;
      }

      id = R.id.ctr_storage;
      ConstraintLayout ctrStorage = rootView.findViewById(id);
      if (ctrStorage == null) {
        break missingId;
      }

      id = R.id.frame_mask;
      FrameLayout frameMask = rootView.findViewById(id);
      if (frameMask == null) {
        break missingId;
      }

      id = R.id.iv_folder;
      AppCompatImageView ivFolder = rootView.findViewById(id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.prg_storage;
      ProgressBar prgStorage = rootView.findViewById(id);
      if (prgStorage == null) {
        break missingId;
      }

      id = R.id.tv_available;
      AppCompatTextView tvAvailable = rootView.findViewById(id);
      if (tvAvailable == null) {
        break missingId;
      }

      // tv_title is searched from the root downward, so if more than one view carries this id, the
      // first found in the tree is bound.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_used;
      AppCompatTextView tvUsed = rootView.findViewById(id);
      if (tvUsed == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; views sharing a type, such as
      // the two CardViews or the three text views, would be swapped silently if reordered.
      return new FragmentHomeStorageBinding((ConstraintLayout) rootView, cardTop, chart,
          containerChart, containerInternalStorage, containerValue, ctrStorage, frameMask, ivFolder,
          ivNext, prgStorage, tvAvailable, tvTitle, tvUsed);
    }
    // For example, if prg_storage is absent, nine searches have succeeded, id equals
    // R.id.prg_storage, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
