/*
 * A test content provider that PlaylistTest registers under the authority "pdfs". It lets the app
 * open raw PDF resources through content URIs, as it would open files from a picker. Both query
 * and openFile copy the raw resource named by the URI's last segment into the cache folder as
 * <name>.pdf, then report or open that copy. insert, delete and update change nothing.
 */
package com.sylefen.apdfprompter;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Serves the app's raw PDFs under content://pdfs/<raw name>, as a file picker's provider does. */
public class PdfProvider extends ContentProvider {

    static Uri uri(String rawName) {
        return Uri.parse("content://pdfs/" + rawName);
    }

    private File file(Uri uri) throws IOException {
        String name = uri.getLastPathSegment();
        File file = new File(getContext().getCacheDir(), name + ".pdf");
        // An unknown name gives id 0, and openRawResource then throws Resources.NotFoundException
        // rather than an IOException.
        int raw = getContext().getResources().getIdentifier(name, "raw", getContext().getPackageName());
        try (InputStream in = getContext().getResources().openRawResource(raw)) {
            // REPLACE_EXISTING lets each query and open copy over the file left by an earlier one.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        try {
            // The size is the copied file's length, so it matches what openFile serves.
            cursor.addRow(new Object[] {uri.getLastPathSegment() + ".pdf", file(uri).length()});
        } catch (IOException e) {
            // query cannot throw a checked exception, so a failed copy is wrapped.
            throw new IllegalStateException(e);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "application/pdf";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            // openFile may only declare FileNotFoundException, so the cause's message is carried
            // over into one.
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
