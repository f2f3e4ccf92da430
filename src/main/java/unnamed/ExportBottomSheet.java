/*
 * Presents a bottom sheet where the user picks an export format (JPEG, PNG or PDF) and a low or
 * high quality, then hands the choice to dismissListener.handleAction when Save is tapped.
 * onViewCreated seeds the selection from UserSession preferences, or forces PDF with high quality
 * when pdfPreselected is set, and only then registers this fragment as the click listener for the
 * controls. Each click updates selectedFormat, rasterQuality or pdfQuality and calls
 * highlightFormat. highlightFormat repaints the cards and labels, toggles the two sections and the
 * pro lock icons, and sets the set-as-default switch by comparing the selection with the saved
 * preferences. Flipping the switch, or tapping its label, goes through saveExportSettings, which
 * either writes the current selection into preferences or resets them to defaults.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;

/**
 * Handles clicks on its own views; the host receives the result through the dismissListener field
 * it inherits, which may be null.
 */
public class ExportBottomSheet extends BaseBottomSheetFragment implements View.OnClickListener {

    public static final int NO_SELECTION = 0;
    public CardView jpegCard, pngCard, pdfCard, highQualityCard, lowQualityCard;
    public SwitchCompat setAsDefaultSwitch;
    public TextView setAsDefaultLabel;
    public View rootView;
    /**
     * Remember whether the selection equals the saved format, quality and dimension keys;
     * highlightFormat sets them and combines them into the switch state. They persist between
     * calls, so a case that does not recompute a flag keeps its previous value.
     */
    public boolean formatMatches = false, qualityMatches = false,dimensionMatches = false;
    // Formats: 1 = JPEG, 2 = PNG, 3 = PDF. Qualities: 1 = low, 2 = high.
    public int selectedFormat = 2, jpegQuality = 70, rasterQuality = 2, pdfQuality = 2;
    /**
     * Uptime of the last accepted click, from SystemClock.elapsedRealtime so wall-clock changes do
     * not affect it; onClick compares against it for its 500 ms window.
     */
    public long lastClickTime = 0L;
    /**
     * Host activity captured in onAttach and cleared in onDetach and onDestroy; colour lookups and
     * liveness checks read it, so code running after detach sees null.
     */
    public Activity activity;
    public TextView noteText;
    public TextView jpegLabel, pngLabel, pdfLabel, lowQualityLabel, highQualityLabel;
    /**
     * highlightFormat shows or hides these two together, and changes neither unless both were
     * found in the layout.
     */
    public View jpegSection, pdfSection;
    public LinearLayout saveButton;
    /**
     * Visibility of both lock icons is set by updateProLocks from the ad-free purchase state.
     */
    public ImageView pdfProLock;
    public ImageView qualityProLock;
    public ImageView closeButton;



    /**
     * Must be set before the view is created; onViewCreated then starts on PDF with high quality
     * instead of the saved format.
     */
    public boolean pdfPreselected = false;

    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getActivity() is preferred; the cast of context is the fallback and requires the host
        // context to be an Activity.
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity =  (Activity) context;
        }
    }

    /**
     * Dispatches by view id: format and quality taps change selection fields and repaint through
     * highlightFormat, switch and label taps persist through saveExportSettings, and close and
     * save dismiss the sheet.
     */
    @Override
    public final void onClick(View v) {
        // Taps within 500 ms of the previous accepted tap are dropped, except on the switch, which
        // has already toggled itself. So are taps once the activity is gone or the fragment is
        // detached.
        if (!AppUtils2.isContextAlive(activity) || (v != null && v.getId() != R.id.setAsDefault && (SystemClock.elapsedRealtime() - lastClickTime) <= 500) || v == null || !isAdded())
            return;

        // Recorded only after the guard, so dropped taps do not extend the window; switch taps
        // also restart it.
        lastClickTime = SystemClock.elapsedRealtime();

        if (v.getId() == R.id.imgCloseBSD) {
            dismissSafely();
        } else if (v.getId() == R.id.setAsDefault) {
            // The switch has already flipped itself when its click arrives, so its new state is
            // read rather than toggled.
            boolean isChecked = setAsDefaultSwitch != null && setAsDefaultSwitch.isChecked();
            saveExportSettings(isChecked);
        } else if (v.getId() == R.id.txtv_set_as_default) {
            if (setAsDefaultSwitch != null) {
                // The label has no state of its own, so tapping it flips the switch by hand and
                // then saves the resulting state.
                setAsDefaultSwitch.setChecked(!setAsDefaultSwitch.isChecked());
            }
            boolean isChecked = setAsDefaultSwitch != null && setAsDefaultSwitch.isChecked();
            saveExportSettings(isChecked);
        } else if (v.getId() == R.id.typeJpeg) {
            selectedFormat = 1;
            highlightFormat(1);
        } else if (v.getId() == R.id.typePng) {
            selectedFormat = 2;
            highlightFormat(2);
        } else if (v.getId() == R.id.typePdf) {
            selectedFormat = 3;
            highlightFormat(3);
        } else if (v.getId() == R.id.typeLowQualityNew) {
            // Quality is kept per format family: JPEG and PNG share rasterQuality while PDF keeps
            // pdfQuality, so moving between PNG and PDF restores each one's own quality card.
            if (selectedFormat == 1) {
                rasterQuality = 1;
                highlightFormat(1);
            } else if (selectedFormat == 2) {
                rasterQuality = 1;
                highlightFormat(2);
            } else if (selectedFormat == 3) {
                pdfQuality = 1;
                highlightFormat(3);
            }
        } else if (v.getId() == R.id.typeHighQualityNew) {
            if (selectedFormat == 1) {
                rasterQuality = 2;
                highlightFormat(1);
            } else if (selectedFormat == 2) {
                rasterQuality = 2;
                highlightFormat(2);
            } else if (selectedFormat == 3) {
                pdfQuality = 2;
                highlightFormat(3);
            }
        } else if(v.getId() == R.id.btnSave) {
            if (dismissListener != null) {
                // The quality sent depends on format: PDF sends pdfQuality, the others
                // rasterQuality; e.g. PNG with low quality calls handleAction(2, 1).
                dismissListener.handleAction(selectedFormat, selectedFormat == 3 ? pdfQuality : rasterQuality);
            }
            // Dismisses even when no listener is set, in which case the choice is simply dropped.
            dismissSafely();
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and looks up views; listeners are attached later in onViewCreated, once
        // the initial selection has been painted.
        rootView = inflater.inflate(R.layout.bsd_export_screen, container, false);
        jpegCard = rootView.findViewById(R.id.typeJpeg);
        pngCard = rootView.findViewById(R.id.typePng);
        pdfCard = rootView.findViewById(R.id.typePdf);
        setAsDefaultSwitch = rootView.findViewById(R.id.setAsDefault);
        setAsDefaultLabel = rootView.findViewById(R.id.txtv_set_as_default);
        lowQualityCard = rootView.findViewById(R.id.typeLowQualityNew);
        highQualityCard = rootView.findViewById(R.id.typeHighQualityNew);
        qualityProLock = rootView.findViewById(R.id.layProQuality);
        pdfProLock = rootView.findViewById(R.id.layProPdf);
        noteText = rootView.findViewById(R.id.tvTextType);
        jpegLabel = rootView.findViewById(R.id.txtJpeg);
        pngLabel = rootView.findViewById(R.id.txtPng);
        pdfLabel = rootView.findViewById(R.id.txtPdf);
        lowQualityLabel = rootView.findViewById(R.id.txtLow);
        highQualityLabel = rootView.findViewById(R.id.txtHigh);
        jpegSection = rootView.findViewById(R.id.view1);
        pdfSection = rootView.findViewById(R.id.view2);
        saveButton = rootView.findViewById(R.id.btnSave);
        closeButton = rootView.findViewById(R.id.imgCloseBSD);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the activity reference so the fragment no longer holds it after destruction.
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the close button's listener is removed here; the other views still point at this
        // fragment.
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skips all setup, including listener registration, when the activity is gone or the
        // fragment is not added, leaving the sheet unresponsive.
        if (!AppUtils2.isActivityAlive(activity) || !isAdded())
            return;

        if (pdfPreselected) {
            // PDF preselection ignores the saved format and always starts at high quality, while
            // jpegQuality is still loaded from the saved quality key.
            selectedFormat = 3;
            pdfQuality = 2;
            jpegQuality = ((SharedPreferences) UserSession.getInstance().preferences).getInt("selected_quality", 2);
            highlightFormat(3);
            // If PDF + High is already the selected default in preferences, start with switch ON.
            if (((SharedPreferences) UserSession.getInstance().preferences).getInt("selected_format", 1) == 3 &&
                    ((SharedPreferences) UserSession.getInstance().preferences).getInt("selected_quality", 2) == 2) {
                if (setAsDefaultSwitch != null) {
                    setAsDefaultSwitch.setChecked(true);
                }
            } else if (setAsDefaultSwitch != null) {
                setAsDefaultSwitch.setChecked(false);
            }
        } else {
            // Initialize with saved preferences and defaults
            selectedFormat = ((SharedPreferences) UserSession.getInstance().preferences).getInt("selected_format", 1);

            // jpegQuality and pdfQuality both load from the single selected_quality key (default
            // 2), while rasterQuality loads from selected_dimension (default 1).
            jpegQuality = ((SharedPreferences) UserSession.getInstance().preferences).getInt("selected_quality", 2);
            pdfQuality = ((SharedPreferences) UserSession.getInstance().preferences).getInt("selected_quality", 2);
            rasterQuality = ((SharedPreferences) UserSession.getInstance().preferences).getInt("selected_dimension", 1);

            // highlightFormat sets the switch from its preference comparison, and the
            // setChecked(true) below then overrides that result.
            highlightFormat(selectedFormat);
            if (setAsDefaultSwitch != null) {
                setAsDefaultSwitch.setChecked(true);
            }
        }

        // Every control routes to onClick; any view not found in the layout is skipped.
        if (closeButton != null) closeButton.setOnClickListener(this);
        if (setAsDefaultSwitch != null) setAsDefaultSwitch.setOnClickListener(this);
        if (setAsDefaultLabel != null) setAsDefaultLabel.setOnClickListener(this);
        if (jpegCard != null) jpegCard.setOnClickListener(this);
        if (saveButton != null) saveButton.setOnClickListener(this);
        if (pngCard != null) pngCard.setOnClickListener(this);
        if (pdfCard != null) pdfCard.setOnClickListener(this);
        if (lowQualityCard != null) lowQualityCard.setOnClickListener(this);
        if (highQualityCard != null) highQualityCard.setOnClickListener(this);
    }

    /**
     * When isChecked, stores the current selection; otherwise restores format 1, quality 2 and
     * dimension 1. Every putInt is followed by its own apply, so the keys are saved in separate
     * asynchronous writes.
     */
    public final void saveExportSettings(boolean isChecked) {
        if (isChecked) {
            UserSession session = UserSession.getInstance();
            ((SharedPreferences.Editor) session.editor).putInt("selected_format", selectedFormat);
            ((SharedPreferences.Editor) session.editor).apply();


            // selected_quality is written only for JPEG (jpegQuality) and PDF (pdfQuality); a PNG
            // save leaves the stored quality as it was but still stores rasterQuality as the
            // dimension.
            if (selectedFormat == 1) {
                UserSession qualitySession = UserSession.getInstance();
                ((SharedPreferences.Editor) qualitySession.editor).putInt("selected_quality", jpegQuality);
                ((SharedPreferences.Editor) qualitySession.editor).apply();
            } else if (selectedFormat == 3) {
                UserSession qualitySession = UserSession.getInstance();
                ((SharedPreferences.Editor) qualitySession.editor).putInt("selected_quality", pdfQuality);
                ((SharedPreferences.Editor) qualitySession.editor).apply();
            }
            UserSession dimensionSession = UserSession.getInstance();
            ((SharedPreferences.Editor) dimensionSession.editor).putInt("selected_dimension", rasterQuality);
            ((SharedPreferences.Editor) dimensionSession.editor).apply();

        } else {
            // Reset to defaults when toggle is OFF
            UserSession session = UserSession.getInstance();
            ((SharedPreferences.Editor) session.editor).putInt("selected_format", 1);
            ((SharedPreferences.Editor) session.editor).apply();
            UserSession qualitySession = UserSession.getInstance();
            ((SharedPreferences.Editor) qualitySession.editor).putInt("selected_quality", 2);
            ((SharedPreferences.Editor) qualitySession.editor).apply();
            UserSession dimensionSession = UserSession.getInstance();
            ((SharedPreferences.Editor) dimensionSession.editor).putInt("selected_dimension", 1);
            ((SharedPreferences.Editor) dimensionSession.editor).apply();
        }
    }

    /**
     * Resets every label and card to the unselected look, then highlights the given format's card
     * and its matching quality card and decides the switch state. A format outside 1 to 3 leaves
     * everything unselected, and each case stops after the reset if the activity is gone or the
     * fragment is detached.
     */
    public final void highlightFormat(int format)
    {
        int labelUnselect = DrawableUtils.getColor(activity,R.color.unSelectBottomExportSheetTextColor);
        int labelSelect = DrawableUtils.getColor(activity,R.color.selectBottomExportSheetTextColor);

        // Reset initial states
        if (jpegLabel != null) jpegLabel.setTextColor(labelUnselect);
        if (pngLabel != null) pngLabel.setTextColor(labelUnselect);
        if (pdfLabel != null) pdfLabel.setTextColor(labelUnselect);
        if (lowQualityLabel != null) lowQualityLabel.setTextColor(labelUnselect);
        if (highQualityLabel != null) highQualityLabel.setTextColor(labelUnselect);

        if (pngCard != null) {
            pngCard.setCardBackgroundColor(DrawableUtils.getColor(activity,R.color.unSelectBottomExportSheet));
            pngCard.setCardElevation(0);
        }
        if (jpegCard != null) {
            jpegCard.setCardBackgroundColor(DrawableUtils.getColor(activity,R.color.unSelectBottomExportSheet));
            jpegCard.setCardElevation(0);
        }
        if (pdfCard != null) {
            pdfCard.setCardBackgroundColor(DrawableUtils.getColor(activity,R.color.unSelectBottomExportSheet));
            pdfCard.setCardElevation(0);
        }
        if (lowQualityCard != null) {
            lowQualityCard.setCardBackgroundColor(DrawableUtils.getColor(activity,R.color.unSelectBottomExportSheet));
            lowQualityCard.setCardElevation(0);
        }
        if (highQualityCard != null) {
            highQualityCard.setCardBackgroundColor(DrawableUtils.getColor(activity,R.color.unSelectBottomExportSheet));
            highQualityCard.setCardElevation(0);
        }

        switch (format) {
            case 1:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    updateProLocks(false);
                    // JPEG hides jpegSection and shows pdfSection, PDF does the reverse, and PNG
                    // hides both.
                    if (jpegSection != null && pdfSection != null) {
                        jpegSection.setVisibility(View.GONE);
                        pdfSection.setVisibility(View.VISIBLE);
                    }
                    if (jpegCard != null) {
                        jpegCard.setCardBackgroundColor(DrawableUtils.getColor(activity, R.color.selectBottomExportSheet));
                        jpegCard.setCardElevation(2);
                    }
                    if (jpegLabel != null)
                        jpegLabel.setTextColor(labelSelect);

                    if (noteText != null) noteText.setText(getString(R.string.jpeg_note));

                    // A rasterQuality other than 1 or 2 leaves both quality cards unselected.
                    if (rasterQuality == 1) {
                        if (lowQualityCard != null) {
                            lowQualityCard.setCardBackgroundColor(DrawableUtils.getColor(activity, R.color.selectBottomExportSheet));
                            lowQualityCard.setCardElevation(2);
                        }
                        if (lowQualityLabel != null) lowQualityLabel.setTextColor(labelSelect);
                    } else if (rasterQuality == 2) {
                        if (highQualityCard != null) {
                            highQualityCard.setCardBackgroundColor(DrawableUtils.getColor(activity, R.color.selectBottomExportSheet));
                            highQualityCard.setCardElevation(2);
                        }
                        if (highQualityLabel != null) highQualityLabel.setTextColor(labelSelect);
                    }
                    // The switch is on only when format, quality and dimension all match; e.g.
                    // saved 1, 2, 1 with jpegQuality 2 and rasterQuality 1 gives on, while
                    // choosing high (rasterQuality 2) makes dimensionMatches false and turns it
                    // off.
                    if (((SharedPreferences) UserSession.getInstance().preferences).getInt("selected_format", 1) == selectedFormat) {
                        formatMatches = true;
                        qualityMatches = ((SharedPreferences) UserSession.getInstance().preferences).getInt("selected_quality", 2) == jpegQuality;
                        dimensionMatches = ((SharedPreferences) UserSession.getInstance().preferences).getInt("selected_dimension", 1) == rasterQuality;
                    } else {
                        formatMatches = false;
                    }

                    if (setAsDefaultSwitch != null)
                        setAsDefaultSwitch.setChecked(formatMatches && qualityMatches && dimensionMatches);
                }
                break;
            case 2:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    updateProLocks(false);
                    if (jpegSection != null && pdfSection != null) {
                        jpegSection.setVisibility(View.GONE);
                        pdfSection.setVisibility(View.GONE);
                    }
                    if (pngCard != null) {
                        pngCard.setCardBackgroundColor(DrawableUtils.getColor(activity, R.color.selectBottomExportSheet));
                        pngCard.setCardElevation(2);
                    }
                    if (pngLabel != null)
                        pngLabel.setTextColor(labelSelect);

                    if (noteText != null) noteText.setText(getString(R.string.png_note));

                    if (rasterQuality == 1) {
                        if (lowQualityCard != null) {
                            lowQualityCard.setCardBackgroundColor(DrawableUtils.getColor(activity, R.color.selectBottomExportSheet));
                            lowQualityCard.setCardElevation(2);
                        }
                        if (lowQualityLabel != null) lowQualityLabel.setTextColor(labelSelect);
                    } else if (rasterQuality == 2) {
                        if (highQualityCard != null) {
                            highQualityCard.setCardBackgroundColor(DrawableUtils.getColor(activity, R.color.selectBottomExportSheet));
                            highQualityCard.setCardElevation(2);
                        }
                        if (highQualityLabel != null) highQualityLabel.setTextColor(labelSelect);
                    }
                    // For PNG only format and dimension are recomputed, and qualityMatches plays
                    // no part in the switch state.
                    if (((SharedPreferences) UserSession.getInstance().preferences).getInt("selected_format", 1) == selectedFormat) {
                        formatMatches = true;
                        dimensionMatches = ((SharedPreferences) UserSession.getInstance().preferences).getInt("selected_dimension", 1) == rasterQuality;
                    } else {
                        formatMatches = false;
                    }

                    if (setAsDefaultSwitch != null)
                        setAsDefaultSwitch.setChecked(formatMatches && dimensionMatches);
                }
                break;
            case 3:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    // Passing true hides the quality lock for PDF even without the purchase.
                    updateProLocks(true);
                    if (jpegSection != null && pdfSection != null) {
                        jpegSection.setVisibility(View.VISIBLE);
                        pdfSection.setVisibility(View.GONE);
                    }
                    if (pdfCard != null) {
                        pdfCard.setCardBackgroundColor(DrawableUtils.getColor(activity, R.color.selectBottomExportSheet));
                        pdfCard.setCardElevation(2);
                    }
                    if (pdfLabel != null)
                        pdfLabel.setTextColor(labelSelect);

                    if (noteText != null) noteText.setText(getString(R.string.pdf_note));

                    if (pdfQuality == 1) {
                        if (lowQualityCard != null) {
                            lowQualityCard.setCardBackgroundColor(DrawableUtils.getColor(activity, R.color.selectBottomExportSheet));
                            lowQualityCard.setCardElevation(2);
                        }
                        if (lowQualityLabel != null) lowQualityLabel.setTextColor(labelSelect);
                    } else if (pdfQuality == 2) {
                        if (highQualityCard != null) {
                            highQualityCard.setCardBackgroundColor(DrawableUtils.getColor(activity, R.color.selectBottomExportSheet));
                            highQualityCard.setCardElevation(2);
                        }
                        if (highQualityLabel != null) highQualityLabel.setTextColor(labelSelect);
                    }
                    // For PDF only format and quality are compared, with pdfQuality against the
                    // saved quality key.
                    if (((SharedPreferences) UserSession.getInstance().preferences).getInt("selected_format", 1) == selectedFormat) {
                        formatMatches = true;
                        qualityMatches = ((SharedPreferences) UserSession.getInstance().preferences).getInt("selected_quality", 2) == pdfQuality;
                    } else {
                        formatMatches = false;
                    }

                    if (setAsDefaultSwitch != null)
                        setAsDefaultSwitch.setChecked(formatMatches && qualityMatches);
                }
                break;
        }
    }

    /**
     * The PDF lock depends only on the ad-free purchase; the quality lock is hidden after a
     * purchase or whenever isPdf is true. INVISIBLE keeps each icon's space in the layout.
     */
    public final void updateProLocks(boolean isPdf) {
        if (pdfProLock != null) {
            if (UserSession.getInstance().isPurchasedAdFree()) {
                pdfProLock.setVisibility(View.INVISIBLE);
            } else {
                pdfProLock.setVisibility(View.VISIBLE);
            }
        }

        if (qualityProLock != null) {
            if (UserSession.getInstance().isPurchasedAdFree() || isPdf) {
                qualityProLock.setVisibility(View.INVISIBLE);
            } else {
                qualityProLock.setVisibility(View.VISIBLE);
            }
        }
    }
}
