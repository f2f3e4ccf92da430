/*
 * Bottom-sheet menu of actions for one saved design. The host assigns designData before the view
 * exists. onCreateView only inflates the layout and looks up its views. onViewCreated then sets
 * print, divider and pro-label visibility, derives file paths from the pages into filePaths, and
 * wires the buttons to onClick. An accepted click hands an action code and that shared filePaths
 * list to dismissListener, then closes the sheet. activity is captured in onAttach and cleared in
 * onDestroy and onDetach, while onDestroyView drops the looked-up view references.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Iterator;

public class MyDesignOptionsSheet extends BaseBottomSheetFragment implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Pages copied from designData in onViewCreated; each is cast to SavedProject there, so any
     * other element type throws ClassCastException.
     */
    public final ArrayList designObjects = new ArrayList();
    /**
     * Rebuilt in onViewCreated with only the pages that have a usable path, so its size can be
     * smaller than designObjects and its indices need not line up with the pages.
     */
    public final ArrayList filePaths = new ArrayList();
    /**
     * Set in onAttach and nulled in onDestroy and onDetach, so the alive checks in onClick and
     * onViewCreated receive null once the sheet is torn down.
     */
    public Activity activity;
    /**
     * SystemClock.elapsedRealtime() of the last accepted click in milliseconds, used to drop taps
     * that come too quickly.
     */
    public long lastClickTime = 0L;
    public View rootView;
    public ImageView closeButton;
    public LinearLayout printButton;
    public LinearLayout reEditButton;
    public LinearLayout saveButton;
    public LinearLayout shareButton;
    public LinearLayout canvasResizeButton;
    public LinearLayout canvasAutoResizeButton;
    public LinearLayout deleteButton;
    public LinearLayout duplicateButton;
    public LinearLayout previewButton;
    public LinearLayout scheduleButton;
    public ImageView resizeProLabel;
    public ImageView autoResizeProLabel;
    public TextView saveText;
    public View divider;
    /**
     * Must be assigned before onViewCreated runs; when it is null the print layout is left alone
     * and filePaths stays empty.
     */
    public MultiPageJsonList designData;


    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Prefers the hosting activity; the cast fallback is reached only when getActivity() is
        // null and throws ClassCastException if context is not an Activity.
        if (this.getActivity() != null) {
            activity = this.getActivity();
        } else {
            activity = (Activity) context;
        }
    }

    @Override
    public final void onClick(View view) {
        // A click is accepted only if the activity check passes, more than 500 ms have passed
        // since the last accepted click, and the fragment is added. Example: accepted at 10000 ms,
        // a tap at 10400 is dropped (400 is not over 500), one at 10501 goes through.
        if (AppUtils2.isContextAlive(this.activity) && SystemClock.elapsedRealtime() - this.lastClickTime > 500L && view != null && this.isAdded()) {
            // Stamped for every accepted click, close included, so any tap within the next 500 ms
            // is ignored.
            this.lastClickTime = SystemClock.elapsedRealtime();
            // The close button skips dispatch and only reaches the dismiss below.
            if (view.getId() != R.id.imgCloseBSD) {
                // Read once; when it is null the chosen action is skipped, but the sheet still
                // dismisses.
                ItemEventListener2 listener = this.dismissListener;
                // Codes follow the button ids: 1 re-edit, 2 save, 3 schedule, 4 delete, 5
                // duplicate, 6 share, 7 print, 8 preview, 9 canvas resize, 10 auto resize; each
                // passes the filePaths field itself, not a copy.
                if (view.getId() == R.id.btnReEdit) {
                    if (listener != null) {
                        listener.handleAction(1, this.filePaths);
                    }
                } else if (view.getId() == R.id.btnSave) {
                    if (listener != null) {
                        listener.handleAction(2, this.filePaths);
                    }
                } else if (view.getId() == R.id.btnSchedule) {
                    if (listener != null) {
                        listener.handleAction(3, this.filePaths);
                    }
                } else if (view.getId() == R.id.btnDelete) {
                    if (listener != null) {
                        listener.handleAction(4, this.filePaths);
                    }
                } else if (view.getId() == R.id.btnDuplicate) {
                    if (listener != null) {
                        listener.handleAction(5, this.filePaths);
                    }
                } else if (view.getId() == R.id.btnShare) {
                    if (listener != null) {
                        listener.handleAction(6, this.filePaths);
                    }
                } else if (view.getId() == R.id.btnPrint) {
                    if (listener != null) {
                        listener.handleAction(7, this.filePaths);
                    }
                } else if (view.getId() == R.id.btnPreview) {
                    if (listener != null) {
                        listener.handleAction(8, this.filePaths);
                    }
                } else if (view.getId() == R.id.btnCanvasResize) {
                    if (listener != null) {
                        listener.handleAction(9, this.filePaths);
                    }
                } else if (view.getId() == R.id.btnCanvasAutoResize) {
                    if (listener != null) {
                        listener.handleAction(10, this.filePaths);
                    }
                }
            }

            // Runs for every accepted click, including ids that match no branch, so the sheet
            // closes after a single action.
            dismissSafely();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; click listeners are set later, in
        // onViewCreated.
        this.rootView = inflater.inflate(R.layout.bsd_my_design_option, container, false);
        this.closeButton = rootView.findViewById(R.id.imgCloseBSD);
        this.printButton = rootView.findViewById(R.id.btnPrint);
        this.reEditButton = rootView.findViewById(R.id.btnReEdit);
        this.saveButton = rootView.findViewById(R.id.btnSave);
        this.shareButton = rootView.findViewById(R.id.btnShare);
        this.deleteButton = rootView.findViewById(R.id.btnDelete);
        duplicateButton = rootView.findViewById(R.id.btnDuplicate);
        previewButton = rootView.findViewById(R.id.btnPreview);
        scheduleButton = rootView.findViewById(R.id.btnSchedule);
        this.canvasResizeButton = rootView.findViewById(R.id.btnCanvasResize);
        this.canvasAutoResizeButton = rootView.findViewById(R.id.btnCanvasAutoResize);
        this.resizeProLabel = rootView.findViewById(R.id.proLabelResize);
        this.autoResizeProLabel = rootView.findViewById(R.id.proLabelAutoResize);
        this.saveText = rootView.findViewById(R.id.txtSave);
        this.divider = rootView.findViewById(R.id.layDivider);
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onDetach clears it again, so it stays null for the rest of the fragment's life.
        if (this.activity != null) {
            this.activity = null;
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears each looked-up view field; onCreateView assigns them again if the view is
        // recreated.
        if (this.printButton != null) {
            this.printButton = null;
        }

        if (this.reEditButton != null) {
            this.reEditButton = null;
        }

        if (this.saveButton != null) {
            this.saveButton = null;
        }

        if (this.shareButton != null) {
            this.shareButton = null;
        }

        if (this.deleteButton != null) {
            this.deleteButton = null;
        }
        if (this.duplicateButton != null) {
            this.duplicateButton = null;
        }
        if (previewButton != null) {
            previewButton = null;
        }

        if (scheduleButton != null) {
            scheduleButton = null;
        }

        if (this.canvasResizeButton != null) {
            this.canvasResizeButton = null;
        }
        if (this.canvasAutoResizeButton != null) {
            this.canvasAutoResizeButton = null;
        }

        if (this.resizeProLabel != null) {
            this.resizeProLabel = null;
        }

        if (this.divider != null) {
            this.divider = null;
        }
        if (this.autoResizeProLabel != null) {
            this.autoResizeProLabel = null;
        }

        if (this.saveText != null) {
            this.saveText = null;
        }

        // Only the close button has its click listener removed before its field is cleared.
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // From here on, the activity checks in onClick and onViewCreated are handed null.
        if (this.activity != null) {
            this.activity = null;
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When this check fails or the fragment is not added, all setup below is skipped,
        // including listener wiring, so no button responds.
        if (AppUtils2.isActivityAlive(this.activity)) {
            if (!this.isAdded()) {
                return;
            }

            if (this.closeButton != null) {
                this.closeButton.setOnClickListener(this);
            }

            if (this.saveText != null) {
                // A TextView must be selected for marquee scrolling to run, if its layout enables
                // marquee.
                this.saveText.setSelected(true);
            }

            if (this.designData != null) {
                // For export types other than 1, more than one page hides print and its divider
                // and centres delete, while zero or one page (or a null list) shows print; export
                // type 1 leaves print as the layout defines it.
                if (this.designData.getExportType() != 1) {
                    if (this.printButton != null && this.deleteButton != null) {
                        if (this.designData.getJsonListObjArrayList() != null && this.designData.getJsonListObjArrayList().size() > 1) {
                            this.printButton.setVisibility(View.GONE);
                            this.divider.setVisibility(View.GONE);
                            this.deleteButton.setGravity(Gravity.CENTER);
                        } else {
                            this.printButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }


            // INVISIBLE hides the pro labels but, unlike GONE, keeps their space in the layout.
            if (UserSession.getInstance().isPurchasedAdFree()) {
                if (this.resizeProLabel != null) {
                    this.resizeProLabel.setVisibility(View.INVISIBLE);
                }

                if (this.autoResizeProLabel != null) {
                    this.autoResizeProLabel.setVisibility(View.INVISIBLE);
                }
            } else {
                if (this.resizeProLabel != null) {
                    this.resizeProLabel.setVisibility(View.VISIBLE);
                }

                if (this.autoResizeProLabel != null) {
                    this.autoResizeProLabel.setVisibility(View.VISIBLE);
                }
            }

            if (this.designObjects == null || this.filePaths == null) {
                return;
            }

            // Both lists are cleared first so a recreated view does not append a second copy of
            // the pages.
            this.designObjects.clear();
            this.filePaths.clear();
            if (designData != null && this.designData.getJsonListObjArrayList() != null) {
                this.designObjects.addAll(this.designData.getJsonListObjArrayList());
            }

            if (designObjects.size() > 0) {
                this.filePaths.clear();
                Iterator iterator = designObjects.iterator();

                while (iterator.hasNext()) {
                    // Null pages are skipped and add no path.
                    SavedProject savedProject = (SavedProject) iterator.next();
                    if (savedProject != null) {
                        String filePath = "";
                        // Picks saveFilePath when non-empty, else sampleImg when non-empty, else
                        // adds nothing. Example: pages A (save "/a.png"), B (save "", sample
                        // "b.jpg") and C (both empty) give filePaths ["/a.png", "b.jpg"].
                        if (savedProject.getSaveFilePath() != null && !savedProject.getSaveFilePath().isEmpty()) {
                            filePath = savedProject.getSaveFilePath();
                        } else if (savedProject.getSampleImg() != null && !savedProject.getSampleImg().isEmpty()) {
                            filePath = savedProject.getSampleImg();
                        }

                        if (filePath != null && !filePath.isEmpty()) {
                            this.filePaths.add(filePath);
                        }
                    }
                }
            }

            // The close listener is set again here; setting the same listener twice has no extra
            // effect.
            if (this.closeButton != null) {
                this.closeButton.setOnClickListener(this);
            }

            if (this.reEditButton != null) {
                this.reEditButton.setOnClickListener(this);
            }

            if (this.saveButton != null) {
                this.saveButton.setOnClickListener(this);
            }

            if (this.printButton != null) {
                this.printButton.setOnClickListener(this);
            }

            if (this.deleteButton != null) {
                this.deleteButton.setOnClickListener(this);
            }

            if (duplicateButton != null) {
                this.duplicateButton.setOnClickListener(this);
            }
            if (canvasResizeButton != null) {
                this.canvasResizeButton.setOnClickListener(this);
            }
            if (canvasAutoResizeButton != null) {
                this.canvasAutoResizeButton.setOnClickListener(this);
            }

            if (this.shareButton != null) {
                this.shareButton.setOnClickListener(this);
            }
            if (previewButton != null) {
                previewButton.setOnClickListener(this);
            }
            if (scheduleButton != null) {
                scheduleButton.setOnClickListener(this);
            }
        }

    }
}
