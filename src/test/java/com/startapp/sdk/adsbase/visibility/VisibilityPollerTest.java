/*
 * Tests that the poller keeps reporting visibility until its listener returns false or it is
 * cancelled, and that the checker rejects null or too little visible views.
 */
package com.startapp.sdk.adsbase.visibility;

import static java.util.concurrent.TimeUnit.*;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.view.View;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VisibilityPollerTest {

    private final ArrayList<Boolean> reports = new ArrayList<>();

    private View halfOnScreen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View view = new View(activity);
        activity.setContentView(view);
        // Shifts the content view left so part of it leaves the screen; idling runs layout before
        // checks.
        view.setTranslationX(-160);
        idleMainLooper();
        return view;
    }

    @Test
    public void pollsUntilListenerStops() {
        // add always returns true, so the third report returns false and ends polling.
        new VisibilityPoller(halfOnScreen(), 50, visible -> reports.add(visible) && reports.size() < 3);
        idleMainLooper(250, MILLISECONDS);
        assertEquals("[true, true]", reports.toString());
        // No report follows the stop.
        idleMainLooper(1, SECONDS);
        assertEquals("[true, true, true]", reports.toString());
    }

    @Test
    public void cancelStopsPolling() {
        // add always returns true, so only cancel ends polling.
        VisibilityPoller poller = new VisibilityPoller(halfOnScreen(), 50, reports::add);
        idleMainLooper(150, MILLISECONDS);
        poller.cancel();
        idleMainLooper(1, SECONDS);
        assertEquals("[true]", reports.toString());
    }

    @Test
    public void notVisibleBelowMinVisibility() {
        assertFalse(VisibilityChecker.isVisible(halfOnScreen(), 51));
        // A null view fails even at zero.
        assertFalse(VisibilityChecker.isVisible(null, 0));
    }
}
