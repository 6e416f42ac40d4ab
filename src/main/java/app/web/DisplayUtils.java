/*
 * Static display helpers: converting dp and sp to pixels, reading screen size, dark mode, layout
 * direction, orientation, navigation mode and animation settings, and switching the window to
 * edge-to-edge or light system bar icons. The window and bar methods branch on API level, using
 * WindowInsetsController from Android 11 and the older system UI visibility flags below it.
 */
package app.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;

public class DisplayUtils {

    public static final int SCRIM_COLOR = 0x55000000;
    public static final int DARK_COLOR = 0xFF0C0C0E;
    public static final int LIGHT_COLOR = 0xFF666666;


    public static int dpToPx(@NonNull Context context, @Dimension(unit = Dimension.DP) float dp) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel: 16dp at density 2.75 gives 44.
        return Math.round(dp * displayMetrics.density);
    }

    public static boolean areAnimationsEnabled(Context context) {
        // A missing setting reads as 0, so it counts as disabled.
        float duration = Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 0);
        float transition = Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.TRANSITION_ANIMATION_SCALE, 0);
        float animation = Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.WINDOW_ANIMATION_SCALE, 0);
        // Animations count as enabled only when all three scales are nonzero; turning off any one
        // of them returns false.
        return (duration != 0) && (transition != 0) && (animation != 0);
    }

    public static int getScreenHeight(Context context) {
        return getScreenSize(context, false);
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    private static int getScreenSize(Context context, boolean width) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // From Android 11 the bounds of the current window are used; earlier versions read the
        // default display's metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
            return width ? bounds.width() : bounds.height();
        } else {
            final DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            return width ? metrics.widthPixels : metrics.heightPixels;
        }
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context, true);
    }

    public static boolean isDarkMode(Context context) {
        final Configuration configuration = context.getResources().getConfiguration();
        // Masking keeps only the night bits of uiMode, so other mode bits do not affect the
        // comparison.
        final int nightMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isRtl(Context context) {
        final Configuration configuration = context.getResources().getConfiguration();
        return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isGestureNavigation(Context context) {
        final Resources resources = context.getResources();
        final int navBarMode;

        // Looked up by name among the platform's resources; getIdentifier returns 0 when no such
        // resource exists.
        @SuppressLint("DiscouragedApi")
        final int resourceId = resources.getIdentifier("config_navBarInteractionMode",
                "integer", "android");

        if (resourceId > 0) {
            navBarMode = resources.getInteger(resourceId);
        } else {
            navBarMode = 0;
        }

        // True only when the platform value is 2; an absent resource falls back to 0 and gives
        // false.
        return (navBarMode == 2);
    }

    public static boolean isPortrait(Context context) {
        final Configuration configuration = context.getResources().getConfiguration();
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @SuppressWarnings("deprecation")
    public static void makeEdgeToEdge(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Lets content draw behind the system bars, so insets must then be applied by the
            // app's views.
            window.setDecorFitsSystemWindows(false);
        } else {
            final View decorView = window.getDecorView();
            // Existing flags are kept and the two layout flags added, so the layout extends under
            // the navigation bar while staying stable when bars show or hide.
            final int flags = decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(flags);
        }
    }

    @SuppressLint("InlinedApi")
    @SuppressWarnings("deprecation")
    public static void setLightNavigationBar(@NonNull View view, boolean enabled) {
        // Android 11 and later use the insets controller, Android 8 to 10 toggle a visibility
        // flag, and earlier versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The mask limits the change to the light navigation bar bit, so passing 0 clears it
            // without touching other appearance bits.
            view.getWindowInsetsController().setSystemBarsAppearance(enabled
                    ? WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                    : 0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int oldValue = view.getSystemUiVisibility();
            int newValue = enabled
                    ? oldValue | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : oldValue & ~(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            view.setSystemUiVisibility(newValue);
        }
    }

    @SuppressLint("InlinedApi")
    @SuppressWarnings("deprecation")
    public static void setLightStatusBar(@NonNull View view, boolean enabled) {
        // Same scheme as the navigation bar, with the flag fallback starting at Android 6.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.getWindowInsetsController().setSystemBarsAppearance(enabled
                    ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    : 0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int oldValue = view.getSystemUiVisibility();
            int newValue = enabled
                    ? oldValue | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : oldValue & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(newValue);
        }
    }

    public static int spToPx(@NonNull Context context, @Dimension(unit = Dimension.SP) float sp) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Uses the scaled density, so the user's font size setting applies; the result is
        // truncated, not rounded, e.g. 14.7 pixels gives 14.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics);
    }

}
