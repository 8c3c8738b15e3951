// Stand-in for Google's Drive and OAuth servers, which these machines cannot reach. It is written
// from what DownloadFile.downloadFile needs and answers, on one port of this machine:
// - POST /token: the token endpoint that application-default credentials refresh with (set as
//   the token_uri of the credentials file);
// - GET /drive/v3/files/{id}?alt=media with a token it issued: the stored file's bytes, or Drive's
//   JSON error with 404 for an id it does not hold;
// - CONNECT www.googleapis.com:443: as the JVM's https proxy, it ends the TLS itself with a
//   certificate for that host, made with the JDK's keytool, which the client has to trust.
package drivestandin;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class DriveStandIn implements Closeable {

    private static final String DRIVE_HOST = "www.googleapis.com";
    private static final char[] PASSWORD = "stand-in".toCharArray();

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final KeyStore keyStore;
    private final SSLSocketFactory tls;
    private final ServerSocket server;

    /** Starts on a free port of this machine; its key store goes into the given folder. */
    public DriveStandIn(File folder) throws Exception {
        File store = new File(folder, "drive-stand-in.p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "drive", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=" + DRIVE_HOST, "-ext", "SAN=dns:" + DRIVE_HOST, "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                .inheritIO().start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(store.toURI().toURL().openStream(), PASSWORD);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        tls = context.getSocketFactory();

        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "drive-stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public String tokenUri() {
        return "http://127.0.0.1:" + port() + "/token";
    }

    /** The certificate it shows for Drive's host. */
    public Certificate certificate() throws Exception {
        return keyStore.getCertificate("drive");
    }

    public void put(String fileId, byte[] content) {
        files.put(fileId, content);
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    private void serve(Socket socket) {
        try (Socket plain = socket) {
            InputStream in = plain.getInputStream();
            OutputStream out = plain.getOutputStream();
            String requestLine = readLine(in);
            if (requestLine != null && requestLine.startsWith("CONNECT " + DRIVE_HOST + ":")) {
                readHeaders(in);
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                SSLSocket secure = (SSLSocket) tls.createSocket(plain, DRIVE_HOST, plain.getPort(), false);
                secure.setUseClientMode(false);
                in = secure.getInputStream();
                out = secure.getOutputStream();
                requestLine = readLine(in);
            }
            for (; requestLine != null && !requestLine.isEmpty(); requestLine = readLine(in)) {
                answer(requestLine, in, out);
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private void answer(String requestLine, InputStream in, OutputStream out) throws IOException {
        Map<String, String> headers = readHeaders(in);
        byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
        String[] request = requestLine.split(" ");
        URI target = URI.create(request[1]);
        String path = target.getPath();

        if (request[0].equals("POST") && path.equals("/token")) {
            Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
            // Any non-null refresh_token is accepted here, unlike Google's token endpoint, which
            // answers invalid_grant for a refresh token it did not issue.
            if (!"refresh_token".equals(form.get("grant_type")) || form.get("refresh_token") == null) {
                respond(out, 400, "application/json", "{\"error\":\"invalid_grant\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            respond(out, 200, "application/json", ("{\"access_token\":\"" + token
                    + "\",\"expires_in\":3600,\"token_type\":\"Bearer\"}").getBytes(StandardCharsets.UTF_8));
        } else if (request[0].equals("GET") && path.startsWith("/drive/v3/files/")
                && "media".equals(form(target.getRawQuery()).get("alt"))) {
            String authorization = headers.getOrDefault("authorization", "");
            if (!tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
                respond(out, 401, "application/json", error(401, "Request had invalid authentication credentials.", "authError"));
                return;
            }
            String fileId = path.substring("/drive/v3/files/".length());
            byte[] content = files.get(fileId);
            if (content == null) {
                respond(out, 404, "application/json", error(404, "File not found: " + fileId + ".", "notFound"));
            } else {
                respond(out, 200, "application/octet-stream", content);
            }
        } else {
            // Every other request gets 404 here, whereas Drive answers GET /drive/v3/files/{id}
            // without alt=media with the file's JSON metadata.
            respond(out, 404, "application/json", error(404, "Not found: " + path, "notFound"));
        }
    }

    private static byte[] error(int code, String message, String reason) {
        return ("{\"error\":{\"code\":" + code + ",\"message\":\"" + message + "\",\"errors\":[{\"message\":\""
                + message + "\",\"domain\":\"global\",\"reason\":\"" + reason + "\"}]}}").getBytes(StandardCharsets.UTF_8);
    }

    private static void respond(OutputStream out, int status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + " " + (status == 200 ? "OK" : "Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null) return fields;
        for (String field : encoded.split("&")) {
            String[] pair = field.split("=", 2);
            fields.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                    pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new HashMap<>();
        for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
        }
        return headers;
    }

    /** One line, read a byte at a time so that nothing after it is taken from the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b == -1) return line.size() == 0 ? null : line.toString(StandardCharsets.US_ASCII);
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.US_ASCII);
    }
}
