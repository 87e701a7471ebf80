/*
 * Checks that the launched edit screen shows the default frame, by matching the frame view's
 * source resource id with frameDrawables at FrameDefaults.defaultFrameIndex, and that the
 * launcher's static interstitial ad exists.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends EditScreenTest {

    @Test
    public void launcherOpensEditScreenWithDefaultFrame() {
        applicationamendactivity screen = startEditScreen();
        assertEquals(screen.frameDrawables[FrameDefaults.defaultFrameIndex],
                shadowOf(screen.frameView.getDrawable()).getCreatedFromResId());
        assertNotNull(mainlauncheractivity.mainInterstitialAd);
    }
}
