/*
 * Registered with ShadowServiceManager, the emitter answers the binder calls of the
 * ConsumerIrManager that the app gets. Tests read sent and sentAtMillis afterwards and call
 * remove() in teardown, so the registration does not carry into the next test.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.hardware.IConsumerIrService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for the phone's infrared emitter, which Robolectric lacks: installed as the IR system
 * service, so that getSystemService(CONSUMER_IR_SERVICE) gives a ConsumerIrManager that reaches it.
 * It records each pattern sent, and when.
 */
final class StandInIrEmitter extends IConsumerIrService.Default {

    /**
     * Synchronized because transmit may run on a thread other than the test's. Each pattern is
     * kept as passed, in call order, and its time sits at the same index in sentAtMillis.
     */
    final List<int[]> sent = Collections.synchronizedList(new ArrayList<int[]>());
    final List<Long> sentAtMillis = Collections.synchronizedList(new ArrayList<Long>());

    /** Puts an emitter in the phone; install it before the activity starts. */
    static StandInIrEmitter install() {
        StandInIrEmitter emitter = new StandInIrEmitter();
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        return emitter;
    }

    /** Takes the emitter out again (the service list outlives a test). */
    static void remove() {
        // ShadowServiceManager keeps registrations in its private static map binderServices, which
        // is reached here by reflection.
        Map<String, ?> services = ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices");
        services.remove(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public boolean hasIrEmitter() {
        return true;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        // A monotonic clock in milliseconds, so the list measures the gaps between sends rather
        // than the time of day.
        sentAtMillis.add(System.nanoTime() / 1000000);
        sent.add(pattern);
    }
}
