/*
 * Downloads the content of a Google Drive file into memory. It loads the application default
 * credentials scoped to per-file Drive access, builds a Drive client over plain HTTP with Gson
 * parsing, and fetches the file's media bytes into a byte buffer that it returns to the caller.
 */
package com.sylefen.apdfprompter;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.auth.http.HttpCredentialsAdapter;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class DownloadFile {

    public static ByteArrayOutputStream downloadFile(String googleDriveFileId) throws IOException {
        // Chargement des credentials
        GoogleCredentials credentials = GoogleCredentials.getApplicationDefault()
                .createScoped(Arrays.asList(DriveScopes.DRIVE_FILE));
        // Adapts the scoped credentials so the Drive client attaches authorization to each
        // request.
        HttpCredentialsAdapter credentialsAdapter = new HttpCredentialsAdapter(credentials);

        // Construction du service Drive
        Drive service = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credentialsAdapter)
                .setApplicationName("Drive samples")
                .build();
        try {
            // Téléchargement du contenu du fichier
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Only the file content is fetched here, not its metadata, and the whole file is held
            // in memory.
            service.files().get(googleDriveFileId)
                    .executeMediaAndDownloadTo(outputStream);
            return outputStream;
        } catch (GoogleJsonResponseException e) {
            // Only JSON error responses from the Drive API are printed before being rethrown;
            // other IOExceptions reach the caller without printing.
            System.err.println("Unable to move file: " + e.getDetails());
            throw e;
        }
    }
}
