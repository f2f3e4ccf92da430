package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditActivity;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTest;
import com.ui.activity.SaveShareTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;

/** J10: Home -> My Designs tab lists the saved designs; the options sheet duplicates and deletes; a tap re-edits. */
@RunWith(RobolectricTestRunner.class)
public class MyDesignFragmentTest {

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
    }

    /** The device online (the card tap's ad step needs the internet). */
    private static void online(BusinessCardMainActivity home) {
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    private static MyDesignFragment openMyDesigns(BusinessCardMainActivity home) throws InterruptedException {
        home.findViewById(R.id.home_my_design).performClick();
        idle(3);
        MyDesignFragment f = (MyDesignFragment) home.getSupportFragmentManager().findFragmentByTag(MyDesignFragment.class.getName());
        RecyclerView list = f.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return f;
    }

    private static BusinessCardMainActivity home() throws InterruptedException {
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessCardMainActivity.class).putExtra("come_from_splash_screen", true)).setup().get();
        idle(5);
        return home;
    }

    private static int rows() {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(BusinessCardContentProvider.CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    /** Long-presses the design card at position and taps the sheet's button. */
    private static void sheetAction(MyDesignFragment f, int position, int button) throws InterruptedException {
        f.recyclerView.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        idle(1);
        MyDesignOptionsSheet sheet = (MyDesignOptionsSheet) f.getChildFragmentManager().findFragmentByTag(MyDesignOptionsSheet.class.getName());
        sheet.getView().findViewById(button).performClick();
        idle(1);
    }

    @Test
    public void savedDesignsAreListedDuplicatedDeletedAfterConfirmingAndReEdited() throws Exception {
        StubServer.startShared();
        int first = EditorActivityTest.storeBlankDesign(1080f, 1080f);
        int second = EditorActivityTest.storeBlankDesign(1080f, 1920f);
        BusinessCardMainActivity home = home();
        MyDesignFragment f = openMyDesigns(home);
        // The create header, then the designs.
        assertEquals(3, f.designList.size());
        assertNull(f.designList.get(0));
        assertEquals(first + second, f.designList.get(1).getReEdit_Id() + f.designList.get(2).getReEdit_Id());
        assertEquals(View.VISIBLE, f.recyclerView.getVisibility());

        // Duplicate: a new row with the same design JSON, listed at the top.
        int position = f.designList.get(1).getReEdit_Id() == first ? 1 : 2;
        sheetAction(f, position, R.id.btnDuplicate);
        assertEquals(3, rows());
        assertEquals(4, f.designList.size());
        int copy = f.designList.get(1).getReEdit_Id();
        DesignDataSource ds = (DesignDataSource) AppContainer.getInstance().designStore;
        // The copy also keeps the canvas size the sheet worked out for the screen.
        SavedProject original = ds.loadDesign(first).getJsonListObjArrayList().get(0);
        SavedProject copied = ds.loadDesign(copy).getJsonListObjArrayList().get(0);
        original.setCanvasWidth(copied.getCanvasWidth());
        original.setCanvasHeight(copied.getCanvasHeight());
        assertEquals(ds.getGson().toJson(original), ds.getGson().toJson(copied));

        // Delete asks first: "No" keeps the row, "Yes" removes it.
        sheetAction(f, 1, R.id.btnDelete);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(1);
        assertEquals(3, rows());
        f.lastClickTime = 0;
        sheetAction(f, 1, R.id.btnDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        assertEquals(2, rows());
        assertNull(ds.loadDesign(copy));
        assertEquals(3, f.designList.size());

        // A tap re-edits (online: the card tap's ad step needs the internet): the design's screen opens with its id, and its Edit button opens the editor on it.
        online(home);
        shadowOf(home).clearNextStartedActivities();
        f.lastClickTime = 0;
        f.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(1);
        Intent reEdit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), reEdit.getComponent().getClassName());
        assertEquals(first, reEdit.getIntExtra("re_edit_id", -1));
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, reEdit).setup().get();
        idle(2);
        edit.findViewById(R.id.cardViewEdit).performClick();
        idle(3);
        Intent editor = shadowOf(edit).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(first, editor.getBundleExtra("bundle").getInt("re_edit_id"));
    }

    @Test
    public void resizeOpensTheEditorWithTheResizePanelAndAChosenSizeResizesThePage() throws Exception {
        StubServer.startShared();
        // WorkManager starts as work-runtime's startup provider starts it (see EditorActivityAutoSaveTest): the resize is auto-saved.
        androidx.startup.AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(androidx.work.WorkManagerInitializer.class);
        int id = EditorActivityTest.storeBlankDesign(1080f, 1080f);
        BusinessCardMainActivity home = home();
        MyDesignFragment f = openMyDesigns(home);
        online(home);
        shadowOf(home).clearNextStartedActivities();
        // The sheet's Resize opens the design's screen with the resize flag; its Edit opens the editor.
        sheetAction(f, 1, R.id.btnCanvasResize);
        idle(1);
        Intent reEdit = shadowOf(home).getNextStartedActivity();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, reEdit).setup().get();
        idle(2);
        edit.findViewById(R.id.cardViewEdit).performClick();
        idle(3);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        idle(6);
        // The editor opens on the resize panel.
        EditorFragment ef = (EditorFragment) editor.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        assertEquals(12, ef.currentPanelType);
        assertNotNull(ef.stickerPageFragment);
        assertEquals(true, ef.stickerPageFragment.isAdded());

        // A paying user picks 1080 x 1350 in the panel, applies it and keeps the design: the page and its save take the size.
        AppStateStore.getInstance().setPurchasedAdFree(true);
        CanvasResizeFragment2 panel = ef.stickerPageFragment;
        CanvasResizeFragment sizes = (CanvasResizeFragment) panel.pagerAdapter.getItem(panel.viewPager.getCurrentItem());
        ((ItemViewHolder) sizes.recyclerView.findViewHolderForAdapterPosition(2)).thumbnailView.performClick();
        idle(1);
        panel.getView().findViewById(R.id.btnCanvasApply).performClick();
        idle(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(3);
        AppStateStore.getInstance().setPurchasedAdFree(false);
        SavedProject page = ((CardEditorFragment) ef.getCurrentEditor()).backgroundInfo;
        assertEquals(1080f, page.getWidth(), 0f);
        assertEquals(1350f, page.getHeight(), 0f);
        for (int i = 0; i < 20 && ((DesignDataSource) AppContainer.getInstance().designStore).loadDesign(id).getJsonListObjArrayList().get(0).getHeight() != 1350f; i++) {
            idle(1);
        }
        assertEquals(1350f, ((DesignDataSource) AppContainer.getInstance().designStore).loadDesign(id).getJsonListObjArrayList().get(0).getHeight(), 0f);
        // The design store outlives the test: the row goes, so other tests count their own rows.
        RuntimeEnvironment.getApplication().getContentResolver().delete(BusinessCardContentProvider.CONTENT_URI, "id = ?", new String[]{String.valueOf(id)});
    }

    @Test
    public void aTappedTwoPageDesignKeepsBothPagesAndItsCopyHasThemToo() throws Exception {
        StubServer.startShared();
        int id = SaveShareTest.storeDesign(SaveShareTest.page(1080f, 1080f, "#FF0000"), SaveShareTest.page(1080f, 1080f, "#0000FF"));
        BusinessCardMainActivity home = home();
        MyDesignFragment f = openMyDesigns(home);
        online(home);
        // A tap (its pages have no canvas size yet), then the sheet's Duplicate.
        f.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(1);
        assertEquals(2, f.designList.get(1).getJsonListObjArrayList().size());
        f.lastClickTime = 0;
        sheetAction(f, 1, R.id.btnDuplicate);
        int copy = f.designList.get(1).getReEdit_Id();
        DesignDataSource ds = (DesignDataSource) AppContainer.getInstance().designStore;
        assertEquals(2, ds.loadDesign(copy).getJsonListObjArrayList().size());
        // The design store outlives the test: the rows go, so other tests count their own rows.
        for (int row : new int[]{id, copy}) {
            RuntimeEnvironment.getApplication().getContentResolver().delete(BusinessCardContentProvider.CONTENT_URI, "id = ?", new String[]{String.valueOf(row)});
        }
    }

    @Test
    public void noSavedDesignShowsTheEmptyView() throws Exception {
        StubServer.startShared();
        MyDesignFragment f = openMyDesigns(home());
        assertEquals(View.VISIBLE, f.emptyView.getVisibility());
        assertEquals(View.GONE, f.recyclerView.getVisibility());
    }
}
