/*
 * Binds the playlist_array_adapter layout: a LinearLayout with four ImageButtons, btnAdd,
 * btnDelete, btnEdit and btnPlay, and the TextView leNomFichier. inflate creates the tree,
 * optionally adds it to a parent, and hands it to bind, which looks up all five children by id.
 * The first absent one ends the lookup with a NullPointerException naming its resource, so the
 * private constructor only runs once every field is found.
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

public final class PlaylistArrayAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final TextView leNomFichier;

  /**
   * Private so only bind, after all five lookups succeed, creates a binding.
   */
  private PlaylistArrayAdapterBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAdd,
      @NonNull ImageButton btnDelete, @NonNull ImageButton btnEdit, @NonNull ImageButton btnPlay,
      @NonNull TextView leNomFichier) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnPlay = btnPlay;
    this.leNomFichier = leNomFichier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistArrayAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistArrayAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params can be built for it, but attaching is always done by
    // the explicit addView below; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.playlist_array_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistArrayAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is reassigned before every lookup; if btnAdd and btnDelete are found and btnEdit is
      // not, id holds R.id.btnEdit at the break.
      id = R.id.btnAdd;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.leNomFichier;
      TextView leNomFichier = ViewBindings.findChildViewById(rootView, id);
      if (leNomFichier == null) {
        break missingId;
      }

      return new PlaylistArrayAdapterBinding((LinearLayout) rootView, btnAdd, btnDelete, btnEdit,
          btnPlay, leNomFichier);
    }
    // Runs only after a break; getResourceName turns the id left in place into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
