/*
 * Helpers for the Robolectric tests. idleUntil polls a condition while draining the main looper,
 * so that results other threads post there get to run. row returns a bound list row, and
 * ShadowScanner makes the media scanner's completion callback fire.
 */
package com.torletor.postmedia.socialmediapostmaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Waits for work that other threads post to the main looper, and finds list rows. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * The condition is checked first, so one that already holds returns without idling. Otherwise
     * the looper is drained every 20 ms, and the call fails after about 15 seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Draining first lets pending layout bind the rows. A position with no bound holder, such as
     * one off screen, makes this throw.
     */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The device's media scanner calls back with the scanned file; Robolectric's never does. Set
     * for every test in robolectric.properties.
     */
    @Implements(MediaScannerConnection.class)
    public static class ShadowScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Answers at once on the calling thread, with a file URI for each path; the MIME types
            // play no part.
            for (String path : paths) {
                callback.onScanCompleted(path, Uri.fromFile(new File(path)));
            }
        }
    }
}
