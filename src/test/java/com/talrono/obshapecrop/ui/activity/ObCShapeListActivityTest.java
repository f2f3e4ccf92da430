/*
 * Checks that the editor's crop panel opens the shape list and that the list fills from the stub
 * server's shape catalog one page at a time. Before each test the shared stub server is started
 * and the active network is given internet capability. The test attaches a crop fragment to the
 * editor by hand, taps shape crop and builds the shape list from the started intent. It then
 * forces layout and scrolls to the end to load the second page. Last, it taps a pro shape, which
 * an unpaid user only gets a purchase screen for, and a free shape, which opens the crop screen
 * for a result.
 */
package com.talrono.obshapecrop.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTestAccess;
import com.ui.fragment.sticker.StickerActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;
import unnamed.EditorFragment;
import unnamed.StickerCropFragment;

/** J12 shape crop: the editor's crop panel opens the shape list, which loads the shapes catalog from the server page by page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObCShapeListActivityTest {

    @Before
    public void online() throws Exception {
        StubServer.startShared();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capability is set on the current active network, so a capability lookup for
        // getActiveNetwork reports internet access.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    static void idle() {
        // Each call runs 30 rounds of 250 ms looper time and a 30 ms sleep, about 7.5 s of looper
        // time in all. An interrupt is rethrown unchecked, so callers need no throws clause.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try { Thread.sleep(30); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    @Test
    public void shapeCropButtonOpensTheShapeListFilledFromTheShapesCatalog() {
        int id = EditorActivityTestAccess.storeBlankDesign(1080f, 1080f);
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTestAccess.editorIntent(id)).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());

        // The crop panel, as the sticker panel builds it (StickerEditFragment2).
        StickerCropFragment crop = new StickerCropFragment();
        crop.editor = editor;
        Bundle args = new Bundle();
        args.putString("analytic_event_param_name", "sub_menu_sticker_crop");
        crop.setArguments(args);
        // commitNow attaches the fragment at once, so its view exists when the next line clicks
        // into it.
        editorActivity.getSupportFragmentManager().beginTransaction().add(R.id.layoutTextFragment, crop).commitNow();
        crop.getView().findViewById(R.id.btnLayShapeCrop).performClick();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(editorActivity).getNextStartedActivityForResult();
        assertEquals(ObCShapeListActivity.class.getName(), started.intent.getComponent().getClassName());

        // Without a token the list first gets a guest session, then the catalog page.
        ObCShapeListActivity list = Robolectric.buildActivity(ObCShapeListActivity.class, started.intent).setup().get();
        // This allows up to 60 idle calls for the first page to arrive, because the guest-session
        // request must finish before the catalog request is made.
        for (int i = 0; i < 60 && list.items.isEmpty(); i++) idle();
        assertEquals(Integer.valueOf(231), list.items.get(0).getImgId());
        assertEquals(Integer.valueOf(232), list.items.get(1).getImgId());
        assertEquals(Integer.valueOf(233), list.items.get(2).getImgId());

        // Page 1 holds 20 of the 23 shapes; scrolling to its end loads page 2.
        assertEquals(20, list.items.size());
        // The list is measured and laid out at 1080 x 1920 so it has children and a scroll range
        // before the scroll.
        list.shapeList.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.shapeList.layout(0, 0, 1080, 1920);
        // A very large scroll reaches the end of page 1 and triggers the page 2 load. Afterwards
        // the last item has id 253 and the total is 20 + 3 = 23.
        list.shapeList.scrollBy(0, 100000);
        idle();
        assertEquals(Integer.valueOf(253), list.items.get(list.items.size() - 1).getImgId());
        assertEquals(23, list.items.size());

        // After the scroll back to the top, measure and layout run again so children 0 and 2 are
        // the first and third shapes.
        list.shapeList.scrollToPosition(0);
        list.shapeList.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.shapeList.layout(0, 0, 1080, 1920);

        // The star is a pro shape: an unpaid user gets the purchase screen, not the crop screen.
        list.shapeList.getChildAt(2).performClick();
        idle();
        org.junit.Assert.assertNotNull(list.getSupportFragmentManager().findFragmentByTag(unnamed.PurchaseFragment.class.getName()));
        // No start for a result shows that the pro shape stopped at the purchase screen.
        org.junit.Assert.assertNull(shadowOf(list).getNextStartedActivityForResult());

        // Picking the circle opens the crop screen with its mask.
        list.shapeList.getChildAt(0).performClick();
        idle();
        ShadowActivity.IntentForResult main = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(ObCShapeMainActivity.class.getName(), main.intent.getComponent().getClassName());
        assertEquals(1001, main.requestCode);
    }
}
