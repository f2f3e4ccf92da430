/*
 * Holds the settings for the background remover feature in one lazily created shared object, and
 * offers helpers to show its help sheet and to open its main screen. getInstance fills defaults on
 * the first call, including empty texts, -1 for selectedIndex, internal storage and the help image
 * URLs; every later caller reads and changes that same object. showFragment adds the help sheet
 * unless one with its tag is already attached, and launchBgRemover starts the phone or tablet
 * screen for a result and then resets the selection.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;

public final class BgRemoverConfig {
    /**
     * Created by the first getInstance call; go through getInstance so the defaults are applied.
     */
    public static BgRemoverConfig INSTANCE;
    public BaseActivity analytics;
    public String backgroundFirstUrl;
    public String backgroundSecondUrl;
    public String cacheKey;
    /** Screen the remover was opened from, sent as "click_from" with click events. */
    public String clickFrom;
    public String description;
    public boolean enableAnimation;
    public boolean enableCrop;
    public String flashUrl;
    public int imageCount;
    public boolean isDebug;
    public boolean isEnabled;
    public String label;
    public String lightingFirstUrl;
    public String lightingSecondUrl;
    public NavigationCallbacks listener;
    public String message;
    /** The image the eraser hands back (request 1515) for the remover to use. */
    public String resultImagePath;
    /** Screen the remover was opened from, sent as "is_from" with open events. */
    public String openedFrom;
    public Drawable placeholder;
    /**
     * -1 means nothing is selected; it starts at -1 and launchBgRemover sets it back to -1 after
     * each launch attempt.
     */
    public int selectedIndex;
    public boolean showBanner;
    public String subtitle;
    /**
     * The help images come in first/second pairs per topic, plus one flash image; getInstance sets
     * them all to fixed asset URLs.
     */
    public String surfaceFirstUrl;
    public String surfaceSecondUrl;
    public StorageLocation storageType;
    public String takeCareFirstUrl;
    public String takeCareSecondUrl;
    public String title;

    public static BgRemoverConfig getInstance() {
        // Only the first call builds the object and applies the defaults below; later calls return
        // it unchanged.
        if (INSTANCE == null) {
            INSTANCE = new BgRemoverConfig();
            INSTANCE.title = "";
            INSTANCE.subtitle = "";
            INSTANCE.description = "";
            INSTANCE.selectedIndex = -1;
            INSTANCE.showBanner = false;
            INSTANCE.enableCrop = false;
            INSTANCE.storageType = StorageLocation.INTERNAL;
            INSTANCE.imageCount = 0;
            INSTANCE.cacheKey = "";
            INSTANCE.clickFrom = "";
            INSTANCE.openedFrom = "";
            INSTANCE.surfaceFirstUrl = "https://assets.example/help/bg_remover_surface_first.webp";
            INSTANCE.surfaceSecondUrl = "https://assets.example/help/bg_remover_surface_second.webp";
            INSTANCE.backgroundFirstUrl = "https://assets.example/help/bg_remover_background_first.webp";
            INSTANCE.backgroundSecondUrl = "https://assets.example/help/bg_remover_background_second.webp";
            INSTANCE.lightingFirstUrl = "https://assets.example/help/bg_remover_lighting_first.webp";
            INSTANCE.lightingSecondUrl = "https://assets.example/help/bg_remover_lighting_second.webp";
            INSTANCE.takeCareFirstUrl = "https://assets.example/help/bg_remover_take_care_first.webp";
            INSTANCE.takeCareSecondUrl = "https://assets.example/help/bg_remover_take_care_second.webp";
            INSTANCE.flashUrl = "https://assets.example/help/bg_remover_flash.webp";
            INSTANCE.enableAnimation = false;
            INSTANCE.placeholder = null;
            INSTANCE.message = "";
            INSTANCE.label = "";
            INSTANCE.isEnabled = true;
            INSTANCE.isDebug = false;
        }
        return INSTANCE;
    }

    public static void showFragment(androidx.fragment.app.FragmentManager yVar, androidx.fragment.app.FragmentActivity tVar) {
        if (ContextUtils.isValidActivity(tVar)) {
            // The shared MultiListener is created on demand before the sheet is shown.
            if (MultiListener.instance == null) {
                MultiListener.instance = new MultiListener(18);
            }
            MultiListener.instance.getClass();
            if (ContextUtils.isValidActivity(tVar) && yVar != null) {
                // The sheet is tagged with its class name, so looking up that tag shows whether
                // one is already attached; an attached sheet is only logged, which stops a second
                // copy being added.
                androidx.fragment.app.Fragment oVarD = yVar.findFragmentByTag(ObBgRemoverHelpSheet.class.getName());
                if (oVarD != null && oVarD.isAdded()) {
                    Logger4.log("GQ", ">>> Already Showing Fragment <<<");
                    return;
                }
                Bundle bundle = new Bundle();
                androidx.fragment.app.Fragment helpSheet = new ObBgRemoverHelpSheet();
                helpSheet.setArguments(bundle);
                androidx.fragment.app.FragmentTransaction aVar = yVar.beginTransaction();
                aVar.add(helpSheet, ObBgRemoverHelpSheet.class.getName());
                // commitAllowingStateLoss lets the sheet be added even after the activity has
                // saved its state, though the addition is then not kept if that state is restored.
                aVar.commitAllowingStateLoss();
            }
        }
    }

    public static void launchBgRemover(Activity activity, androidx.fragment.app.Fragment fragment) {
        // Nothing is launched unless ObFontSessionManager has an instance.
        if (ObFontSessionManager.getInstance() != null) {
            try {
                Intent intent = new Intent();
                // A given activity wins; the fragment is used only when no activity is passed and
                // the fragment is attached. Either way ContextUtils.isTablet picks the tablet or
                // phone screen, and request code 2699 routes the result back to that caller's
                // onActivityResult.
                if (activity != null) {
                    intent.setClass(activity, ContextUtils.isTablet(activity) ? ObBgRemoverMainActivityTab.class : ObBgRemoverMainActivity.class);
                    activity.startActivityForResult(intent, 2699);
                } else if (fragment != null && fragment.getActivity() != null) {
                    intent.setClass(fragment.getActivity(), ContextUtils.isTablet(fragment.getActivity()) ? ObBgRemoverMainActivityTab.class : ObBgRemoverMainActivity.class);
                    fragment.startActivityForResult(intent, 2699);
                }
                // Runs even when neither the activity nor the fragment could launch.
                if (getInstance() != null) {
                    getInstance().selectedIndex = -1;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
