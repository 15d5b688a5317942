/*
 * Polls the condition for up to ten seconds, checking it once after each idle pass and sleeping 10
 * ms between passes, so that background threads can progress; a timeout or an interrupt becomes an
 * AssertionError, which fails the test.
 */
package com.valnenex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the paused main looper until the SDK's background work makes the condition true. */
public final class Wait {

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first lets main-thread callbacks posted by background work run before the
            // condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
