/*
 * Hosts the app's fragments and a speed bar in its toolbar. Fragments report which screen is
 * showing through setActionBarTitle, which also sets the title, up arrow, logo and whether the
 * speed bar appears. That same value decides in dispatchKeyEvent whether keys go to the registered
 * FragmentKeyeventListener and whether the learned Slower and Faster key codes step the speed bar.
 * Moving the bar updates speedSeekBarValue, read by fragments through getSpeedSeekBarValue, and
 * slides the number label to follow the thumb. The screen is kept on while the activity is in the
 * foreground.
 */
package com.sylefen.apdfprompter;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Name of the shared preferences file, handed out by getPrefsName() so the list adapters read
     * and write the same settings.
     */
    private static final String PREFS_NAME = "ApdfPrompterPrefsFile";
    private final int PERMISSIONS_REQUEST_CODE = 5013;
    List permissionsRequired = new ArrayList();

    /**
     * Screen ids compared with myCurrentFragment using == on Integer objects; this works because
     * Integer.valueOf caches -128 to 127, so any new id must stay in that range.
     */
    public static Integer firstFragment = 1;
    public static Integer secondFragment = 2;
    public static Integer settingsFragment = 3;
    public static Integer learnRemoteFragment = 4;

    /**
     * Learned key codes for Slower and Faster, set through the setters below; until then both are
     * 0, which matches only events whose key code is 0.
     */
    public Integer keycodeSlower = 0;
    public Integer keycodeFaster = 0;
    /**
     * Stays 0 until a fragment calls setActionBarTitle, so until then no key reaches a fragment.
     */
    private Integer myCurrentFragment = 0;
    private SeekBar speedSeekbar = null;
    private TextView speedTextView = null;
    private LinearLayout speedLayout = null;

    public AppCompatActivity moiMeme = this;

    /**
     * Must be set before a key arrives on the prompter or learner screen and before a
     * configuration change on the prompter, since those paths call it without a null check.
     */
    FragmentKeyeventListener fragmentKeyeventListener;

    private Integer keyCode = null;
    /**
     * True while the keep-screen-on flag is not set; onResume and onPause flip it so each adds or
     * clears the flag and shows its toast once per transition.
     */
    private Boolean isScreenSaverActive = true;
    /**
     * Starts at 100, then follows every change of the speed bar, from touch or from keys.
     */
    private Integer speedSeekBarValue = 100;

    public Integer getSpeedSeekBarValue() { return this.speedSeekBarValue; }
    public void setKeycodeSlowerValue(Integer KeycodeSlowerValue) { this.keycodeSlower = KeycodeSlowerValue; }
    public void setKeycodeFasterValue(Integer KeycodeFasterValue) { this.keycodeFaster = KeycodeFasterValue; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Log.d("PDF Prompter PoC", "Passage par onCreate de MainActivity avec flavor : lite");
        this.speedTextView = findViewById(R.id.speedTextView);
        this.speedSeekbar = findViewById(R.id.speedSeekBar);
        this.speedSeekbar.setOnSeekBarChangeListener(sizeSeekBarChangeListener);
        this.speedLayout = findViewById(R.id.speedLayout);
        getSupportActionBar().setLogo(R.mipmap.launcher_round);
    }


    public void onResume() {
        super.onResume();
        if ( this.isScreenSaverActive == true) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            Toast.makeText(this, getApplicationContext().getText(R.string.screen_saver_off), Toast.LENGTH_SHORT).show();
            this.isScreenSaverActive = false;
        }
    }

    public void onPause() {
        super.onPause();
        if ( this.isScreenSaverActive == false) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            Toast.makeText(this, getApplicationContext().getText(R.string.screen_saver_on), Toast.LENGTH_SHORT).show();
            this.isScreenSaverActive = true;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On the prompter, onCallToTop() runs on every configuration change, before the
        // orientation toast.
        if ( this.myCurrentFragment == secondFragment) {
            this.fragmentKeyeventListener.onCallToTop();
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Toast.makeText(this, "landscape", Toast.LENGTH_SHORT).show();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                Toast.makeText(this, "portrait", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setActionBarTitle(Integer frG) {
        // The value stored here drives key dispatch and rotation handling.
        this.myCurrentFragment = frG;
        if (frG == this.firstFragment) {
            getSupportActionBar().setTitle(R.string.app_name);
            if (this.speedLayout != null) {
                this.speedLayout.setVisibility(View.GONE);
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
        } else if (frG== this.secondFragment) {
            getSupportActionBar().setTitle("");
            if (this.speedLayout != null) {
                this.speedLayout.setVisibility(View.VISIBLE);
                // Places the label over the thumb as the bar listener does. With width 1000, thumb
                // offset 20, max 200 and progress 100: (1000 - 40) * 100 / 200 = 480, so x is the
                // bar's x + 480 + 10. Progress above 190 counts as 190 for the position.
                Integer speedSeekX = this.speedSeekbar.getProgress();
                int val = (speedSeekX <= 190 ? speedSeekX : 190);
                int offset = this.speedSeekbar.getThumbOffset();
                int speedSeekBarThumbPos = (((this.speedSeekbar.getWidth() - 2 * offset) * val) / this.speedSeekbar.getMax());
                speedTextView.setText("" + this.speedSeekbar.getProgress());
                float x = speedSeekbar.getX() + speedSeekBarThumbPos + this.speedSeekbar.getThumbOffset() / 2;
                this.speedTextView.setX(x);
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
        } else if (frG== this.settingsFragment) {
            getSupportActionBar().setTitle(R.string.settings);
            if (this.speedLayout != null) {
                this.speedLayout.setVisibility(View.GONE);
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
        } else if (frG== this.learnRemoteFragment) {
            getSupportActionBar().setTitle(R.string.learning);
            if (this.speedLayout != null) {
                this.speedLayout.setVisibility(View.GONE);
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
        }
    }

    /**
     * Only one listener is kept; each fragment that registers replaces the previous one.
     */
    public void setFragmentKeyeventListener(FragmentKeyeventListener fkel) {
        this.fragmentKeyeventListener = fkel;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key goes through normal dispatch. Every other key goes to the listener of
        // the fragment on screen, the prompter or the key learner; its code is still recorded.
        this.keyCode = event.getKeyCode();
        if (this.keyCode == KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        } else {
            // On the prompter, a press of the learned Slower or Faster key moves the speed bar by
            // 10. setProgress keeps it within 0 and its max, and its listener moves the label.
            if (this.myCurrentFragment == secondFragment && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (this.keyCode.equals(this.keycodeSlower)) this.speedSeekbar.setProgress(this.speedSeekbar.getProgress() - 10);
                else if (this.keyCode.equals(this.keycodeFaster)) this.speedSeekbar.setProgress(this.speedSeekbar.getProgress() + 10);
            }
            // Both ACTION_DOWN and ACTION_UP are passed on, and the listener's return value
            // decides whether the event counts as handled.
            if (this.myCurrentFragment == secondFragment || this.myCurrentFragment == learnRemoteFragment)
                return this.fragmentKeyeventListener.onFragmentKeyEvent(event);
            // On other screens non-back keys skip super.dispatchKeyEvent, so views never see them,
            // and false reports them unhandled.
            return false;
        }
    }

    public static String getPrefsName() {
        return PREFS_NAME;
    }

    /**
     * setProgress() from dispatchKeyEvent also fires this, with fromUser false, so key steps
     * update speedSeekBarValue and move the label just as touch does.
     */
    private SeekBar.OnSeekBarChangeListener sizeSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            speedSeekBarValue = progress;
            int val = (progress <= 190 ? progress : 190);
            int offset = seekBar.getThumbOffset();
            int speedSeekBarThumbPos = (((seekBar.getWidth() - 2 * offset) * val) / seekBar.getMax());
            speedTextView.setText("" + progress);
            speedTextView.setX(seekBar.getX() + speedSeekBarThumbPos + seekBar.getThumbOffset() / 2);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {}

        public void onStopTrackingTouch(SeekBar seekBar) {}
    };
}
