/*
 * Binds the preferences_category layout, whose root is itself a TextView, so no child lookup is
 * needed and no missing-view error can arise.
 */
package com.sylefen.apdfprompter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sylefen.apdfprompter.R;

import java.util.Objects;

public final class PreferencesCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, since bind passes the one view for both.
   */
  @NonNull
  public final TextView title;

  private PreferencesCategoryBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.preferences_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesCategoryBinding bind(@NonNull View rootView) {
    // Rejects a null view up front with a NullPointerException carrying the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other type fails this cast with ClassCastException.
    TextView title = (TextView) rootView;

    return new PreferencesCategoryBinding((TextView) rootView, title);
  }
}
