/*
 * Shows a PDF as a teleprompter that scrolls by itself at an adjustable speed. A background thread
 * wakes about every 5 ms and posts to a main-thread handler, which adds speed/100 to a tick
 * counter and sets the PDFView offset to nbTick / nbTicksMax, where nbTicksMax is pages × 1200
 * once a document loads. Start, pause, top and step-back come from the options menu or from
 * learned key codes the activity forwards; an optional countdown thread drives a second handler
 * that shows the remaining seconds before starting. Documents come from a content picker or from a
 * playlist file whose first entry opens at once while later entries open one by one as scrolling
 * passes the end. A CameraX preview and video recording are offered only with a camera, the pro
 * setting and runtime permissions, and key codes, mirror mode and camera facing are reread on
 * every resume.
 */
package com.sylefen.apdfprompter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.util.Log;
import android.util.Size;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

/**
 * Implements OnLoadCompleteListener to learn each loaded document's page count, and
 * FragmentKeyeventListener so the activity can forward key presses and top requests here.
 */
public class SecondFragment extends Fragment implements OnLoadCompleteListener, FragmentKeyeventListener {


    private PDFView pdfView = null;
    // pour préparer les calculs liés au scroll du offset
    private Float nbTick = 0f; // la valeur actuelle
    /**
     * Divided by 100 on each tick, so the default 100 adds one tick per message; at one message
     * per ~5 ms a 1200-tick page takes at least about 6 seconds.
     */
    private Float speedSeekBarValue = 100f; // vitesse de défilement par défaut
    /**
     * Set in loadComplete to pages × nbTicksParPage, e.g. 3 pages give 3600; positions are nbTick
     * divided by this.
     */
    private Float nbTicksMax = 0f; // valeur qui correspond à la fin du document

    // on fixe la valeur à 1200 soi disant pour des A4. Permet un défilement régulier quelque soit le nombre de pages
    private Float nbTicksParPage = 1200f;

    /**
     * Only written in loadComplete, for the document currently shown.
     */
    private Integer nbPages = 0; // nombre de pages du PDF en cours
    /**
     * Volatile because the avanceScroll thread reads it while the main thread writes it.
     */
    private volatile Boolean  isScrolling = false; // si le texte est en cours d'affichage

    // Mémoire des combinaisons de touches
    private Integer keycodeStartStop = 0;
    /**
     * All four are loaded in onResume with default 0 and tested in onFragmentKeyEvent in the order
     * start/stop, home, up, open file, so when two share a code only the first of them acts.
     */
    private Integer keycodeHome = 0;
    private Integer keycodeUp = 0;
    private Integer keycodeOpenFile = 0;

    /**
     * Root of the inflated layout, kept so openUriFile can find the PDFView again after
     * onCreateView.
     */
    private View iAmThisView;
    private MenuItem startStopButton = null;
    /**
     * Stored in onCreateOptionsMenu; it is null before the menu exists, which is why every icon
     * change checks it first.
     */
    private Menu myMenu = null;

    /**
     * Matched in onActivityResult to tell the file picker's answer from other results.
     */
    private static final int REQUEST_CLOUD_FILE = 733;
    /**
     * Static, filled in onResume from MainActivity before mySettings is opened with it.
     */
    private static String PREFS_NAME = null;
    /**
     * Null until the first onResume; openUriFile and the playlist callback read and write through
     * it.
     */
    private SharedPreferences mySettings;

    private PreviewView previewView;
    private LinearLayout previewLayout;
    private LinearLayout layoutDessusGlobal;
    private LinearLayout layoutGlobal;
    private TextView texteDessusGlobal;
    private ImageButton recordButton;
    /**
     * Receives countdown messages from the delayed-start thread so the overlay is changed on the
     * main thread.
     */
    private Handler waitToStartHandler;
    /**
     * Receives one message per tick from avanceScroll and moves the PDFView; created in
     * onCreateView.
     */
    private Handler scrollHandler;
    private MainActivity monActivite;
    private int REQUEST_CODE_PERMISSIONS = 101;
    /**
     * All three must be granted before startCamera is called, as checked by allPermissionsGranted.
     */
    private final String[] REQUIRED_PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
    private Boolean isCameraON = false;
    /**
     * Stays true until the camera has been bound once; later toggles only show or hide the
     * preview.
     */
    private Boolean isCameraNotStarted = true;
    private Boolean cameraBackMode = false;
    /**
     * Set when permissions are asked, so onResume knows to retry starting the camera after the
     * permission dialog.
     */
    private Boolean permissionsEnCoursDeDemande = false;
    /**
     * Null until startCamera's listener runs; the record button does nothing while it is null.
     */
    private VideoCapture videoCapture = null;
    private Boolean videoRecordInProgress = false;
    private Boolean hasCameraDevice = false;
    /**
     * Last opened document, also saved under currentUri in mySettings.
     */
    private Uri currentUri = null;
    /**
     * Next playlist document to open when scrolling runs past the end; null when none is left.
     */
    private Uri futureUri = null;
    /**
     * Holds the playlist entries after the first and after futureUri, consumed one per finished
     * document.
     */
    private ArrayDeque<Uri> playlistQueue = new ArrayDeque<Uri>();
    ActivityResultLauncher<Intent> playlistResultLauncher = null;
    String currentPlaylist = null;

    /**
     * Background loop that paces scrolling. It never touches views itself: each tick only posts a
     * message to scrollHandler, which runs on the main thread. It also refreshes
     * speedSeekBarValue from the activity on every pass, so speed changes apply within one tick.
     */
    Thread avanceScroll = new Thread() {

        // Volatile so that interrupt(), called from the main thread, is seen by the loop.
        volatile Boolean okToRun = true;

        public void run() {
            // attendre le chargement du premier document
            try {
                // Gives the first document time to load before ticks start.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                /* ne rien faire si le sleep est interrompu */
                Log.d("PDF Prompter PoC", "sleep interrompu");
            }
            while (okToRun) {
                try {
                    /*
                    On attend quelques millisecondes avant d'actualiser la valeur de nbTick
                     */
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    /* ne rien faire si le sleep est interrompu */
                    Log.d("PDF Prompter PoC", "sleep interrompu");
                }
                // One empty message per pass; the amount moved is computed in scrollHandler, not
                // here.
                if (isScrolling) scrollHandler.sendEmptyMessage(0);
                // getActivity() is null once the fragment is detached, so the speed is then left
                // unchanged.
                if (getActivity() != null)
                    speedSeekBarValue = ((MainActivity) getActivity()).getSpeedSeekBarValue().floatValue();
            }
        }

        //coupure qui doit rendre la main à l'autre thread rapidement
        public void interrupt() {
            // Clears the loop flag before the real interrupt, so the loop exits after its current
            // sleep.
            okToRun = false;
            // Wakes the thread if it is inside sleep, so the loop ends without waiting for the
            // sleep to finish.
            super.interrupt();
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Options menu items of this fragment are added through onCreateOptionsMenu.
        Log.d("PDF Prompter PoC", "Dans onCreate de SecondFragment");
        setHasOptionsMenu(true);


        // Get information about the app context to allow a use without camera
        if (getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
            hasCameraDevice = true;
        else
            hasCameraDevice = false;

        // Pour attendre entre le clic sur le start et le lancement du défilement
        waitToStartHandler = new Handler() {
            // msg.what holds the seconds left: a nonzero value shows that number over the dimmed
            // layout, and zero hides the overlay and starts scrolling with forceGo so the delay is
            // not applied again.
            public void handleMessage(Message msg) {
                if (msg.what != 0) {
                    layoutDessusGlobal.setVisibility(View.VISIBLE);
                    layoutGlobal.setAlpha(0.3f);
                    texteDessusGlobal.setText(Integer.toString(msg.what));
                }
                else {
                    layoutDessusGlobal.setVisibility(View.INVISIBLE);
                    layoutGlobal.setAlpha(1f);
                    // startStopScroll toggles, so this starts scrolling only while isScrolling is
                    // still false.
                    startStopScroll(true);
                }
            }
        };

        // The result code and data are not read: whatever path is stored under currentPlaylist
        // when the browser returns is played, including after a cancel.
        playlistResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Log.d("PDF Prompter PoC", "Dans onActivityResult");
                        currentPlaylist = mySettings.getString("currentPlaylist", null);
                        Log.d("PDF Prompter PoC", "On va lancer la playlist " + currentPlaylist);
                        if (currentPlaylist != null) playMyplaylist(currentPlaylist);
                    }
                }
        );


    }

    /**
     * Reads the playlist as a local file path, one URI string per line. An empty file opens
     * nothing and leaves futureUri null; a single line opens that document and leaves nothing
     * queued.
     */
    private void playMyplaylist(final String currentPlaylist) {
        // try-with-resources closes the reader on both success and failure.
        try (BufferedReader br = new BufferedReader(new FileReader(currentPlaylist))) {

            StringBuilder sb = new StringBuilder();
            String line = br.readLine();
            Integer lineNb = 0;
            // Clearing first keeps entries from a previous playlist from being played after this
            // one.
            playlistQueue.clear();

            while (line != null) {
                // The first line is opened now. Later lines are queued, and each becomes futureUri
                // in turn, opened when scrolling passes the end of the document before it.
                if (lineNb == 0) openUriFile(Uri.parse(line));
                else playlistQueue.add(Uri.parse(line));
                Log.d("PDF Prompter PoC", "Ligne " + lineNb + " : " + line);
                sb.append(line);
                sb.append(System.lineSeparator());
                line = br.readLine();
                lineNb++;
            }
            // Takes the second entry out of the queue, or null when there is none, so
            // scrollHandler opens it when the first document ends.
            futureUri = playlistQueue.poll();
            // The joined text is only used for logging.
            String everything = sb.toString();
            Log.d("PDF Prompter PoC", "everything : "  + everything);
        }
        catch (FileNotFoundException fioec) {
            fioec.printStackTrace();
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(
            @NonNull Menu menu, @NonNull MenuInflater inflater) {

        Log.d("PDF Prompter PoC", "Dans onCreateOptionsMenu de SecondFragment");
        // Kept so icons of the start/stop and camera items can be changed later.
        myMenu = menu;
        inflater.inflate(R.menu.scroll_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch breaks and then also passes the item to super, whose result is returned.
        int id = item.getItemId();
        switch (id) {

            // Ouvrir le fichier
            case R.id.action_open_file:
                openFile();
                break;

            case android.R.id.home:
                // Stops the tick loop before leaving; onDestroy interrupts it as well.
                avanceScroll.interrupt(); // Arrêter la boucle du thread
                NavHostFragment.findNavController(SecondFragment.this)
                        .navigate(R.id.action_SecondFragment_to_FirstFragment);
                break;

            case R.id.action_start_stop:
                startStopScroll();
                break;

            case R.id.action_home:
                goHome();
                break;

            case R.id.action_up:
                goUp();
                break;

            case R.id.action_playlists:
                // When the browser closes, the callback registered in onCreate plays the stored
                // playlist.
                playlistResultLauncher.launch(new Intent(getContext(), PlaylistBrowser.class));
                break;

            case R.id.action_camera:
                camera_on_off();
                // Turning the camera on or off also puts the text back at the top.
                goHome();
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Without a camera device, or without the pro setting, only an alert is shown and camera state
     * is not changed.
     */
    private void camera_on_off() {
        if (! hasCameraDevice) {
            boitealerte(getString(R.string.alert), getString(R.string.no_camera_device));
            return;
        }
        if (SettingsFragment.isPro()) {
            if (isCameraON) {
                isCameraON = false;
                previewLayout.setVisibility(View.GONE);
                if (myMenu != null)
                    myMenu.findItem(R.id.action_camera).setIcon(R.drawable.video);
            } else {
                isCameraON = true;
                // The first time the camera is switched on it is either started or permissions are
                // requested; the preview is shown in both cases.
                if (isCameraNotStarted) {
                    if (allPermissionsGranted()) {
                        startCamera();
                        isCameraNotStarted = false;
                    } else {
                        Log.d("PDF Prompter PoC", "Demande des permissions");
                        permissionsEnCoursDeDemande = true;
                        // Asked through the activity, so the fragment depends on onResume's check
                        // of permissionsEnCoursDeDemande to start the camera after the dialog
                        // closes.
                        ActivityCompat.requestPermissions(getActivity(), REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
                    }
                }
                previewLayout.setVisibility(View.VISIBLE);
                if (myMenu != null)
                    myMenu.findItem(R.id.action_camera).setIcon(R.drawable.video_off);
            }
        }
        else boitealerte(getString(R.string.alert), getString(R.string.camera_only_pro), true);
    }


    private void startStopScroll() {
        startStopScroll(false);
    }

    /**
     * forceGo skips the countdown and is used when the countdown itself finishes. The delay is in
     * seconds, read from the ApdfPrompter preferences each time.
     */
    private void startStopScroll(Boolean forceGo) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("ApdfPrompter", Context.MODE_PRIVATE);
        final Integer delayedStart = sharedPreferences.getInt("dropdown_delay", 0);

        if (isScrolling) {
            isScrolling = false;
            if (myMenu != null)
                myMenu.findItem(R.id.action_start_stop).setIcon(R.drawable.start_scroll);

        }
        else {
            if (pdfView != null) {
                if (forceGo || delayedStart == 0) {
                    // Resyncs the counter with where the view is now, so a manual move while
                    // paused is kept; e.g. offset 0.5 with 3600 ticks gives 1800.
                    nbTick = pdfView.getPositionOffset() * nbTicksMax;
                    isScrolling = true;
                    if (myMenu != null)
                        myMenu.findItem(R.id.action_start_stop).setIcon(R.drawable.pause_scroll);
                } else {
                    // compte à rebours avant le lancement du défilement
                    new Thread() {
                        public void run() {
                            Message msg;
                            // Uses a local copy so the final delayedStart stays untouched.
                            Integer pauseLeft = delayedStart;
                            while(pauseLeft > 0) {
                                msg = new Message();
                                msg.what = pauseLeft;
                                waitToStartHandler.sendMessage(msg);
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    /* ne rien faire si le sleep est interrompu */
                                }
                                pauseLeft--;
                            }
                            msg = new Message();
                            msg.what = 0;
                            waitToStartHandler.sendMessage(msg);
                        }
                    }.start();
                }
            }
        }
    }


    private void openFile() {

        // The picker is opened for any type, but EXTRA_MIME_TYPES limits what it offers to these.
        String[] mimeTypes =
                {
                        /* Fichiers qui devraient être automatiquement ouverts sans conversion */
                        "application/pdf",
                        "application/vnd.google-apps.document",
                        "application/vnd.google-apps.spreadsheet"
                };


        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

        // The chosen document comes back in onActivityResult under REQUEST_CLOUD_FILE.
        startActivityForResult(intent, REQUEST_CLOUD_FILE);
    }

    private void goHome() {
        // Both the counter and the view are reset, so the next tick continues from the top.
        nbTick = 0f;
        if (pdfView != null)
            pdfView.setPositionOffset(0);
    }

    private void goUp() {
        // Steps back 500 ticks, about 0.42 of a 1200-tick page, clamped at 0 so the offset never
        // goes negative.
        nbTick = nbTick - 500;
        if (nbTick < 0f) nbTick = 0f;

        if (pdfView != null)
            pdfView.setPositionOffset(nbTick / nbTicksMax);
    }

    @Override
    public boolean onFragmentKeyEvent(KeyEvent event) {
        // A learned key acts once per press, on its down event. Returns false so key events are
        // never consumed here.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // A stored code of 0 matches only events whose key code is 0.
            int code = event.getKeyCode();
            if (code == keycodeStartStop) startStopScroll();
            else if (code == keycodeHome) goHome();
            else if (code == keycodeUp) goUp();
            else if (code == keycodeOpenFile) openFile();
        }
        return false;
    }

    @Override
    public void loadComplete(int pagesCount) {
        Log.d("PDF Prompter PoC", "Dans loadComplete il y a " + pagesCount + " pages");
        // Le texte fait 1200 de long par page (soit disant !!)
        nbPages = pagesCount;
        // Every page gets the same number of ticks, whatever its real height.
        nbTicksMax = nbPages * nbTicksParPage;
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Display names come in the default locale's own language, so a French locale gives a name
        // containing "français" and opens the French help PDF.
        String fr = Locale.getDefault().getDisplayLanguage();
        InputStream fileInputStream;

        Log.d("PDF Prompter PoC", "Dans onCreateView de SecondFragment");

        iAmThisView = inflater.inflate(R.layout.fragment_second, container, false);

        if (fr.contains("français")) fileInputStream = getContext().getResources().openRawResource(R.raw.explain_pdf_fr);
        else fileInputStream = getContext().getResources().openRawResource(R.raw.explain_pdf_en);

        pdfView = iAmThisView.findViewById(R.id.pdfPrompterView);
        // The help document is loaded first; loadComplete then sets nbTicksMax for it.
        pdfView.fromStream(fileInputStream).onLoad(this).load();


        previewView = iAmThisView.findViewById(R.id.previewView);
        previewLayout = iAmThisView.findViewById(R.id.previewLayout);
        layoutDessusGlobal = iAmThisView.findViewById(R.id.layoutDessusGlobal);
        layoutGlobal = iAmThisView.findViewById(R.id.layoutGlobal);
        texteDessusGlobal = iAmThisView.findViewById(R.id.texteDessusGlobal);

        // pour bouger pdfView.setPositionOffset() à chaque tick du thread avanceScroll
        scrollHandler = new Handler() {
            // Created on the main thread in onCreateView, so its messages are handled there and
            // may change views.
            public void handleMessage(Message msg) {
                Float positionOffset = 0f;

                //calcul du position offset
                nbTick += speedSeekBarValue / 100;
                positionOffset = nbTick / nbTicksMax;
                // Past the end of the document, scrolling stops. futureUri is opened next when
                // set (the next document of the playlist being played); otherwise only a toast is
                // shown.
                if (positionOffset > 1)
                    {
                        isScrolling = false; // arrêter la boucle du défilement
                        if (myMenu != null)
                            myMenu.findItem(R.id.action_start_stop).setIcon(R.drawable.start_scroll);

                        if (futureUri != null) {
                            // Opening triggers loadComplete for the new document, which resets
                            // nbTicksMax; scrolling stays stopped until started again.
                            openUriFile(futureUri); // ouvrir le fichier suivant si il existe
                            // Moves the following queued entry into futureUri, or null when the
                            // queue is empty.
                            futureUri = playlistQueue.poll();
                            // The next document opens at its top, so the ticks restart from there.
                            // Otherwise a tick still queued would end it at once.
                            nbTick = 0f;
                            if (myMenu != null)
                                myMenu.findItem(R.id.action_start_stop).setIcon(R.drawable.start_scroll);
                        } else
                            Toast.makeText(getContext(), R.string.end_reached, Toast.LENGTH_SHORT).show();

                    }
                else {
                    // Only reached while the offset is at most 1, so the view never gets a
                    // position past the end.
                    pdfView.setPositionOffset(positionOffset);
                }
            }
        };

        // démarrage du thread sous fonction de la vitesse
        // Started once: the view can be made again for the same fragment.
        if (avanceScroll.getState() == Thread.State.NEW) avanceScroll.start();

        return iAmThisView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d("PDF Prompter PoC", "Dans onViewCreated de SecondFragment");

        // Opens the video browser activity to play recorded videos.
        view.findViewById(R.id.buttonCamPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getContext(), VideoBrowser.class);
                startActivity(myIntent);
            }
        });

        recordButton = view.findViewById(R.id.buttonCamRecord);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("PDF Prompter PoC", "Clic sur record on/off");
                // The same button toggles: a second press stops recording and the saved or error
                // callback then reports the result.
                if (videoRecordInProgress) {
                    videoRecordInProgress = false;
                    recordButton.setImageResource(R.drawable.record_start);
                    videoCapture.stopRecording();
                }
                else {
                    // A press before the camera is bound changes nothing, not even the icon.
                    if (videoCapture != null) {
                        // Videos go to a Movies folder under the app's external files directory,
                        // made on first use.
                        File moviesDir = new File(getContext().getExternalFilesDir(null).toString() + "/Movies");
                        if (! moviesDir.exists()) {
                            Log.d("PDF Prompter PoC", "############################################Création du répertoire " +moviesDir.getAbsolutePath());
                            try{
                                moviesDir.mkdirs();    
                            }
                            catch(Exception e){
                                Log.w("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!PB création répertoire : ", e.toString());
                            }
                        }
                        // The name is a 14-digit year-to-second timestamp, so two recordings
                        // started in the same second get the same name.
                        String nomDeFichiermovie = new SimpleDateFormat("yyyyMMddHHmmss")
                                .format(System.currentTimeMillis())
                                + ".mp4";

                        File videoStore = new File(moviesDir.getAbsolutePath() + "/" + nomDeFichiermovie);
                        Log.d("PDF Prompter PoC", "************************************Enregistrement dans " + videoStore.getAbsolutePath());
                        videoRecordInProgress = true;
                        recordButton.setImageResource(R.drawable.record_stop);
                        // Callbacks run on the main executor, which lets them show toasts
                        // directly.
                        videoCapture.startRecording(new VideoCapture.OutputFileOptions.Builder(
                                        videoStore)
                                        .build(),
                                ContextCompat.getMainExecutor(getContext()),
                                new VideoCapture.OnVideoSavedCallback() {
                            @Override
                            public void onVideoSaved(@NonNull VideoCapture.OutputFileResults outputFileResults) {
                                Toast.makeText(getContext(), "Vidéo " + nomDeFichiermovie + " enregistrée", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause) {
                                Toast.makeText(getContext(), "PB d'enregistrement de la vidéo" + message, Toast.LENGTH_SHORT).show();
                            }

                        });

                    }
                }
            }
        });


    }

    // Revérifier les permissions au retour de la demande de permissions
    @Override
    public void onResume() {
        super.onResume();
        Log.d("PDF Prompter PoC", "Dans onResume de SecondFragment");

        // Covers the return from the permission dialog asked in camera_on_off: the camera starts
        // only if it has not started yet and all permissions are now granted.
        if (permissionsEnCoursDeDemande) {
            Log.d("PDF Prompter PoC", "Permissions en cours de demande");
            permissionsEnCoursDeDemande = false;
            if (isCameraNotStarted) {
                if (allPermissionsGranted()) {
                    startCamera();
                    isCameraNotStarted = false;
                } else {
                    boitealerte(getString(R.string.alert), getString(R.string.permissions_not_granted));
                }
            }
        }
        //Definir le titre
        ((MainActivity) getActivity()).setActionBarTitle(MainActivity.secondFragment);

        SharedPreferences sharedPreferences = getContext().getSharedPreferences("ApdfPrompter", Context.MODE_PRIVATE);
        // Settings are reread on every resume so changes made in other screens apply when this one
        // returns.
        Boolean isSelectedMirrorMode = sharedPreferences.getBoolean("switch_mirror", false);
        cameraBackMode = sharedPreferences.getBoolean("switch_camera", false);
        MirrorPDF.setMirrorMode(isSelectedMirrorMode);

        // mySettings is reopened here, before key codes, currentUri or the playlist path are read
        // from it.
        PREFS_NAME = MainActivity.getPrefsName();
        mySettings = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        keycodeStartStop = mySettings.getInt("keycodeStartStop", 0);
        keycodeHome = mySettings.getInt("keycodeHome", 0);
        keycodeUp = mySettings.getInt("keycodeUp", 0);
        keycodeOpenFile = mySettings.getInt("keycodeOpenFile", 0);
        ((MainActivity) getActivity()).setKeycodeSlowerValue(mySettings.getInt("keycodeSlower", 0));
        ((MainActivity) getActivity()).setKeycodeFasterValue(mySettings.getInt("keycodeFaster", 0));

    }

    // Gérer les fichiers cloud.
    private boolean isVirtualFile(Uri uri) {
        // Only document URIs carry document flags; any other URI counts as not virtual.
        if (!DocumentsContract.isDocumentUri(getContext(), uri)) {
            return false;
        }

        Cursor cursor = getContext().getContentResolver().query(
                uri,
                new String[] { DocumentsContract.Document.COLUMN_FLAGS },
                null,
                null,
                null);

        // Stays 0 when the cursor has no row, which reads as not virtual.
        int flags = 0;
        if (cursor.moveToFirst()) {
            flags = cursor.getInt(0);
        }

        cursor.close();

        // A virtual document has no byte stream of its own and must be opened as a converted type.
        return (flags & DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT) != 0;
    }

    /**
     * Opens the first type the provider can stream that matches the filter; with no match it
     * throws FileNotFoundException, which openUriFile turns into an alert.
     */
    private InputStream getInputStreamForVirtualFile(Uri uri, String mimeTypeFilter) throws IOException {
        ContentResolver resolver = getContext().getContentResolver();

        String[] openableMimeTypes = resolver.getStreamTypes(uri, mimeTypeFilter);

        if (openableMimeTypes == null ||
                openableMimeTypes.length < 1) {
            throw new FileNotFoundException();
        }

        return resolver
                .openTypedAssetFileDescriptor(uri, openableMimeTypes[0], null)
                .createInputStream();
        }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // A cancelled picker returns null data and is ignored.
        if (requestCode == REQUEST_CLOUD_FILE) {
            // A cancelled picker gives null data, so nothing is opened then.
            if (resultData != null) {
                openUriFile(resultData.getData());
            }
        }
    }

    /**
     * Turns a content URI into a stream for the PDFView: virtual documents and Word documents are
     * asked for as PDF, anything else is read as it is. Any failure shows the file-not-opened
     * alert and leaves currentUri and the saved value unchanged.
     */
    private void openUriFile(Uri uriFile) {
        InputStream fileInputStream;
        long fileLenght;


        try {
            // on peut obtenir la taille avec un curseur...
            Cursor returnCursor = getContext().getContentResolver().query(uriFile, null, null, null, null);
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
            returnCursor.moveToFirst();
            fileLenght = returnCursor.getInt(sizeIndex) / 1000; // en Ko
            returnCursor.close();

            Log.d("PDF Prompter PoC", "C'est bien un import dans SecondFragment, virtual = " + isVirtualFile(uriFile));

            // Conversion en PDF si c'est un fichier virtuel ou un docx
            if (isVirtualFile(uriFile))
                    fileInputStream = getInputStreamForVirtualFile(uriFile, "application/pdf");
                else {
                    // A Word document is requested from its provider as a PDF stream rather than
                    // read as stored.
                    if (getContext().getContentResolver().getType(uriFile).contentEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document"))
                        fileInputStream = getContext()
                                .getContentResolver()
                                .openTypedAssetFileDescriptor(uriFile, "application/pdf", null)
                                .createInputStream();
                    else
                        fileInputStream = getContext().getContentResolver().openInputStream(uriFile);
                }
                pdfView = iAmThisView.findViewById(R.id.pdfPrompterView);
                // Reuses the same PDFView; loadComplete recomputes nbTicksMax for the new page
                // count.
                pdfView.fromStream(fileInputStream).onLoad(this).load();

            // Reached only once loading has begun, so a failed open is never saved as the current
            // document.
            currentUri = uriFile;
            // Sauvegarde du currentUri
            SharedPreferences.Editor editor = mySettings.edit();
            editor.putString("currentUri", currentUri.toString());
            // commit writes synchronously before returning.
            editor.commit();


        }
        catch (FileNotFoundException f) {
            f.printStackTrace();
            boitealerte(getString(R.string.alert), getString(R.string.file_not_opened));
        }
        catch (Exception e) {
            // gestionaire d'erreur d'ouverture du fichier
            e.printStackTrace();
            boitealerte(getString(R.string.alert), getString(R.string.file_not_opened));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Left by back or by a rotation as well as by Up: the loop stops with this fragment.
        avanceScroll.interrupt();
    }

    @Override
	public void onAttach(@NonNull Activity activity) {

        super.onAttach(activity);
        Log.d("PDF Prompter PoC", "Dans onAttach de SecondFragment");
        // Registers this fragment with the activity so key events and top requests reach
        // onFragmentKeyEvent and onCallToTop.
        monActivite = (MainActivity) activity;
        monActivite.setFragmentKeyeventListener(this);

    }

    @Override
    public void onCallToTop() {
        // Pour revenir au haut de la page
        Log.d("PDF Prompter PoC", "####################################@@@ Dans onCallToTop avant appel à goHome");
        goHome();
    }

    /**
     * Binding runs on the main executor once the camera provider is ready, and videoCapture is
     * only set at that point.
     */
    public void startCamera() {
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(getContext());

        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider processCameraProvider = cameraProviderFuture.get();
                // Used to bind the lifecycle of cameras to the lifecycle owner
                Preview preview = new Preview.Builder()
                        .build();

                CameraSelector cameraSelector = null;
                // cameraBackMode is read in onResume, so the lens follows the setting in force
                // when the camera first starts.
                if (cameraBackMode) {
                    cameraSelector = new CameraSelector.Builder()
                            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                            .build();
                } else {
                    cameraSelector = new CameraSelector.Builder()
                            .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                            .build();
                }

                ImageAnalysis imageAnalysis =
                        new ImageAnalysis.Builder()
                                .setTargetResolution(new Size(1280, 720))
                                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                                .build();


                // Recording at 30 frames per second; this object is what the record button starts
                // and stops.
                videoCapture = new VideoCapture.Builder().setVideoFrameRate(30).build();

                preview.setSurfaceProvider(previewView.getSurfaceProvider());

                // Tied to this fragment's lifecycle, so preview and capture stop and resume along
                // with it.
                processCameraProvider.bindToLifecycle(this, cameraSelector, preview, videoCapture);

            } catch (InterruptedException | ExecutionException e) {
                // ignoré
            }
        }, ContextCompat.getMainExecutor(getContext()));
    }
    /**
     * Returns false at the first permission not granted, true only when all three are granted.
     */
    private boolean allPermissionsGranted() {

        for(String permission : REQUIRED_PERMISSIONS){
            if(ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("PDF Prompter PoC", "Appel de onRequestPermissionsResult");
        // The arguments are not read; the current permission state is checked again instead.
        if(allPermissionsGranted()){
            startCamera();
            isCameraNotStarted = false;
        } else{
            Toast.makeText(getContext(), "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
        }
    }

    private void boitealerte(String titre, String explanation) {
        boitealerte(titre, explanation, false);
    }

    /**
     * With buyPro, a positive button opens a web link in a browser and OK becomes the neutral
     * button; otherwise OK is the only button.
     */
    private void boitealerte(String titre, String explanation, Boolean buyPro) {
        AlertDialog alertDialog;
        if (buyPro) {
            alertDialog = new AlertDialog.Builder(getContext())
                    .setMessage(explanation)
                    .setTitle(titre)
                    .setCancelable(true)
                    .setPositiveButton(R.string.clic_buy_pro,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.pdfprompter.pro"));
                                    startActivity(browserIntent);
                                }
                            })
                    .setNeutralButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                    .create();
        }
        else {
            alertDialog = new AlertDialog.Builder(getContext())
                    .setMessage(explanation)
                    .setTitle(titre)
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                    .create();
        }

            final AlertDialog myAlert = alertDialog;

            // The positive button exists only once the dialog is shown, so its colour is set in
            // the show listener.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {
                    myAlert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                }
            });

            myAlert.show();
    }


}
