/*
 * Releases a media controller once its future completes. run blocks on the future, then stops the
 * controller and calls its a method. Both calls are skipped when the future yields null.
 */
package app.main;

import futures.ListenableFuture;

import java.util.concurrent.Future;

public final class ControllerReleaser implements Runnable {
    public final int branch;
    public final ListenableFuture controllerFuture;

    public ControllerReleaser(int branch, androidx.media3.session.x_2 future) {
        this.branch = branch;
        this.controllerFuture = future;
    }

    @Override
    public final void run() {
        try {
            int branch = this.branch;
            Future future = controllerFuture;
            switch (branch) {
                case 0: {
                    // get blocks until the future completes. It throws if the future failed or the
                    // wait was interrupted, and the catch below receives that exception.
                    androidx.media3.session.v_2 controller = (androidx.media3.session.v_2) future.get();
                    if (controller != null) {
                        controller.stop();
                    }
                    if (controller != null) {
                        controller.a();
                    }
                    return;
                }
                default: {
                    androidx.media3.session.v_2 controller = (androidx.media3.session.v_2) future.get();
                    if (controller != null) {
                        controller.stop();
                    }
                    if (controller != null) {
                        controller.a();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from get leave run unchanged instead of being wrapped, even
            // though Runnable declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
