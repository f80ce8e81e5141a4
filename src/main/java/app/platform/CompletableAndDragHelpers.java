/*
 * Static wrappers that build a media crypto pattern, fail a CompletableFuture with an HTTP error,
 * and start a view drag.
 */
package app.platform;

import android.media.MediaCodec;
import android.view.View;

import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;

public final class CompletableAndDragHelpers {
    public static MediaCodec.CryptoInfo.Pattern newCryptoPattern(int encryptBlocks, int skipBlocks) {
        return new MediaCodec.CryptoInfo.Pattern(encryptBlocks, skipBlocks);
    }

    /**
     * Has no effect on a future that is already complete.
     */
    public static void completeExceptionally(CompletableFuture completableFuture, HttpException httpException) {
        completableFuture.completeExceptionally(httpException);
    }

    /**
     * Starts the drag with no clip data, no local state and zero flags, and returns whether the
     * drag began.
     */
    public static boolean startDragAndDrop(View view, View.DragShadowBuilder dragShadowBuilder) {
        return view.startDragAndDrop(null, dragShadowBuilder, null, 0);
    }
}
