/*
 * Checks DisplayUtils against device setups from Robolectric qualifiers, global animation settings
 * and a real activity window. The first test fixes density, size, locale, orientation and night
 * mode with @Config, then changes some with setQualifiers to see each check flip. The last test
 * builds Yweda so the bar helpers act on a live decor view and its WindowInsetsController.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.WindowInsetsController;

import com.superenergis.fruitor.ywed.Yweda;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DisplayUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "ar-ldrtl-w400dp-h800dp-port-night-xhdpi")
    public void displayFactsFollowTheDevice() {
        // xhdpi means density 2 with font scale 1: 16 dp gives 32 px, and 14.9 sp gives 29.8,
        // truncated to 29.
        assertEquals(32, DisplayUtils.dpToPx(context, 16));
        assertEquals(29, DisplayUtils.spToPx(context, 14.9f));
        // 400 by 800 dp at density 2 gives 800 by 1600 px.
        assertEquals(800, DisplayUtils.getScreenWidth(context));
        assertEquals(1600, DisplayUtils.getScreenHeight(context));
        assertTrue(DisplayUtils.isDarkMode(context));
        assertTrue(DisplayUtils.isRtl(context));
        assertTrue(DisplayUtils.isPortrait(context));
        assertFalse(DisplayUtils.isGestureNavigation(context));

        // The leading + changes only the listed qualifiers, so size and density stay as set by
        // @Config.
        RuntimeEnvironment.setQualifiers("+en-ldltr-land-notnight");
        assertFalse(DisplayUtils.isDarkMode(context));
        assertFalse(DisplayUtils.isRtl(context));
        assertFalse(DisplayUtils.isPortrait(context));
    }

    @Test
    public void animationsAreEnabledOnlyWhenAllScalesAreNonzero() {
        Settings.Global.putFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1);
        Settings.Global.putFloat(context.getContentResolver(), Settings.Global.TRANSITION_ANIMATION_SCALE, 1);
        Settings.Global.putFloat(context.getContentResolver(), Settings.Global.WINDOW_ANIMATION_SCALE, 1);
        assertTrue(DisplayUtils.areAnimationsEnabled(context));

        // One scale of 0 among the three is enough to report animations as off.
        Settings.Global.putFloat(context.getContentResolver(), Settings.Global.WINDOW_ANIMATION_SCALE, 0);
        assertFalse(DisplayUtils.areAnimationsEnabled(context));
    }

    @Test
    public void systemBarsGoEdgeToEdgeAndToggleLightAppearance() {
        Activity activity = Robolectric.setupActivity(Yweda.class);
        View decor = activity.getWindow().getDecorView();
        WindowInsetsController controller = decor.getWindowInsetsController();

        DisplayUtils.makeEdgeToEdge(activity.getWindow());
        // makeEdgeToEdge turns off decorFitsSystemWindows on the window.
        assertFalse(activity.getWindow().decorFitsSystemWindows());

        DisplayUtils.setLightStatusBar(decor, true);
        DisplayUtils.setLightNavigationBar(decor, true);
        // The flags combine, and the clears below leave the other flag in place, so each setter
        // only sets or clears its own bit.
        assertEquals(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                controller.getSystemBarsAppearance());

        DisplayUtils.setLightStatusBar(decor, false);
        assertEquals(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, controller.getSystemBarsAppearance());
        DisplayUtils.setLightNavigationBar(decor, false);
        assertEquals(0, controller.getSystemBarsAppearance());
    }
}
