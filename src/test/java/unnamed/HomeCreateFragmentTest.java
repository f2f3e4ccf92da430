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

/** J6: Home -> Create tab -> a preset size or the custom size dialog -> the editor opens on a blank page of that size. */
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

    /** Opens the home screen's Create tab and returns it with its sizes row laid out. */
    private static HomeCreateFragment openCreateTab(BusinessCardMainActivity main) {
        BottomNavigationView nav = main.findViewById(R.id.bottomNavigationView);
        nav.setSelectedItemId(R.id.home_create);
        idle(2);
        HomeCreateFragment create = (HomeCreateFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HomeCreateFragment.class.getName());
        layout(create.recyclerView);
        layout(create.recyclerView.getChildAt(0));
        return create;
    }

    /** Taps the tile at position index of the sizes row (0 is the custom-size tile, then the presets). */
    private static void tapSize(HomeCreateFragment create, int index) {
        RecyclerView sizes = (RecyclerView) create.recyclerView.getChildAt(0);
        sizes.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sizes.layout(0, 0, 4000, sizes.getMeasuredHeight());
        sizes.findViewHolderForAdapterPosition(index).itemView
                .findViewById(index == 0 ? R.id.layRatioImg_CYO : R.id.ratioImage).performClick();
        idle(1);
    }

    private static BusinessCardMainActivity startHome() throws Exception {
        StubServer.startShared();
        BusinessCardMainActivity main = Robolectric.buildActivity(BusinessCardMainActivity.class,
                new Intent().putExtra("come_from_splash_screen", true)).setup().get();
        idle(3);
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static void enterInches(HomeCreateFragment create, String width, String height) {
        create.editWidth.getRootView().findViewById(R.id.btn_select_unit).performClick();   // the unit popup
        create.txtInchUnit.performClick();
        create.editWidth.setText(width);
        create.editHeight.setText(height);
        create.editWidth.getRootView().findViewById(R.id.btn_create).performClick();
        idle(1);
    }

    /** The first page of the draft the editor intent names (row re_edit_id of the designs table). */
    private static JSONObject draftPage(Intent editor) throws Exception {
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        Bundle options = editor.getBundleExtra("bundle");
        assertEquals(1, options.getInt("is_custom_design"));
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(
                BusinessCardContentProvider.CONTENT_URI, null, "id = ?",
                new String[]{String.valueOf(options.getInt("re_edit_id"))}, null)) {
            assertTrue(row.moveToFirst());
            JSONObject page = new JSONObject(row.getString(row.getColumnIndexOrThrow("json_data")))
                    .getJSONArray("jsonListObjArrayList").getJSONObject(0);
            assertEquals("#00000000", page.getJSONObject("background_json").getString("background_color"));
            return page;
        }
    }

    @Test
    public void aPresetSizeOpensTheEditorOnABlankPageOfThatSize() throws Exception {
        BusinessCardMainActivity main = startHome();
        tapSize(openCreateTab(main), 2);                 // custom_ratio.json's second entry: 1080 x 1350
        JSONObject page = draftPage(shadowOf(main).getNextStartedActivity());
        assertEquals(1080.0, page.getDouble("width"), 0.0);
        assertEquals(1350.0, page.getDouble("height"), 0.0);
    }

    @Test
    public void customSizeInInchesOpensTheEditorOnABlankPageOfThatPixelSize() throws Exception {
        // A pro user: custom sizes are a pro feature (an unpaid user gets the purchase screen).
        AppStateStore.getInstance().setPurchasedAdFree(true);
        BusinessCardMainActivity main = startHome();
        HomeCreateFragment create = openCreateTab(main);
        tapSize(create, 0);

        // An empty width and a zero height are refused; nothing opens.
        enterInches(create, "", "0");
        assertEquals(main.getString(R.string.err_enter_width), String.valueOf(create.editWidth.getError()));
        assertEquals(main.getString(R.string.err_enter_valid_height), String.valueOf(create.editHeight.getError()));
        assertNull(shadowOf(main).getNextStartedActivity());

        // 2 x 3.5 in is in the 300 dpi range: 2 in x 96 px/in x 300/96 = 600 px, 3.5 in -> 1050 px.
        enterInches(create, "2", "3.5");
        JSONObject page = draftPage(shadowOf(main).getNextStartedActivity());
        assertEquals(600.0, page.getDouble("width"), 0.0);
        assertEquals(1050.0, page.getDouble("height"), 0.0);
    }

    @Test
    public void customSizeInPixelsIsStoredAsTyped() throws Exception {
        AppStateStore.getInstance().setPurchasedAdFree(true);
        BusinessCardMainActivity main = startHome();
        HomeCreateFragment create = openCreateTab(main);
        tapSize(create, 0);
        // The dialog starts in px: 1200 x 628 px is the 96 dpi case, and only that radio is checked.
        create.editWidth.setText("1200");
        create.editHeight.setText("628");
        idle(1);   // typing takes a moment (Create within a second of opening the dialog is ignored)
        assertTrue(create.radioDpi96.isChecked() && !create.radioDpi300.isChecked());
        View createButton = create.editWidth.getRootView().findViewById(R.id.btn_create);
        assertTrue(createButton.isShown() && createButton.getHeight() > 0);   // a button a user can reach
        createButton.performClick();
        idle(1);
        JSONObject page = draftPage(shadowOf(main).getNextStartedActivity());
        assertEquals(1200.0, page.getDouble("width"), 0.0);
        assertEquals(628.0, page.getDouble("height"), 0.0);
    }

    @Test
    public void aLoneDecimalPointInASizeFieldLetsTheUnitChange() throws Exception {
        AppStateStore.getInstance().setPurchasedAdFree(true);
        BusinessCardMainActivity main = startHome();
        HomeCreateFragment create = openCreateTab(main);
        tapSize(create, 0);
        // A decimal field a user has cleared down to its point, then a switch to inches.
        create.editWidth.setText(".");
        create.editHeight.setText("628");
        enterInches(create, "2", "3.5");
        JSONObject page = draftPage(shadowOf(main).getNextStartedActivity());
        assertEquals(600.0, page.getDouble("width"), 0.0);
        assertEquals(1050.0, page.getDouble("height"), 0.0);
    }
}
