/*
 * Runs one of many small UI jobs, picked by taskId, against a target whose expected class depends
 * on that id. The jobs include dismissing progress dialogs, starting colour-pick work, pushing a
 * brand colour or card size to pager pages, deleting an editor page, restoring a resize selection,
 * reconnecting billing and clearing exit flags. Ids 12, 13, 14, 21 and 25 act as press-and-hold
 * repeaters: each run moves a control one step, creates the owner's Handler and repeat instance on
 * first use, and posts itself again. Nothing in this class ends that cycle. Any id without its own
 * case falls to the default branch, which expects an ImageTaskBase.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.eraser.EraserActivity;
import com.ui.eraser.EraserActivityTab;
import com.ui.view.MyCardViewNew;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;

/**
 * A single Runnable that branches on taskId. What target must be depends on the id, and a
 * mismatched pair fails with ClassCastException only when run.
 * Cases copied from library internals that no app code constructs are left out (see README).
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class TaskRunnable4 implements Runnable {
    /**
     * Selects the branch in run. It must agree with the runtime class of target, and only the
     * casts inside each case enforce that.
     */
    public final int taskId;
    /**
     * Receiver for the chosen case. Some cases cast it directly, while others unwrap an inner
     * field such as listener.target, payload, owner or target.
     */
    public final Object target;

    /**
     * The target comes first and the id second, the reverse of the field order.
     */
    public TaskRunnable4(Object task,int action){
        this.taskId = action;
        this.target = task;
    }

    @Override
    public final void run() {
        switch(taskId){
            case 1:
                SettingFragment fragment = (SettingFragment) target;
                // Dismisses only while the activity is alive, the fragment is attached and the
                // dialog is still showing, so a finished host or a closed dialog is left alone.
                if (AppUtils2.isContextAlive(fragment.baseActivity)) {
                    if (fragment.isAdded() && fragment.progress != null && fragment.progress.isShowing()) {
                        fragment.progress.dismiss();
                    }

                }
                break;
            case 27:
                // Finds the eraser fragment in the tab activity by its class-name tag. When no
                // fragment carries that tag, nothing happens.
                EraserFragment tabEraser = (EraserFragment) ((EraserActivityTab) target).getSupportFragmentManager().findFragmentByTag(EraserFragment.class.getName());
                if (tabEraser != null) {
                    new ColorPickTask(tabEraser, 1).execute(new Void[0]);
                }
                break;
            case 26:
                // Same as case 27, but for the phone eraser activity.
                EraserFragment eraser = (EraserFragment) ((EraserActivity) target).getSupportFragmentManager().findFragmentByTag(EraserFragment.class.getName());
                if (eraser != null) {
                    new ColorPickTask(eraser, 1).execute(new Void[0]);
                }
                break;
            case 21:
                TextCurveFragment curveFragment = (TextCurveFragment) target;
                // Direction 1 jumps the curve to its end. Direction 0 sets the shared cornerSides
                // to 1 and steps the seek bar down by one unless it is already at 0. Any other
                // direction only reposts.
                if (curveFragment.direction == 1) {
                    curveFragment.seekToEnd();
                } else {
                    if (curveFragment.direction == 0) {
                        ViewDefaults.cornerSides = 1;
                        if (curveFragment.curveSeekBar != null && curveFragment.curveSeekBar.getProgress() != 0) {
                            StringUtils.decrementProgress(curveFragment.curveSeekBar, 1);
                        }
                    }
                }

                if (curveFragment.handler == null) {
                    // new Handler() binds to the Looper of the thread running this, so the repeats
                    // stay on that thread.
                    curveFragment.handler = new Handler();
                }

                if (curveFragment.repeatTask == null) {
                    // One repeat instance is cached on the fragment, so every cycle reposts the
                    // same object rather than a new one.
                    curveFragment.repeatTask = new TaskRunnable4(curveFragment,21);
                }

                // Queues the next step 200 ms from now, which sets the hold-to-repeat pace.
                curveFragment.handler.postDelayed(curveFragment.repeatTask, 200L);
                break;
            case 2:
                // The about screen's hidden tap sequence opens the analytics and cache settings.
                AboutUsFragment.showSmartLookDialog((AboutUsFragment) target);
                break;
            default:
                // Fallback for any other id. The target's listener must wrap a FontPickerFragment,
                // and the chosen files go to a TaskRunnable with action 4 on the UI thread.
                ImageTaskBase imageTask = (ImageTaskBase) target;
                MultiActionListener actionListener = imageTask.listener;
                ArrayList files = imageTask.files;
                FontPickerFragment fontPicker = (FontPickerFragment) actionListener.target;

                // A null file list, or any failure while logging or posting, is printed instead of
                // thrown. The casts above run outside this guard.
                try {
                    Logger2.w(FontPickerFragment.TAG, "onFilesChosen() " + files.size());
                    // Hands off only while the picker's activity is valid and the fragment is
                    // attached.
                    if (ActivityUtils.isActivityValid(fontPicker.activity) && fontPicker.isAdded()) {
                        fontPicker.activity.runOnUiThread(new TaskRunnable(actionListener, 4, files, false));
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            case 8:
                TaggedHolder taggedHolder = (TaggedHolder) target;
                // Pushes the sheet's brandColor to every page that is a BrandFrameFragment. Pages
                // not yet created, or of another type, are skipped.
                if (((BrandFrameBottomSheet) taggedHolder.payload).pagerAdapter != null && ((BrandFrameBottomSheet) taggedHolder.payload).pagerAdapter.items.size() > 0) {
                    for (int i = 0; i < ((BrandFrameBottomSheet) taggedHolder.payload).pagerAdapter.items.size(); ++i) {
                        Fragment fragment1 = ((BrandFrameBottomSheet) taggedHolder.payload).getFragmentAt(i);
                        if (fragment1 != null && fragment1 instanceof BrandFrameFragment) {
                            ((BrandFrameFragment) fragment1).applyColorScheme(((BrandFrameBottomSheet) taggedHolder.payload).brandColor);
                        }
                    }
                }
                break;
            case 9:
                BindingHolder bindingHolder = (BindingHolder) target;
                // Also needs the extra card view. Each BrandFrameFragment page is resized to that
                // view's current width and height.
                if (((BrandFrameBottomSheet) bindingHolder.owner).pagerAdapter != null && bindingHolder.extra != null && ((BrandFrameBottomSheet) bindingHolder.owner).pagerAdapter.items.size() > 0) {
                    for (int i = 0; i < ((BrandFrameBottomSheet) bindingHolder.owner).pagerAdapter.items.size(); ++i) {
                        Fragment fragment1 = ((BrandFrameBottomSheet) bindingHolder.owner).getFragmentAt(i);
                        if (fragment1 != null && fragment1 instanceof BrandFrameFragment) {
                            ((BrandFrameFragment) fragment1).resizeFrame(((MyCardViewNew) bindingHolder.extra).getWidth(), ((MyCardViewNew) bindingHolder.extra).getHeight());
                        }
                    }
                }
                break;

            case 3:
                AccountInfoFragment account = (AccountInfoFragment) target;
                // Same dismissal guards as case 1, for the account screen's progress dialog.
                if (AppUtils2.isContextAlive(account.baseActivity) && account.isAdded() && (account.progress != null) && account.progress.isShowing()) {
                    account.progress.dismiss();
                }
                break;
            case 7: {
                // After the frame image is in: each brand frame page takes the card's size.
                BrandFrameSuccessDialog resizeHost = (BrandFrameSuccessDialog) ((ImageLoadListener5) target).target;
                // Sizes come from the card view's current width and height.
                if (resizeHost.pagerAdapter != null && resizeHost.brandFrameCard != null && resizeHost.pagerAdapter.items.size() > 0) {
                    for (int i = 0; i < resizeHost.pagerAdapter.items.size(); ++i) {
                        Fragment fragment1 = resizeHost.getPageFragment(i);
                        // instanceof also rejects a null page, so pages not created yet are
                        // skipped.
                        if (fragment1 instanceof BrandFrameFragment) {
                            ((BrandFrameFragment) fragment1).resizeFrame(resizeHost.brandFrameCard.getWidth(), resizeHost.brandFrameCard.getHeight());
                        }
                    }
                }
                break;
            }
            case 0:
                FeedbackFragment feedback = (FeedbackFragment) target;
                // Shows the fixed prompt anchored to bottomAnchorView, and only once the root view
                // exists.
                if (feedback.getRootview() != null) {
                    AppUtils2.showToastDelayed(MessageType.DEFAULT, feedback.baseActivity, feedback.getRootview(), feedback.bottomAnchorView, "Write your feedback.");
                }
                break;

            case 13:
                EditorControlsFragment2 edp = (EditorControlsFragment2)target;

                // Side 1 raises the seek bar by 2 unless it is already at its maximum. Side 0
                // lowers it by 2 unless it is at 0.
                if (edp.pressedSide == 1) {
                    if (edp.seekBar != null && edp.seekBar.getProgress() != edp.seekBar.getMax()) {
                        StringUtils.incrementProgress(edp.seekBar,2);
                    }
                } else if (edp.pressedSide == 0 && edp.seekBar != null && edp.seekBar.getProgress() != 0) {
                    StringUtils.decrementProgress(edp.seekBar,2);
                }

                if(edp.repeatHandler == null){
                    edp.repeatHandler = new Handler();
                }

                if(edp.repeatTask == null){
                    edp.repeatTask = new TaskRunnable4(edp,13);
                }

                // Reschedules the same cached instance every 200 ms, as in case 21.
                edp.repeatHandler.postDelayed(edp.repeatTask, 200L);
                break;
            case 10:
                // Deletes the page at currentPosition from the editor and then moves the selection
                // to a neighbouring page.
                AddPageDialogFragment dialogFragment = (AddPageDialogFragment) target;

                if (dialogFragment.editorFragment != null) {
                    // A page is removed only when the position is non-negative and inside both the
                    // fragment list and the pager item list.
                    if (dialogFragment.currentPosition != -1 &&
                            dialogFragment.currentPosition >= 0) {
                        ArrayList pageList = dialogFragment.editorFragment.fragmentList;

                        if (pageList != null && pageList.size() > 0 &&
                                dialogFragment.currentPosition < pageList.size() &&
                                dialogFragment.editorFragment.pagerAdapter != null) {
                            // pageList is a raw ArrayList and currentPosition an int, so this
                            // removes by index, not by value.
                            pageList.remove(dialogFragment.currentPosition);
                            ArrayList pagerItems = dialogFragment.editorFragment.pagerAdapter.items;
                            if (pagerItems != null && pagerItems.size() > 0 &&
                                    dialogFragment.currentPosition >= 0 &&
                                    dialogFragment.currentPosition < pagerItems.size()) {
                                pagerItems.remove(dialogFragment.currentPosition);
                                dialogFragment.editorFragment.pagerAdapter.notifyItemRangeChanged
                                        (dialogFragment.currentPosition, pagerItems.size());
                                dialogFragment.editorFragment.pagerAdapter.notifyDataSetChanged();
                            }
                            if (dialogFragment.editorFragment.multiPageData != null) {
                                // Gives the multi-page model the same shortened list, keeping the
                                // saved page data in step with the fragments.
                                dialogFragment.editorFragment.multiPageData.setJsonListObjArrayList(pageList);
                            }

                            if (dialogFragment.editorFragment.pageCountText != null) {
                                // Shows the count after removal. For example, five pages with one
                                // deleted shows 4.
                                String pageCount = String.valueOf(dialogFragment.editorFragment.pagerAdapter.items.size());
                                dialogFragment.editorFragment.pageCountText.setText(pageCount);
                            }

                            dialogFragment.editorFragment.pagerAdapter.notifyDataSetChanged();
                            if (dialogFragment.editorFragment.pageViewPager != null &&
                                    dialogFragment.editorFragment.pagerAdapter.items.size() > 0) {
                                // Raises the offscreen limit to the new item count, so
                                // neighbouring pages up to that many on each side stay created.
                                dialogFragment.editorFragment.pageViewPager.setOffscreenPageLimit
                                        (dialogFragment.editorFragment.pagerAdapter.items.size());
                            }

                            // Defers the pager update (mode 3, with the removed position) until
                            // the pager processes its message queue.
                            dialogFragment.editorFragment.pageViewPager.post
                                    (new PagerUpdateRunnable(dialogFragment.editorFragment,
                                            dialogFragment.currentPosition, 3));
                        }
                    }

                    try {
                        // Traced: with pages.size() 4 and position 3 (the last page), both
                        // currentPageIndex and pendingPageIndex become 2. Positions 0 to 2 and
                        // position 4 keep their own value. A position above 4 leaves the index
                        // unchanged.
                        if (dialogFragment.currentPosition == dialogFragment.pages.size() - 1) {
                            AppConstants3.pendingPageIndex = AppConstants3.currentPageIndex = dialogFragment.currentPosition - 1;
                        } else if (dialogFragment.currentPosition < dialogFragment.pages.size()) {
                            AppConstants3.currentPageIndex = dialogFragment.currentPosition;
                        } else if (dialogFragment.currentPosition == dialogFragment.pages.size()) {
                            AppConstants3.currentPageIndex = dialogFragment.currentPosition;
                        }

                        // currentPage is refreshed only when the shared index is below the page
                        // count.
                        if (AppConstants3.currentPageIndex < dialogFragment.pages.size()) {
                            dialogFragment.currentPage = (SavedProject) dialogFragment.pages.get(AppConstants3.currentPageIndex);
                        }

                        // Keeps the dialog's position equal to the shared index before its list
                        // redraws.
                        dialogFragment.currentPosition = AppConstants3.currentPageIndex;
                        dialogFragment.pageAdapter.notifyDataSetChanged();

                    }catch(Throwable e){
                        e.printStackTrace();
                    }
                }
                break;
            case 14:
                RulerControlFragment5 p = (RulerControlFragment5)target;

                // Side 1 steps the ruler down by 1, stopping at its minimum. Side 0 steps it up by
                // 1, stopping at a fixed 100 rather than a value read from the picker. This is the
                // reverse of case 13, where side 1 raises the value.
                if (p.pressedSide == 1) {
                    if (p.rulerPicker != null && p.rulerPicker.getCurrentValue() != p.rulerPicker.getMinValue()) {
                        p.setRulerValue(p.rulerPicker.getCurrentValue() - 1);
                    }
                } else if (p.pressedSide == 0 && p.rulerPicker != null && p.rulerPicker.getCurrentValue() != 100) {
                    p.setRulerValue(p.rulerPicker.getCurrentValue() + 1);
                }

                if (p.repeatHandler == null) {
                    p.repeatHandler = new Handler();
                }

                if (p.repeatRunnable == null) {
                    p.repeatRunnable = new TaskRunnable4(p,14);
                }

                p.repeatHandler.postDelayed(p.repeatRunnable, 200L);
                break;
            case 12:
                SeekBarControlFragment2 seekBarControlFragment2 = (SeekBarControlFragment2) target;

                // The step itself belongs to the fragment. This case only picks the direction and
                // keeps the 200 ms repeat going.
                if(seekBarControlFragment2.pressedSide == 1){
                    seekBarControlFragment2.startRightRepeat();
                }else if(seekBarControlFragment2.pressedSide == 0){
                    seekBarControlFragment2.startLeftRepeat();
                }

                if(seekBarControlFragment2.repeatHandler == null){
                    seekBarControlFragment2.repeatHandler = new Handler();
                }

                if(seekBarControlFragment2.repeatRunnable == null){
                    seekBarControlFragment2.repeatRunnable = new TaskRunnable4(seekBarControlFragment2,12);
                }

                seekBarControlFragment2.repeatHandler.postDelayed(seekBarControlFragment2.repeatRunnable, 200L);
                break;
            case 15:
                BackgroundMainFragment backgroundMainFragment = (BackgroundMainFragment)target;

                // Hides the background screen's loading dialog only if the activity is alive, the
                // fragment is attached and the dialog is showing.
                if(AppUtils2.isContextAlive(backgroundMainFragment.activity) && backgroundMainFragment.isAdded()){
                    if(backgroundMainFragment.loadingTask != null && backgroundMainFragment.loadingTask.isShowing()){
                        backgroundMainFragment.loadingTask.dismiss();
                    }
                }
                break;
            case 16:
                ActivityUiRunnable ref = (ActivityUiRunnable)target;
                // The delayed billing reconnect, on the UI thread.
                ref.billingManager.startConnection(ref.isUiVisible, ref.listener, ref.reason);
                break;
            case 17:
                BusinessCardMainActivity mActivity7 = (BusinessCardMainActivity) target;
                // Clears exitPending on the phone main activity. Case 18 does the same on the tab
                // activity.
                mActivity7.exitPending = false;
                break;
            case 18:
                BusinessCardMainActivityTab mActivity8 = (BusinessCardMainActivityTab) target;
                mActivity8.exitPending = false;
                break;

            case 19:

                ActionClickListener2 listener21 = (ActionClickListener2) target;
                // Case 19 needs tabs, a pager and a stored lastIndex. When lastIndex is not
                // noColorIndex, it opens that tab and previews lastPosition. Otherwise it opens
                // tab 0 and previews noColorIndex.
                CanvasResizeFragment3 target21 = (CanvasResizeFragment3) listener21.target;

                if (target21.tabLayout != null && target21.tabLayout.getTabCount() > 0 && target21.viewPager != null && ViewDefaults.lastIndex != null) {
                    if (!ViewDefaults.lastIndex.equals(ViewDefaults.noColorIndex)) {
                        // lastIndex is an Integer and is unboxed to choose the tab.
                        target21.viewPager.setCurrentItem(ViewDefaults.lastIndex);
                        if (target21.pagerAdapter != null) {
                            Fragment mFrag = target21.pagerAdapter.currentPrimary;

                            if (mFrag != null && mFrag instanceof CanvasResizeFragment) {
                                CanvasResizeFragment mItemFragment = (CanvasResizeFragment) mFrag;
                                if (mItemFragment.getView() != null) {
                                    // Posting to the page's view runs the preview only after work
                                    // already queued on that view.
                                    mItemFragment.getView().post(new PreviewRatioRunnable(mItemFragment, target21.extraWidth, target21.extraHeight, ViewDefaults.lastPosition));
                                }
                            }
                        }
                    } else {
                        target21.viewPager.setCurrentItem(0);
                        if (target21.pagerAdapter != null) {
                            Fragment mFrag = target21.pagerAdapter.currentPrimary;
                            if (mFrag != null && mFrag instanceof CanvasResizeFragment) {
                                CanvasResizeFragment mItemFragment = (CanvasResizeFragment) mFrag;

                                if (mItemFragment.getView() != null) {
                                    mItemFragment.getView().post(new PreviewRatioRunnable(mItemFragment, target21.extraWidth, target21.extraHeight, ViewDefaults.noColorIndex));
                                }
                            }

                        }
                    }


                }

                break;

            case 20:

                ActionClickListener2 listener20 = (ActionClickListener2) target;
                // Case 20 uses the same checks as case 19, but here the ratio selection is rebuilt
                // directly instead of through PreviewRatioRunnable.
                CanvasResizeFragment2 target20 = (CanvasResizeFragment2) listener20.target;


                if (target20.tabLayout != null && target20.tabLayout.getTabCount() > 0 && target20.viewPager != null && ViewDefaults.lastIndex != null) {
                    if (!ViewDefaults.lastIndex.equals(ViewDefaults.noColorIndex)) {
                        target20.viewPager.setCurrentItem(ViewDefaults.lastIndex);
                        if (target20.pagerAdapter != null) {
                            Fragment mFrag = target20.pagerAdapter.currentPrimary;
                            if (mFrag != null && mFrag instanceof CanvasResizeFragment) {
                                // look up the last selected ratio; if it is missing, the last number read is used
                                int mPos = 0;
                                int mRes = 0;
                                // Traced: ratio numbers [3, 7, 9] with lastPosition 7 give mPos 1,
                                // an index. With lastPosition 5 the loop runs out, mRes is 9 and
                                // mPos becomes 9, a number rather than an index. An empty list
                                // gives 0.
                                while (true) {
                                    if (mPos >= target20.ratioItems.size()) {
                                        mPos = mRes;
                                        break;
                                    }
                                    mRes = ((CanvasResizeRatioItem) target20.ratioItems.get(mPos)).getNo();
                                    if (mRes == ViewDefaults.lastPosition.intValue()) {
                                        break;
                                    }
                                    mPos++;
                                }
                                CanvasResizeFragment mItemFragment = (CanvasResizeFragment) mFrag;
                                // The selection, the size values and the list are read once before
                                // the work below.
                                final Integer selectedNo = ViewDefaults.lastPosition;
                                final float width = target20.widthValue;
                                final float height = target20.heightValue;
                                final ArrayList resizeItems = target20.ratioItems;

                                // Any failure while updating the ratio lists, such as a page list
                                // with fewer than two items, is printed and ends this case.
                                try {
                                    mItemFragment.applySelectedId(selectedNo);

                                    final int catalogId = mItemFragment.catalogId;
                                    final ArrayList<CanvasResizeRatioItem> ratioItems = mItemFragment.ratioItems;

                                    // A current-size entry is built only when the catalog id is 0
                                    // and both lastPosition and lastIndex equal noColorIndex.
                                    if (catalogId == 0 && ViewDefaults.lastPosition != null && ViewDefaults.lastIndex != null && ViewDefaults.lastPosition.equals(ViewDefaults.noColorIndex) && ViewDefaults.lastIndex.equals(ViewDefaults.noColorIndex)) {
                                        if (ratioItems != null && ratioItems.get(1) != null && ratioItems.get(1).getNo() != null) {
                                            // Slot 1 holds at most one current-size entry: an old
                                            // one is removed before the new one is inserted.
                                            if (ratioItems.get(1).getNo().equals(ViewDefaults.noColorIndex)) {
                                                ratioItems.remove(1);
                                            }
                                            CanvasResizeRatioItem canvasResizeRatioItem = new CanvasResizeRatioItem();
                                            canvasResizeRatioItem.setNo(ViewDefaults.noColorIndex);
                                            // Sizes are truncated to int. For example, 1080.7 by
                                            // 1920.2 gives 1080 and 1920, and the label becomes
                                            // the current string, a newline, then 1080 x 1920.
                                            canvasResizeRatioItem.setWidth((int) width);
                                            canvasResizeRatioItem.setHeight((int) height);
                                            canvasResizeRatioItem.setName(mItemFragment.activity.getString(R.string.current) +
                                                    "\n" + (int) width + " x " + (int) height);
                                            canvasResizeRatioItem.setImage("");
                                            // The new entry always goes in at index 1, after the
                                            // first item.
                                            ratioItems.add(1, canvasResizeRatioItem);
                                            mItemFragment.adapter.notifyDataSetChanged();
                                            if (AppUtils2.isContextAlive(mItemFragment.getActivity()) && mItemFragment.isAdded()) {
                                                // Finds the size fragment through the host
                                                // activity's manager by its class-name tag, then
                                                // points it at index 1 of the page's list.
                                                Fragment fr = mItemFragment.getActivity().getSupportFragmentManager().findFragmentByTag(CanvasResizeFragment2.class.getName());

                                                if (fr != null && fr instanceof CanvasResizeFragment2) {
                                                    ((CanvasResizeFragment2) fr).postRatioUpdate(1, ratioItems);
                                                }
                                            }

                                        }
                                    } else {
                                        // Outside that state, any current-size entry at slot 1 is
                                        // removed. The update then uses the mPos found above and
                                        // the list of the fragment cast from the listener target,
                                        // not the page's own list.
                                        if (ratioItems != null && ratioItems.get(1) != null && ratioItems.get(1).getNo() != null && ratioItems.get(1).getNo().equals(ViewDefaults.noColorIndex)) {
                                            ratioItems.remove(1);
                                        }
                                        if (AppUtils2.isContextAlive(mItemFragment.getActivity()) && mItemFragment.isAdded()) {
                                            Fragment fr = mItemFragment.getActivity().getSupportFragmentManager().findFragmentByTag(CanvasResizeFragment2.class.getName());

                                            if (fr != null && fr instanceof CanvasResizeFragment2) {
                                                ((CanvasResizeFragment2) fr).postRatioUpdate(mPos, resizeItems);
                                            }
                                        }
                                    }
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }

                            }
                        }
                    } else {
                        // When the stored tab is noColorIndex, the pager returns to tab 0.
                        target20.viewPager.setCurrentItem(0);
                        if (target20.pagerAdapter != null) {
                            Fragment mFrag = target20.pagerAdapter.currentPrimary;

                            if (mFrag != null && mFrag instanceof CanvasResizeFragment) {
                                CanvasResizeFragment mItemFragment = (CanvasResizeFragment) mFrag;
                                if (mItemFragment.getView() != null) {
                                    // After the page is laid out its list selects noColorIndex.
                                    mItemFragment.getView().post(() -> mItemFragment.applySelectedId(ViewDefaults.noColorIndex));
                                }
                            }
                        }
                    }
                }

                break;

            case 22:
                // Id 22 is accepted and does nothing.
                break;
            case 25:
                TextEditMenuFragment menuFragment = (TextEditMenuFragment)target;

                // The first matching key wins: rightKey, then 0, then upKey, then nudgeKey. A
                // missing editor or an unmatched action only reposts.
                if (menuFragment.currentAction == menuFragment.rightKey && menuFragment.editor != null) {
                    menuFragment.editor.moveRight();
                } else if (menuFragment.currentAction == 0 && menuFragment.editor != null){
                    menuFragment.editor.moveLeft();
                } else if(menuFragment.currentAction == menuFragment.upKey && menuFragment.editor != null){
                    menuFragment.editor.moveUp();
                } else if(menuFragment.currentAction == menuFragment.nudgeKey && menuFragment.editor != null){
                    menuFragment.editor.nudgeStickerUp();
                }

                if(menuFragment.handler == null){
                    menuFragment.handler = new Handler();
                }

                if(menuFragment.repeatRunnable == null){
                    menuFragment.repeatRunnable = new TaskRunnable4(menuFragment,25);
                }

                // Unlike the other repeaters, the pace comes from the fragment's repeatDelay
                // instead of a fixed 200 ms.
                menuFragment.handler.postDelayed(menuFragment.repeatRunnable, menuFragment.repeatDelay);
        }
    }
}
