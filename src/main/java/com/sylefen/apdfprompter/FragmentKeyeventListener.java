package com.sylefen.apdfprompter;

import android.view.KeyEvent;

/**
 * Implemented by the fragments that MainActivity hands key events and the call to top to. Each
 * registers itself with MainActivity.setFragmentKeyeventListener in onAttach.
 */
public interface FragmentKeyeventListener {

    boolean onFragmentKeyEvent(KeyEvent event);

    void onCallToTop();
}
