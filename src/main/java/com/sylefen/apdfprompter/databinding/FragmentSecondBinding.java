/*
 * Binds the views of the fragment_second layout into typed fields, so callers reach the camera
 * buttons, linear layouts, preview and MirrorPDF view without repeated lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind finds each child by id, throws on
 * the first one absent, and only then calls the private constructor. Every instance therefore
 * holds non-null references to all eight child views plus the ConstraintLayout root.
 */
package com.sylefen.apdfprompter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylefen.apdfprompter.MirrorPDF;
import com.sylefen.apdfprompter.R;

public final class FragmentSecondBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts its argument to ConstraintLayout, so a layout with another root
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCamPlay;

  @NonNull
  public final ImageButton buttonCamRecord;

  @NonNull
  public final LinearLayout layoutDessusGlobal;

  @NonNull
  public final LinearLayout layoutGlobal;

  @NonNull
  public final MirrorPDF pdfPrompterView;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView texteDessusGlobal;

  /**
   * Private, so bind is the only way to build a binding, and only after all eight lookups succeed.
   */
  private FragmentSecondBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCamPlay,
      @NonNull ImageButton buttonCamRecord, @NonNull LinearLayout layoutDessusGlobal,
      @NonNull LinearLayout layoutGlobal, @NonNull MirrorPDF pdfPrompterView,
      @NonNull LinearLayout previewLayout, @NonNull PreviewView previewView,
      @NonNull TextView texteDessusGlobal) {
    this.rootView = rootView;
    this.buttonCamPlay = buttonCamPlay;
    this.buttonCamRecord = buttonCamRecord;
    this.layoutDessusGlobal = layoutDessusGlobal;
    this.layoutGlobal = layoutGlobal;
    this.pdfPrompterView = pdfPrompterView;
    this.previewLayout = previewLayout;
    this.previewView = previewView;
    this.texteDessusGlobal = texteDessusGlobal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and returns the root detached; the caller places getRoot() in a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; a given parent still lets the inflater build
    // the root's layout params for that container.
    View root = inflater.inflate(R.layout.fragment_second, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the absent view; if buttonCamPlay
      // is found but buttonCamRecord is not, id holds R.id.buttonCamRecord when control leaves the
      // block.
      id = R.id.buttonCamPlay;
      Button buttonCamPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamPlay == null) {
        break missingId;
      }

      id = R.id.buttonCamRecord;
      ImageButton buttonCamRecord = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamRecord == null) {
        break missingId;
      }

      id = R.id.layoutDessusGlobal;
      LinearLayout layoutDessusGlobal = ViewBindings.findChildViewById(rootView, id);
      if (layoutDessusGlobal == null) {
        break missingId;
      }

      id = R.id.layoutGlobal;
      LinearLayout layoutGlobal = ViewBindings.findChildViewById(rootView, id);
      if (layoutGlobal == null) {
        break missingId;
      }

      id = R.id.pdfPrompterView;
      MirrorPDF pdfPrompterView = ViewBindings.findChildViewById(rootView, id);
      if (pdfPrompterView == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.texteDessusGlobal;
      TextView texteDessusGlobal = ViewBindings.findChildViewById(rootView, id);
      if (texteDessusGlobal == null) {
        break missingId;
      }

      return new FragmentSecondBinding((ConstraintLayout) rootView, buttonCamPlay, buttonCamRecord,
          layoutDessusGlobal, layoutGlobal, pdfPrompterView, previewLayout, previewView,
          texteDessusGlobal);
    }
    // Turns the id left by the break into its resource name, so the message shows a name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
