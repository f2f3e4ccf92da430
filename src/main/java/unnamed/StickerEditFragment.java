/*
 * Sticker editing panel with four direction buttons, an add-to-gallery button and an eraser
 * button, all forwarding to the attached EditorFragment. The direction buttons act on touch, not
 * click: a press records the direction, moves once, and posts TaskRunnable3 50 ms later on a
 * lazily created Handler; release or cancel removes that callback and resets the editor position.
 * The eraser opens one of two eraser activities with the path of the custom image or the selected
 * sticker, under request code 1422. Views are bound in onCreateView, wired in onViewCreated and
 * unwired in onDestroyView.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bg.socialcardmaker.R;
import com.ui.eraser.EraserActivity;
import com.ui.eraser.EraserActivityTab;

public class StickerEditFragment extends BaseFragment3 implements View.OnClickListener, View.OnTouchListener {

    public ImageView addToGalleryButton, rightControl, leftControl, bottomControl, topControl, eraserButton;
    /**
     * Not assigned in this class; the click actions and the touch moves check it for null before
     * use.
     */
    public EditorFragment editor;

    /**
     * Direction of the held button: 0 left, 1 right, 2 top, 3 bottom, and -1 before any press;
     * release does not reset it.
     */
    public int pressedIndex = -1;
    public Handler handler;
    /**
     * Created on the first press and reused, so removeCallbacks on release targets the same
     * instance that was posted.
     */
    public TaskRunnable3 repeatRunnable;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            args.getString("analytic_event_param_name");
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // isStickerReplace is true only while sourceType is set and notifyHost(4) is called, and
        // false again afterwards.
        if (id == R.id.btnAddToGallery) {
            EditorFragment ed = editor;
            if (ed != null) {
                ed.isStickerReplace = true;
                if (ed.hasCurrentEditor()) {
                    CardEditorFragment cardFrag = (CardEditorFragment) ed.getCurrentEditor();
                    cardFrag.sourceType = 1;
                    cardFrag.notifyHost(4, null);
                }
                ed.isStickerReplace = false;
            }
        }
        else if (id == R.id.btnEraser){
            EditorFragment parent = editor;
            if (parent != null && parent.hasCurrentEditor()) {
                CardEditorFragment main = (CardEditorFragment) parent.getCurrentEditor();
                // A custom image view takes priority; the selected sticker is considered only when
                // it is null.
                if (main.customImageView != null) {
                    try {
                        if (main.customImageView.getUrl() != null && main.customImageView.getUrl().length() > 0) {
                            main.customImageView.getUrl();

                            Intent intent;
                            if (main.isCanvasReady) {
                                intent = new Intent(main.activity, EraserActivityTab.class);
                            } else {
                                intent = new Intent(main.activity, EraserActivity.class);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("img_path", main.resolveImagePath(main.customImageView.getUrl()));
                            intent.putExtras(bundle);
                            // Both branches pass the resolved path under img_path and request code
                            // 1422, so the result handler sees the same code whichever eraser
                            // activity runs.
                            main.startActivityForResult(intent, 1422);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else if (main.stickerView != null) {
                    Sticker currentSticker = main.stickerView.getCurrentSticker();
                    // Only drawable and image stickers are offered to the eraser; other sticker
                    // types are ignored.
                    if (currentSticker instanceof StickerDrawable || currentSticker instanceof ImageSticker) {
                        try {
                            if (currentSticker.getUrl() != null && currentSticker.getUrl().length() > 0) {
                                currentSticker.getUrl();

                                Intent intent;
                                if (main.isCanvasReady) {
                                    intent = new Intent(main.activity, EraserActivityTab.class);
                                } else {
                                    intent = new Intent(main.activity, EraserActivity.class);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("img_path", main.resolveImagePath(currentSticker.getUrl()));
                                intent.putExtras(bundle);
                                main.startActivityForResult(intent, 1422);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        event.getAction();

        // 0 is ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL; other actions do nothing, but the
        // event is still consumed.
        switch (event.getAction()) {

            case 0: {

                int id = v.getId();

                if (id == R.id.btnControlBottom) {
                    pressedIndex = 3;
                    if (editor != null) editor.moveUp();
                }
                else if (id == R.id.btnControlLeft) {
                    pressedIndex = 0;
                    if (editor != null) editor.moveLeft();
                }
                else if (id == R.id.btnControlRight) {
                    pressedIndex = 1;
                    if (editor != null) editor.moveRight();
                }
                else if (id == R.id.btnControlTop) {
                    pressedIndex = 2;
                    if (editor != null) editor.nudgeStickerUp();
                }

                // The pressed state is set by hand because returning true stops the view's own
                // touch handling, which would otherwise set it.
                v.setPressed(true);

                if (handler == null) {
                    handler = new Handler();
                }

                // The runnable is built once and then reused; each press posts it again 50 ms
                // later.
                handler.postDelayed((repeatRunnable == null) ? (repeatRunnable = new TaskRunnable3(this, 10)) : repeatRunnable, 50);
                break;
            }
            case 1:
            case 3: {
                if (editor != null) editor.resetPosition();
                if (handler != null) {
                    if (repeatRunnable != null) {
                        handler.removeCallbacks(repeatRunnable);
                    }
                }
                v.setPressed(false);
                break;
            }

        }
        // Returning true on ACTION_DOWN makes the view receive the rest of the gesture, including
        // the up or cancel that stops the repeat.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (addToGalleryButton != null) {
            addToGalleryButton.setOnClickListener(this);
        }
        if (eraserButton != null) {
            eraserButton.setOnClickListener(this);
        }
        if (rightControl != null) {
            rightControl.setOnTouchListener(this);
        }
        if (leftControl != null) {
            leftControl.setOnTouchListener(this);
        }
        if (bottomControl != null) {
            bottomControl.setOnTouchListener(this);
        }
        if (topControl != null) {
            topControl.setOnTouchListener(this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_sticker_edit, container, false);

        rightControl = (ImageView) inflate.findViewById(R.id.btnControlRight);
        leftControl = (ImageView) inflate.findViewById(R.id.btnControlLeft);
        bottomControl = (ImageView) inflate.findViewById(R.id.btnControlBottom);
        topControl = (ImageView) inflate.findViewById(R.id.btnControlTop);
        addToGalleryButton = (ImageView) inflate.findViewById(R.id.btnAddToGallery);
        eraserButton = (ImageView) inflate.findViewById(R.id.btnEraser);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pending repeats are removed so the runnable cannot fire on a destroyed fragment.
        // onDetach repeats this cleanup, and whichever runs second finds the fields already null.
        if (handler != null) {
            if (repeatRunnable != null) {
                handler.removeCallbacks(repeatRunnable);
                handler = null;
                repeatRunnable = null;
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed and references dropped so the fragment does not keep the destroyed
        // view hierarchy alive.
        if (addToGalleryButton != null) {
            addToGalleryButton.setOnClickListener(null);
            addToGalleryButton = null;
        }

        if (eraserButton != null) {
            eraserButton.setOnClickListener(null);
            eraserButton = null;
        }

        if (topControl != null) {
            topControl.setOnTouchListener(null);
            topControl = null;
        }
        if (bottomControl != null) {
            bottomControl.setOnTouchListener(null);
            bottomControl = null;
        }
        if (leftControl != null) {
            leftControl.setOnTouchListener(null);
            leftControl = null;
        }
        if (rightControl != null) {
            rightControl.setOnTouchListener(null);
            rightControl = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (handler != null) {
            if (repeatRunnable != null) {
                handler.removeCallbacks(repeatRunnable);
                handler = null;
                repeatRunnable = null;
            }
        }
    }

}
