package com.lemon.test;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Plain shadows in place of Robolectric's fakes of TabActivity, ActivityGroup and TabHost, so the
 * framework's own tab code runs and creates the tab activities; and a wallpaper shadow in place of
 * Robolectric's, which names a class that SDK 35 lacks.
 */
public final class HostShadows {
    @Implements(TabActivity.class)
    public static class TabActivityShadow extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class ActivityGroupShadow extends ShadowActivity {
    }

    @Implements(TabHost.class)
    public static class TabHostShadow extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }

    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class SandboxAuthorityShadow {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    /** Keeps the wallpaper that the app sets. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        public Bitmap wallpaper;

        @Implementation
        protected void suggestDesiredDimensions(int width, int height) {
        }

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            wallpaper = bitmap;
        }
    }
}
