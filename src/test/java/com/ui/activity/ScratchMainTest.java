package com.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bg.socialcardmaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchMainTest {

    static void png(android.app.Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/j5-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void idle() throws Exception {
        for (int k = 0; k < 10; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    static void dump(BusinessCardMainActivity a) {
        System.out.println("J5 current=" + a.currentFragment + " selected=" + a.bottomNavigation.getSelectedItemId());
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            System.out.println("J5   frag " + f.getClass().getName() + " added=" + f.isAdded() + " hidden=" + f.isHidden() + " view=" + (f.getView() != null));
        }
        Intent next;
        while ((next = shadowOf(a).getNextStartedActivity()) != null) {
            System.out.println("J5   started " + next + " extras=" + next.getExtras());
        }
    }

    @Test
    public void run() throws Exception {
        StubServer.startShared();
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("app_open_count", 2).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessCardMainActivity.class);
        intent.putExtra("come_from_splash_screen", true);
        BusinessCardMainActivity a = Robolectric.buildActivity(BusinessCardMainActivity.class, intent).setup().get();
        idle();
        dump(a);
        png(a, "0-start");
        int[] ids = {R.id.home_create, R.id.home_scheduled, R.id.home_tools, R.id.home_my_design, R.id.home_template};
        for (int id : ids) {
            View v = a.findViewById(id);
            System.out.println("J5 tap " + a.getResources().getResourceEntryName(id) + " view=" + v);
            if (v != null) v.performClick();
            idle();
            dump(a);
            png(a, a.getResources().getResourceEntryName(id));
        }
        for (int id : new int[]{R.id.btnSearch, R.id.btnSetting, R.id.btnPro}) {
            View v = a.findViewById(id);
            System.out.println("J5 tap " + a.getResources().getResourceEntryName(id) + " view=" + v);
            if (v != null) v.performClick();
            idle();
            dump(a);
        }
    }
}
