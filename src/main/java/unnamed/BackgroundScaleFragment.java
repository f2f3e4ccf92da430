/*
 * Shows ten background scale options as a horizontally scrolling row of tappable choices and keeps
 * their look in step with the shared code in ViewDefaults.scaleType. onAttach decides whether the
 * device counts as a tablet, which picks the layout that onCreateView inflates. onCreateView
 * caches each option's button, outer layout, icon and label, and onViewCreated registers the
 * buttons with onClick. Every repaint runs resetOptionStyles, which paints all options as
 * unselected, and then highlightSelectedOption, which paints only the option matching scaleType. A
 * tap stores the new code, repaints, and forwards the same code to scaleListener.applyScaleType;
 * onDestroyView later detaches and nulls the cached views, so any repaint after that does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bg.socialcardmaker.R;

/**
 * The fragment is its own View.OnClickListener, so one onClick, switching on the clicked view's
 * id, serves all ten option buttons.
 */
public class BackgroundScaleFragment extends BaseFragment3 implements View.OnClickListener {
    /**
     * Scrolling row that holds the options; every highlight branch requires it to be non-null, and
     * it is asked to bring the selected label into view.
     */
    public HorizontalScrollView scaleScrollView;
    /**
     * Receives the chosen scale code. While this is null, a tap does nothing at all, not even a
     * repaint. Nothing in this class assigns it.
     */
    public EditorFragment scaleListener;
    /**
     * Outer frame of each option; its background switches between the white border (unselected)
     * and the scale border (selected).
     */
    public LinearLayout aspectFillLayout, topMainLayout, bottomMainLayout, leftMainLayout, rightMainLayout;
    public LinearLayout topLeftMainLayout, topRightMainLayout, bottomLeftMainLayout, bottomRightMainLayout, centerMainLayout;
    /**
     * Tap targets registered with this fragment in onViewCreated; their ids choose the case in
     * onClick. They are never restyled, but each option's paint step requires its button to be
     * non-null.
     */
    public LinearLayoutCompat aspectFillButton, topButton, bottomButton, leftButton, rightButton;
    public LinearLayoutCompat topLeftButton, topRightButton, bottomLeftButton, bottomRightButton, centerButton;
    /**
     * Option icons, swapped between the plain drawable and its _select variant.
     */
    public ImageView aspectFillImage, topImage, bottomImage, leftImage, rightImage;
    public ImageView topLeftImage, topRightImage, bottomLeftImage, bottomRightImage, centerImage;
    /**
     * Option labels: black on white when unselected, white on the scale text drawable when
     * selected. The selected label is also the child handed to the scroll view's
     * requestChildFocus.
     */
    public TextView aspectFillText, topText, bottomText, leftText, rightText;
    public TextView topLeftText, topRightText, bottomLeftText, bottomRightText, centerText;

    /**
     * Stays false until onAttach runs. It chooses the tablet or phone layout in onCreateView and
     * decides whether a configuration change triggers a repaint.
     */
    public boolean isTablet = false;

    /**
     * Computes the tablet check once per attach, so onCreateView and onConfigurationChanged read
     * the same answer for this attachment.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        isTablet = AppUtils2.isTablet(context);
    }

    /**
     * Repaints from ViewDefaults.scaleType each time the fragment becomes visible; becoming hidden
     * changes nothing. Any Throwable is printed and swallowed, so a failed repaint can leave the
     * options part-way between reset and highlight.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                resetOptionStyles();
                highlightSelectedOption();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Repaints after a configuration change only on tablets, and only while AppUtils2 reports the
     * context alive and the fragment is added, because the repaint reads colors through context.
     * On phones this does nothing beyond the superclass call.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isContextAlive(context)) {
            if (isAdded()) {
                if (isTablet) {
                    try {
                        resetOptionStyles();
                        highlightSelectedOption();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Inflates the tablet or phone layout according to isTablet and caches the 41 views the
     * options use: the scroll view, plus a button, outer layout, icon and label for each of the
     * ten options. An id missing from the chosen layout leaves that field null, and the null
     * checks in the repaint methods then skip that option.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View scaleView;
        if (isTablet) {
            scaleView = inflater.inflate(R.layout.background_scale_fragment_tab, container, false);
        } else {
            scaleView = inflater.inflate(R.layout.background_scale_fragment, container, false);
        }

        // If a lookup throws, the assignments after it never run and those fields stay null. The
        // inflated view is still returned, so the fragment is shown either way.
        try {
            scaleScrollView = scaleView.findViewById(R.id.layScrollScale);

            aspectFillButton = scaleView.findViewById(R.id.btnScaleAspectFill);
            topButton = scaleView.findViewById(R.id.btnScaleTop);
            bottomButton = scaleView.findViewById(R.id.btnScaleBottom);
            leftButton = scaleView.findViewById(R.id.btnScaleLeft);
            rightButton = scaleView.findViewById(R.id.btnScaleRight);
            topLeftButton = scaleView.findViewById(R.id.btnScaleTopLeft);
            topRightButton = scaleView.findViewById(R.id.btnScaleTopRight);
            bottomLeftButton = scaleView.findViewById(R.id.btnScaleBottomLeft);
            bottomRightButton = scaleView.findViewById(R.id.btnScaleBottomRight);
            centerButton = scaleView.findViewById(R.id.btnScaleCenter);

            aspectFillLayout = scaleView.findViewById(R.id.layMainScaleAspectFill);
            centerMainLayout = scaleView.findViewById(R.id.layMainScaleCenter);
            topMainLayout = scaleView.findViewById(R.id.layMainScaleTop);
            bottomMainLayout = scaleView.findViewById(R.id.layMainScaleBottom);
            leftMainLayout = scaleView.findViewById(R.id.layMainScaleLeft);
            rightMainLayout = scaleView.findViewById(R.id.layMainScaleRight);
            topLeftMainLayout = scaleView.findViewById(R.id.layMainScaleTopLeft);
            topRightMainLayout = scaleView.findViewById(R.id.layMainScaleTopRight);
            bottomLeftMainLayout = scaleView.findViewById(R.id.layMainScaleBottomLeft);
            bottomRightMainLayout = scaleView.findViewById(R.id.layMainScaleBottomRight);

            aspectFillImage = scaleView.findViewById(R.id.imgAspectFill);
            centerImage = scaleView.findViewById(R.id.imgCenter);
            topImage = scaleView.findViewById(R.id.imgTop);
            bottomImage = scaleView.findViewById(R.id.imgBottom);
            leftImage = scaleView.findViewById(R.id.imgLeft);
            rightImage = scaleView.findViewById(R.id.imgRight);
            topLeftImage = scaleView.findViewById(R.id.imgTopLeft);
            topRightImage = scaleView.findViewById(R.id.imgTopRight);
            bottomLeftImage = scaleView.findViewById(R.id.imgBottomLeft);
            bottomRightImage = scaleView.findViewById(R.id.imgBottomRight);

            aspectFillText = scaleView.findViewById(R.id.txtAspectFill);
            centerText = scaleView.findViewById(R.id.txtCenter);
            topText = scaleView.findViewById(R.id.txtTop);
            bottomText = scaleView.findViewById(R.id.txtBottom);
            leftText = scaleView.findViewById(R.id.txtLeft);
            rightText = scaleView.findViewById(R.id.txtRight);
            topLeftText = scaleView.findViewById(R.id.txtTopLeft);
            topRightText = scaleView.findViewById(R.id.txtTopRight);
            bottomLeftText = scaleView.findViewById(R.id.txtBottomLeft);
            bottomRightText = scaleView.findViewById(R.id.txtBottomRight);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return scaleView;
    }

    /**
     * Registers click listeners only when all ten buttons were found. If even one is null, no
     * button gets a listener, although the options are still painted below.
     */
    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (aspectFillButton != null && topButton != null && bottomButton != null &&
                leftButton != null && rightButton != null &&
                topLeftButton != null && topRightButton != null && bottomLeftButton != null &&
                bottomRightButton != null && centerButton != null) {

            aspectFillButton.setOnClickListener(this);
            topButton.setOnClickListener(this);
            bottomButton.setOnClickListener(this);
            leftButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
            topLeftButton.setOnClickListener(this);
            topRightButton.setOnClickListener(this);
            bottomLeftButton.setOnClickListener(this);
            bottomRightButton.setOnClickListener(this);
            centerButton.setOnClickListener(this);
        }

        // Reset must come before highlight. Highlight paints only the current option, so without
        // the reset an option selected earlier would keep its selected look next to the new one.
        resetOptionStyles();
        highlightSelectedOption();

        int selectedPosition = ViewDefaults.selectedPosition;
    }

    /**
     * Paints each option as unselected: base icon, black label text on a white label background,
     * white border on the outer layout. An option is touched only when its image, text, button and
     * outer layout are all non-null. Only the aspect-fill block also requires isAdded(). After
     * onDestroyView has nulled the fields, a call paints nothing.
     */
    public final void resetOptionStyles() {
        if (isAdded()) {
            if (aspectFillImage != null && aspectFillText != null && aspectFillButton != null && aspectFillLayout != null) {
                aspectFillImage.setImageResource(R.drawable.ic_bkg_options_scale_aspect_fill);
                StringUtils.applyTextColor(context, R.color.black, aspectFillText);
                // Setting a plain color here replaces the bg_bkg_option_scale_text drawable that
                // highlightSelectedOption sets, so a previously selected label loses its selected
                // background. Whichever of the two runs last decides the label's look.
                aspectFillText.setBackgroundColor(context.getResources().getColor(R.color.white));
                aspectFillLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
            }
        }

        if (centerImage != null && centerText != null && centerButton != null && centerMainLayout != null) {
            centerImage.setImageResource(R.drawable.ic_bkg_options_scale_center);
            StringUtils.applyTextColor(context, R.color.black, centerText);
            centerText.setBackgroundColor(context.getResources().getColor(R.color.white));
            centerMainLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }

        if (topText != null && topImage != null && topButton != null && topMainLayout != null) {
            topImage.setImageResource(R.drawable.ic_bkg_options_scale_top);
            StringUtils.applyTextColor(context, R.color.black, topText);
            topText.setBackgroundColor(context.getResources().getColor(R.color.white));
            topMainLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }

        if (bottomText != null && bottomImage != null && bottomButton != null && bottomMainLayout != null) {
            bottomImage.setImageResource(R.drawable.ic_bkg_options_scale_bottom);
            StringUtils.applyTextColor(context, R.color.black, bottomText);
            bottomText.setBackgroundColor(context.getResources().getColor(R.color.white));
            bottomMainLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }

        if (leftText != null && leftImage != null && leftButton != null && leftMainLayout != null) {
            leftImage.setImageResource(R.drawable.ic_bkg_options_scale_left);
            StringUtils.applyTextColor(context, R.color.black, leftText);
            leftText.setBackgroundColor(context.getResources().getColor(R.color.white));
            leftMainLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }

        if (rightText != null && rightImage != null && rightButton != null && rightMainLayout != null) {
            rightImage.setImageResource(R.drawable.ic_bkg_options_scale_right);
            StringUtils.applyTextColor(context, R.color.black, rightText);
            rightText.setBackgroundColor(context.getResources().getColor(R.color.white));
            rightMainLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }

        if (topLeftText != null && topLeftImage != null && topLeftButton != null && topLeftMainLayout != null) {
            topLeftImage.setImageResource(R.drawable.ic_bkg_options_scale_top_left);
            StringUtils.applyTextColor(context, R.color.black, topLeftText);
            topLeftText.setBackgroundColor(context.getResources().getColor(R.color.white));
            topLeftMainLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }

        if (topRightText != null && topRightImage != null && topRightButton != null && topRightMainLayout != null) {
            topRightImage.setImageResource(R.drawable.ic_bkg_options_scale_top_right);
            StringUtils.applyTextColor(context, R.color.black, topRightText);
            topRightText.setBackgroundColor(context.getResources().getColor(R.color.white));
            topRightMainLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }

        if (bottomLeftImage != null && bottomLeftText != null && bottomLeftButton != null && bottomLeftMainLayout != null) {
            bottomLeftImage.setImageResource(R.drawable.ic_bkg_options_scale_bottom_left);
            StringUtils.applyTextColor(context, R.color.black, bottomLeftText);
            bottomLeftText.setBackgroundColor(context.getResources().getColor(R.color.white));
            bottomLeftMainLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }

        if (bottomRightImage != null && bottomRightText != null && bottomRightButton != null && bottomRightMainLayout != null) {
            bottomRightImage.setImageResource(R.drawable.ic_bkg_options_scale_bottom_right);
            StringUtils.applyTextColor(context, R.color.black, bottomRightText);
            bottomRightText.setBackgroundColor(context.getResources().getColor(R.color.white));
            bottomRightMainLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }
    }

    /**
     * Paints only the option whose code matches ViewDefaults.scaleType and leaves the others as
     * they are, so callers run resetOptionStyles first. The code is read from the shared field
     * rather than passed in, so it must already hold the new value. Each branch also needs
     * scaleScrollView, so nothing is highlighted while the scroll view is null.
     */
    public final void highlightSelectedOption() {
        /*
          1 = Aspect Fill, 2 = Center, 3 = Top, 4 = Bottom, 5 = Left, 6 = Right,
          7 = Top Left, 8 = Top Right, 9 = Bottom Left, 10 = Bottom Right
         */
        switch (ViewDefaults.scaleType) {
            // Each case repeats the same four paint steps on its own option's views, then scrolls.
            // Its null checks are those of resetOptionStyles plus the scroll view.
            case 1:
                if (aspectFillImage != null && aspectFillText != null
                        && aspectFillButton != null && aspectFillLayout != null
                        && scaleScrollView != null) {

                    aspectFillImage.setImageResource(R.drawable.ic_bkg_options_scale_aspect_fill_select);
                    StringUtils.applyTextColor(context, R.color.white, aspectFillText);
                    // Label and outer layout both switch from the reset look to the selected
                    // drawables. Example: with scaleType 1, aspectFillText turns white on
                    // bg_bkg_option_scale_text and aspectFillLayout gets select_bkg_scale_border.
                    aspectFillText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    aspectFillLayout.setBackgroundResource(R.drawable.select_bkg_scale_border);

                    // The label is passed as both the child and the focused view.
                    // HorizontalScrollView scrolls a focused child into view, so a selected option
                    // that starts off-screen is shown.
                    scaleScrollView.requestChildFocus(aspectFillText, aspectFillText);
                }
                break;

            case 2:
                if (centerImage != null && centerText != null
                        && centerButton != null && centerMainLayout != null
                        && scaleScrollView != null) {

                    centerImage.setImageResource(R.drawable.ic_bkg_options_scale_center_select);
                    StringUtils.applyTextColor(context, R.color.white, centerText);
                    centerText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    centerMainLayout.setBackgroundResource(R.drawable.select_bkg_scale_border);

                    scaleScrollView.requestChildFocus(centerText, centerText);
                }
                break;

            case 3:
                if (topText != null && topImage != null
                        && topButton != null && topMainLayout != null
                        && scaleScrollView != null) {

                    topImage.setImageResource(R.drawable.ic_bkg_options_scale_top_select);
                    StringUtils.applyTextColor(context, R.color.white, topText);
                    topText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    topMainLayout.setBackgroundResource(R.drawable.select_bkg_scale_border);

                    scaleScrollView.requestChildFocus(topText, topText);
                }
                break;

            case 4:
                if (bottomText != null && bottomImage != null
                        && bottomButton != null && bottomMainLayout != null
                        && scaleScrollView != null) {

                    bottomImage.setImageResource(R.drawable.ic_bkg_options_scale_bottom_select);
                    StringUtils.applyTextColor(context, R.color.white, bottomText);
                    bottomText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    bottomMainLayout.setBackgroundResource(R.drawable.select_bkg_scale_border);

                    scaleScrollView.requestChildFocus(bottomText, bottomText);
                }
                break;

            case 5:
                if (leftText != null && leftImage != null
                        && leftButton != null && leftMainLayout != null
                        && scaleScrollView != null) {

                    leftImage.setImageResource(R.drawable.ic_bkg_options_scale_left_select);
                    StringUtils.applyTextColor(context, R.color.white, leftText);
                    leftText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    leftMainLayout.setBackgroundResource(R.drawable.select_bkg_scale_border);

                    scaleScrollView.requestChildFocus(leftText, leftText);
                }
                break;

            case 6:
                if (rightText != null && rightImage != null
                        && rightButton != null && rightMainLayout != null
                        && scaleScrollView != null) {

                    rightImage.setImageResource(R.drawable.ic_bkg_options_scale_right_select);
                    StringUtils.applyTextColor(context, R.color.white, rightText);
                    rightText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    rightMainLayout.setBackgroundResource(R.drawable.select_bkg_scale_border);

                    scaleScrollView.requestChildFocus(rightText, rightText);
                }
                break;

            // Example: scaleType 7 swaps topLeftImage to its _select icon, turns topLeftText white
            // on the scale text drawable, gives topLeftMainLayout the scale border and scrolls
            // that label into view.
            case 7:
                if (topLeftText != null && topLeftImage != null
                        && topLeftButton != null && topLeftMainLayout != null
                        && scaleScrollView != null) {

                    topLeftImage.setImageResource(R.drawable.ic_bkg_options_scale_top_left_select);
                    StringUtils.applyTextColor(context, R.color.white, topLeftText);
                    topLeftText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    topLeftMainLayout.setBackgroundResource(R.drawable.select_bkg_scale_border);

                    scaleScrollView.requestChildFocus(topLeftText, topLeftText);
                }
                break;

            case 8:
                if (topRightText != null && topRightImage != null
                        && topRightButton != null && topRightMainLayout != null
                        && scaleScrollView != null) {

                    topRightImage.setImageResource(R.drawable.ic_bkg_options_scale_top_right_select);
                    StringUtils.applyTextColor(context, R.color.white, topRightText);
                    topRightText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    topRightMainLayout.setBackgroundResource(R.drawable.select_bkg_scale_border);

                    scaleScrollView.requestChildFocus(topRightText, topRightText);
                }
                break;

            case 9:
                if (bottomLeftImage != null && bottomLeftText != null
                        && bottomLeftButton != null && bottomLeftMainLayout != null
                        && scaleScrollView != null) {

                    bottomLeftImage.setImageResource(R.drawable.ic_bkg_options_scale_bottom_left_select);
                    StringUtils.applyTextColor(context, R.color.white, bottomLeftText);
                    bottomLeftText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    bottomLeftMainLayout.setBackgroundResource(R.drawable.select_bkg_scale_border);

                    scaleScrollView.requestChildFocus(bottomLeftText, bottomLeftText);
                }
                break;

            case 10:
                if (bottomRightImage != null && bottomRightText != null
                        && bottomRightButton != null && bottomRightMainLayout != null
                        && scaleScrollView != null) {
                    bottomRightImage.setImageResource(R.drawable.ic_bkg_options_scale_bottom_right_select);

                    StringUtils.applyTextColor(context, R.color.white, bottomRightText);
                    bottomRightText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    bottomRightMainLayout.setBackgroundResource(R.drawable.select_bkg_scale_border);

                    scaleScrollView.requestChildFocus(bottomRightText, bottomRightText);
                }
                break;

            // Paints exactly as case 1. A stored 0 or 11 therefore shows aspect fill as chosen,
            // while ViewDefaults.scaleType itself keeps the out-of-range value.
            default:
                if (aspectFillImage != null && aspectFillText != null
                        && aspectFillButton != null && aspectFillLayout != null
                        && scaleScrollView != null) {

                    aspectFillImage.setImageResource(R.drawable.ic_bkg_options_scale_aspect_fill_select);
                    StringUtils.applyTextColor(context, R.color.white, aspectFillText);
                    aspectFillText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    aspectFillLayout.setBackgroundResource(R.drawable.select_bkg_scale_border);

                    scaleScrollView.requestChildFocus(aspectFillText, aspectFillText);
                }
                break;
        }
    }

    /**
     * Maps each button id to the code numbering listed in highlightSelectedOption, which differs
     * from the order of the cases here. Each case stores the code, repaints, then tells the
     * listener. Ids without a case are ignored, and every tap while scaleListener is null changes
     * neither the stored code nor the display.
     */
    @Override
    public final void onClick(View clickedView) {

        // In this class only the ten buttons have this listener, so the clicked view's id is
        // always one of the button ids below.
        switch (clickedView.getId()) {
            case R.id.btnScaleAspectFill:
                if (scaleListener != null) {
                    // Stored before the repaint because highlightSelectedOption reads
                    // ViewDefaults.scaleType rather than taking a parameter. Storing after the
                    // repaint would highlight the previous choice.
                    ViewDefaults.scaleType = 1;

                    resetOptionStyles();
                    highlightSelectedOption();

                    // The listener is told last, with the same number just stored, so the
                    // highlighted option and the applied scale use one code.
                    scaleListener.applyScaleType(1);
                }
                break;
            case R.id.btnScaleTop:
                if (scaleListener != null) {
                    ViewDefaults.scaleType = 3;

                    resetOptionStyles();
                    highlightSelectedOption();

                    scaleListener.applyScaleType(3);
                }
                break;
            case R.id.btnScaleBottom:
                if (scaleListener != null) {
                    ViewDefaults.scaleType = 4;

                    resetOptionStyles();
                    highlightSelectedOption();

                    scaleListener.applyScaleType(4);
                }
                break;
            // The center button writes 2 even though it is handled after top and bottom, which
            // write 3 and 4.
            case R.id.btnScaleCenter:
                if (scaleListener != null) {
                    ViewDefaults.scaleType = 2;

                    resetOptionStyles();
                    highlightSelectedOption();

                    scaleListener.applyScaleType(2);
                }
                break;
            case R.id.btnScaleLeft:
                if (scaleListener != null) {
                    ViewDefaults.scaleType = 5;

                    resetOptionStyles();
                    highlightSelectedOption();

                    scaleListener.applyScaleType(5);
                }
                break;
            case R.id.btnScaleRight:
                if (scaleListener != null) {
                    ViewDefaults.scaleType = 6;

                    resetOptionStyles();
                    highlightSelectedOption();

                    scaleListener.applyScaleType(6);
                }
                break;

            case R.id.btnScaleTopLeft:
                if (scaleListener != null) {
                    ViewDefaults.scaleType = 7;

                    resetOptionStyles();
                    highlightSelectedOption();

                    scaleListener.applyScaleType(7);
                }
                break;
            case R.id.btnScaleTopRight:
                if (scaleListener != null) {
                    ViewDefaults.scaleType = 8;

                    resetOptionStyles();
                    highlightSelectedOption();

                    scaleListener.applyScaleType(8);
                }
                break;
            case R.id.btnScaleBottomLeft:
                if (scaleListener != null) {
                    ViewDefaults.scaleType = 9;

                    resetOptionStyles();
                    highlightSelectedOption();

                    scaleListener.applyScaleType(9);
                }
                break;
            // Example: tapping bottom right stores 10, repaints so only bottom right is
            // highlighted, and calls applyScaleType(10).
            case R.id.btnScaleBottomRight:
                if (scaleListener != null) {
                    ViewDefaults.scaleType = 10;

                    resetOptionStyles();
                    highlightSelectedOption();

                    scaleListener.applyScaleType(10);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Releases every cached view once the view hierarchy is torn down. It clears listeners,
     * empties the container views and nulls all 41 fields. Because each repaint method checks
     * these fields for null, a later visibility or configuration callback before the next
     * onCreateView paints nothing. Each field is checked first because a failed lookup in
     * onCreateView can leave it null.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (aspectFillLayout != null) {
            aspectFillLayout.setOnClickListener(null);
            aspectFillLayout.removeAllViews();
            aspectFillLayout = null;
        }

        if (bottomMainLayout != null) {
            bottomMainLayout.setOnClickListener(null);
            bottomMainLayout.removeAllViews();
            bottomMainLayout = null;
        }

        if (bottomLeftMainLayout != null) {
            bottomLeftMainLayout.setOnClickListener(null);
            bottomLeftMainLayout.removeAllViews();
            bottomLeftMainLayout = null;
        }

        if (bottomRightMainLayout != null) {
            bottomRightMainLayout.setOnClickListener(null);
            bottomRightMainLayout.removeAllViews();
            bottomRightMainLayout = null;
        }

        if (centerMainLayout != null) {
            centerMainLayout.setOnClickListener(null);
            centerMainLayout.removeAllViews();
            centerMainLayout = null;
        }

        if (leftMainLayout != null) {
            leftMainLayout.setOnClickListener(null);
            leftMainLayout.removeAllViews();
            leftMainLayout = null;
        }

        if (rightMainLayout != null) {
            rightMainLayout.setOnClickListener(null);
            rightMainLayout.removeAllViews();
            rightMainLayout = null;
        }

        if (topMainLayout != null) {
            topMainLayout.setOnClickListener(null);
            topMainLayout.removeAllViews();
            topMainLayout = null;
        }

        if (topLeftMainLayout != null) {
            topLeftMainLayout.setOnClickListener(null);
            topLeftMainLayout.removeAllViews();
            topLeftMainLayout = null;
        }

        if (topRightMainLayout != null) {
            topRightMainLayout.setOnClickListener(null);
            topRightMainLayout.removeAllViews();
            topRightMainLayout = null;
        }

        // The buttons are the only views that had this fragment as click listener. Clearing those
        // listeners drops each button's reference to the fragment.
        if (aspectFillButton != null) {
            aspectFillButton.setOnClickListener(null);
            aspectFillButton.removeAllViews();
            aspectFillButton = null;
        }

        if (centerButton != null) {
            centerButton.setOnClickListener(null);
            centerButton.removeAllViews();
            centerButton = null;
        }

        if (topButton != null) {
            topButton.setOnClickListener(null);
            topButton.removeAllViews();
            topButton = null;
        }

        if (bottomButton != null) {
            bottomButton.setOnClickListener(null);
            bottomButton.removeAllViews();
            bottomButton = null;
        }

        if (leftButton != null) {
            leftButton.setOnClickListener(null);
            leftButton.removeAllViews();
            leftButton = null;
        }

        if (rightButton != null) {
            rightButton.setOnClickListener(null);
            rightButton.removeAllViews();
            rightButton = null;
        }

        if (topLeftButton != null) {
            topLeftButton.setOnClickListener(null);
            topLeftButton.removeAllViews();
            topLeftButton = null;
        }

        if (topRightButton != null) {
            topRightButton.setOnClickListener(null);
            topRightButton.removeAllViews();
            topRightButton = null;
        }

        if (bottomLeftButton != null) {
            bottomLeftButton.setOnClickListener(null);
            bottomLeftButton.removeAllViews();
            bottomLeftButton = null;
        }

        if (bottomRightButton != null) {
            bottomRightButton.setOnClickListener(null);
            bottomRightButton.removeAllViews();
            bottomRightButton = null;
        }

        // Icons and labels are only detached from any listener and nulled; unlike the layouts and
        // buttons, they are not emptied.
        if (aspectFillImage != null) {
            aspectFillImage.setOnClickListener(null);
            aspectFillImage = null;
        }

        if (centerImage != null) {
            centerImage.setOnClickListener(null);
            centerImage = null;
        }

        if (topImage != null) {
            topImage.setOnClickListener(null);
            topImage = null;
        }

        if (bottomImage != null) {
            bottomImage.setOnClickListener(null);
            bottomImage = null;
        }

        if (leftImage != null) {
            leftImage.setOnClickListener(null);
            leftImage = null;
        }

        if (rightImage != null) {
            rightImage.setOnClickListener(null);
            rightImage = null;
        }

        if (topLeftImage != null) {
            topLeftImage.setOnClickListener(null);
            topLeftImage = null;
        }

        if (topRightImage != null) {
            topRightImage.setOnClickListener(null);
            topRightImage = null;
        }

        if (bottomLeftImage != null) {
            bottomLeftImage.setOnClickListener(null);
            bottomLeftImage = null;
        }

        if (bottomRightImage != null) {
            bottomRightImage.setOnClickListener(null);
            bottomRightImage = null;
        }

        if (aspectFillText != null) {
            aspectFillText.setOnClickListener(null);
            aspectFillText = null;
        }

        if (centerText != null) {
            centerText.setOnClickListener(null);
            centerText = null;
        }

        if (topText != null) {
            topText.setOnClickListener(null);
            topText = null;
        }

        if (bottomText != null) {
            bottomText.setOnClickListener(null);
            bottomText = null;
        }

        if (leftText != null) {
            leftText.setOnClickListener(null);
            leftText = null;
        }

        if (rightText != null) {
            rightText.setOnClickListener(null);
            rightText = null;
        }

        if (topLeftText != null) {
            topLeftText.setOnClickListener(null);
            topLeftText = null;
        }

        if (topRightText != null) {
            topRightText.setOnClickListener(null);
            topRightText = null;
        }

        if (bottomLeftText != null) {
            bottomLeftText.setOnClickListener(null);
            bottomLeftText = null;
        }

        if (bottomRightText != null) {
            bottomRightText.setOnClickListener(null);
            bottomRightText = null;
        }

        // Handled last. Emptying the scroll view removes whatever content it holds, and nulling it
        // makes every branch of highlightSelectedOption skip.
        if (scaleScrollView != null) {
            scaleScrollView.removeAllViews();
            scaleScrollView = null;
        }
    }
}
