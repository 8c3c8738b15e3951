/*
 * Binds the fragment_learn_remote layout, a FrameLayout, exposing 36 child views as final fields.
 * The views form six groups keyed by Faster, Home, OpenFile, Slower, StartStop and Up, and each
 * group has an ImageButton, two Buttons, an ImageView, a TextView and a RelativeLayout. inflate
 * creates the tree and hands its root to bind, which resolves all 36 ids one after another and
 * only then calls the private constructor. A binding therefore either holds every view or is never
 * created, and a missing view stops binding with a NullPointerException that names its resource.
 */
package com.sylefen.apdfprompter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylefen.apdfprompter.R;

public final class FragmentLearnRemoteBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind casts the view it receives to FrameLayout, so this field
   * holds the same object that was passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Six ImageButtons, one per group, in alphabetical order of their suffix: Faster, Home,
   * OpenFile, Slower, StartStop, Up. Every later set of fields repeats this order.
   */
  @NonNull
  public final ImageButton buttonHelpFaster;

  @NonNull
  public final ImageButton buttonHelpHome;

  @NonNull
  public final ImageButton buttonHelpOpenFile;

  @NonNull
  public final ImageButton buttonHelpSlower;

  @NonNull
  public final ImageButton buttonHelpStartStop;

  @NonNull
  public final ImageButton buttonHelpUp;

  /**
   * Twelve plain Buttons in two sets of six, the learn set here and the test set further down,
   * each following the same suffix order.
   */
  @NonNull
  public final Button buttonLearnFaster;

  @NonNull
  public final Button buttonLearnHome;

  @NonNull
  public final Button buttonLearnOpenFile;

  @NonNull
  public final Button buttonLearnSlower;

  @NonNull
  public final Button buttonLearnStartStop;

  @NonNull
  public final Button buttonLearnUp;

  /**
   * Typed as ImageView rather than as any button class, so code reaching them through the binding
   * gets only ImageView methods.
   */
  @NonNull
  public final ImageView buttonShapeFaster;

  @NonNull
  public final ImageView buttonShapeHome;

  @NonNull
  public final ImageView buttonShapeOpenFile;

  @NonNull
  public final ImageView buttonShapeSlower;

  @NonNull
  public final ImageView buttonShapeStartStop;

  @NonNull
  public final ImageView buttonShapeUp;

  @NonNull
  public final Button buttonTestFaster;

  @NonNull
  public final Button buttonTestHome;

  @NonNull
  public final Button buttonTestOpenFile;

  @NonNull
  public final Button buttonTestSlower;

  @NonNull
  public final Button buttonTestStartStop;

  @NonNull
  public final Button buttonTestUp;

  /**
   * RelativeLayout containers. Five are declared here in suffix order, and upLayout comes after
   * the TextViews because the fields follow alphabetical order of their full names.
   */
  @NonNull
  public final RelativeLayout fasterLayout;

  @NonNull
  public final RelativeLayout homeLayout;

  @NonNull
  public final RelativeLayout openFileLayout;

  @NonNull
  public final RelativeLayout slowerLayout;

  @NonNull
  public final RelativeLayout startStopLayout;

  /**
   * Six TextViews, one per group, in the same suffix order as the other sets.
   */
  @NonNull
  public final TextView textStateFaster;

  @NonNull
  public final TextView textStateHome;

  @NonNull
  public final TextView textStateOpenFile;

  @NonNull
  public final TextView textStateSlower;

  @NonNull
  public final TextView textStateStartStop;

  @NonNull
  public final TextView textStateUp;

  @NonNull
  public final RelativeLayout upLayout;

  private FragmentLearnRemoteBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonHelpFaster, @NonNull ImageButton buttonHelpHome,
      @NonNull ImageButton buttonHelpOpenFile, @NonNull ImageButton buttonHelpSlower,
      @NonNull ImageButton buttonHelpStartStop, @NonNull ImageButton buttonHelpUp,
      @NonNull Button buttonLearnFaster, @NonNull Button buttonLearnHome,
      @NonNull Button buttonLearnOpenFile, @NonNull Button buttonLearnSlower,
      @NonNull Button buttonLearnStartStop, @NonNull Button buttonLearnUp,
      @NonNull ImageView buttonShapeFaster, @NonNull ImageView buttonShapeHome,
      @NonNull ImageView buttonShapeOpenFile, @NonNull ImageView buttonShapeSlower,
      @NonNull ImageView buttonShapeStartStop, @NonNull ImageView buttonShapeUp,
      @NonNull Button buttonTestFaster, @NonNull Button buttonTestHome,
      @NonNull Button buttonTestOpenFile, @NonNull Button buttonTestSlower,
      @NonNull Button buttonTestStartStop, @NonNull Button buttonTestUp,
      @NonNull RelativeLayout fasterLayout, @NonNull RelativeLayout homeLayout,
      @NonNull RelativeLayout openFileLayout, @NonNull RelativeLayout slowerLayout,
      @NonNull RelativeLayout startStopLayout, @NonNull TextView textStateFaster,
      @NonNull TextView textStateHome, @NonNull TextView textStateOpenFile,
      @NonNull TextView textStateSlower, @NonNull TextView textStateStartStop,
      @NonNull TextView textStateUp, @NonNull RelativeLayout upLayout) {
    // Assignments only: no checking happens here, because bind has already confirmed that every
    // argument is non-null.
    this.rootView = rootView;
    this.buttonHelpFaster = buttonHelpFaster;
    this.buttonHelpHome = buttonHelpHome;
    this.buttonHelpOpenFile = buttonHelpOpenFile;
    this.buttonHelpSlower = buttonHelpSlower;
    this.buttonHelpStartStop = buttonHelpStartStop;
    this.buttonHelpUp = buttonHelpUp;
    this.buttonLearnFaster = buttonLearnFaster;
    this.buttonLearnHome = buttonLearnHome;
    this.buttonLearnOpenFile = buttonLearnOpenFile;
    this.buttonLearnSlower = buttonLearnSlower;
    this.buttonLearnStartStop = buttonLearnStartStop;
    this.buttonLearnUp = buttonLearnUp;
    this.buttonShapeFaster = buttonShapeFaster;
    this.buttonShapeHome = buttonShapeHome;
    this.buttonShapeOpenFile = buttonShapeOpenFile;
    this.buttonShapeSlower = buttonShapeSlower;
    this.buttonShapeStartStop = buttonShapeStartStop;
    this.buttonShapeUp = buttonShapeUp;
    this.buttonTestFaster = buttonTestFaster;
    this.buttonTestHome = buttonTestHome;
    this.buttonTestOpenFile = buttonTestOpenFile;
    this.buttonTestSlower = buttonTestSlower;
    this.buttonTestStartStop = buttonTestStartStop;
    this.buttonTestUp = buttonTestUp;
    this.fasterLayout = fasterLayout;
    this.homeLayout = homeLayout;
    this.openFileLayout = openFileLayout;
    this.slowerLayout = slowerLayout;
    this.startStopLayout = startStopLayout;
    this.textStateFaster = textStateFaster;
    this.textStateHome = textStateHome;
    this.textStateOpenFile = textStateOpenFile;
    this.textStateSlower = textStateSlower;
    this.textStateStartStop = textStateStartStop;
    this.textStateUp = textStateUp;
    this.upLayout = upLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the layout's own
    // FrameLayout root, not the parent. The later addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_learn_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView by id through a generic call. A view with a matching id
   * but an incompatible class fails at the assignment with ClassCastException, not with the
   * NullPointerException at the end.
   */
  @NonNull
  public static FragmentLearnRemoteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, starting with the help ImageButtons. The first missing id
      // breaks out, so in a layout lacking both button_help_up and upLayout, only button_help_up
      // is reported.
      id = R.id.button_help_faster;
      ImageButton buttonHelpFaster = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelpFaster == null) {
        break missingId;
      }

      id = R.id.button_help_home;
      ImageButton buttonHelpHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelpHome == null) {
        break missingId;
      }

      id = R.id.button_help_open_file;
      ImageButton buttonHelpOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelpOpenFile == null) {
        break missingId;
      }

      id = R.id.button_help_slower;
      ImageButton buttonHelpSlower = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelpSlower == null) {
        break missingId;
      }

      id = R.id.button_help_start_stop;
      ImageButton buttonHelpStartStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelpStartStop == null) {
        break missingId;
      }

      id = R.id.button_help_up;
      ImageButton buttonHelpUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelpUp == null) {
        break missingId;
      }

      // The learn Buttons are checked next. Reaching this point means all six help ImageButtons
      // were found.
      id = R.id.button_learn_faster;
      Button buttonLearnFaster = ViewBindings.findChildViewById(rootView, id);
      if (buttonLearnFaster == null) {
        break missingId;
      }

      id = R.id.button_learn_home;
      Button buttonLearnHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonLearnHome == null) {
        break missingId;
      }

      id = R.id.button_learn_open_file;
      Button buttonLearnOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (buttonLearnOpenFile == null) {
        break missingId;
      }

      id = R.id.button_learn_slower;
      Button buttonLearnSlower = ViewBindings.findChildViewById(rootView, id);
      if (buttonLearnSlower == null) {
        break missingId;
      }

      id = R.id.button_learn_start_stop;
      Button buttonLearnStartStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonLearnStartStop == null) {
        break missingId;
      }

      id = R.id.button_learn_up;
      Button buttonLearnUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonLearnUp == null) {
        break missingId;
      }

      // The shape ImageViews follow. Each id constant is used exactly as named in R, so renaming
      // an id in the layout changes the constant needed here.
      id = R.id.button_shape_faster;
      ImageView buttonShapeFaster = ViewBindings.findChildViewById(rootView, id);
      if (buttonShapeFaster == null) {
        break missingId;
      }

      id = R.id.button_shape_home;
      ImageView buttonShapeHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonShapeHome == null) {
        break missingId;
      }

      id = R.id.button_shape_open_file;
      ImageView buttonShapeOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (buttonShapeOpenFile == null) {
        break missingId;
      }

      id = R.id.button_shape_slower;
      ImageView buttonShapeSlower = ViewBindings.findChildViewById(rootView, id);
      if (buttonShapeSlower == null) {
        break missingId;
      }

      id = R.id.button_shape_start_stop;
      ImageView buttonShapeStartStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonShapeStartStop == null) {
        break missingId;
      }

      id = R.id.button_shape_up;
      ImageView buttonShapeUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonShapeUp == null) {
        break missingId;
      }

      // The test Buttons. Once this set is found, 24 of the 36 views have been resolved: six help,
      // six learn, six shape and six test.
      id = R.id.button_test_faster;
      Button buttonTestFaster = ViewBindings.findChildViewById(rootView, id);
      if (buttonTestFaster == null) {
        break missingId;
      }

      id = R.id.button_test_home;
      Button buttonTestHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonTestHome == null) {
        break missingId;
      }

      id = R.id.button_test_open_file;
      Button buttonTestOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (buttonTestOpenFile == null) {
        break missingId;
      }

      id = R.id.button_test_slower;
      Button buttonTestSlower = ViewBindings.findChildViewById(rootView, id);
      if (buttonTestSlower == null) {
        break missingId;
      }

      id = R.id.button_test_start_stop;
      Button buttonTestStartStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonTestStartStop == null) {
        break missingId;
      }

      id = R.id.button_test_up;
      Button buttonTestUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonTestUp == null) {
        break missingId;
      }

      // Five of the six RelativeLayouts are checked here. upLayout is checked last, after the
      // TextViews, matching its place in field order.
      id = R.id.fasterLayout;
      RelativeLayout fasterLayout = ViewBindings.findChildViewById(rootView, id);
      if (fasterLayout == null) {
        break missingId;
      }

      id = R.id.homeLayout;
      RelativeLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.openFileLayout;
      RelativeLayout openFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (openFileLayout == null) {
        break missingId;
      }

      id = R.id.slowerLayout;
      RelativeLayout slowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (slowerLayout == null) {
        break missingId;
      }

      id = R.id.startStopLayout;
      RelativeLayout startStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (startStopLayout == null) {
        break missingId;
      }

      // The text_state ids are looked up after the containers. A missing one is reported even when
      // a later view such as upLayout is also absent.
      id = R.id.text_state_faster;
      TextView textStateFaster = ViewBindings.findChildViewById(rootView, id);
      if (textStateFaster == null) {
        break missingId;
      }

      id = R.id.text_state_home;
      TextView textStateHome = ViewBindings.findChildViewById(rootView, id);
      if (textStateHome == null) {
        break missingId;
      }

      id = R.id.text_state_open_file;
      TextView textStateOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (textStateOpenFile == null) {
        break missingId;
      }

      id = R.id.text_state_slower;
      TextView textStateSlower = ViewBindings.findChildViewById(rootView, id);
      if (textStateSlower == null) {
        break missingId;
      }

      id = R.id.text_state_start_stop;
      TextView textStateStartStop = ViewBindings.findChildViewById(rootView, id);
      if (textStateStartStop == null) {
        break missingId;
      }

      id = R.id.text_state_up;
      TextView textStateUp = ViewBindings.findChildViewById(rootView, id);
      if (textStateUp == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, every local is non-null and the constructor call below cannot
      // receive a null view.
      id = R.id.upLayout;
      RelativeLayout upLayout = ViewBindings.findChildViewById(rootView, id);
      if (upLayout == null) {
        break missingId;
      }

      // The cast runs only after all 36 lookups succeed, so a root that is not a FrameLayout fails
      // here with ClassCastException.
      return new FragmentLearnRemoteBinding((FrameLayout) rootView, buttonHelpFaster,
          buttonHelpHome, buttonHelpOpenFile, buttonHelpSlower, buttonHelpStartStop, buttonHelpUp,
          buttonLearnFaster, buttonLearnHome, buttonLearnOpenFile, buttonLearnSlower,
          buttonLearnStartStop, buttonLearnUp, buttonShapeFaster, buttonShapeHome,
          buttonShapeOpenFile, buttonShapeSlower, buttonShapeStartStop, buttonShapeUp,
          buttonTestFaster, buttonTestHome, buttonTestOpenFile, buttonTestSlower,
          buttonTestStartStop, buttonTestUp, fasterLayout, homeLayout, openFileLayout, slowerLayout,
          startStopLayout, textStateFaster, textStateHome, textStateOpenFile, textStateSlower,
          textStateStartStop, textStateUp, upLayout);
    }
    // Reached only by a break. id holds the last constant assigned, which is the one whose lookup
    // failed, and getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // inflate returns bind's result directly, so this exception also ends inflation and no partial
    // binding is handed back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
