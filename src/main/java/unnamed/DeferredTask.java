package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;


/**
 * Runnable whose tag selects one action on target. target must be the type that tag's case casts
 * to, or run throws ClassCastException. Any tag outside 0 to 28 runs the default case, which
 * expects a FontConfigResponse.
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class DeferredTask  implements Runnable {
    public final int tag;
    public final Object target;

    /**
     * Always uses tag 26. target is the DelayedRunnable, and the exception is not kept.
     */
    public DeferredTask(DelayedRunnable delayedRunnable, Exception e) {
        this.tag = 26;
        this.target = delayedRunnable;
    }

    public DeferredTask(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.tag) {
            case 0: {
                androidx.fragment.app.h controller = (androidx.fragment.app.h) this.target;
                if (!controller.b.isEmpty()) {
                    controller.e();
                }
                break;
            }
            case 1:
                ((androidx.fragment.app.FragmentManager) this.target).z(true);
                break;
            case 2: {
                PagerStateAdapter viewPagerAdapter = (PagerStateAdapter) this.target;
                // updatePending is cleared before update() is called, so it reads false throughout
                // update().
                viewPagerAdapter.updatePending = false;
                viewPagerAdapter.update();
                break;
            }
            case 3:
                ((BlurConfig) this.target).refresh();
                break;
            case 4:
                ((BlurConfig) this.target).refresh();
                break;
            case 5: {
                int[] textures = new int[1];
                FrameBuffer frameBufferDraw = (FrameBuffer) this.target;
                textures[0] = frameBufferDraw.texture;
                GLES20.glDeleteTextures(1, textures, 0);
                // -1 marks the texture as released after deletion.
                frameBufferDraw.texture = -1;
                break;
            }
            case 6: {
                GLES20.glActiveTexture(33987);
                ToneCurveFilter filter = (ToneCurveFilter) this.target;
                GLES20.glBindTexture(3553, filter.curveTextures[0]);
                // Uploads only when all four curves have at least 256 entries. Otherwise the bound
                // texture keeps its earlier contents.
                if (filter.redCurve.size() >= 256 && filter.greenCurve.size() >= 256 && filter.blueCurve.size() >= 256 && filter.rgbCurve.size() >= 256) {
                    int i1 = 0;
                    byte[] lut = new byte[1024];
                    while (true) {
                        int i = i1;
                        if (i < 256) {
                            // Each of the 256 entries takes four bytes: red, green, blue, then 255
                            // (byte -1). A channel is i plus its own curve plus the rgb curve,
                            // clamped to 0..255. For example, i 100, blue 20 and rgb -5 give 115.
                            int i2 = i * 4;
                            lut[i2 + 2] = (byte) (((int) Math.min(Math.max(((Float) filter.rgbCurve.get(i1)).floatValue() + (((Float) filter.blueCurve.get(i1)).floatValue() + ((float) i)), 0.0f), 255.0f)) & 255);
                            lut[i2 + 1] = (byte) (((int) Math.min(Math.max(((Float) filter.rgbCurve.get(i1)).floatValue() + (((Float) filter.greenCurve.get(i1)).floatValue() + ((float) i)), 0.0f), 255.0f)) & 255);
                            lut[i2] = (byte) (((int) Math.min(Math.max(((Float) filter.rgbCurve.get(i1)).floatValue() + (((Float) filter.redCurve.get(i1)).floatValue() + ((float) i)), 0.0f), 255.0f)) & 255);
                            lut[i2 + 3] = -1;
                            i1 = i + 1;
                        } else {
                            // Uploaded as a 256 by 1 image, one entry per input level.
                            GLES20.glTexImage2D(3553, 0, 6408, 256, 1, 0, 6408, 5121, ByteBuffer.wrap(lut));
                            break;
                        }
                    }
                }
                break;
            }
            case 7: {
                HomeCreateFragment otpHomeFragment = (HomeCreateFragment) this.target;
                // Skipped when the activity is gone or the fragment is detached.
                if (ActivityUtils.isContextAlive(otpHomeFragment.activity) && otpHomeFragment.isAdded()) {
                    otpHomeFragment.handleCategoryResponse(null);
                    otpHomeFragment.fetchTemplates(1);
                    break;
                }
                break;
            }
            case 8: {
                FeaturedHomeFragment newHomeFragment = (FeaturedHomeFragment) this.target;
                if (newHomeFragment.isViewReady() && newHomeFragment.isRefreshing) {
                    // Falls back to catalog id 0 when no personalized id is stored.
                    newHomeFragment.selectCategoryByCatalogId(((SharedPreferences) UserSession.getInstance().preferences).getInt("personalized_category_id", 0));
                    break;
                }
                break;
            }
            case 9: {
                MyDesignFragment imagePickerFragment = (MyDesignFragment) this.target;
                try {
                    if (imagePickerFragment.designList != null) {
                        // Appends a null entry, then reports the new last position as inserted.
                        // Nothing happens when designList is null, and exceptions are only logged.
                        imagePickerFragment.designList.add(null);
                        RecyclerView.Adapter adapter = imagePickerFragment.adapter;
                        if (adapter != null) {
                            adapter.notifyItemInserted(imagePickerFragment.designList.size() - 1);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            }
            case 10:
                ((TestimonialDialog) this.target).dismissDialog();
                break;
            case 11:
                try {
                    // getByName does a DNS lookup, so this case must run off the main thread. The
                    // host counts as blocked when it resolves to a loopback or any-local address.
                    // A failed lookup leaves isHostBlocked unchanged.
                    System.nanoTime();
                    InetAddress byName = InetAddress.getByName("api.mixpanel.com");
                    String str = "api.mixpanel.com";
                    boolean z = byName.isLoopbackAddress() || byName.isAnyLocalAddress();
                    AnalyticsHostCheck.isHostBlocked = z;
                    if (z) {
                        AnalyticsHostCheck hostCheck = (AnalyticsHostCheck) this.target;
                        byName.getHostAddress();
                        new IOException(str + " is blocked");
                        hostCheck.getClass();
                        break;
                    }
                    break;
                } catch (Exception e4) {
                    break;
                }
            case 12: {
                ThumbnailTask thumbnailTask = (ThumbnailTask) this.target;
                // Delivers the stored result to the listener on whichever thread runs this task.
                thumbnailTask.listener.onComplete(thumbnailTask.result);
                break;
            }
            case 13: {
                InstagramPersonalGuideFragment profileShotSelectionFragment = (InstagramPersonalGuideFragment) this.target;
                // Shows the toast only when the screen is alive and there is non-empty infoText.
                if (ActivityUtils.isContextAlive(profileShotSelectionFragment.activity) && profileShotSelectionFragment.isAdded() && profileShotSelectionFragment.infoText != null && !profileShotSelectionFragment.infoText.isEmpty()) {
                    ActivityUtils.showToastDelayed(MessageType.INFO, profileShotSelectionFragment.activity, profileShotSelectionFragment.viewPager, null, profileShotSelectionFragment.infoText);
                    break;
                }
                break;
            }
            case 14: {
                InvalidationTracker multiInstanceInvalidationService = (InvalidationTracker) this.target;
                // The read lock is held through the whole refresh and released in finally,
                // including on the early return below.
                Lock closeLock = multiInstanceInvalidationService.database.readWriteLock.readLock();
                LastModifiedCompat.checkNotNullExpressionValue(closeLock, "readWriteLock.readLock()");
                closeLock.lock();
                Set set;
                try {
                    // compareAndSet lets only one run act on a pending refresh. A refresh is also
                    // skipped while the writable database is inside a transaction.
                    if (!(multiInstanceInvalidationService.ensureInitialized() && multiInstanceInvalidationService.pendingRefresh.compareAndSet(true, false) && !multiInstanceInvalidationService.database.getOpenHelper().getWritableDatabase().inTransaction())) {
                        return;
                    }
                    DatabaseConnection connection = multiInstanceInvalidationService.database.getOpenHelper().getWritableDatabase();
                    connection.beginTransaction();
                    try {
                        set = collectInvalidatedIds();
                        connection.setTransactionSuccessful();
                    } finally {
                        connection.endTransaction();
                    }
                } catch (IllegalStateException e) {
                    set = EmptyInvalidations.INSTANCE;
                } catch (SQLiteException e) {
                    set = EmptyInvalidations.INSTANCE;
                } finally {
                    closeLock.unlock();
                    multiInstanceInvalidationService.getClass();
                }
                // Observers are notified after the read lock is released, while holding the
                // observerMap lock.
                if (!set.isEmpty()) {
                    synchronized (multiInstanceInvalidationService.observerMap) {
                        Iterator it = multiInstanceInvalidationService.observerMap.iterator();
                        while (((ObserverIterator) it).hasNext()) {
                            ((InvalidationObserver) ((Map.Entry) it.next()).getValue()).onInvalidated(set);
                        }
                    }
                    break;
                }
                break;
            }
            case 15: {
                RecyclerHolder itemTouchHelper = (RecyclerHolder) this.target;
                // One auto-scroll step while an item is dragged. It does nothing when no holder is
                // selected.
                if (itemTouchHelper.selectedHolder != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long scrollStart = itemTouchHelper.scrollStartTime;
                    // Long.MIN_VALUE means scrolling has not started, so the first step sees 0 ms
                    // elapsed.
                    long elapsed = scrollStart == Long.MIN_VALUE ? 0L : currentTimeMillis - scrollStart;
                    RecyclerView.LayoutManager layoutManager = itemTouchHelper.recyclerView.getLayoutManager();
                    if (itemTouchHelper.itemBounds == null) {
                        itemTouchHelper.itemBounds = new Rect();
                    }
                    layoutManager.calculateItemDecorationsForChild(itemTouchHelper.selectedHolder.itemView, itemTouchHelper.itemBounds);
                    int scrollX;
                    if (layoutManager.canScrollHorizontally()) {
                        int left = (int) (itemTouchHelper.startX + itemTouchHelper.deltaX);
                        RecyclerView recyclerView = itemTouchHelper.recyclerView;
                        // Negative when the dragged item, moving left, passes the left padding.
                        // Example: left 10, decoration 0 and padding 16 give -6. Moving right, it
                        // is the overflow past the right padding, floored at 0.
                        scrollX = left - itemTouchHelper.itemBounds.left - recyclerView.getPaddingLeft();
                        float deltaX = itemTouchHelper.deltaX;
                        if (!(deltaX < 0.0F) || scrollX >= 0) {
                            if (deltaX > 0.0F) {
                                scrollX = itemTouchHelper.selectedHolder.itemView.getWidth() + left + itemTouchHelper.itemBounds.right - (recyclerView.getWidth() - recyclerView.getPaddingRight());
                                if (scrollX <= 0) {
                                    scrollX = 0;
                                }
                            } else {
                                scrollX = 0;
                            }
                        }
                    } else {
                        scrollX = 0;
                    }
                    int scrollY;
                    if (layoutManager.canScrollVertically()) {
                        int top = (int) (itemTouchHelper.startY + itemTouchHelper.deltaY);
                        RecyclerView recyclerView2 = itemTouchHelper.recyclerView;
                        // Same rule on the vertical axis, using top and bottom padding.
                        scrollY = top - itemTouchHelper.itemBounds.top - recyclerView2.getPaddingTop();
                        float deltaY = itemTouchHelper.deltaY;
                        if (!(deltaY < 0.0F) || scrollY >= 0) {
                            if (deltaY > 0.0F) {
                                scrollY = itemTouchHelper.selectedHolder.itemView.getHeight() + top + itemTouchHelper.itemBounds.bottom - (recyclerView2.getHeight() - recyclerView2.getPaddingBottom());
                                if (scrollY <= 0) {
                                    scrollY = 0;
                                }
                            } else {
                                scrollY = 0;
                            }
                        }
                    } else {
                        scrollY = 0;
                    }
                    if (scrollX != 0) {
                        RecyclerView recyclerView3 = itemTouchHelper.recyclerView;
                        int width = itemTouchHelper.selectedHolder.itemView.getWidth();
                        itemTouchHelper.recyclerView.getWidth();
                        scrollX = itemTouchHelper.callback.computeScrollAmount(recyclerView3, width, scrollX, elapsed);
                    }
                    if (scrollY != 0) {
                        RecyclerView recyclerView4 = itemTouchHelper.recyclerView;
                        int height = itemTouchHelper.selectedHolder.itemView.getHeight();
                        itemTouchHelper.recyclerView.getHeight();
                        scrollY = itemTouchHelper.callback.computeScrollAmount(recyclerView4, height, scrollY, elapsed);
                    }
                    if (scrollX != 0 || scrollY != 0) {
                        // The start time is kept across frames, so elapsed grows while scrolling
                        // continues.
                        if (itemTouchHelper.scrollStartTime == Long.MIN_VALUE) {
                            itemTouchHelper.scrollStartTime = currentTimeMillis;
                        }
                        itemTouchHelper.recyclerView.scrollBy(scrollX, scrollY);
                        RecyclerView.ViewHolder holder = itemTouchHelper.selectedHolder;
                        if (holder != null) {
                            itemTouchHelper.moveIfNeeded(holder);
                        }
                        // Any queued scrollRunnable is removed before this task is posted for the
                        // next animation frame. When no scroll is needed, the start time is reset
                        // instead.
                        itemTouchHelper.recyclerView.removeCallbacks(itemTouchHelper.scrollRunnable);
                        View view = itemTouchHelper.recyclerView;
                        WeakHashMap animators = ViewAnimatorRegistry.animators;
                        view.postOnAnimation(this);
                        break;
                    } else {
                        itemTouchHelper.scrollStartTime = Long.MIN_VALUE;
                        break;
                    }
                }
                break;
            }
            case 16: {
                SeekBarControlFragment seekBarControlFragment = (SeekBarControlFragment) this.target;
                int pressedButton = seekBarControlFragment.pressedButton;
                // Press-and-hold repeat: steps once, then reposts itself every 200 ms. A
                // pressedButton other than 1 or 0 steps nothing but still reposts.
                if (pressedButton == 1) {
                    seekBarControlFragment.stepUp();
                } else if (pressedButton == 0) {
                    seekBarControlFragment.stepDown();
                }
                if (seekBarControlFragment.handler == null) {
                    seekBarControlFragment.handler = new Handler();
                }
                Handler handler = seekBarControlFragment.handler;
                // Created once and reused, so every repeat posts the same instance.
                if (seekBarControlFragment.repeatRunnable == null) {
                    seekBarControlFragment.repeatRunnable = new DeferredTask(seekBarControlFragment, 16);
                }
                handler.postDelayed(seekBarControlFragment.repeatRunnable, 200L);
                break;
            }
            case 17: {
                SliderControlFragment otpSeekBarControlFragment = (SliderControlFragment) this.target;
                int pressDirection = otpSeekBarControlFragment.pressDirection;
                // Same hold-to-repeat loop as tag 16, driven by pressDirection.
                if (pressDirection == 1) {
                    otpSeekBarControlFragment.increaseProgress();
                } else if (pressDirection == 0) {
                    otpSeekBarControlFragment.decreaseProgress();
                }
                if (otpSeekBarControlFragment.handler == null) {
                    otpSeekBarControlFragment.handler = new Handler();
                }
                Handler handler2 = otpSeekBarControlFragment.handler;
                if (otpSeekBarControlFragment.repeatTask == null) {
                    otpSeekBarControlFragment.repeatTask = new DeferredTask(otpSeekBarControlFragment, 17);
                }
                handler2.postDelayed(otpSeekBarControlFragment.repeatTask, 200L);
                break;
            }
            case 18: {
                LatestValue androidAtomicLatestValue = (LatestValue) this.target;
                Object value;
                // The value is taken and reset to UNSET under the lock, so a second run before a
                // new value sees UNSET. deliver runs outside the lock.
                synchronized (androidAtomicLatestValue.lock) {
                    value = androidAtomicLatestValue.value;
                    androidAtomicLatestValue.value = LatestValue.UNSET;
                }
                androidAtomicLatestValue.deliver(value);
                break;
            }
            case 19: {
                ArrayStore androidNavDestinationDispatcher = (ArrayStore) this.target;
                // Each item is reset, and its holder is released and cleared. The rule is then
                // released and cleared, so a repeated run skips both release calls.
                for (StoreItem androidNavDestinationDispatcherNode : androidNavDestinationDispatcher.items) {
                    androidNavDestinationDispatcherNode.reset(true);
                    TaggedHolder2 androidNavDestinationDispatcherHandler = androidNavDestinationDispatcherNode.holder;
                    if (androidNavDestinationDispatcherHandler != null) {
                        androidNavDestinationDispatcherHandler.onRemoved(androidNavDestinationDispatcherNode.dispatcher);
                        androidNavDestinationDispatcherNode.holder = null;
                        androidNavDestinationDispatcherNode.current = null;
                    }
                }
                RuleHolder nodeRegistry = androidNavDestinationDispatcher.ruleHolder;
                Rule navDestinationRegistry = nodeRegistry.rule;
                if (navDestinationRegistry != null) {
                    navDestinationRegistry.release();
                    nodeRegistry.rule = null;
                }
                nodeRegistry.input = null;
                break;
            }
            case 20: {
                OfferCountDownTimer otpDialogUsingLoadingTimer = (OfferCountDownTimer) this.target;
                // Shows msgList at currentShowingTextCount only when the list and text view exist,
                // the index is in range and the entry is a non-empty string.
                if (((LoadingResultFragment) ((OfferCountDownTimer) ((OfferCountDownTimer) otpDialogUsingLoadingTimer.owner).owner).owner).msgList != null && ((LoadingResultFragment) ((OfferCountDownTimer) ((OfferCountDownTimer) otpDialogUsingLoadingTimer.owner).owner).owner).txtProcess != null && !((LoadingResultFragment) ((OfferCountDownTimer) ((OfferCountDownTimer) otpDialogUsingLoadingTimer.owner).owner).owner).msgList.isEmpty() && ((LoadingResultFragment) ((OfferCountDownTimer) ((OfferCountDownTimer) otpDialogUsingLoadingTimer.owner).owner).owner).currentShowingTextCount < ((LoadingResultFragment) ((OfferCountDownTimer) ((OfferCountDownTimer) otpDialogUsingLoadingTimer.owner).owner).owner).msgList.size() && ((LoadingResultFragment) ((OfferCountDownTimer) ((OfferCountDownTimer) otpDialogUsingLoadingTimer.owner).owner).owner).msgList.get(((LoadingResultFragment) ((OfferCountDownTimer) ((OfferCountDownTimer) otpDialogUsingLoadingTimer.owner).owner).owner).currentShowingTextCount) != null && !((String) ((LoadingResultFragment) ((OfferCountDownTimer) ((OfferCountDownTimer) otpDialogUsingLoadingTimer.owner).owner).owner).msgList.get(((LoadingResultFragment) ((OfferCountDownTimer) ((OfferCountDownTimer) otpDialogUsingLoadingTimer.owner).owner).owner).currentShowingTextCount)).isEmpty()) {
                    ((LoadingResultFragment) ((OfferCountDownTimer) ((OfferCountDownTimer) otpDialogUsingLoadingTimer.owner).owner).owner).txtProcess.setText((CharSequence) ((LoadingResultFragment) ((OfferCountDownTimer) ((OfferCountDownTimer) otpDialogUsingLoadingTimer.owner).owner).owner).msgList.get(((LoadingResultFragment) ((OfferCountDownTimer) ((OfferCountDownTimer) otpDialogUsingLoadingTimer.owner).owner).owner).currentShowingTextCount));
                    break;
                }
                break;
            }
            case 21: {
                // Opens the host activity with EXTRA_FRAGMENT_SIGNUP and this bundle, then
                // finishes the current activity so back does not return to it.
                if (((LoadingResultFragment) this.target).isUiReady()) {
                    Intent intent;
                    if (((LoadingResultFragment) this.target).istabletSize) {
                        intent = new Intent(((LoadingResultFragment) this.target).baseActivity, (Class<?>) BaseFragmentActivityTab.class);
                    } else {
                        intent = new Intent(((LoadingResultFragment) this.target).baseActivity, (Class<?>) BaseFragmentActivity.class);
                    }
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 7);
                    intent.putExtra("bundle", ((LoadingResultFragment) this.target).bundle);
                    ((LoadingResultFragment) this.target).startActivity(intent);
                    ((LoadingResultFragment) this.target).baseActivity.finish();
                    break;
                }
                break;
            }
            case 23: {
                MyArtFragment myStickerFragment = (MyArtFragment) this.target;
                if (ActivityUtils.isContextAlive(myStickerFragment.activity) && myStickerFragment.isAdded()) {
                    Dialog dialog = myStickerFragment.progressDialog;
                    // Dismisses only a dialog that exists and is showing.
                    if (dialog != null && dialog.isShowing()) {
                        myStickerFragment.progressDialog.dismiss();
                        break;
                    }
                }
                break;
            }
            case 24: {
                AiCaptionGeneratorFragment captionFragment = (AiCaptionGeneratorFragment) this.target;
                if (ActivityUtils.isContextAlive(captionFragment.activity) && captionFragment.isAdded()) {
                    KeyboardUtils.hideKeyboard(captionFragment.activity);
                    // Calls show() only when the dialog is not already showing, so repeated posts
                    // do not show it twice.
                    if (!captionFragment.aiToolsLoadingDialog.isShowing()) {
                        captionFragment.aiToolsLoadingDialog.show();
                        break;
                    }
                }
                break;
            }
            case 25: {
                AiHashTagGeneratorFragment hashTagFragment = (AiHashTagGeneratorFragment) this.target;
                if (ActivityUtils.isContextAlive(hashTagFragment.activity) && hashTagFragment.isAdded()) {
                    KeyboardUtils.hideKeyboard(hashTagFragment.activity);
                    // Same guard as tag 24.
                    if (!hashTagFragment.aiToolsLoadingDialog.isShowing()) {
                        hashTagFragment.aiToolsLoadingDialog.show();
                        break;
                    }
                }
                break;
            }
            case 26:
                ((ErrorCallback) ((DelayedRunnable) this.target).target).onError();
                break;
            case 27: {
                RotateControlFragment rotateControlFragment = (RotateControlFragment) this.target;
                int direction = rotateControlFragment.pendingDirection;
                // Hold-to-repeat as in tag 16, but the clockwise value comes from
                // clockwiseDirection and the delay from holdDelay.
                if (direction == rotateControlFragment.clockwiseDirection) {
                    rotateControlFragment.stepClockwise();
                } else if (direction == 0) {
                    rotateControlFragment.stepAntiClockwise();
                }
                if (rotateControlFragment.handler == null) {
                    rotateControlFragment.handler = new Handler();
                }
                Handler handler3 = rotateControlFragment.handler;
                if (rotateControlFragment.repeatRunnable == null) {
                    rotateControlFragment.repeatRunnable = new DeferredTask(rotateControlFragment, 27);
                }
                handler3.postDelayed(rotateControlFragment.repeatRunnable, rotateControlFragment.holdDelay);
                break;
            }
            case 28: {
                CropShapeSizeFragment cropShapeSizeFragment = (CropShapeSizeFragment) this.target;
                int action = cropShapeSizeFragment.pendingAction;
                // Size changes also need a live activity, an attached fragment and a callback. The
                // repost every repeatDelay happens even without them.
                if (action == cropShapeSizeFragment.increaseAction) {
                    if (Preconditions2.isActivityAlive(cropShapeSizeFragment.getActivity()) && cropShapeSizeFragment.isAdded()) {
                        ActivityCallback activityContext = cropShapeSizeFragment.callback;
                        if (activityContext != null) {
                            ((ColorSource) activityContext).increaseSize();
                        }
                    }
                } else if (action == 0 && Preconditions2.isActivityAlive(cropShapeSizeFragment.getActivity()) && cropShapeSizeFragment.isAdded()) {
                    ActivityCallback activityContext2 = cropShapeSizeFragment.callback;
                    if (activityContext2 != null) {
                        ((ColorSource) activityContext2).decreaseSize();
                    }
                }
                if (cropShapeSizeFragment.handler == null) {
                    cropShapeSizeFragment.handler = new Handler();
                }
                Handler handler4 = cropShapeSizeFragment.handler;
                if (cropShapeSizeFragment.repeatRunnable == null) {
                    cropShapeSizeFragment.repeatRunnable = new DeferredTask(cropShapeSizeFragment, 28);
                }
                handler4.postDelayed(cropShapeSizeFragment.repeatRunnable, cropShapeSizeFragment.repeatDelay);
                break;
            }
            default:
                // Stores target, serialized to JSON, as the font list.
                ObFontSessionManager.getSecondaryInstance().setFontListJson(ObFontConfigManager.getInstance().getGson().toJson((FontConfigResponse) this.target));
                break;
        }
    }

    /**
     * Reads ids from the first column of rows flagged invalidated = 1, closing the cursor on both
     * normal and failing paths. Case 14 calls this inside its transaction, so the read and the
     * cleanup commit together.
     */
    public Set collectInvalidatedIds() {
        InvalidationTracker multiInstanceInvalidationService = (InvalidationTracker) this.target;
        IdSetBuilder builder = new IdSetBuilder();
        Cursor cursor = multiInstanceInvalidationService.database.query(new RawQueryDataSpec("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 0), null);
        try {
            while (cursor.moveToNext()) {
                builder.add(Integer.valueOf(cursor.getInt(0)));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                BundleUtils.closeFinally(cursor, th);
            }
        }
        BundleUtils.closeFinally(cursor, null);
        Set set = builder.build();
        // The cleanup statement runs only when some ids were found.
        if (!set.isEmpty()) {
            if (((InvalidationTracker) this.target).cleanupStatement == null) {
                throw new IllegalStateException("Required value was null.");
            }
            PositionedSource supportSQLiteStatement = ((InvalidationTracker) this.target).cleanupStatement;
            if (supportSQLiteStatement == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            supportSQLiteStatement.execute();
        }
        return set;
    }
}
