package com.sylefen.apdfprompter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists, sorted by name, the videos that SecondFragment records into the "Movies" folder, one row
 * each to play, rename, share or delete. The list is rebuilt on "refresh-list".
 */
public class VideoBrowser extends AppCompatActivity {

    private ArrayList<String> listeVideos = new ArrayList<String>();
    private File moviesDir = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_browser);
        moviesDir = new File(getExternalFilesDir(null).toString() + "/Movies");

        LocalBroadcastManager.getInstance(this).registerReceiver(refreshListMessageReceiver,
                new IntentFilter("refresh-list"));
        afficheRepertoire();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshListMessageReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private BroadcastReceiver refreshListMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            afficheRepertoire();
        }
    };

    private void afficheRepertoire() {
        listeVideos.clear();
        // The folder is only created by the first recording, so it may not exist yet.
        File[] videos = moviesDir.listFiles();
        if (videos != null) {
            for (File fileEntry : videos) {
                if (fileEntry.isFile()) listeVideos.add(fileEntry.getName());
            }
        }
        Collections.sort(listeVideos);
        ListView maListe = findViewById(R.id.maListe);
        maListe.setAdapter(new ListFilesArrayAdapter(listeVideos, moviesDir, this));
    }
}
