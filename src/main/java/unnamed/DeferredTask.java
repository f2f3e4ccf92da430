/*
 * Bundles many small deferred UI, OpenGL and preference actions into one Runnable, so callers can
 * post any of them as a target object plus an integer tag. run switches on the tag and casts
 * target to the class that case expects. Cases 16, 17, 27 and 28 implement hold-to-repeat: each
 * run performs one step and then re-posts the fragment's cached task on the fragment's Handler.
 * Several UI cases first check that the activity is alive and the fragment is added before
 * touching views.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;

import java.nio.ByteBuffer;


/**
 * Runnable whose tag selects one action on target. target must be the type that tag's case casts
 * to, or run throws ClassCastException. Any tag outside 0 to 28 runs the default case, which
 * expects a FontConfigResponse.
 * Cases copied from library internals that no app code constructs are left out (see README).
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class DeferredTask  implements Runnable {
    /**
     * Selects the case in run and never changes after construction.
     */
    public final int tag;
    /**
     * The object each case acts on; its runtime class must match the cast in the case chosen by
     * tag.
     */
    public final Object target;

    /**
     * Always builds the case-26 task, which reports an error through the DelayedRunnable's own
     * target.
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
            // Tags 3 and 4 do the same thing: both call refresh on a BlurConfig target.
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
                // GLES20 calls act on the GL context current on the calling thread, so this task
                // must run on that thread. Setting texture to -1 afterwards marks the frame buffer
                // as no longer holding a texture.
                GLES20.glDeleteTextures(1, textures, 0);
                frameBufferDraw.texture = -1;
                break;
            }
            case 6: {
                GLES20.glActiveTexture(33987);
                ToneCurveFilter filter = (ToneCurveFilter) this.target;
                GLES20.glBindTexture(3553, filter.curveTextures[0]);
                // If any curve has fewer than 256 entries, the texture stays bound but no new data
                // is uploaded.
                if (filter.redCurve.size() >= 256 && filter.greenCurve.size() >= 256 && filter.blueCurve.size() >= 256 && filter.rgbCurve.size() >= 256) {
                    int i1 = 0;
                    byte[] lut = new byte[1024];
                    while (true) {
                        int i = i1;
                        if (i < 256) {
                            int offset = i * 4;
                            // Each channel byte is i plus that channel's curve value plus the
                            // shared rgb curve value, clamped to 0..255. For example, at i = 100
                            // with red 10 and rgb -20 the red byte is 90, and at i = 250 with red
                            // 10 and rgb 5 the sum 265 clamps to 255. Each entry takes four bytes:
                            // red, green, blue, then a constant -1 byte.
                            lut[offset + 2] = (byte) (((int) Math.min(Math.max(((Float) filter.rgbCurve.get(i1)).floatValue() + (((Float) filter.blueCurve.get(i1)).floatValue() + ((float) i)), 0.0f), 255.0f)) & 255);
                            lut[offset + 1] = (byte) (((int) Math.min(Math.max(((Float) filter.rgbCurve.get(i1)).floatValue() + (((Float) filter.greenCurve.get(i1)).floatValue() + ((float) i)), 0.0f), 255.0f)) & 255);
                            lut[offset] = (byte) (((int) Math.min(Math.max(((Float) filter.rgbCurve.get(i1)).floatValue() + (((Float) filter.redCurve.get(i1)).floatValue() + ((float) i)), 0.0f), 255.0f)) & 255);
                            lut[offset + 3] = -1;
                            i1 = i + 1;
                        } else {
                            // Uploads the 256-entry table as a texture that is 256 wide and 1
                            // high.
                            GLES20.glTexImage2D(3553, 0, 6408, 256, 1, 0, 6408, 5121, ByteBuffer.wrap(lut));
                            break;
                        }
                    }
                }
                break;
            }
            case 7: {
                HomeCreateFragment otpHomeFragment = (HomeCreateFragment) this.target;
                if (ActivityUtils.isContextAlive(otpHomeFragment.activity) && otpHomeFragment.isAdded()) {
                    // Passes null to handleCategoryResponse, then requests templates with argument
                    // 1.
                    otpHomeFragment.handleCategoryResponse(null);
                    otpHomeFragment.fetchTemplates(1);
                    break;
                }
                break;
            }
            case 8: {
                FeaturedHomeFragment newHomeFragment = (FeaturedHomeFragment) this.target;
                if (newHomeFragment.isViewReady() && newHomeFragment.isRefreshing) {
                    // Reads the stored personalized_category_id, defaulting to 0 when it is
                    // absent, and selects that category. This happens only while the view is ready
                    // and a refresh is in progress.
                    newHomeFragment.selectCategoryByCatalogId(((SharedPreferences) UserSession.getInstance().preferences).getInt("personalized_category_id", 0));
                    break;
                }
                break;
            }
            case 9: {
                MyDesignFragment imagePickerFragment = (MyDesignFragment) this.target;
                try {
                    if (imagePickerFragment.designList != null) {
                        // Appends a null entry and notifies the adapter of an insertion at the new
                        // last index. Any exception is printed and swallowed, so a failure here
                        // never escapes run.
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
            case 12: {
                ThumbnailTask thumbnailTask = (ThumbnailTask) this.target;
                // Delivers the task's stored result to its listener.
                thumbnailTask.listener.onComplete(thumbnailTask.result);
                break;
            }
            case 13: {
                InstagramPersonalGuideFragment profileShotSelectionFragment = (InstagramPersonalGuideFragment) this.target;
                // Shows the toast only when the screen is alive and there is a non-empty infoMessage.
                if (ActivityUtils.isContextAlive(profileShotSelectionFragment.activity) && profileShotSelectionFragment.isAdded() && profileShotSelectionFragment.infoMessage != null && !profileShotSelectionFragment.infoMessage.isEmpty()) {
                    ActivityUtils.showToastDelayed(MessageType.INFO, profileShotSelectionFragment.activity, profileShotSelectionFragment.viewPager, null, profileShotSelectionFragment.infoMessage);
                    break;
                }
                break;
            }
            case 16: {
                SeekBarControlFragment seekBarControlFragment = (SeekBarControlFragment) this.target;
                int pressedButton = seekBarControlFragment.pressedButton;
                // Button 1 steps up and 0 steps down. Any other value performs no step but still
                // reschedules.
                if (pressedButton == 1) {
                    seekBarControlFragment.stepUp();
                } else if (pressedButton == 0) {
                    seekBarControlFragment.stepDown();
                }
                if (seekBarControlFragment.handler == null) {
                    // A Handler built with no arguments binds to the Looper of the current thread.
                    // Creating it lazily means every repeat reuses the same handler.
                    seekBarControlFragment.handler = new Handler();
                }
                Handler handler = seekBarControlFragment.handler;
                if (seekBarControlFragment.repeatRunnable == null) {
                    // Caching a single repeat task means postDelayed always queues the same
                    // object. Handler.removeCallbacks with that object therefore cancels the loop,
                    // which otherwise re-posts itself every 200 ms without end.
                    seekBarControlFragment.repeatRunnable = new DeferredTask(seekBarControlFragment, 16);
                }
                handler.postDelayed(seekBarControlFragment.repeatRunnable, 200L);
                break;
            }
            case 17: {
                SliderControlFragment otpSeekBarControlFragment = (SliderControlFragment) this.target;
                int pressDirection = otpSeekBarControlFragment.pressDirection;
                // Follows the same hold-to-repeat pattern as tag 16, but calls increaseProgress or
                // decreaseProgress and reposts repeatTask.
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
            case 20: {
                LoadingResultFragment fragment = (LoadingResultFragment) this.target;
                // Shows the message at currentShowingTextCount only if the list is non-empty, the
                // index is in range, and the entry is non-null and non-empty; otherwise the text
                // is left as it was. The index is not advanced here.
                if (fragment.msgList != null && fragment.txtProcess != null && !fragment.msgList.isEmpty() && fragment.currentShowingTextCount < fragment.msgList.size() && fragment.msgList.get(fragment.currentShowingTextCount) != null && !((String) fragment.msgList.get(fragment.currentShowingTextCount)).isEmpty()) {
                    fragment.txtProcess.setText((CharSequence) fragment.msgList.get(fragment.currentShowingTextCount));
                }
                break;
            }
            case 21: {
                if (((LoadingResultFragment) this.target).isUiReady()) {
                    Intent intent;
                    // Tablets open BaseFragmentActivityTab and other devices open
                    // BaseFragmentActivity. Both receive fragment code 7 and the fragment's
                    // bundle.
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
                    // Dismisses the progress dialog only if it is non-null and showing.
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
                    // aiToolsLoadingDialog must be non-null here. The isShowing check keeps the
                    // dialog from being shown twice.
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
                    // Does the same as tag 24, for the hashtag generator fragment.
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
                // The clockwise check comes first, so if clockwiseDirection is 0 a direction of 0
                // steps clockwise. Any unmatched direction only reschedules.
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
                // The repeat interval comes from holdDelay instead of a fixed 200 ms.
                handler3.postDelayed(rotateControlFragment.repeatRunnable, rotateControlFragment.holdDelay);
                break;
            }
            case 28: {
                CropShapeSizeFragment cropShapeSizeFragment = (CropShapeSizeFragment) this.target;
                int action = cropShapeSizeFragment.pendingAction;
                // The size change happens only while the activity is alive, the fragment is added
                // and a callback is set. The reschedule below happens regardless of these checks.
                if (action == cropShapeSizeFragment.increaseAction) {
                    if (Preconditions2.isActivityAlive(cropShapeSizeFragment.getActivity()) && cropShapeSizeFragment.isAdded()) {
                        Object activityContext = cropShapeSizeFragment.callback;
                        if (activityContext != null) {
                            ((ColorSource) activityContext).increaseSize();
                        }
                    }
                } else if (action == 0 && Preconditions2.isActivityAlive(cropShapeSizeFragment.getActivity()) && cropShapeSizeFragment.isAdded()) {
                    Object activityContext2 = cropShapeSizeFragment.callback;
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
                // Reposts after repeatDelay, reusing one cached task exactly as the other repeat
                // cases do.
                handler4.postDelayed(cropShapeSizeFragment.repeatRunnable, cropShapeSizeFragment.repeatDelay);
                break;
            }
            default:
                // Serialises target to JSON with the font config manager's Gson and stores it on
                // the secondary font session. Tags 0, 1, 2, 11, 14, 15, 18, 19 and 22 have no case
                // of their own, so they also reach this default.
                ObFontSessionManager.getSecondaryInstance().setFontListJson(ObFontConfigManager.getInstance().getGson().toJson(this.target));
                break;
        }
    }
}
