package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ui.activity.BusinessCardMainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeCreateFragmentTest {

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void scratch() throws Exception {
        StubServer.startShared();
        Intent start = new Intent().putExtra("come_from_splash_screen", true);
        BusinessCardMainActivity main = Robolectric.buildActivity(BusinessCardMainActivity.class, start).setup().get();
        idle(5);
        BottomNavigationView nav = main.findViewById(R.id.bottomNavigationView);
        System.out.println("NAV " + nav);
        nav.setSelectedItemId(R.id.home_create);
        idle(5);
        HomeCreateFragment f = (HomeCreateFragment) main.getSupportFragmentManager().findFragmentByTag(HomeCreateFragment.class.getName());
        assertNotNull(f);
        RecyclerView list = f.recyclerView;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        System.out.println("ITEMS " + list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) System.out.println("child " + list.getChildAt(i));
    }
}
