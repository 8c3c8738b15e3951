/*
 * Shows the app's start screen: a bundled French or English PDF in a PDFView, a button that
 * navigates to the second screen, and an options menu for settings, an about box, a store-review
 * prompt and a test entry. onCreate applies the language chosen in the shared "ApdfPrompter"
 * preferences before onCreateView inflates anything. That means both the string resources and the
 * French-or-English choice of PDF follow that language. The about entry counts clicks, and from
 * the fifth click on it starts the Play in-app review flow. If that flow fails, it falls back to a
 * dialog that links to the store page.
 */
package com.sylefen.apdfprompter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.io.InputStream;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass showing the start PDF.
 */
public class FirstFragment extends Fragment {

    /**
     * Set in onCreateView from the inflated layout, then filled with the start PDF.
     */
    private PDFView pdfView = null;
    /**
     * Created just before each review call. showRateApp and showRateAppFallbackDialog rely on it
     * being set by the menu handler first.
     */
    private ReviewManager reviewManager;

    /**
     * Counts about-menu clicks for this fragment instance and is never reset. Clicks 1 to 4 show
     * the version box, and click 5 and every later one trigger the review flow instead.
     */
    private Integer nbAbout = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Translate the GUI into the language chosen in the settings, if any
        SharedPreferences prefs = getContext().getSharedPreferences("ApdfPrompter", Context.MODE_PRIVATE);
        // "system" is both the default and the value that means keep the device language, so
        // nothing is overridden when the preference is missing.
        String strLocale = prefs.getString("switch_language", "system");
        if (!strLocale.contentEquals("system")) {
            Locale locale = new Locale(strLocale);
            // Setting the default locale here also changes the language test in onCreateView,
            // because getDisplayLanguage() names the language in the default locale.
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // Runs in onCreate, before the view is inflated, so the layout and getString calls
            // already see the updated resources.
            getContext().getResources().updateConfiguration(config, getContext().getResources().getDisplayMetrics());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        inflater.inflate(R.menu.main_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // For the settings menu item
        int id = item.getItemId();
        switch (id)
        {
            case R.id.action_settings:
                // We have to navigate to the settings screen
                NavHostFragment.findNavController(FirstFragment.this)
                        .navigate(R.id.action_FirstFragment_to_settingsFragment);
                break;

            case R.id.action_about:
                // We show info about the app when clicking the "about" entry of the menu
                nbAbout++;
                // For example, the fourth click gives nbAbout = 4 and shows the version box, while
                // the fifth gives 5 and shows the toast plus the review flow.
                if (nbAbout >= 5) {
                    Toast.makeText(getContext(), "The dragon don't like that...", Toast.LENGTH_SHORT).show();
                    reviewManager = ReviewManagerFactory.create(getContext());
                    showRateApp();

                }else
                {
                    String verName = "";
                    PackageManager manager = getContext().getPackageManager();
                    try {
                        PackageInfo info = manager.getPackageInfo(getContext().getPackageName(), 0);
                        verName = info.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        // If the lookup fails, verName stays empty. The alert is shown, and the
                        // about box is still shown after it, ending in "\nv".
                        boitealerte(getString(R.string.alert),getString(R.string.pbPackageManager));
                    }
                    String message = this.getString(R.string.app_name) + this.getString(R.string.aPropos) + "\nv" + verName;
                    String title = getString(R.string.about);

                    boitealerte(title,message);
                }
                break;

            case R.id.action_tests:


                // The test entry opens the store-link dialog directly, without asking the review
                // API first.
                reviewManager = ReviewManagerFactory.create(getContext());
                showRateAppFallbackDialog();
                Log.d("PDF Prompter PoC", "///////////////////////////////////////Appel de showRateApp");
                break;

        }

        // The superclass result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_first, container, false);

        // The raw-resource stream is handed to PDFView, which reads the document from it.
        InputStream uri = null;

        // Picks the French start PDF only when the default locale's language name contains
        // "français". Every other language gets the English one.
        if (Locale.getDefault().getDisplayLanguage().contains("français")) {
            uri = getContext().getResources().openRawResource(R.raw.start_pdf_fr);
        }else
        {
            uri = getContext().getResources().openRawResource(R.raw.start_pdf_en);
        }
        pdfView = view.findViewById(R.id.pdfPrompterView);

        // And now we fill the pdfview with the standard PDF
        pdfView.fromStream(uri).load();

        return view;
    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        view.findViewById(R.id.button_first).setOnClickListener(new View.OnClickListener() {

            // Held by this listener instance. Starting at 0 lets the first click through once the
            // device has been up for more than 1.2 s.
            private Long lastClickTime = 0L;

            @Override
            public void onClick(View view) {

                // preventing double, using threshold of 1200 ms
                if (SystemClock.elapsedRealtime() > lastClickTime + 1200 &&
                NavHostFragment.findNavController(FirstFragment.this).getCurrentDestination().getId() ==
                        R.id.FirstFragment
                )
                {
                    // if the SecondFragment is not yet called
                    NavHostFragment.findNavController(FirstFragment.this)
                            .navigate(R.id.action_FirstFragment_to_SecondFragment);
                }
                // Updated on every click, even a blocked one, so rapid tapping keeps extending the
                // block. For example, a click at 5000 ms navigates, 5800 ms is blocked (5800 ≤
                // 6200), and 6900 ms is blocked too (6900 ≤ 7000).
                lastClickTime = SystemClock.elapsedRealtime();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // to write the title in the menu bar
        MainActivity myActivity = (MainActivity)getActivity();
        // Assumes the host activity is a MainActivity; the cast fails otherwise.
        myActivity.setActionBarTitle(MainActivity.firstFragment);

        // We retrieve the settings from the spinner about the orientation of the screen
        SharedPreferences prefs = getContext().getSharedPreferences("ApdfPrompter", Context.MODE_PRIVATE);
        Boolean switchOrientation = prefs.getBoolean("switch_orientation", false);
        String dropdownOrientation = prefs.getString("dropdown_orientation", "portrait");
        boolean switchMirror = prefs.getBoolean("switch_mirror", false);
        boolean switchCamera = prefs.getBoolean("switch_camera", false);
        Integer dropdownDelay = prefs.getInt("dropdown_delay", 0);

        Log.d("PDF Prompter PoC", "dropdownDelay vaut : " + dropdownDelay);

        // Each time the fragment resumes, the host activity's orientation is set to follow the
        // device sensor.
        myActivity.moiMeme.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

    }

    /**
     * Shows a cancelable message box with a single OK button. Pressing OK only closes it, because
     * AlertDialog buttons dismiss the dialog by default.
     */
    private void boitealerte(String title, String message) {
        final AlertDialog myAlert = new AlertDialog.Builder(this.getContext())
                .setMessage(message)
                .setTitle(title)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                .create();
        // The positive button can only be reached once the dialog is shown, so its colour is set
        // in the show listener rather than after create().
        myAlert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                myAlert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
            }
        });

        myAlert.show();
    }


    /**
     * Asks the Play review API for a ReviewInfo asynchronously. On success it launches the review
     * flow on the host activity, and on failure it shows the store-link dialog. reviewManager must
     * already be set.
     */
    public void showRateApp() {
        // Initiez un examen préalable à l'avis
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // Task completed successfully
                final ReviewInfo reviewInfo = task.getResult();
                // The review flow needs the ReviewInfo just obtained, so it can only start inside
                // this completion callback.
                Task<Void> flow = reviewManager.launchReviewFlow(getActivity(), reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                });
            } else {
                // There was some problem, log or handle the error code.
                showRateAppFallbackDialog();
            }
        });
    }

    /**
     * Offers three choices: the positive button opens the app's store page through an ACTION_VIEW
     * intent, while the neutral and negative buttons only log and let the dialog close.
     */
    private void showRateAppFallbackDialog() {
        // Utilisez ici une boîte de dialogue qui vous permet de rediriger les utilisateurs vers le Google Play Store.
        final AlertDialog myAlert = new AlertDialog.Builder(this.getContext())
                .setMessage(R.string.rate_app_message)
                .setTitle(R.string.rate_app_title)
                .setCancelable(true)
                .setPositiveButton(R.string.rate_btn_pos,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Log.d("PDF Prompter PoC", "====================================Yep");
                                // The store link is built from a fixed package id, not from the
                                // running package name.
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.apdfprompter.lite")) ;
                                startActivity(i) ;
                            }
                        }
                )
                .setNeutralButton(R.string.rate_btn_nut,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {
                                Log.d("PDF Prompter PoC", "====================================Later");//Plus tard
                            }
                        }
                )
                .setNegativeButton(R.string.rate_btn_neg,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Log.d("PDF Prompter PoC", "====================================Nope");//Jamais
                            }
                        }
                )
                .create();
        myAlert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                myAlert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);

            }
        });

        myAlert.show();
    }
}
