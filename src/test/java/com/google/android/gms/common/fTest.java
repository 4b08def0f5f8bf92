/*
 * Robolectric tests for the result of f.newInstance. The first shows it in a FragmentActivity and
 * checks that the supplied dialog appears and that cancelling it reaches the supplied listener
 * with that same dialog. The second checks that a null dialog throws NullPointerException.
 */
package com.google.android.gms.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class fTest {

    @Test
    public void showsTheDialogAndForwardsACancel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        // Records every dialog passed to onCancel, so the test can check both how many cancels
        // arrived and which dialog each was.
        final List<DialogInterface> cancelled = new ArrayList<>();
        f fragment = f.newInstance(dialog, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                cancelled.add(d);
            }
        });

        fragment.show(activity.getSupportFragmentManager(), "error");
        // Runs the show transaction at once, so isShowing can be checked on the next line.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(dialog.isShowing());

        dialog.cancel();
        // Dialog.cancel sends its cancel message through the main looper, so the listener runs
        // only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cancelled.size());
        assertSame(dialog, cancelled.get(0));
    }

    @Test(expected = NullPointerException.class)
    public void refusesANullDialog() {
        f.newInstance(null, null);
    }
}
