/*
 * Binds the newfilename layout, a LinearLayout holding the TextView description and the EditText
 * nomFicShort, to typed fields. inflate builds the tree and calls bind, which checks both children
 * and throws on the first absent one before the private constructor runs, so each instance's
 * fields are non-null.
 */
package com.sylefen.apdfprompter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylefen.apdfprompter.R;

public final class NewfilenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText nomFicShort;

  private NewfilenameBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull EditText nomFicShort) {
    this.rootView = rootView;
    this.description = description;
    this.nomFicShort = nomFicShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewfilenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewfilenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below by hand; a null parent is allowed only when attachToParent
    // is false, since addView would otherwise throw.
    View root = inflater.inflate(R.layout.newfilename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewfilenameBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // id is updated before this lookup, so if description was found but nomFicShort is absent,
      // the error below names nom_fic_short.
      id = R.id.nom_fic_short;
      EditText nomFicShort = ViewBindings.findChildViewById(rootView, id);
      if (nomFicShort == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type raises
      // ClassCastException here.
      return new NewfilenameBinding((LinearLayout) rootView, description, nomFicShort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
