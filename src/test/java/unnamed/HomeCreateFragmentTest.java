package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditorActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J6: Home -> Create tab -> custom size dialog -> the editor opens on a blank page of the converted size. */
@RunWith(RobolectricTestRunner.class)
public class HomeCreateFragmentTest {

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The Create tab's custom-size tile opens the width x height dialog; returns the tab. */
    private static HomeCreateFragment openCustomSizeDialog(BusinessCardMainActivity main) {
        BottomNavigationView nav = main.findViewById(R.id.bottomNavigationView);
        nav.setSelectedItemId(R.id.home_create);
        idle(2);
        HomeCreateFragment create = (HomeCreateFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HomeCreateFragment.class.getName());
        layout(create.recyclerView);
        RecyclerView sizes = (RecyclerView) create.recyclerView.getChildAt(0);
        layout(sizes);
        sizes.getChildAt(0).findViewById(R.id.layRatioImg_CYO).performClick();
        idle(1);
        assertNotNull(create.editWidth);
        return create;
    }

    private static void enterCm(HomeCreateFragment create, String width, String height) {
        create.editWidth.getRootView().findViewById(R.id.btn_select_unit).performClick();   // the unit popup
        create.txtCentimeterUnit.performClick();
        create.editWidth.setText(width);
        create.editHeight.setText(height);
        create.editWidth.getRootView().findViewById(R.id.btn_create).performClick();
        idle(1);
    }

    @Test
    public void customSizeInCmOpensTheEditorOnABlankPageOfThatPixelSize() throws Exception {
        StubServer.startShared();
        // A pro user: custom sizes are a pro feature (an unpaid user gets the purchase screen).
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_purchased_ad_free", true).commit();
        BusinessCardMainActivity main = Robolectric.buildActivity(BusinessCardMainActivity.class,
                new Intent().putExtra("come_from_splash_screen", true)).setup().get();
        idle(3);
        shadowOf(main).clearNextStartedActivities();
        HomeCreateFragment create = openCustomSizeDialog(main);

        // Out of range for cm (2.6458 .. 54.1867): refused, nothing opens.
        enterCm(create, "1", "15");
        assertEquals(main.getString(R.string.err_enter_valid_width), String.valueOf(create.editWidth.getError()));
        assertNull(shadowOf(main).getNextStartedActivity());

        // 10 x 15 cm is in range, so 300 dpi: 10 cm x 37.795277 px/cm x 300/96 = 1181 px, 15 cm -> 1772 px.
        enterCm(create, "10", "15");
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        Bundle options = editor.getBundleExtra("bundle");
        assertEquals(1, options.getInt("is_custom_design"));
        // The draft the editor re-opens: row re_edit_id of the designs table.
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(
                BusinessCardContentProvider.CONTENT_URI, null, "id = ?",
                new String[]{String.valueOf(options.getInt("re_edit_id"))}, null)) {
            assertTrue(row.moveToFirst());
            JSONObject page = new JSONObject(row.getString(row.getColumnIndexOrThrow("json_data")))
                    .getJSONArray("jsonListObjArrayList").getJSONObject(0);
            assertEquals(1181.0, page.getDouble("width"), 0.0);
            assertEquals(1772.0, page.getDouble("height"), 0.0);
            assertEquals("#00000000", page.getJSONObject("background_json").getString("background_color"));
        }
    }
}
