/*
 * Binds the fragment_first layout, a ConstraintLayout holding a Button and a PDFView from the
 * barteksc pdfviewer library, into two final fields. The one-argument inflate delegates to the
 * three-argument form with no parent and no attaching. That form inflates the layout and passes
 * the root to bind, which looks up the Button before the PDFView.
 */
package com.sylefen.apdfprompter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylefen.apdfprompter.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class FragmentFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFirst;

  @NonNull
  public final PDFView pdfPrompterView;

  private FragmentFirstBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonFirst,
      @NonNull PDFView pdfPrompterView) {
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
    this.pdfPrompterView = pdfPrompterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_first, parent, false);
    // attachToParent true requires a non-null parent. The view is added only after inflation, so
    // bind still receives the layout's own root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The lookup uses the resource entry button_first, while the field is buttonFirst. The id in
      // the layout decides what is found, not the field name.
      id = R.id.button_first;
      Button buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.pdfPrompterView;
      PDFView pdfPrompterView = ViewBindings.findChildViewById(rootView, id);
      if (pdfPrompterView == null) {
        break missingId;
      }

      return new FragmentFirstBinding((ConstraintLayout) rootView, buttonFirst, pdfPrompterView);
    }
    // If both views are absent, only button_first is reported, because its break happens before
    // the PDFView lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
