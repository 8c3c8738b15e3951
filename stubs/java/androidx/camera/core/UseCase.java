// Stand-in for CameraX (no served release holds androidx.camera.core.VideoCapture, and these
// machines have no camera): the base of the use cases, which work once bound to a camera.
package androidx.camera.core;

public abstract class UseCase {

    private boolean bound = false;

    /** Called by ProcessCameraProvider.bindToLifecycle. */
    public void onBind() {
        bound = true;
    }

    protected boolean isBound() {
        return bound;
    }
}
