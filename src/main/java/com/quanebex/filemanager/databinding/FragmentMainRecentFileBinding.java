/*
 * Gives typed access to R.layout.fragment_main_recent_file: two RecyclerViews, rcvDocument and
 * rcvPhoto, each with its own date and more text views, plus one title text view. Either inflate
 * overload inflates the layout and passes the root to bind. bind finds all seven children by id
 * before creating an instance. A missing child or a root that is not a ConstraintLayout ends in an
 * exception instead of a partial binding.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

public final class FragmentMainRecentFileBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; the seven public fields are views found from it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvDocument;

  @NonNull
  public final RecyclerView rcvPhoto;

  @NonNull
  public final AppCompatTextView tvDateDocument;

  @NonNull
  public final AppCompatTextView tvDatePhoto;

  @NonNull
  public final AppCompatTextView tvMoreDocument;

  @NonNull
  public final AppCompatTextView tvMorePhoto;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameters come in pairs of identical types, so a swapped argument in bind would compile and
   * bind the wrong views.
   */
  private FragmentMainRecentFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvDocument, @NonNull RecyclerView rcvPhoto,
      @NonNull AppCompatTextView tvDateDocument, @NonNull AppCompatTextView tvDatePhoto,
      @NonNull AppCompatTextView tvMoreDocument, @NonNull AppCompatTextView tvMorePhoto,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rcvDocument = rcvDocument;
    this.rcvPhoto = rcvPhoto;
    this.tvDateDocument = tvDateDocument;
    this.tvDatePhoto = tvDatePhoto;
    this.tvMoreDocument = tvMoreDocument;
    this.tvMorePhoto = tvMorePhoto;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainRecentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainRecentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout parameters to the inflated root without attaching it; attaching
    // waits for the check below.
    View root = inflater.inflate(R.layout.fragment_main_recent_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Use when the tree already exists; lookups go in field order, so rcvDocument is tried first and
   * tv_title last.
   */
  @NonNull
  public static FragmentMainRecentFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rcvDocument;
      RecyclerView rcvDocument = rootView.findViewById(id);
      if (rcvDocument == null) {
        break missingId;
      }

      id = R.id.rcvPhoto;
      RecyclerView rcvPhoto = rootView.findViewById(id);
      if (rcvPhoto == null) {
        break missingId;
      }

      id = R.id.tvDateDocument;
      AppCompatTextView tvDateDocument = rootView.findViewById(id);
      if (tvDateDocument == null) {
        break missingId;
      }

      id = R.id.tvDatePhoto;
      AppCompatTextView tvDatePhoto = rootView.findViewById(id);
      if (tvDatePhoto == null) {
        break missingId;
      }

      id = R.id.tvMoreDocument;
      AppCompatTextView tvMoreDocument = rootView.findViewById(id);
      if (tvMoreDocument == null) {
        break missingId;
      }

      id = R.id.tvMorePhoto;
      AppCompatTextView tvMorePhoto = rootView.findViewById(id);
      if (tvMorePhoto == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new FragmentMainRecentFileBinding((ConstraintLayout) rootView, rcvDocument, rcvPhoto,
          tvDateDocument, tvDatePhoto, tvMoreDocument, tvMorePhoto, tvTitle);
    }
    // If tvDatePhoto is absent, the three lookups before it succeed and id still holds
    // R.id.tvDatePhoto, whose full name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
