package com.sylefen.apdfprompter;

import static org.junit.Assert.*;

import com.google.api.client.http.HttpResponseException;

import drivestandin.DriveStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Runs DownloadFile against the Drive stand-in: the application-default credentials file names
 * the stand-in as its token endpoint, and the JVM's https proxy and trusted certificate send
 * Drive's host to it.
 */
public class DownloadFileTest {

    /**
     * Saved before setup changes them, so that restore can put them back.
     */
    private static final String userHome = System.getProperty("user.home");
    private static final SSLSocketFactory sockets = HttpsURLConnection.getDefaultSSLSocketFactory();
    // One for the class: the credentials that the Google library finds are kept for the JVM's life.
    private static DriveStandIn drive;

    @BeforeClass
    public static void pointDriveAtTheStandIn() throws Exception {
        File folder = Files.createTempDirectory("drive").toFile();
        drive = new DriveStandIn(folder);
        // This is where Google's auth library looks under the home directory for
        // application-default credentials.
        File credentials = new File(folder, ".config/gcloud/application_default_credentials.json");
        credentials.getParentFile().mkdirs();
        Files.writeString(credentials.toPath(), "{\"type\":\"authorized_user\",\"client_id\":\"prompter\","
                + "\"client_secret\":\"secret\",\"refresh_token\":\"refresh\",\"token_uri\":\"" + drive.tokenUri() + "\"}");
        System.setProperty("user.home", folder.getPath());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(drive.port()));
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("drive", drive.certificate());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        // Applies to every HttpsURLConnection opened afterwards in this JVM, which is why restore
        // puts the saved factory back.
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    @AfterClass
    public static void restore() throws Exception {
        HttpsURLConnection.setDefaultSSLSocketFactory(sockets);
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        System.setProperty("user.home", userHome);
        drive.close();
    }

    @Test
    public void downloadsTheWholeContentOfAFile() throws Exception {
        // The non-ASCII character checks that the bytes come back unchanged.
        byte[] script = "Bonjour à tous,\nvoici le texte du jour.\n".getBytes(StandardCharsets.UTF_8);
        drive.put("1aBcD", script);
        assertArrayEquals(script, DownloadFile.downloadFile("1aBcD").toByteArray());
    }

    @Test
    public void anUnknownFileFailsWithDrivesNotFoundError() throws Exception {
        // Files.get downloads through MediaHttpDownloader, which throws a plain
        // HttpResponseException, never the GoogleJsonResponseException that DownloadFile catches.
        try {
            DownloadFile.downloadFile("missing");
            fail();
        } catch (HttpResponseException e) {
            assertEquals(404, e.getStatusCode());
            assertTrue(e.getContent().contains("\"message\":\"File not found: missing.\""));
        }
    }
}
