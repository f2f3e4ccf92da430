/*
 * Forwards UI callbacks from many screens into the single screen object held in target. The mode
 * chosen at construction decides the class target is cast to and the branch each callback runs;
 * some callbacks ignore mode and always assume one class. Colour-list modes 12, 13, 16 and 18
 * share colorEditor and colorAdapter to reach their editor and adapter. The remaining modes drive
 * search scroll buttons, share-success tool launches, social list refreshes and dialog dismissal.
 * List clicks post a LayoutRunnable or UiTaskRunnable, carrying the position, a numeric kind and
 * this listener, onto a list view, so the work runs later on the UI queue. Only mode and target
 * are kept as state.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ui.BusinessCardApplication;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;
import com.ui.activity.SearchResultActivityTab;
import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;
import com.ui.activity.ToolsShareImgActivity;
import com.ui.activity.ToolsShareImgActivityTab;
import com.ui.canvas_resize.activity.CanvasAutoPostActivity;
import com.ui.canvas_resize.activity.CanvasAutoPostActivityTab;
import com.ui.fragment.background.pattern.BackgroundPatternActivity;
import com.ui.fragment.background.pattern.BackgroundPatternActivityTab;
import com.ui.social_share.activity.ViewPostActivityTab;

import java.io.File;

/**
 * One object serving many callback interfaces. mode picks the branch and the type that target is
 * cast to. A mode that does not match the target's type fails with ClassCastException when the
 * callback runs.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class MultiListener2 implements ErrorCallback, ItemCallback, ItemCallback2, FontCallback, DialogClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Checked by every switch. A value no branch names falls into that method's default case, and
     * in most methods the default still casts target to one concrete screen class.
     */
    public final int mode;
    /**
     * Public and settable after construction. Each callback reads it through a cast chosen by
     * mode, or through a fixed cast in the methods that ignore mode.
     */
    public Object target;

    /**
     * Leaves target null. A callback that reads a field or calls a method through the cast target
     * would then throw NullPointerException, unless target is assigned first.
     */
    public MultiListener2(int mode) {
        this.mode = mode;
    }

    public MultiListener2(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * The editor the colour fragment of this mode reports to: ColorPickerFragment (12),
     * ColorListFragment (13), GlitchColorTabFragment (16) or GlitchColorFragment (18). Other modes
     * have none.
     */
    private EditorFragment colorEditor() {
        switch (mode) {
            case 12:
                return ((ColorPickerFragment) target).listener;
            case 13:
                return ((ColorListFragment) target).colorListener;
            case 16:
                return ((GlitchColorTabFragment) target).listener;
            case 18:
                return ((GlitchColorFragment) target).listener;
            default:
                return null;
        }
    }

    /** The colour list adapter of the fragment of this mode (see colorEditor), or null. */
    private RecyclerView.Adapter colorAdapter() {
        switch (mode) {
            case 12:
                return ((ColorPickerFragment) target).adapter;
            case 13:
                return ((ColorListFragment) target).adapter;
            case 16:
                return ((GlitchColorTabFragment) target).adapter;
            case 18:
                return ((GlitchColorFragment) target).adapter;
            default:
                // A null result here, together with colorEditor's null, makes onItemChecked a
                // no-op for modes that have no colour fragment.
                return null;
        }
    }

    private void setFlagAt(int position, Boolean flag) {

    }

    private void setEnabledAt(int position, Boolean enabled) {

    }

    private void restoreStateAt(int position, Bundle savedInstanceState) {

    }

    private void bindAt(int position, Object item) {

    }

    private void setTextAt(int position, String text) {

    }

    private void releaseAt(int position, Object item) {

    }

    private void saveStateAt(int position, Bundle outState) {

    }

    private void setLabelAt(int position, String label) {

    }

    private void applyArgsAt(int position, Bundle args) {

    }

    private void attachViewAt(int position, View view) {

    }

    private void updateAt(int position, Object item) {

    }

    /**
     * Ignores mode: target must be a BackgroundFragment. The steps run in order: scroll the list,
     * refresh the editor, then show the tab's fragment. A null recycler view or editor skips only
     * its own step.
     */
    @Override
    public void onItemChosen(int position, TabItem item) {
        BackgroundFragment fragment = (BackgroundFragment) target;
        RecyclerView recyclerView = fragment.recyclerView;
        if (recyclerView != null) {
            // Position -1 skips scrolling, but the editor is still refreshed and the tab fragment
            // is still shown.
            if (position != -1) {
                recyclerView.smoothScrollToPosition(position);
            }
        }

        EditorFragment editorFragment;
        editorFragment = fragment.editorFragment;
        if (editorFragment != null) {
            editorFragment.refreshEditor();
        }

        // When the tab item has no fragment, the scroll and editor refresh still happen but no
        // fragment is shown.
        if (item.getFragment() != null) {
            fragment.showFragment(item.getFragment());
        }
    }



    @Override
    public void setViewVisible(boolean isVisible) {
        // Modes 3, 4 and 5 each name their own screen class. Every other mode reaches the default
        // case, which treats target as a TextEffectListFragment.
        switch (mode) {
            case 3:
                {
                    SearchFragment fragment = (SearchFragment) target;
                    if (isVisible) {
                        // The current visibility is read first, so setVisibility runs only when
                        // the state actually changes.
                        if (fragment.scrollToTopButton.getVisibility() != View.VISIBLE) {
                            // Hiding uses GONE, so the hidden button gives up its layout space
                            // rather than staying as an empty gap.
                            fragment.scrollToTopButton.setVisibility(View.VISIBLE);
                        }
                    } else if (fragment.scrollToTopButton.getVisibility() != View.GONE) {
                        fragment.scrollToTopButton.setVisibility(View.GONE);
                    }
                    return;
                }

            case 4:
                {
                    SearchResultActivityTab searchResultActivityTab = (SearchResultActivityTab) target;
                    if (isVisible) {
                        if (searchResultActivityTab.scrollTopButton.getVisibility() != View.VISIBLE) {
                            searchResultActivityTab.scrollTopButton.setVisibility(View.VISIBLE);
                        }
                    } else if (searchResultActivityTab.scrollTopButton.getVisibility() != View.GONE) {
                        searchResultActivityTab.scrollTopButton.setVisibility(View.GONE);
                    }
                    return;
                }

            case 5:
                {
                    StickerSearchFragment stickerSearchFragment = (StickerSearchFragment) target;
                    if (isVisible) {
                        if (stickerSearchFragment.scrollTopButton.getVisibility() != View.VISIBLE) {
                            stickerSearchFragment.scrollTopButton.setVisibility(View.VISIBLE);
                        }
                    } else if (stickerSearchFragment.scrollTopButton.getVisibility() != View.GONE) {
                        stickerSearchFragment.scrollTopButton.setVisibility(View.GONE);
                    }
                    return;
                }

            default:
                {
                    TextEffectListFragment textEffectListFragment = (TextEffectListFragment) target;
                    if (isVisible) {
                        if (textEffectListFragment.bottomTopImage.getVisibility() != View.VISIBLE) {
                            textEffectListFragment.bottomTopImage.setVisibility(View.VISIBLE);
                        }
                    } else if (textEffectListFragment.bottomTopImage.getVisibility() != View.GONE) {
                        textEffectListFragment.bottomTopImage.setVisibility(View.GONE);
                    }
                    return;
                }

        }
    }

    @Override
    public void onItemClick(int position, String item) {
        // Modes 8 and 9 ignore this callback. Mode 15 is the text background's pattern list.
        // Every other mode treats target as a colour fragment (see colorEditor).
        switch (mode) {
            case 8:
            case 9:
                break;
            case 15: {
                // A texture cell of the text Background's pattern list (CardClickHandler kind 6):
                // the texture becomes the selected text's background, and the tapped cell stays
                // selected with its edit icon (the list's refresh keeps its place once).
                TextureOptionsFragment3 patterns = (TextureOptionsFragment3) target;
                patterns.firstLoad = false;
                EditorFragment editorFragment = patterns.callback;
                if (editorFragment != null) {
                    editorFragment.applyBackground(-1, null, item, 3);
                }
                if (patterns.adapter != null) {
                    patterns.adapter.findPosition(ViewDefaults.hintText);
                    patterns.adapter.notifyDataSetChanged();
                }
                break;
            }
            default: {
                // Skips the editor call while the fragment is detached from its activity; the cast
                // to Fragment works for all four colour fragment classes.
                if(((Fragment) target).isAdded()) {
                    EditorFragment editTextView = colorEditor();
                    if(editTextView != null) {
                        editTextView.setFilterValue(50, item);
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Modes 8 and 9 run the same steps on ShareImgActivity and ShareImgActivityTab. Positions
        // 0, 1, 3 and 4 each start something, while position 2 and any other position do nothing.
        switch (mode) {
            case 8: {
                ShareImgActivity shareImgActivity3 = (ShareImgActivity) target;
                if (position == 4) {
                    MultiPageJsonList multiPageJsonList = shareImgActivity3.templateData;
                    // Uses the resize dialog when there is no template data, the re-edit id is -1,
                    // or the page list is missing or empty. Otherwise the auto-post screen is
                    // opened below.
                    if (multiPageJsonList == null || multiPageJsonList.getReEdit_Id().intValue() == -1 || shareImgActivity3.templateData.getJsonListObjArrayList() == null || shareImgActivity3.templateData.getJsonListObjArrayList().size() <= 0) {
                        // The dialog is shown only while the activity is alive, so no fragment
                        // transaction runs on a finishing screen.
                        if (AppUtils2.isActivityAlive(shareImgActivity3)) {
                            CanvasResizeFragment3 canvasResizeDialogFragment = CanvasResizeFragment3.newInstance();
                            if (!canvasResizeDialogFragment.isAdded()) {
                                Bundle bundle4 = new Bundle();
                                bundle4.putInt("re_edit_id", shareImgActivity3.templateData.getReEdit_Id().intValue());
                                bundle4.putInt("current_selected_page_no", 0);
                                bundle4.putBoolean("is_show_branding", shareImgActivity3.showBranding);
                                bundle4.putBoolean("is_come_from_post_cal", shareImgActivity3.isCalendarTemplate);
                                // The image height and width are narrowed to int before being put
                                // into the dialog arguments.
                                bundle4.putInt("sample_height", (int) shareImgActivity3.imageHeight);
                                bundle4.putInt("sample_width", (int) shareImgActivity3.imageWidth);
                                // A non-cancelable dialog cannot be dismissed with back or by
                                // tapping outside it.
                                canvasResizeDialogFragment.setCancelable(false);
                                canvasResizeDialogFragment.setArguments(bundle4);
                                // The dialog is shown under the tag "ui" only when a fragment
                                // manager exists and the dialog is not already visible; every path
                                // then returns.
                                if (shareImgActivity3.getSupportFragmentManager() != null && !canvasResizeDialogFragment.isVisible()) {
                                    canvasResizeDialogFragment.show(shareImgActivity3.getSupportFragmentManager(), "ui");
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (AppUtils2.isActivityAlive(shareImgActivity3)) {
                        boolean isAvailResizeData = false;
                        int resizableCount = 0;
                        // Counts pages that are non-null and have a resize ratio item with a
                        // non-null number. For example, with three pages of which two qualify the
                        // count is 2, not 3, so the flag stays false. The list cannot be empty
                        // here, because that case took the dialog branch.
                        for (int i = 0; i < shareImgActivity3.templateData.getJsonListObjArrayList().size(); i++) {
                            if (!(shareImgActivity3.templateData.getJsonListObjArrayList().get(i) == null || ((SavedProject) shareImgActivity3.templateData.getJsonListObjArrayList().get(i)).getResizeRatioItem() == null || ((SavedProject) shareImgActivity3.templateData.getJsonListObjArrayList().get(i)).getResizeRatioItem().getNo() == null)) {
                                resizableCount++;
                            }
                        }
                        if (resizableCount == shareImgActivity3.templateData.getJsonListObjArrayList().size()) {
                            isAvailResizeData = true;
                        }
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("re_edit_id", shareImgActivity3.templateData.getReEdit_Id().intValue());
                        bundle3.putBoolean("is_available_canvas_resize_data", isAvailResizeData);
                        // useTabletLayout picks the tablet or phone variant of the auto-post
                        // activity; the intent's context is activityRef.
                        Intent intent = shareImgActivity3.useTabletLayout ? new Intent(shareImgActivity3.activityRef, CanvasAutoPostActivityTab.class) : new Intent(shareImgActivity3.activityRef, CanvasAutoPostActivity.class);
                        intent.putExtras(bundle3);
                        shareImgActivity3.startActivity(intent);
                        return;
                    } else {
                        return;
                    }
                } else if (position == 0) {
                    String str7 = ShareImgActivity.TAG;
                    // Session state is saved before another screen is started. Positions 0 and 1
                    // differ only in the EXTRA_FRAGMENT_SIGNUP value sent (15 or 16).
                    shareImgActivity3.saveSessionState();
                    Bundle bundle5 = new Bundle();
                    bundle5.putBoolean("is_open_from_create_post_screen", false);
                    bundle5.putBoolean("tool_open_from_success_screen", true);
                    Intent intent = shareImgActivity3.useTabletLayout ? new Intent(shareImgActivity3.activityRef, BaseFragmentActivityTab.class) : new Intent(shareImgActivity3.activityRef, BaseFragmentActivity.class);
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 15);
                    intent.putExtra("bundle", bundle5);
                    shareImgActivity3.startActivity(intent);
                    return;
                } else if (position == 1) {
                    String str8 = ShareImgActivity.TAG;
                    shareImgActivity3.saveSessionState();
                    Bundle bundle6 = new Bundle();
                    bundle6.putBoolean("is_open_from_create_post_screen", false);
                    bundle6.putBoolean("tool_open_from_success_screen", true);
                    Intent intent = shareImgActivity3.useTabletLayout ? new Intent(shareImgActivity3.activityRef, BaseFragmentActivityTab.class) : new Intent(shareImgActivity3.activityRef, BaseFragmentActivity.class);
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 16);
                    intent.putExtra("bundle", bundle6);
                    shareImgActivity3.startActivity(intent);
                    return;
                } else if (position == 3) {
                    String str9 = ShareImgActivity.TAG;
                    // The tool folder is the internal files path followed by TEMP_ROOT_FOLDER and
                    // FOLDER_AI_BG_REMOVAL_TOOL.
                    String toolFolder = shareImgActivity3.getStorageHelper().getInternalFilesPath() + File.separator + BusinessCardApplication.TEMP_ROOT_FOLDER + File.separator + BusinessCardApplication.FOLDER_AI_BG_REMOVAL_TOOL;
                    String sourcePath = shareImgActivity3.imagePath;
                    // Only a content URI is copied into the tool folder; any other path is handed
                    // to the remover unchanged.
                    if (sourcePath.startsWith("content")) {
                        shareImgActivity3.getStorageHelper().getClass();
                        // The folder is cleared and recreated, so after the copy it holds just
                        // this one file.
                        FileUtils2.clearFolder(toolFolder);
                        shareImgActivity3.getStorageHelper().getClass();
                        FileUtils2.createFolder(toolFolder);
                        // The copy takes the file name of the real path resolved from the content
                        // URI.
                        String targetPath = toolFolder + File.separator + (FileUtils.getFileNameFromPath(sourcePath.startsWith("content") ? FileUtils.getRealPathFromUri(shareImgActivity3.activityRef, Uri.parse(sourcePath)) : FileUtils.normalizeUri(sourcePath)));
                        ShareImgActivityTab shareImgActivity4 = shareImgActivity3.activityRef;
                        if (!sourcePath.startsWith("content")) {
                            sourcePath = FileUtils.normalizeUri(sourcePath);
                        }
                        // On success the normalized copy path replaces the source. On failure
                        // sourcePath becomes null, and that null is still stored as the config's
                        // subtitle.
                        if (FileUtils.copyUri(shareImgActivity4, sourcePath, FileUtils.normalizeUri(targetPath))) {
                            sourcePath = FileUtils.normalizeUri(targetPath);
                        } else {
                            sourcePath = null;
                        }
                    }
                    // The config comes from getInstance and every field below is overwritten
                    // before launch, with this activity set as its listener.
                    BgRemoverConfig bgRemoverConfig = BgRemoverConfig.getInstance();
                    bgRemoverConfig.enableCrop = AppStateStore.getInstance().isCropEnabled();
                    bgRemoverConfig.showBanner = true;
                    bgRemoverConfig.listener = shareImgActivity3;
                    bgRemoverConfig.message = "success_screen";
                    bgRemoverConfig.subtitle = sourcePath;
                    bgRemoverConfig.storageType = StorageLocation.EXTERNAL;
                    BgRemoverConfig.launchBgRemover(shareImgActivity3.activityRef, null);
                    return;
                } else {
                    return;
                }
            }

            // Mirrors mode 8 step for step on a ShareImgActivityTab. A change made to only one of
            // the two branches leaves the phone and tablet screens behaving differently.
            case 9: {
                ShareImgActivityTab shareImgActivity = (ShareImgActivityTab) target;
                if (position == 4) {
                    MultiPageJsonList multiPageJsonList2 = shareImgActivity.templateData;
                    if (multiPageJsonList2 == null || multiPageJsonList2.getReEdit_Id().intValue() == -1 || shareImgActivity.templateData.getJsonListObjArrayList() == null || shareImgActivity.templateData.getJsonListObjArrayList().size() <= 0) {
                        if (AppUtils2.isActivityAlive(shareImgActivity)) {
                            CanvasResizeFragment3 canvasResizeDialogFragment2 = CanvasResizeFragment3.newInstance();
                            if (!canvasResizeDialogFragment2.isAdded()) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("re_edit_id", shareImgActivity.templateData.getReEdit_Id().intValue());
                                bundle.putInt("current_selected_page_no", 0);
                                bundle.putBoolean("is_show_branding", shareImgActivity.showBranding);
                                bundle.putBoolean("is_come_from_post_cal", shareImgActivity.isCalendarTemplate);
                                bundle.putInt("sample_height", (int) shareImgActivity.imageHeight);
                                bundle.putInt("sample_width", (int) shareImgActivity.imageWidth);
                                canvasResizeDialogFragment2.setCancelable(false);
                                canvasResizeDialogFragment2.setArguments(bundle);
                                if (shareImgActivity.getSupportFragmentManager() != null && !canvasResizeDialogFragment2.isVisible()) {
                                    canvasResizeDialogFragment2.show(shareImgActivity.getSupportFragmentManager(), "ui");
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (AppUtils2.isActivityAlive(shareImgActivity)) {
                        boolean isAvailResizeData2 = false;
                        int resizableCount2 = 0;
                        for (int index = 0; index < shareImgActivity.templateData.getJsonListObjArrayList().size(); index++) {
                            if (!(shareImgActivity.templateData.getJsonListObjArrayList().get(index) == null || ((SavedProject) shareImgActivity.templateData.getJsonListObjArrayList().get(index)).getResizeRatioItem() == null || ((SavedProject) shareImgActivity.templateData.getJsonListObjArrayList().get(index)).getResizeRatioItem().getNo() == null)) {
                                resizableCount2++;
                            }
                        }
                        if (resizableCount2 == shareImgActivity.templateData.getJsonListObjArrayList().size()) {
                            isAvailResizeData2 = true;
                        }
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("re_edit_id", shareImgActivity.templateData.getReEdit_Id().intValue());
                        bundle2.putBoolean("is_available_canvas_resize_data", isAvailResizeData2);
                        Intent intent = shareImgActivity.useTabletLayout ? new Intent(shareImgActivity.activityRef, CanvasAutoPostActivityTab.class) : new Intent(shareImgActivity.activityRef, CanvasAutoPostActivity.class);
                        intent.putExtras(bundle2);
                        shareImgActivity.startActivity(intent);
                        return;
                    } else {
                        return;
                    }
                } else if (position == 0) {
                    String str = ShareImgActivityTab.TAG;
                    shareImgActivity.saveSessionState();
                    Bundle bundle7 = new Bundle();
                    bundle7.putBoolean("is_open_from_create_post_screen", false);
                    bundle7.putBoolean("tool_open_from_success_screen", true);
                    Intent intent = shareImgActivity.useTabletLayout ? new Intent(shareImgActivity.activityRef, BaseFragmentActivityTab.class) : new Intent(shareImgActivity.activityRef, BaseFragmentActivity.class);
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 15);
                    intent.putExtra("bundle", bundle7);
                    shareImgActivity.startActivity(intent);
                    return;
                } else if (position == 1) {
                    String str2 = ShareImgActivityTab.TAG;
                    shareImgActivity.saveSessionState();
                    Bundle bundle8 = new Bundle();
                    bundle8.putBoolean("is_open_from_create_post_screen", false);
                    bundle8.putBoolean("tool_open_from_success_screen", true);
                    Intent intent = shareImgActivity.useTabletLayout ? new Intent(shareImgActivity.activityRef, BaseFragmentActivityTab.class) : new Intent(shareImgActivity.activityRef, BaseFragmentActivity.class);
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 16);
                    intent.putExtra("bundle", bundle8);
                    shareImgActivity.startActivity(intent);
                    return;
                } else if (position == 3) {
                    String str3 = ShareImgActivityTab.TAG;
                    String toolFolder = shareImgActivity.getStorageHelper().getInternalFilesPath() + File.separator + BusinessCardApplication.TEMP_ROOT_FOLDER + File.separator + BusinessCardApplication.FOLDER_AI_BG_REMOVAL_TOOL;
                    String sourcePath = shareImgActivity.imagePath;
                    if (sourcePath.startsWith("content")) {
                        shareImgActivity.getStorageHelper().getClass();
                        FileUtils2.clearFolder(toolFolder);
                        shareImgActivity.getStorageHelper().getClass();
                        FileUtils2.createFolder(toolFolder);
                        String targetPath = toolFolder + File.separator + (FileUtils.getFileNameFromPath(sourcePath.startsWith("content") ? FileUtils.getRealPathFromUri(shareImgActivity.activityRef, Uri.parse(sourcePath)) : FileUtils.normalizeUri(sourcePath)));
                        // Here activityRef is also a ShareImgActivityTab and serves as the context
                        // for the copy.
                        ShareImgActivityTab shareImgActivityTab = shareImgActivity.activityRef;
                        if (!sourcePath.startsWith("content")) {
                            sourcePath = FileUtils.normalizeUri(sourcePath);
                        }
                        if (FileUtils.copyUri(shareImgActivityTab, sourcePath, FileUtils.normalizeUri(targetPath))) {
                            sourcePath = FileUtils.normalizeUri(targetPath);
                        } else {
                            sourcePath = null;
                        }
                    }
                    BgRemoverConfig bgRemoverConfig2 = BgRemoverConfig.getInstance();
                    bgRemoverConfig2.enableCrop = AppStateStore.getInstance().isCropEnabled();
                    bgRemoverConfig2.showBanner = true;
                    bgRemoverConfig2.listener = shareImgActivity;
                    bgRemoverConfig2.message = "success_screen";
                    bgRemoverConfig2.subtitle = sourcePath;
                    bgRemoverConfig2.storageType = StorageLocation.EXTERNAL;
                    BgRemoverConfig.launchBgRemover(shareImgActivity.activityRef, null);
                    return;
                } else {
                    return;
                }
            }

            // Every mode other than 8 and 9 ignores view clicks.
            default:
                return;
        }
    }


    @Override
    public void onItemChecked(int position, Boolean isChecked) {
        // Ignores both position and isChecked. Modes 8 and 9 do nothing; any other mode resets its
        // editor with setFilterValue(-1, "") and redraws its colour list. For a mode such as 3,
        // both helpers return null, so nothing happens.
        switch (mode) {
            case 8:
            case 9:
                break;
            default: {
                EditorFragment editText = colorEditor();
                if(editText != null) {
                    editText.setFilterValue(-1, "");
                }
                RecyclerView.Adapter adapter = colorAdapter();
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onItemClick(int position, Bundle item) {
        int currentMode = this.mode;
    }

    @Override
    public void onItemClick(int position, Object action) {
        int currentMode = this.mode;
    }

    @Override
    public void onItemClick(int selectedPosition) {
        // Each branch posts the position onto the screen's list view instead of acting directly,
        // so the work runs on the UI queue after pending layout. Any mode other than 3, 4 and 5 is
        // treated as a TextEffectListFragment.
        switch (mode) {
            case 3:
                ((SearchFragment) target).stickerResultList.post(new UiTaskRunnable(selectedPosition, 26, this));
                return;

            case 4: {
                int i = SearchResultActivityTab.defaultCount;
                ((SearchResultActivityTab) target).searchedResultRecycler.post(new LayoutRunnable(selectedPosition, 2, this));
                return;
            }

            case 5: {
                ((StickerSearchFragment) target).stickerResultList.post(new LayoutRunnable(selectedPosition, 4, this));
                return;
            }

            default: {
                ((TextEffectListFragment) target).recyclerView.post(new LayoutRunnable(selectedPosition, 11, this));
                return;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Mode 6 refreshes the channel list of a SocialChannelSheet2; every other mode reloads the
        // posts of a SocialPostListFragment.
        switch (mode) {
            case 6:
                SocialChannelSheet2 channelSheet2 = (SocialChannelSheet2) target;
                channelSheet2.getClass();
                // The remove-channel-list-cache flag is set before the repository load starts.
                AppStateStore.getInstance().setRemoveChannelListCache(true);
                // If the repository instance is null, the flag stays set but nothing is reloaded.
                if (ChannelPostRepository.getInstance() != null) {
                    // The sheet is registered as the repository's listener before loading the
                    // channels for its activity.
                    ChannelPostRepository.getInstance().setListener(channelSheet2);
                    ChannelPostRepository.getInstance().loadUserChannels(channelSheet2.activity);
                    return;
                }
                return;

            default:
                // The post-list cache flag is set before the fragment reloads its posts, in the
                // same order as the channel case.
                AppStateStore.getInstance().setRemovePostListCache(true);
                ((SocialPostListFragment) target).reloadPosts();
                return;
        }
    }

    /**
     * Ignores mode: target must be a TextureOptionsFragment3. firstLoad is set to true first, even
     * when the title is empty and no size screen follows.
     */
    public void onTitleEntered(String title) {
        TextureOptionsFragment3 textureOptionsFragment3 = (TextureOptionsFragment3) target;
        BackgroundFragment backgroundFragment;
        PatternSizeFragment m;
        textureOptionsFragment3.firstLoad = true;
        // An empty title skips the pattern size screen and calls handleTextColorSubmenu(4) instead (clears the text background).
        if (title.isEmpty()) {
            EditorFragment editorFragment = textureOptionsFragment3.callback;
            if (editorFragment != null) {
                editorFragment.handleTextColorSubmenu(4);
                return;
            }
            return;
        }
        // Shows the size screen only when the parent fragment is a BackgroundFragment; otherwise
        // the method returns having only set firstLoad.
        if (textureOptionsFragment3.getParentFragment() != null && (textureOptionsFragment3.getParentFragment() instanceof BackgroundFragment)) {
            backgroundFragment = (BackgroundFragment) textureOptionsFragment3.getParentFragment();
            if (backgroundFragment != null) {
                backgroundFragment.getClass();
                try {
                    // The new size fragment gets the parent's editor as its listener and the
                    // entered title. Any Throwable raised while showing it is printed and
                    // swallowed, so the caller never sees it.
                    PatternSizeFragment m2 = new PatternSizeFragment();
                    m = m2;
                    m2.listener = backgroundFragment.editorFragment;
                    m2.title = title;
                    backgroundFragment.showInSubLayout(m);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }

        } else {
            return;
        }
    }

    /**
     * Ignores mode: target must be a TextureOptionsFragment3. The editor is refreshed first, then
     * the tablet or phone pattern activity is picked from isTablet and started.
     */
    public void openBackgroundPattern() {
        TextureOptionsFragment3 textureOptionsFragment3 = (TextureOptionsFragment3) this.target;
        EditorFragment editorFragment;
        editorFragment = textureOptionsFragment3.callback;
        if (editorFragment != null) {
            editorFragment.refreshEditor();
        }
        Intent intent;
        if (textureOptionsFragment3.isTablet) {
            intent = new Intent(textureOptionsFragment3.activity, BackgroundPatternActivityTab.class);
        } else {
            intent = new Intent(textureOptionsFragment3.activity, BackgroundPatternActivity.class);
        }
        Bundle extras = new Bundle();
        extras.putInt("orientation", 1);
        extras.putString("analytic_event_param_name", "sub_menu_text_background_pattern");
        intent.putExtra("bundle", extras);
        // Started for a result with request code 2712, so the fragment's onActivityResult can tell
        // this reply apart from others.
        textureOptionsFragment3.startActivityForResult(intent, 2712);
    }

    @Override
    public void onDismiss() {
    }



    @Override
    public void onDialogClick(DialogInterface dialogInterface, int which, Integer fromAlertDialog) {
        // Ignores which and fromAlertDialog. Mode 22 works on a ToolsShareImgActivityTab; every
        // other mode treats target as a ViewPostActivityTab.
        switch (mode) {
            case 22:
                ToolsShareImgActivityTab toolsShareImgActivity = (ToolsShareImgActivityTab) target;
                if (ToolsShareImgActivityTab.isActivityAlive(toolsShareImgActivity)) {
                    AccountVerifier.getInstance().getClass();
                    AccountVerifier.verify(toolsShareImgActivity);
                }
                // In mode 22 the dialog is dismissed and the empty view shown even when the
                // activity is no longer alive; only the verification call is guarded.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                toolsShareImgActivity.showEmptyView();
                return;
            default:
                ViewPostActivityTab viewPostActivityTab = (ViewPostActivityTab) target;
                // Outside mode 22 the dialog is dismissed only while the activity is alive.
                if (ViewPostActivityTab.isActivityAlive(viewPostActivityTab) && dialogInterface != null) {
                    dialogInterface.dismiss();
                }
        }
    }

    /**
     * Ignores mode: target must be a ToolsShareImgActivity. An empty font name shows no message;
     * any other name is shown with the DEFAULT message type.
     */
    @Override
    public void onSelected(String selectedFont) {
        if (!selectedFont.isEmpty()) {
            MessageType messageType = MessageType.DEFAULT;
            String str = ToolsShareImgActivity.TAG;
            ((ToolsShareImgActivity) target).showMessage(selectedFont, messageType);
        }
    }

}
