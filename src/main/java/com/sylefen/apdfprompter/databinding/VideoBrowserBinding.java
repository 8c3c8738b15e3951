/*
 * Binds the video_browser layout, a LinearLayout whose single required child is the ListView
 * maListe. inflate builds the tree and calls bind, which either finds maListe and returns a
 * binding or throws a NullPointerException naming the missing id.
 */
package com.sylefen.apdfprompter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylefen.apdfprompter.R;

public final class VideoBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView maListe;

  private VideoBrowserBinding(@NonNull LinearLayout rootView, @NonNull ListView maListe) {
    this.rootView = rootView;
    this.maListe = maListe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked; attaching happens only through addView below,
    // which throws on a null parent.
    View root = inflater.inflate(R.layout.video_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBrowserBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, breaks out to the error below.
    int id;
    missingId: {
      id = R.id.maListe;
      ListView maListe = ViewBindings.findChildViewById(rootView, id);
      if (maListe == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new VideoBrowserBinding((LinearLayout) rootView, maListe);
    }
    // Reached only if maListe was not found, so id here is always R.id.maListe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
