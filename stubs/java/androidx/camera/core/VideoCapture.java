// Stand-in for CameraX's video capture use case (see UseCase). Once bound, a recording creates the
// output file it was given, and stopRecording reports that file through the callback on the given
// executor, as a camera does once a recording ends. No frames are recorded: there is no camera.
package androidx.camera.core;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class VideoCapture extends UseCase {

    private File recording;
    private Executor executor;
    private OnVideoSavedCallback callback;

    public void startRecording(OutputFileOptions outputFileOptions, Executor executor,
            OnVideoSavedCallback callback) {
        if (!isBound()) {
            executor.execute(() -> callback.onError(5, "Not bound to a camera", null));
            return;
        }
        try {
            outputFileOptions.file.createNewFile();
        } catch (IOException e) {
            executor.execute(() -> callback.onError(2, e.getMessage(), e));
            return;
        }
        recording = outputFileOptions.file;
        this.executor = executor;
        this.callback = callback;
    }

    public void stopRecording() {
        if (recording == null) return;
        final OnVideoSavedCallback savedCallback = callback;
        recording = null;
        executor.execute(() -> savedCallback.onVideoSaved(new OutputFileResults()));
    }

    public interface OnVideoSavedCallback {

        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    public static final class OutputFileResults {
    }

    public static final class OutputFileOptions {

        private final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {

            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class Builder {

        public Builder setVideoFrameRate(int videoFrameRate) {
            return this;
        }

        public VideoCapture build() {
            return new VideoCapture();
        }
    }
}
