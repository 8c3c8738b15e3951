/*
 * Binds the file_array_adapter layout, a LinearLayout row holding one TextView and four
 * ImageButtons, into final fields so a caller can set text and click handlers directly. inflate
 * builds the row and hands its root to bind. bind looks up the five children by id in the order
 * the fields are declared and stops at the first absent one, so a returned binding never holds a
 * null view.
 */
package com.sylefen.apdfprompter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylefen.apdfprompter.R;

public final class FileArrayAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final ImageButton btnRename;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final TextView leNomFichier;

  private FileArrayAdapterBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnDelete,
      @NonNull ImageButton btnPlay, @NonNull ImageButton btnRename, @NonNull ImageButton btnShare,
      @NonNull TextView leNomFichier) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnPlay = btnPlay;
    this.btnRename = btnRename;
    this.btnShare = btnShare;
    this.leNomFichier = leNomFichier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileArrayAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row: with no parent, the layout's root gets no layout parameters from one
    // and is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileArrayAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_array_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view, so reusing a view costs only the five lookups, not another
   * inflation. rootView must be a LinearLayout or the cast below throws ClassCastException.
   */
  @NonNull
  public static FileArrayAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnRename;
      ImageButton btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.leNomFichier;
      TextView leNomFichier = ViewBindings.findChildViewById(rootView, id);
      if (leNomFichier == null) {
        break missingId;
      }

      return new FileArrayAdapterBinding((LinearLayout) rootView, btnDelete, btnPlay, btnRename,
          btnShare, leNomFichier);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // btnRename is the first missing view, the exception names that entry, and btnShare and
    // leNomFichier are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
