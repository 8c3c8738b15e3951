/*
 * Lists the files in the app's private playListDir as playlists and lets the user create new empty
 * ones. onCreate registers two local broadcast receivers: "play-playlist", sent by a row's play
 * button, closes this screen, and "refresh-list", sent after a row deletes its file, rebuilds the
 * list. Each listing clears listePlaylists, rescans the directory and binds a fresh
 * ListPlaylistsArrayAdapter. New names come from a dialog and become files in that directory. Both
 * receivers are unregistered in onDestroy.
 */
package com.sylefen.apdfprompter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class PlaylistBrowser extends AppCompatActivity {

    /**
     * Shared with each adapter built in afficheRepertoire, which keeps this list rather than a
     * copy.
     */
    private ArrayList<String> listePlaylists = new ArrayList<String>();
    /**
     * Set by every scan; the save handler in creeNouvellePlaylist builds new paths from it,
     * relying on the scan run in onCreate.
     */
    private File playlistDir = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("PDF Prompter PoC", "Entrée dans PlaylistBrowser");
        setContentView(R.layout.playlist_browser);

        findViewById(R.id.button_add_playlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                creeNouvellePlaylist();
            }
        });

        LocalBroadcastManager.getInstance(this).registerReceiver(playPlaylistMessageReceiver,
                new IntentFilter("play-playlist"));
        // A playlist row sends "refresh-list" once its file is deleted.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshListMessageReceiver,
                new IntentFilter("refresh-list"));

        // Builds the first listing; with no playlist files, scanDirectory shows the
        // create-a-playlist toast.
        afficheRepertoire();
        Integer longueur = listePlaylists.size();
        Log.d("PDF Prompter PoC", "On a " + longueur + " playlists");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the receivers from calling finish() or rebuilding the list
        // after the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(playPlaylistMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshListMessageReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        Log.d("PDF Prompter PoC", "Appel de onSupportNavigateUp");
        finish();
        return true;
    }

    public BroadcastReceiver playPlaylistMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("PDF Prompter PoC", "Message reçu dans PlaylistBrowser");
            // The play button has already committed "currentPlaylist", so closing this screen is
            // all that remains here.
            finish();
        }
    };

    public BroadcastReceiver refreshListMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            afficheRepertoire();
        }
    };

    /**
     * The list is emptied, filled again by scanDirectory(), sorted and bound to a new adapter.
     */
    private void afficheRepertoire() {
        // Clearing first matters: scanDirectory only adds, so without it each refresh would list
        // every playlist again.
        listePlaylists.clear();
        scanDirectory();
        Collections.sort(listePlaylists);
        // attacher la liste des fichiers au ListView
        ListPlaylistsArrayAdapter adapter = new ListPlaylistsArrayAdapter(listePlaylists, this);
        ListView maListe = findViewById(R.id.maListe);
        maListe.setAdapter(adapter);
        maListe.setTextFilterEnabled(true);
    }

    /**
     * Returns true when at least one regular file was found, and false, after a toast asking to
     * create a playlist, when none was.
     */
    private Boolean scanDirectory() {
        Integer nbFic = 0;

        playlistDir = new File(getFilesDir(), "playListDir");
        // The directory is created on first use so listFiles() has something to read.
        if (!playlistDir.exists()) {
            playlistDir.mkdir();
        }

        for (final File fileEntry : playlistDir.listFiles()) {
            // Subdirectories are skipped; only regular files count as playlists.
            if (fileEntry.isFile()) {
                Log.d("Prompter", "On va lister la playlist " + fileEntry.getName());
                listePlaylists.add(fileEntry.getName());
                nbFic++;
            }
        }
        // on classe la liste par ordre alphabétique
        if ( nbFic > 0) {
            Collections.sort(listePlaylists);
            return true;
        } else {
            Toast.makeText(this, R.string.no_playlist_please_create, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    private void creeNouvellePlaylist() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = View.inflate(this, R.layout.newfilename, null);
        TextView tv = view.findViewById(R.id.description);
        tv.setText(R.string.enter_new_playlist_name);
        final EditText codeText = view.findViewById(R.id.nom_fic_short);
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is forced open for the name field; both dialog buttons hide it again.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);

        builder.setView(view);
        builder.setTitle(R.string.enter_new_playlist_name);
        // Set up the buttons
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String nouveauNom = codeText.getText().toString();
                // An empty name closes the dialog without creating anything; a name made of spaces
                // is not empty and is used as is.
                if (nouveauNom.contentEquals("") == true) {
                    // on ne fait rien du tout
                } else {
                    String nomCourt = nouveauNom;
                    // A name like set1 becomes the app's files directory followed by
                    // /playListDir/set1.
                    nouveauNom = playlistDir.getAbsolutePath() + "/" + nouveauNom;
                    File nouveauFic = new File(nouveauNom);
                    // Only an existing regular file of that name is refused; an existing directory
                    // of that name goes on to createNewFile().
                    if (nouveauFic.exists() == true && nouveauFic.isDirectory() == false) {
                        boiteAlerteRouge("Alert", getApplicationContext().getString(R.string.file_exists));
                    } else {
                        Log.d("PDF Prompter PoC", "nouvelle playlist : " + nouveauNom);
                        try {
                            // createNewFile() returns false rather than throwing if the file
                            // appeared meanwhile. A failure to create shows the red alert.
                            nouveauFic.createNewFile();
                            Toast.makeText(getApplicationContext(), "Fichier "+ nomCourt + " créé", Toast.LENGTH_LONG).show();
                            // Rescans so the new file shows in the list.
                            afficheRepertoire();
                        } catch (IOException e) {
                            e.printStackTrace();
                            boiteAlerteRouge("Alert", getApplicationContext().getString(R.string.file_not_created));
                        }
                    }
                }
                imm.hideSoftInputFromWindow(codeText.getWindowToken(), 0);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    imm.hideSoftInputFromWindow(codeText.getWindowToken(), 0);
                    dialog.cancel();
                }
            }
        });
        builder.create().show();
    }

    /**
     * A cancelable alert whose single neutral button only closes it; the red background is applied
     * in onShow, once the dialog's window is shown.
     */
    private void boiteAlerteRouge(String titre, String message) {
        final Dialog myDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setTitle(titre)
                .setCancelable(true)
                .setNeutralButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                .create();
        myDialog.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                myDialog.getWindow().setBackgroundDrawableResource(android.R.color.holo_red_light);
            }
        });
        myDialog.show();
    }
}
