/*
 * Builds the rows of a video list from a list of names and the folder that holds them, and each
 * row's buttons act on the File joined from that folder and that row's name. Play and share wrap
 * the file in a content URI and grant the receiving app read access. Rename runs a dialog that
 * renames on disk and then broadcasts "refresh-list" so VideoBrowser rebuilds its list. Delete is
 * handed to ListPlaylistsArrayAdapter.confirmDelete. The adapter holds the caller's list object
 * itself, not a copy; VideoBrowser clears and refills that list and then sets a fresh adapter.
 */
package com.sylefen.apdfprompter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sylefen.apdfprompter.databinding.FileArrayAdapterBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per video file name of VideoBrowser. Play and share hand the file to other apps as a
 * content URI from the app's FileProvider.
 */
public class ListFilesArrayAdapter extends BaseAdapter implements ListAdapter {

    /**
     * Row names in display order; positions index straight into this list.
     */
    private ArrayList<String> list;
    /**
     * Folder the names are resolved against; rename and delete use its absolute path.
     */
    private File repertoire;
    /**
     * Used to inflate rows, build dialogs and toasts, start activities and form the FileProvider
     * authority.
     */
    private Context context;

    public ListFilesArrayAdapter(ArrayList<String> list, File repertoire, Context context) {
        this.list = list;
        this.repertoire = repertoire;
        this.context = context;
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
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled row view is rebound rather than inflated again, and every listener is set
        // again below, so a reused view never keeps the previous row's file.
        FileArrayAdapterBinding row = (view == null)
                ? FileArrayAdapterBinding.inflate(LayoutInflater.from(context), parent, false)
                : FileArrayAdapterBinding.bind(view);
        final String monElement = (String) getItem(position);
        // Each click handler captures this File, built from the folder and the name at this
        // position.
        final File video = new File(repertoire, monElement);
        row.leNomFichier.setText(monElement);

        row.btnPlay.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The type is always video/mp4, whatever the file's extension.
            intent.setDataAndType(contentUri(video), "video/mp4");
            // Lets the app that handles the intent read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        });
        row.btnShare.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/mp4");
            // The file goes out as EXTRA_STREAM with the same read grant, to any app that accepts
            // a shared video.
            intent.putExtra(Intent.EXTRA_STREAM, contentUri(video));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        });
        // Passes the folder path and the bare name; the dialog rebuilds both full paths from them.
        row.btnRename.setOnClickListener(v -> changeNomFichier(repertoire.getAbsolutePath(), monElement));
        row.btnDelete.setOnClickListener(v -> ListPlaylistsArrayAdapter.confirmDelete(context,
                R.string.confirm_video_delete, video.getAbsolutePath(), monElement));
        return row.getRoot();
    }

    /**
     * The authority is the package name plus ".fileprovider", which has to match the provider the
     * app declares; FileProvider.getUriForFile throws IllegalArgumentException for a file outside
     * that provider's configured paths.
     */
    private Uri contentUri(File video) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", video);
    }

    /**
     * Rename dialog. An empty name does nothing. ".mp4" is added unless the text after the last
     * dot is "mp4" in any case: "clip" becomes "clip.mp4", "clip.MP4" is kept.
     */
    private void changeNomFichier(final String repertoire, String nomFic) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = View.inflate(context, R.layout.newfilename, null);
        final EditText codeText = view.findViewById(R.id.nom_fic_short);
        codeText.setText(nomFic);
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, which both buttons
        // do.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);

        builder.setView(view);
        builder.setTitle(R.string.rename_file);
        // Set up the buttons
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String nouveauNom = codeText.getText().toString();
                if (nouveauNom.contentEquals("") == true) {
                    // on ne fait rien du tout
                } else {
                    // The folder is prefixed before the suffix check, so the dot search runs over
                    // the whole path. If the typed name has no dot, the search finds a dot in the
                    // folder path or none at all, and in either case the text is not "mp4", so
                    // ".mp4" is added. For example, "take.v2" gives the suffix "v2" and becomes
                    // "take.v2.mp4".
                    nouveauNom = repertoire + "/" + nouveauNom;
                    // Renommage du fichier
                    String noSuffixe = nouveauNom.substring(nouveauNom.lastIndexOf(".") + 1, nouveauNom.length());
                    if (noSuffixe.toLowerCase().contentEquals("mp4") == false) {
                        nouveauNom += ".mp4";
                    }
                    File nouveauFic = new File(nouveauNom);
                    // Only an existing non-directory file blocks the rename and shows the red
                    // alert.
                    if (nouveauFic.exists() == true && nouveauFic.isDirectory() == false) {
                        // The rename and the refresh are skipped here, and the name dialog closes
                        // with its button, so the user has to start a new rename.
                        boiteAlerteRouge("Alert", context.getString(R.string.file_exists));
                    } else {
                        Log.d("PDF Prompter PoC", "de " + repertoire + "/" + nomFic + " à " + nouveauNom);
                        // on renomme le fichier
                        File ancienFic = new File(repertoire + "/" + nomFic);
                        // The old file is rebuilt from the folder and the name shown in the row,
                        // not from the edited text.
                        ancienFic.renameTo(new File(nouveauNom));
                        // The toast names the old file, not the new one.
                        Toast.makeText(context, nomFic + " " + context.getText(R.string.renamed), Toast.LENGTH_LONG).show();
                        // VideoBrowser listens for this local broadcast and rebuilds its sorted
                        // list, so the renamed row moves into its place.
                        Intent intent = new Intent("refresh-list");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                }
                // The keyboard is hidden on every save path, including an empty name and the
                // existing-file alert.
                imm.hideSoftInputFromWindow(codeText.getWindowToken(), 0);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Hides the keyboard that the dialog forced open before cancelling the dialog.
                if (dialog != null) {
                    imm.hideSoftInputFromWindow(codeText.getWindowToken(), 0);
                    dialog.cancel();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Red dialog with a single neutral button that only dismisses it.
     */
    private void boiteAlerteRouge(String titre, String message) {
        // Cancelable, so the back key closes it just as the button does.
        final Dialog myDialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setTitle(titre)
                .setCancelable(true)
                .setNeutralButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                .create();
        // The red background is set from the show listener, as the dialog is shown, and it
        // replaces the window's default background.
        myDialog.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                myDialog.getWindow().setBackgroundDrawableResource(android.R.color.holo_red_light);
            }
        });
        myDialog.show();
    }
}
