/*
 * Routes sticker events from the canvas to the wrapped card editor fragment. For each text,
 * drawable or grid sticker it picks a change code for applyStickerChange or applyAction. It builds
 * a Bundle of the sticker's data and passes it to the host through notifyHost, or to an open panel
 * fragment found by class-name tag through restoreState. All state lives in that fragment and in
 * static fields of EditorConstants and ViewDefaults, which these callbacks overwrite. Most sticker
 * handlers end with refreshStickerList, so the list is rebuilt only after the fragment state is
 * set.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentManager;

import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;
import com.ui.view.zoomview.ZoomLayout;

public final class TextStickerCallback implements StickerListener {
    /**
     * The editor fragment that every callback reads and writes; the class keeps no other field, so
     * all selection, lock, panel and font flags live on this fragment.
     */
    public final CardEditorFragment fragment;

    public TextStickerCallback(CardEditorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs when a sticker is added: it makes the text layer the editable one, selects the sticker,
     * fills its panel bundle and shows or refreshes the panel that matches its type. A null
     * sticker still clears the font flag, the image layer's current sticker, the layer locks and
     * the selection, but nothing after that.
     */
    @Override
    public final void onStickerAdded(Sticker sticker) {
        CardEditorFragment fragment = this.fragment;
        // Cleared on every add, even for a null sticker, so a font change made before this add can
        // no longer lead to a link carry-over in onStickerDeleted.
        fragment.isFontChanged = false;
        StickerView imageView = fragment.imageStickerView;
        // The image layer's current sticker is dropped and the layer locked here only when it
        // holds stickers; once a sticker is given, the layer is locked again further down whatever
        // its count.
        if (imageView != null && imageView.getStickerCount() > 0) {
            fragment.imageStickerView.resetCurrentSticker();
            fragment.imageStickerView.setLocked(true);
        }
        StickerView textView = fragment.stickerView;
        // With no stickers the text layer is left as it is here; when a sticker is passed it is
        // unlocked again after the type branches anyway.
        if (textView != null && textView.getStickerCount() > 0) {
            fragment.stickerView.setLocked(false);
        }
        // Runs before the null check, so any earlier selection is dropped even when no sticker is
        // passed.
        fragment.clearSelection();
        if (sticker != null) {
            fragment.initDefaults(fragment.baseActivity);
            // The sticker's layer index goes into a static field shared through EditorConstants,
            // and it is set before updateLayerNavigation is called.
            EditorConstants.scrollDelta = sticker.getIndex();
            fragment.updateLayerNavigation();
            // At most one of the three type branches runs; a sticker of any other type goes
            // straight to the shared lock and startIndex steps after them.
            if (sticker instanceof TextSticker) {
                fragment.selectedSticker = sticker;
                sticker.getId();
                // A hidden text sticker is not opened for editing: the editor is reset instead,
                // and the same happens when the text layer view is null.
                if (sticker.isStickerVisible()) {
                    StickerView view = fragment.stickerView;
                    if (view != null) {
                        // The text sticker's data is serialized under the key text_sticker, and
                        // this one bundle goes both to the host and to an open TextEditFragment.
                        TextJson textJson = view.getTextStickerJson((TextSticker) sticker);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("text_sticker", textJson);
                        EditorListener listener = fragment.listener;
                        // Both host calls cast the listener to EditorHost, so any listener set on
                        // the fragment must be one; a null listener only skips the calls.
                        if (listener != null) {
                            String bullet = textJson.getBullet();
                            ((EditorHost) listener).updateBullet(bullet);
                        }
                        EditorListener toolsListener = fragment.listener;
                        if (toolsListener != null) {
                            ((EditorHost) toolsListener).updateStickerTools(true, false);
                        }
                        // isPanelOpening blocks a repeat notifyHost(3) while it is set. The flag
                        // is raised right after the call, and a StickerRunnable tagged 3 is posted
                        // 100 ms later on the Looper of the calling thread, which the no-argument
                        // Handler constructor uses.
                        if (!fragment.isPanelOpening) {
                            fragment.notifyHost(3, bundle);
                            fragment.isPanelOpening = true;
                            new Handler().postDelayed(new StickerRunnable(this, 3), 100L);
                        }
                        // Independent of the flag above: a TextEditFragment already attached under
                        // its class-name tag is refreshed with the same bundle, even when
                        // notifyHost was skipped.
                        if (ActivityUtils.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                            FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                            if (fragmentManager != null) {
                                TextEditFragment textEditFragment = (TextEditFragment) fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                                if (textEditFragment != null) {
                                    textEditFragment.restoreState(bundle);
                                }
                            }
                        }
                    } else {
                        fragment.resetEditor();
                    }
                } else {
                    fragment.resetEditor();
                }
            } else if (sticker instanceof DrawableSticker) {
                fragment.selectedSticker = sticker;
                fragment.currentPanel = 1;
                // The bound size goes into the static ViewDefaults.skewX and skewY; for example a
                // 240 by 120 bound sets skewX 240 and skewY 120. The grid branch below leaves them
                // unchanged.
                ViewDefaults.skewX = sticker.getBound().width();
                ViewDefaults.skewY = sticker.getBound().height();
                sticker.isStickerVisible();
                if (sticker.isStickerVisible()) {
                    Bundle bundle = new Bundle();
                    // The logo data is put only when the activity field is alive, the fragment is
                    // attached and the view exists; otherwise notifyHost(6) still runs, with an
                    // empty bundle.
                    if (ActivityUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                        StickerView view = fragment.stickerView;
                        if (view != null) {
                            bundle.putSerializable("logo_sticker", view.getLogoStickerData(sticker));
                        }
                    }
                    EditorListener listener = fragment.listener;
                    if (listener != null) {
                        ((EditorHost) listener).updateStickerTools(true, false);
                    }
                    // Same gate as the text path, with host code 6 and runnable tag 4.
                    if (!fragment.isPanelOpening) {
                        fragment.notifyHost(6, bundle);
                        fragment.isPanelOpening = true;
                        new Handler().postDelayed(new StickerRunnable(this, 4), 100L);
                    }
                    // An open StickerEditFragment2 is refreshed with the same bundle, whether or
                    // not the host was notified above.
                    if (ActivityUtils.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            StickerEditFragment2 stickerEditFragment = (StickerEditFragment2) fragmentManager.findFragmentByTag(StickerEditFragment2.class.getName());
                            if (stickerEditFragment != null) {
                                stickerEditFragment.restoreState(bundle);
                            }
                        }
                    }
                } else {
                    fragment.resetEditor();
                }
                // Runs for a drawable sticker whether it is visible or not; the text and grid
                // branches do not call it.
                fragment.notifyListenerChanged();
            } else if (sticker instanceof GridStickerDrawable) {
                // Grid stickers use the key pictogram_sticker, host code 10 and runnable tag 5,
                // and refresh an open PictogramOptionsFragment; like drawables they set
                // currentPanel to 1.
                fragment.selectedSticker = sticker;
                fragment.currentPanel = 1;
                sticker.getBound().width();
                sticker.getBound().height();
                sticker.isStickerVisible();
                if (sticker.isStickerVisible()) {
                    Bundle bundle = new Bundle();
                    if (ActivityUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                        StickerView view = fragment.stickerView;
                        if (view != null) {
                            bundle.putSerializable("pictogram_sticker", view.getPictogramData(sticker));
                        }
                    }
                    EditorListener listener = fragment.listener;
                    if (listener != null) {
                        ((EditorHost) listener).updateStickerTools(true, false);
                    }
                    if (!fragment.isPanelOpening) {
                        fragment.notifyHost(10, bundle);
                        fragment.isPanelOpening = true;
                        new Handler().postDelayed(new StickerRunnable(this, 5), 100L);
                    }
                    if (ActivityUtils.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            PictogramOptionsFragment pictogramFragment = (PictogramOptionsFragment) fragmentManager.findFragmentByTag(PictogramOptionsFragment.class.getName());
                            if (pictogramFragment != null) {
                                pictogramFragment.restoreState(bundle);
                            }
                        }
                    }
                } else {
                    fragment.resetEditor();
                }
            }
            // Whatever the type, the text layer ends unlocked and the image layer locked, even
            // when either one holds no stickers.
            StickerView view = fragment.stickerView;
            if (view != null) {
                view.setLocked(false);
            }
            StickerView imageStickerView = fragment.imageStickerView;
            if (imageStickerView != null) {
                imageStickerView.setLocked(true);
            }
            // A drawing sticker sets startIndex to -1 and any other sticker stores its id there;
            // onStickerDeleted repeats this rule, and onStickerRotated always writes -1.
            if (sticker.isDrawingSticker()) {
                ViewDefaults.startIndex = -1;
            } else {
                ViewDefaults.startIndex = sticker.getId();
            }
            // Called last, so the list is rebuilt after selection, locks and startIndex are all
            // set.
            fragment.refreshStickerList();
        }
    }

    /**
     * On removal only the change code depends on type (9 text, 5 drawable, 16 grid). Drawable and
     * grid stickers then record their current bound size as their first-time draw size; a 300 by
     * 150 bound becomes width 300 and height 150. applyStickerChange runs first, so it sees the
     * previous first-time size.
     */
    @Override
    public final void onStickerRemoved(Sticker sticker) {
        CardEditorFragment fragment = this.fragment;
        // Cleared before the null check, as in onStickerAdded.
        fragment.isFontChanged = false;
        if (sticker != null) {
            if (sticker instanceof TextSticker) {
                fragment.applyStickerChange(9, sticker);
            } else if (sticker instanceof DrawableSticker) {
                fragment.applyStickerChange(5, sticker);
                sticker.setStickerFirstTimeDrawWidth(sticker.getBound().width());
                sticker.setStickerFirstTimeDrawHeight(sticker.getBound().height());
            } else if (sticker instanceof GridStickerDrawable) {
                fragment.applyStickerChange(16, sticker);
                sticker.setStickerFirstTimeDrawWidth(sticker.getBound().width());
                sticker.setStickerFirstTimeDrawHeight(sticker.getBound().height());
            }
            fragment.refreshStickerList();
        }
    }

    /**
     * A touch first copies the canvas size into the background info, then applies action 11, 7 or
     * 18 by type; it opens and refreshes no panel.
     */
    @Override
    public final void onStickerTouched(Sticker sticker) {
        CardEditorFragment fragment = this.fragment;
        float width = fragment.canvasWidthPx;
        float height = fragment.canvasHeightPx;
        SavedProject backgroundInfo = fragment.backgroundInfo;
        // Skipped while either dimension is still 0, so an unmeasured canvas never writes a zero
        // size into backgroundInfo.
        if (backgroundInfo != null && width != 0.0F && height != 0.0F) {
            backgroundInfo.setWidth(width);
            fragment.backgroundInfo.setHeight(fragment.canvasHeightPx);
        }
        if (sticker != null) {
            if (sticker instanceof TextSticker) {
                fragment.applyAction(11, sticker);
            } else if (sticker instanceof DrawableSticker) {
                fragment.applyAction(7, sticker);
            } else if (sticker instanceof GridStickerDrawable) {
                fragment.applyAction(18, sticker);
            }
            fragment.refreshStickerList();
        }
    }

    /**
     * Selection updates the layer index and navigation as an add does, but it leaves
     * isFontChanged, the layer locks and startIndex untouched. Only the text branch asks the host
     * for its panel, and it does so with neither the isPanelOpening gate nor the delayed runnable;
     * drawable and grid selections only refresh a panel that is already open.
     */
    @Override
    public final void onStickerSelected(Sticker sticker) {
        if (sticker != null) {
            EditorConstants.scrollDelta = sticker.getIndex();
            CardEditorFragment fragment = this.fragment;
            fragment.updateLayerNavigation();
            if (sticker instanceof TextSticker) {
                // Change codes 11, 7 and 18 are the ones onStickerMoved and onStickerDuplicated
                // use too.
                fragment.applyStickerChange(11, sticker);
                StickerView view = fragment.stickerView;
                if (view != null) {
                    TextJson textJson = view.getTextStickerJson((TextSticker) sticker);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("text_sticker", textJson);
                    // As on add: the text's tools come on and its panel shows (opened again when
                    // it was closed, or refreshed through restoreState when it is open).
                    EditorListener toolsListener = fragment.listener;
                    if (toolsListener != null) {
                        ((EditorHost) toolsListener).updateStickerTools(true, false);
                    }
                    fragment.notifyHost(3, bundle);
                }
            } else if (sticker instanceof DrawableSticker) {
                fragment.applyStickerChange(7, sticker);
                // Nothing is refreshed when the text layer view is null.
                StickerView view = fragment.stickerView;
                if (view != null) {
                    Sticker2 stickerData = view.getLogoStickerData(sticker);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("logo_sticker", stickerData);
                    if (ActivityUtils.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            StickerEditFragment2 stickerEditFragment = (StickerEditFragment2) fragmentManager.findFragmentByTag(StickerEditFragment2.class.getName());
                            if (stickerEditFragment != null) {
                                stickerEditFragment.restoreState(bundle);
                            }
                        }
                    }
                }
            } else if (sticker instanceof GridStickerDrawable) {
                fragment.applyStickerChange(18, sticker);
                Bundle bundle = new Bundle();
                // This check uses the activity field alone, without isAdded; the bundle can stay
                // empty and is still handed to an open PictogramOptionsFragment.
                if (ActivityUtils.isContextAlive(fragment.activity)) {
                    StickerView view = fragment.stickerView;
                    if (view != null) {
                        bundle.putSerializable("pictogram_sticker", view.getPictogramData(sticker));
                    }
                }
                if (ActivityUtils.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                    FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        PictogramOptionsFragment pictogramFragment = (PictogramOptionsFragment) fragmentManager.findFragmentByTag(PictogramOptionsFragment.class.getName());
                        if (pictogramFragment != null) {
                            pictogramFragment.restoreState(bundle);
                        }
                    }
                }
            }
            fragment.refreshStickerList();
        }
    }

    /**
     * Opens the watermark screen only when the editor is on its default page, no sticker is given
     * and the fragment reports free space; in every other case nothing happens.
     */
    @Override
    public final void onStickerFlipped(Sticker sticker) {
        CardEditorFragment fragment = this.fragment;
        if (fragment.currentPage == fragment.defaultPage && sticker == null && fragment.isFreeSpaceAvailable()) {
            fragment.openWatermarkScreen();
        }
    }

    /**
     * Page changes are ignored by this listener.
     */
    @Override
    public final void onPageChanged(int page) {
    }

    /**
     * Deletion first carries a text or drawable sticker's link over to the current sticker of the
     * same kind. It then applies the change codes that backgroundApplied or isLinkMode call for,
     * records a drawable's first-time size and refreshes the list. With backgroundApplied set it
     * then runs add-style selection steps for the sticker passed in, with edit mode turned off.
     */
    @Override
    public final void onStickerDeleted(Sticker sticker) {
        if (sticker != null) {
            // The type tests are taken once and reused by every later block; a grid sticker is
            // neither text nor drawable and is matched by its own instanceof checks.
            boolean isText = sticker instanceof TextSticker;
            CardEditorFragment fragment = this.fragment;
            if (isText) {
                TextSticker textSticker = (TextSticker) sticker;
                if (textSticker.isStickerLinkAdded()) {
                    // Every link field is read from the deleted sticker before any condition is
                    // checked, so getStickerLink() must be non-null whenever isStickerLinkAdded()
                    // is true.
                    int linkId = textSticker.getStickerLink().getLinkId();
                    String linkValue = textSticker.getStickerLink().getLinkValue();
                    String linkIcon = textSticker.getStickerLink().getLinkIcon();
                    String linkPrefix = textSticker.getStickerLink().getLinkPrefix();
                    String linkPlaceholder = textSticker.getStickerLink().getLinkPlaceholder();
                    boolean fontChanged = fragment.isFontChanged;
                    // The link is carried over only if all of these hold: the deleted sticker had
                    // a non-empty link value, isFontChanged is set, and the current sticker is
                    // also a text sticker. The new link takes its geometry from the current
                    // sticker, not from the deleted one. onStickerAdded, onStickerRemoved and
                    // onStickerRotated clear isFontChanged, so any of those since the font change
                    // skips this step.
                    if (fragment.stickerView != null && linkValue != null && !linkValue.isEmpty() && fontChanged) {
                        Sticker currentSticker = fragment.stickerView.getCurrentSticker();
                        // A non-text current sticker, or none at all, leaves the link behind.
                        if (currentSticker != null && currentSticker instanceof TextSticker) {
                            TextSticker currentText = (TextSticker) currentSticker;
                            float width = currentText.getWidth();
                            // The scaled size is currentScale times size over tempScale: width
                            // 200, currentScale 1.5 and tempScale 0.5 give 600. A tempScale of 0
                            // yields Infinity, or NaN for a zero numerator, since float division
                            // does not throw.
                            float scaledWidth = currentSticker.getCurrentScale() * width / currentSticker.getTempScale();
                            float height = currentText.getHeight();
                            float scaledHeight = currentSticker.getCurrentScale() * height / currentSticker.getTempScale();
                            double angle = currentText.getCurrentAngle();
                            // The points come as x,y pairs for four corners, with even indexes as
                            // x and odd indexes as y, so the array needs at least eight entries.
                            float[] mappedBoundPoints = currentSticker.getMappedBoundPoints();
                            // smallest x and largest y of the four mapped corners
                            float minX = Math.min(Math.min(mappedBoundPoints[0], mappedBoundPoints[2]),
                                    Math.min(mappedBoundPoints[4], mappedBoundPoints[6]));
                            // For example corners (10,20), (110,20), (10,80) and (110,80) give
                            // minX 10 and maxY 80.
                            float maxY = Math.max(Math.max(mappedBoundPoints[1], mappedBoundPoints[3]),
                                    Math.max(mappedBoundPoints[5], mappedBoundPoints[7]));
                            currentSticker.getCurrentScale();
                            currentSticker.getTempScale();
                            // The argument order puts height before width, and an angle of NaN is
                            // stored as 0.0.
                            StickerLink link = new StickerLink(linkId, linkValue, linkIcon, linkPrefix, linkPlaceholder,
                                    minX, maxY, scaledHeight, scaledWidth, Double.isNaN(angle) ? 0.0 : angle);
                            link.toString();
                            currentText.setStickerLink(link);
                            currentText.setISStickerLinkAdded(true);
                            // The link is set on the current sticker with its added flag raised,
                            // and postInvalidate schedules a redraw; it can be called from any
                            // thread.
                            fragment.stickerView.postInvalidate();
                        }
                    }
                }
            }
            // The drawable block mirrors the text one, with the same conditions including
            // isFontChanged, and the current sticker must be a DrawableSticker.
            boolean isDrawable = sticker instanceof DrawableSticker;
            if (isDrawable) {
                Sticker drawableSticker = (DrawableSticker) sticker;
                if (drawableSticker.isStickerLinkAdded()) {
                    int linkId = drawableSticker.getStickerLink().getLinkId();
                    String linkValue = drawableSticker.getStickerLink().getLinkValue();
                    String linkIcon = drawableSticker.getStickerLink().getLinkIcon();
                    String linkPrefix = drawableSticker.getStickerLink().getLinkPrefix();
                    String linkPlaceholder = drawableSticker.getStickerLink().getLinkPlaceholder();
                    boolean fontChanged = fragment.isFontChanged;
                    if (fragment.stickerView != null && linkValue != null && !linkValue.isEmpty() && fontChanged) {
                        Sticker currentSticker = fragment.stickerView.getCurrentSticker();
                        if (currentSticker != null && currentSticker instanceof DrawableSticker) {
                            DrawableSticker currentDrawable = (DrawableSticker) currentSticker;
                            float width = currentDrawable.getWidth();
                            float scaledWidth = currentSticker.getCurrentScale() * width / currentSticker.getTempScale();
                            float height = currentDrawable.getHeight();
                            float scaledHeight = currentSticker.getCurrentScale() * height / currentSticker.getTempScale();
                            double angle = currentDrawable.getCurrentAngle();
                            float[] mappedBoundPoints = currentSticker.getMappedBoundPoints();
                            // smallest x and largest y of the four mapped corners
                            float minX = Math.min(Math.min(mappedBoundPoints[0], mappedBoundPoints[2]),
                                    Math.min(mappedBoundPoints[4], mappedBoundPoints[6]));
                            float maxY = Math.max(Math.max(mappedBoundPoints[1], mappedBoundPoints[3]),
                                    Math.max(mappedBoundPoints[5], mappedBoundPoints[7]));
                            currentSticker.getCurrentScale();
                            currentSticker.getTempScale();
                            StickerLink link = new StickerLink(linkId, linkValue, linkIcon, linkPrefix, linkPlaceholder,
                                    minX, maxY, scaledHeight, scaledWidth, Double.isNaN(angle) ? 0.0 : angle);
                            link.toString();
                            currentDrawable.setStickerLink(link);
                            currentDrawable.setISStickerLinkAdded(true);
                            fragment.stickerView.postInvalidate();
                        }
                    }
                }
            }
            // Codes on delete are 8 for text, 4 for drawable and 15 for grid. A drawable or grid
            // sticker first writes its bound size into skewX and skewY, so applyStickerChange runs
            // with them set.
            if (fragment.backgroundApplied) {
                if (isText) {
                    fragment.applyStickerChange(8, sticker);
                } else if (isDrawable) {
                    ViewDefaults.skewX = sticker.getBound().width();
                    ViewDefaults.skewY = sticker.getBound().height();
                    sticker.getBound().width();
                    sticker.getBound().height();
                    fragment.applyStickerChange(4, sticker);
                } else if (sticker instanceof GridStickerDrawable) {
                    ViewDefaults.skewX = sticker.getBound().width();
                    ViewDefaults.skewY = sticker.getBound().height();
                    sticker.getBound().width();
                    sticker.getBound().height();
                    fragment.applyStickerChange(15, sticker);
                }
            }
            // Runs independently of backgroundApplied, so with both flags set a text or drawable
            // sticker has its change applied once in each block. Grid stickers get no change here,
            // yet isLinkMode is cleared for every type.
            if (fragment.isLinkMode) {
                if (isText) {
                    fragment.applyStickerChange(8, sticker);
                } else if (isDrawable) {
                    ViewDefaults.skewX = sticker.getBound().width();
                    ViewDefaults.skewY = sticker.getBound().height();
                    sticker.getBound().width();
                    sticker.getBound().height();
                    fragment.applyStickerChange(4, sticker);
                }
                fragment.isLinkMode = false;
            }
            // Recorded after the change codes, so applyStickerChange sees the previous first-time
            // size; grid stickers are not recorded here, unlike in onStickerRemoved.
            if (isDrawable) {
                sticker.setStickerFirstTimeDrawWidth(sticker.getBound().width());
                sticker.setStickerFirstTimeDrawHeight(sticker.getBound().height());
            }
            // This refresh always runs; with backgroundApplied set, the list is refreshed a second
            // time at the end.
            fragment.refreshStickerList();
            // Only with backgroundApplied does deletion go on to the selection steps; without it
            // the method ends after the refresh above.
            if (fragment.backgroundApplied) {
                fragment.initDefaults(fragment.baseActivity);
                EditorConstants.scrollDelta = sticker.getIndex();
                fragment.updateLayerNavigation();
                EditorListener listener = fragment.listener;
                if (listener != null) {
                    ((EditorHost) listener).setEditEnabled(false);
                }
                // Text path as in onStickerAdded, posting the runnable with tag 0 instead of 3.
                if (isText) {
                    fragment.selectedSticker = sticker;
                    sticker.getId();
                    if (sticker.isStickerVisible()) {
                        StickerView view = fragment.stickerView;
                        if (view != null) {
                            TextJson textJson = view.getTextStickerJson((TextSticker) sticker);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("text_sticker", textJson);
                            EditorListener bulletListener = fragment.listener;
                            if (bulletListener != null) {
                                String bullet = textJson.getBullet();
                                ((EditorHost) bulletListener).updateBullet(bullet);
                            }
                            if (!fragment.isPanelOpening) {
                                fragment.notifyHost(3, bundle);
                                fragment.isPanelOpening = true;
                                new Handler().postDelayed(new StickerRunnable(this, 0), 100L);
                            }
                            if (ActivityUtils.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                                FragmentManager fragmentManager = fragment.getActivity()
                                        .getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    TextEditFragment textEditFragment = (TextEditFragment) fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                                    if (textEditFragment != null) {
                                        textEditFragment.restoreState(bundle);
                                    }
                                }
                            }
                        } else {
                            fragment.resetEditor();
                        }
                    } else {
                        fragment.resetEditor();
                    }
                } else if (isDrawable) {
                    // Drawable path as in onStickerAdded with tag 1. Drawing stickers do not ask
                    // the host for panel 6, yet they still raise isPanelOpening and post the
                    // runnable; skewX and skewY were already set above.
                    fragment.selectedSticker = sticker;
                    fragment.currentPanel = 1;
                    sticker.isStickerVisible();
                    if (sticker.isStickerVisible()) {
                        Bundle bundle = new Bundle();
                        if (ActivityUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                            StickerView view = fragment.stickerView;
                            if (view != null) {
                                bundle.putSerializable("logo_sticker", view.getLogoStickerData(sticker));
                            }
                        }
                        if (!fragment.isPanelOpening) {
                            if (!sticker.isDrawingSticker()) {
                                fragment.notifyHost(6, bundle);
                            }
                            fragment.isPanelOpening = true;
                            new Handler().postDelayed(new StickerRunnable(this, 1), 100L);
                        }
                        if (ActivityUtils.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                            FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                            if (fragmentManager != null) {
                                StickerEditFragment2 stickerEditFragment = (StickerEditFragment2) fragmentManager.findFragmentByTag(StickerEditFragment2.class.getName());
                                if (stickerEditFragment != null) {
                                    stickerEditFragment.restoreState(bundle);
                                }
                            }
                        }
                    } else {
                        fragment.resetEditor();
                    }
                    fragment.notifyListenerChanged();
                } else if (sticker instanceof GridStickerDrawable) {
                    // Grid path as in onStickerAdded with runnable tag 2, but currentPanel is not
                    // set here.
                    fragment.selectedSticker = sticker;
                    sticker.isStickerVisible();
                    if (sticker.isStickerVisible()) {
                        Bundle bundle = new Bundle();
                        if (ActivityUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                            StickerView view = fragment.stickerView;
                            if (view != null) {
                                PictogramSticker pictogramData = view.getPictogramData(sticker);
                                bundle.putSerializable("pictogram_sticker", pictogramData);
                                pictogramData.toString();
                            }
                        }
                        if (!fragment.isPanelOpening) {
                            fragment.notifyHost(10, bundle);
                            fragment.isPanelOpening = true;
                            new Handler().postDelayed(new StickerRunnable(this, 2), 100L);
                        }
                        if (ActivityUtils.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                            FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                            if (fragmentManager != null) {
                                PictogramOptionsFragment pictogramFragment = (PictogramOptionsFragment) fragmentManager.findFragmentByTag(PictogramOptionsFragment.class.getName());
                                if (pictogramFragment != null) {
                                    pictogramFragment.restoreState(bundle);
                                }
                            }
                        }
                    } else {
                        fragment.resetEditor();
                    }
                }
                EditorListener toolsListener = fragment.listener;
                if (toolsListener != null) {
                    // Tools are shown for every type except a drawing drawable sticker: text gives
                    // true, a drawable drawing sticker gives false, and a grid sticker gives true.
                    boolean showTools = !isDrawable || !sticker.isDrawingSticker();
                    ((EditorHost) toolsListener).updateStickerTools(showTools, false);
                }
                // Same lock and startIndex rules as at the end of onStickerAdded.
                StickerView view = fragment.stickerView;
                if (view != null) {
                    view.setLocked(false);
                }
                StickerView imageStickerView = fragment.imageStickerView;
                if (imageStickerView != null) {
                    imageStickerView.setLocked(true);
                }
                if (sticker.isDrawingSticker()) {
                    ViewDefaults.startIndex = -1;
                } else {
                    ViewDefaults.startIndex = sticker.getId();
                }
                fragment.refreshStickerList();
            }
        }
    }

    /**
     * Copies the canvas lock onto the zoom layout's public locked field; with a null zoomLayout
     * the change is ignored.
     */
    @Override
    public final void onLockChanged(boolean locked) {
        ZoomLayout layout = this.fragment.zoomLayout;
        if (layout != null) {
            layout.locked = locked;
        }
    }

    /**
     * Duplication only applies the selection codes (11, 7, 18) and refreshes the list; nothing is
     * selected or opened in a panel here.
     */
    @Override
    public final void onStickerDuplicated(Sticker sticker) {
        if (sticker != null) {
            boolean isText = sticker instanceof TextSticker;
            CardEditorFragment fragment = this.fragment;
            if (isText) {
                fragment.applyStickerChange(11, sticker);
            } else if (sticker instanceof DrawableSticker) {
                fragment.applyStickerChange(7, sticker);
            } else if (sticker instanceof GridStickerDrawable) {
                fragment.applyStickerChange(18, sticker);
            }
            fragment.refreshStickerList();
        }
    }

    /**
     * Image events on CustomImageView are not handled by this listener, here or in
     * onImageSelected, onImageDeleted and onImageTouched.
     */
    @Override
    public final void onImageChanged(int index, CustomImageView view) {
    }

    @Override
    public final void onImageSelected(CustomImageView view) {
    }

    /**
     * Only an unlocked, visible text sticker opens the card dialog, with its original text, its
     * font path (null when it has none) and true. An unlocked hidden one resets the editor, and a
     * locked one changes nothing. Other types only refresh the list.
     */
    @Override
    public final void onStickerEdited(Sticker sticker) {
        if (sticker != null) {
            boolean isText = sticker instanceof TextSticker;
            CardEditorFragment fragment = this.fragment;
            if (isText) {
                if (!sticker.isStickerLock()) {
                    if (sticker.isStickerVisible()) {
                        TextSticker textSticker = (TextSticker) sticker;
                        fragment.showCardDialog(textSticker.getOriginalText(), textSticker.getFontPath() != null ? textSticker.getFontPath() : null, true);
                    } else {
                        fragment.resetEditor();
                    }
                }
            } else {
                boolean isDrawable = sticker instanceof DrawableSticker;
            }
            fragment.refreshStickerList();
        }
    }

    /**
     * Rotation clears isFontChanged, applies the change (10 text, 6 drawable, 17 grid), resets the
     * editor, hides the sticker tools and sets startIndex to -1 whatever the type.
     */
    @Override
    public final void onStickerRotated(Sticker sticker) {
        if (sticker != null) {
            CardEditorFragment fragment = this.fragment;
            fragment.isFontChanged = false;
            if (sticker instanceof TextSticker) {
                fragment.applyStickerChange(10, sticker);
                // Only the text branch notifies listeners of the change.
                fragment.notifyListenerChanged();
            } else if (sticker instanceof DrawableSticker) {
                fragment.applyStickerChange(6, sticker);
            } else if (sticker instanceof GridStickerDrawable) {
                fragment.applyStickerChange(17, sticker);
            }
            // The reset comes after the change code and runs for every type, including stickers
            // that match no branch.
            fragment.resetEditor();
            EditorListener listener = fragment.listener;
            if (listener != null) {
                ((EditorHost) listener).updateStickerTools(false, false);
            }
            ViewDefaults.startIndex = -1;
            fragment.refreshStickerList();
        }
    }

    @Override
    public final void onImageDeleted(CustomImageView view) {
    }

    /**
     * The requested mode reaches the host only at the minimum zoom; at any other zoom the host
     * gets false. With zoom 2.0 and minimum 1.0, editing is turned off even when enabled is true.
     */
    @Override
    public final void setEditMode(boolean enabled) {
        CardEditorFragment fragment = this.fragment;
        if (fragment.getCurrentZoom() == fragment.getMinZoomLevel()) {
            EditorListener listener = fragment.listener;
            if (listener != null) {
                ((EditorHost) listener).setEditEnabled(enabled);
            }
        } else {
            EditorListener listener = fragment.listener;
            if (listener != null) {
                ((EditorHost) listener).setEditEnabled(false);
            }
        }
    }

    /**
     * Clearing the canvas only resets the editor; the list and the static indexes are left as they
     * are.
     */
    @Override
    public final void onCanvasCleared() {
        this.fragment.resetEditor();
    }

    @Override
    public final void onImageTouched(CustomImageView view) {
    }

    /**
     * A move applies the selection codes (11, 7, 18) and refreshes any open panel with the
     * sticker's new data; it never calls notifyHost.
     */
    @Override
    public final void onStickerMoved(Sticker sticker) {
        if (sticker != null) {
            boolean isText = sticker instanceof TextSticker;
            CardEditorFragment fragment = this.fragment;
            if (isText) {
                fragment.applyStickerChange(11, sticker);
                StickerView view = fragment.stickerView;
                if (view != null) {
                    TextJson textJson = view.getTextStickerJson((TextSticker) sticker);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("text_sticker", textJson);
                    if (ActivityUtils.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            TextEditFragment textEditFragment = (TextEditFragment) fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                            if (textEditFragment != null) {
                                textEditFragment.restoreState(bundle);
                            }
                        }
                    }
                }
            } else if (sticker instanceof DrawableSticker && fragment.stickerView != null) {
                fragment.applyStickerChange(7, sticker);
                // Unlike selection, a drawable move updates skewX and skewY from the bound.
                ViewDefaults.skewX = sticker.getBound().width();
                ViewDefaults.skewY = sticker.getBound().height();
                StickerView view = fragment.stickerView;
                if (view != null) {
                    Sticker2 stickerData = view.getLogoStickerData(sticker);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("logo_sticker", stickerData);
                    if (ActivityUtils.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            StickerEditFragment2 stickerEditFragment = (StickerEditFragment2) fragmentManager.findFragmentByTag(StickerEditFragment2.class.getName());
                            if (stickerEditFragment != null) {
                                stickerEditFragment.restoreState(bundle);
                            }
                        }
                    }
                }
            } else if (sticker instanceof GridStickerDrawable) {
                fragment.applyStickerChange(18, sticker);
                StickerView view = fragment.stickerView;
                if (view != null) {
                    PictogramSticker pictogramData = view.getPictogramData(sticker);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pictogram_sticker", pictogramData);
                    // Grid moves set skewX and skewY only when the text layer view exists, and
                    // only after the bundle is built.
                    ViewDefaults.skewX = sticker.getBound().width();
                    ViewDefaults.skewY = sticker.getBound().height();
                    if (ActivityUtils.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            PictogramOptionsFragment pictogramFragment = (PictogramOptionsFragment) fragmentManager.findFragmentByTag(PictogramOptionsFragment.class.getName());
                            if (pictogramFragment != null) {
                                pictogramFragment.restoreState(bundle);
                            }
                        }
                    }
                }
            }
            fragment.refreshStickerList();
        }
    }
}
