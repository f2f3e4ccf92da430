package com.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start command (README): starts the local server, creates the Application, starts the manifest's
 * content providers, launches SplashActivity, follows each screen it starts, and writes a PNG of each
 * (at a phone's size) into target/screens/.
 * Not part of the test run: {@code mvn test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStart {

    /**
     * Android creates the manifest's content providers when the process starts; Robolectric creates one only
     * when its authority is first used. androidx.startup's InitializationProvider initializes WorkManager.
     */
    private static void startProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo pkg = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        for (ProviderInfo info : pkg.providers == null ? new ProviderInfo[0] : pkg.providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    /** A view animation is at its first frame when a window is drawn by hand: show the views where it ends. */
    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        StubServer.startShared();
        startProviders();
        File dir = new File("target/screens");
        dir.mkdirs();
        Class<?> screen = SplashActivity.class;
        Intent intent = null;
        for (int i = 1; i <= Integer.getInteger("screens", 3); i++) {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) screen;
            Activity activity = (intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent)).setup().get();
            for (int k = 0; k < 40; k++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            endAnimations(root);
            bitmap.eraseColor(0);
            root.draw(new Canvas(bitmap));
            File png = new File(dir, i + "-" + cls.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + i + ": " + cls.getName() + " -> " + png);
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null || intent.getComponent() == null) {
                break;
            }
            screen = Class.forName(intent.getComponent().getClassName());
        }
    }
}
