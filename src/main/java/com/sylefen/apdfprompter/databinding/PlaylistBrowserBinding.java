/*
 * Binds the playlist_browser layout, a LinearLayout holding the Button buttonAddPlaylist and the
 * ListView maListe, to typed fields. inflate builds the tree and passes its root to bind, which
 * finds both children by id and throws naming the first absent one, so a returned binding never
 * holds a null view.
 */
package com.sylefen.apdfprompter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylefen.apdfprompter.R;

public final class PlaylistBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAddPlaylist;

  @NonNull
  public final ListView maListe;

  private PlaylistBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAddPlaylist, @NonNull ListView maListe) {
    this.rootView = rootView;
    this.buttonAddPlaylist = buttonAddPlaylist;
    this.maListe = maListe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root is returned detached for the caller to place.
   */
  @NonNull
  public static PlaylistBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.playlist_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistBrowserBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Only views beneath rootView are searched; the id is stored first so a failed lookup of
      // button_add_playlist or maListe leaves the right id for the message.
      id = R.id.button_add_playlist;
      Button buttonAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddPlaylist == null) {
        break missingId;
      }

      id = R.id.maListe;
      ListView maListe = ViewBindings.findChildViewById(rootView, id);
      if (maListe == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type fails this cast.
      return new PlaylistBrowserBinding((LinearLayout) rootView, buttonAddPlaylist, maListe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
