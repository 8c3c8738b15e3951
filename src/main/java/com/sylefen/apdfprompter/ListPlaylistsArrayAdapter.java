/*
 * Shows each playlist name as a row with four buttons that act on the file of that name under the
 * app's private playListDir. The add button appends the URI stored under "currentUri" in the
 * shared preferences as a new line of the file. The play button stores the file's path under
 * "currentPlaylist" and broadcasts "play-playlist". The delete button goes through confirmDelete,
 * which removes the file and broadcasts "refresh-list". Both broadcasts use LocalBroadcastManager,
 * so only receivers in this process, such as PlaylistBrowser, hear them.
 */
package com.sylefen.apdfprompter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;

public class ListPlaylistsArrayAdapter extends BaseAdapter implements ListAdapter {

    /**
     * The empty list made here is replaced by the caller's list in the constructor, so rows follow
     * later changes the caller makes to that list, such as PlaylistBrowser clearing and refilling
     * it.
     */
    private ArrayList<String> list = new ArrayList<String>();
    private Context context;
    /**
     * Static, so all instances share it; each constructor call sets it again from
     * MainActivity.getPrefsName(), whose value is a constant.
     */
    private static String PREFS_NAME = null;
    private SharedPreferences mySettings;

    /**
     * The adapter keeps the caller's list itself, not a copy. Preferences come from the file named
     * by MainActivity.getPrefsName(), so "currentUri" and "currentPlaylist" are shared with the
     * rest of the app.
     */
    public ListPlaylistsArrayAdapter(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
        PREFS_NAME = MainActivity.getPrefsName();
        mySettings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int pos) {
        return list.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
        //just return 0 if your list items do not have an Id variable.
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // A recycled row is reused as it is, so the text, all four listeners and both colours are
        // set again below on every call; skipping one would leave a reused row showing or acting
        // on another playlist.
        View v = view;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.playlist_array_adapter, null);
        }

        final TextView leNomFichier = v.findViewById(R.id.leNomFichier);

        // Captured as final by the click listeners, so each row's buttons act on the file the row
        // was last bound to.
        final String monElement = (String) getItem(position);
        leNomFichier.setText(monElement);

        final ImageButton addButton = v.findViewById(R.id.btnAdd);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For an element named set1 the path is the app's files directory followed by
                // /playListDir/set1.
                String laPlaylist = new File(context.getFilesDir(), "playListDir").getAbsolutePath() + "/" + monElement;
                String queUri = mySettings.getString("currentUri", null);
                Log.d("PDF Prompter PoC", "Ajout de l'URI " + queUri + " dans " + laPlaylist);
                // Nothing is written until some other screen has stored a "currentUri"; each click
                // appends one line, so the same URI can be added several times.
                if ( queUri != null) {
                    String localeUri = queUri+"\n";
                    try {
                        // APPEND without CREATE makes Files.write throw NoSuchFileException when
                        // the file is gone; that, like any write failure, is only printed. The
                        // bytes use the platform default charset.
                        Files.write(Paths.get(laPlaylist), localeUri.getBytes(), StandardOpenOption.APPEND);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        final ImageButton playButton = v.findViewById(R.id.btnPlay);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String laPlaylist = new File(context.getFilesDir(), "playListDir").getAbsolutePath() + "/" + monElement;
                Log.d("PDF Prompter PoC", "On va jouer " + laPlaylist);
                SharedPreferences.Editor editor = mySettings.edit();
                editor.putString("currentPlaylist", laPlaylist);
                // commit() writes synchronously, so "currentPlaylist" is already stored when
                // receivers of the broadcast below read it.
                editor.commit();
                Intent intent = new Intent("play-playlist");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });

        final ImageButton editButton = v.findViewById(R.id.btnEdit);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String laPlaylist = new File(context.getFilesDir(), "playListDir").getAbsolutePath() + "/" + monElement;
                Log.d("PDF Prompter PoC", "On va éditer " + laPlaylist);
            }
        });

        final ImageButton deleteButton = v.findViewById(R.id.btnDelete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String laPlaylist = new File(context.getFilesDir(), "playListDir").getAbsolutePath() + "/" + monElement;
                Log.d("PDF Prompter PoC", "On va supprimer " + laPlaylist);
                confirmDelete(context, R.string.confirm_playlist_delete, laPlaylist, monElement);
            }
        });

        // Even positions are gray and odd ones white: rows 0, 2 and 4 gray, rows 1 and 3 white.
        if (position % 2 == 0) {
            v.setBackgroundColor(Color.GRAY);
            leNomFichier.setBackgroundColor(Color.GRAY);
        } else {
            v.setBackgroundColor(Color.WHITE);
            leNomFichier.setBackgroundColor(Color.WHITE);
        }

        return v;
    }

    /**
     * The positive button carries the cancel label and only closes the dialog. The neutral button
     * carries the delete label and removes filePath. nomFic is used only as the title and in the
     * toast. Also used by the video rows of ListFilesArrayAdapter.
     */
    static void confirmDelete(Context context, Integer message, final String filePath, final String nomFic) {
        final AlertDialog myAlert = new AlertDialog.Builder(context)
                .setMessage(message)
                .setTitle(nomFic)
                .setCancelable(true)
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {}
                }).setNeutralButton(R.string.delete, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // delete() reports failure by returning false rather than throwing; its
                        // result is not read, so the toast and the refresh broadcast follow either
                        // way.
                        new File(filePath).delete();
                        Toast.makeText(context, nomFic + " " + context.getText(R.string.deleted), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent("refresh-list");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                }).create();
        // getButton() returns the buttons only once the dialog is shown, so colours and background
        // are applied in onShow.
        myAlert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Going by the code, buttonOk is the positive cancel button, coloured blue, and
                // buttonCancel is the neutral delete button, coloured red.
                Button buttonOk = myAlert.getButton(AlertDialog.BUTTON_POSITIVE);
                buttonOk.setTextColor(Color.BLUE);
                Button buttonCancel = myAlert.getButton(AlertDialog.BUTTON_NEUTRAL);
                buttonCancel.setTextColor(Color.RED);
                myAlert.getWindow().setBackgroundDrawableResource(android.R.color.holo_orange_light);
            }
        });
        myAlert.show();
    }
}
