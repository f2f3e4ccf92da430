/*
 * Bottom-sheet dialog for choosing a link type and entering a link value for a sticker. It reads
 * the current link from the static EditorConstants.secondaryListener to fill the input, the prefix
 * label, the icon and the apply button text. The list of link types comes from the link_types.json
 * asset and is shown in a popup list; choosing an entry updates the selected type, the hint, the
 * prefix and the keyboard type. All clicks go through onClick, which ignores repeated clicks and
 * hides the keyboard. If the keyboard was open, onClick posts the action to run 300 ms later
 * through PopupActionRunnable. applyLink stores the selected type back into secondaryListener and
 * passes the value to selectionListener.applyStickerLink2 with an action code.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Objects;

public class StickerLinkDialog extends BaseBottomSheetFragment implements View.OnClickListener, ItemCallback, View.OnTouchListener {
    public static final int NO_SELECTION = 0;
    /**
     * Position of the chosen type in linkTypes; onItemClick compares it with the clicked position
     * to decide whether to reset the input, and scrollToLink updates it.
     */
    public int selectedIndex = 0;
    /**
     * Elapsed-realtime stamp of the last accepted click; onClick ignores any click within 500 ms
     * of it.
     */
    public long lastClickTime = 0;
    public View rootView;
    /**
     * Holds HyperLinkType entries from the asset; it is empty when onCreate runs without a live
     * UI.
     */
    public ArrayList linkTypes;
    public LinkTypeAdapter adapter;
    public TextView applyButton;
    public PopupWindow popupWindow;
    public LinearLayout inputLayout;
    public TextView linkText;
    public EditText inputField;
    public ImageView closeButton;
    public ImageView socialIconButton;
    public ImageView downArrowButton;
    public ImageView upArrowButton;
    public ImageView clearButton;
    public RecyclerView popupRecycler;
    public CardView popupCard;
    public LinearLayout popupView;
    /**
     * Read by updateInputType, the popup adapter and applyLink; onViewCreated sets it from the
     * stored link or the last asset entry, and onItemClick sets it to the clicked entry.
     */
    public StickerLink selectedLinkType;
    public ImageLoader2 imageLoader;
    /**
     * Text last read from the input in applyLink and sent to selectionListener.
     */
    public String currentLinkValue = "";

    public ImageView closeLeftButton;
    public ImageView infoButton;
    /**
     * Set in onAttach from getActivity(), or by casting the context when no activity is attached
     * yet; all later UI checks and resource lookups use it.
     */
    public Activity activity;

    /**
     * Receives applyStickerLink2; when it is null, applyLink still closes the dialog but sends
     * nothing.
     */
    public EditorFragment selectionListener;

    @Override
    public int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }
        // A new loader bound to this context is created on each attach and used for the link type
        // icons.
        imageLoader = new ImageLoader2(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
        // Without a live UI the asset is not read, and an empty list lets scrollToLink and the
        // adapter work with no entries.
        if (canShowUi()) {
            this.linkTypes = ((LinkTypesResponse) ViewUtils.fromJson(LinkTypesResponse.class,
                    AssetReader.readAssetText(this.activity, "link_types.json")))
                    .getHyperLinkTypes();
        } else {
            this.linkTypes = new ArrayList();
        }
    }

    /**
     * Only looks up views here; onViewCreated null-checks each one before it sets content and
     * listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sticker_text_link_bsd, container, false);

        // Initialize views
        inputField = rootView.findViewById(R.id.edtInputLink);
        applyButton = rootView.findViewById(R.id.btnApplyLink);
        closeButton = rootView.findViewById(R.id.btnClose);
        closeLeftButton = rootView.findViewById(R.id.btnCloseLeft);
        socialIconButton = rootView.findViewById(R.id.btnSocialIcon);
        downArrowButton = rootView.findViewById(R.id.btnControlDownArrow);
        upArrowButton = rootView.findViewById(R.id.btnControlUpArrow);
        inputLayout = rootView.findViewById(R.id.layInputLink);
        linkText = rootView.findViewById(R.id.txtLink);
        clearButton = rootView.findViewById(R.id.btnClear);
        popupView = rootView.findViewById(R.id.layPopUpView);
        infoButton = rootView.findViewById(R.id.btnInfo);

        return rootView;
    }

    /**
     * Called by the popup adapter when a link type is chosen.
     */
    @Override
    public void onItemClick(int position, Object data) {
        try {
            // The cast comes before any assignment, so data that is not a HyperLinkType leaves all
            // state unchanged and is only printed by the catch.
            HyperLinkType hyperLinkType = (HyperLinkType) data;
            selectedLinkType = hyperLinkType;

            String iconLink = hyperLinkType.getLinkIcon();
            // An empty icon link skips loading, which leaves the previous icon in place.
            if (!iconLink.isEmpty()) {
                imageLoader.loadImage(socialIconButton, iconLink, new ImageLoadListener7(29));
            }

            hyperLinkType.getLinkPrefix();
            hyperLinkType.getLinkPrefix();

            // Choosing a different position clears the typed text and shows that type's
            // placeholder and prefix; choosing the same one keeps the text. Example: with index 2
            // selected, tapping position 2 only resets the input type and closes the popup.
            if (selectedIndex != position) {
                inputField.setText("");
                inputField.setHint(hyperLinkType.getLinkPlaceholder());
                linkText.setText(hyperLinkType.getLinkPrefix());
            }

            selectedIndex = position;
            updateInputType();
            dismissPopup(this.popupWindow);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        View decorView;
        View popupAnchorView;
        // debounce
        if (SystemClock.elapsedRealtime() - this.lastClickTime <= 500 || !this.canShowUi()) {
            return;
        }
        // The stamp is updated only for accepted clicks, so a burst of taps is measured from the
        // first tap that got through.
        this.lastClickTime = SystemClock.elapsedRealtime();

        // The keyboard counts as visible when it hides more than 15% of the window height
        boolean isKeyboardVisible = false;
        if (this.rootView != null) {
            // The dialog window's decor view covers the whole window; the root view is used only
            // when there is no dialog window.
            if (this.getDialog() != null && this.getDialog().getWindow() != null) {
                decorView = this.getDialog().getWindow().getDecorView();
            } else {
                decorView = this.rootView;
            }

            View measuredView = decorView;

            if (measuredView != null) {
                int height = measuredView.getHeight();

                Rect rect = new Rect();
                measuredView.getWindowVisibleDisplayFrame(rect);

                // Example: a height of 2000 with a visible frame bottom of 1500 leaves 500 hidden,
                // which is more than the 300 that 15% gives, so the keyboard counts as visible.
                int hiddenHeight = height - rect.bottom;

                if (hiddenHeight > height * 0.15d) {
                    isKeyboardVisible = true;
                }
            }
        }


        // Each case that acts hides the keyboard first; if the keyboard was visible, the case
        // posts the action 300 ms later on the root view instead of running it now, passing its
        // own number (0 popup, 1 apply, 2 close, 3 open, 4 info).
        switch (view.getId()) {
            case R.id.btnApplyLink:
                KeyboardUtils.hideKeyboard(this.activity, this.inputField);

                // The assignment inside the condition only takes the anchor view; with a null root
                // view the action runs at once.
                if (!isKeyboardVisible || (popupAnchorView = this.rootView) == null) {
                    this.applyLink();
                } else {
                    popupAnchorView.postDelayed(new PopupActionRunnable(this, 1), 300);
                }
                return;
            case R.id.btnClose:
            case R.id.btnCloseLeft:
                KeyboardUtils.hideKeyboard(this.activity, this.inputField);

                if (!isKeyboardVisible || (popupAnchorView = this.rootView) == null) {
                    if (this.popupWindow != null) {
                        StickerLinkDialog.dismissPopup(this.popupWindow);
                    }

                    this.dismissSafely();
                } else {
                    popupAnchorView.postDelayed(new PopupActionRunnable(this, 2), 300);
                }
                return;
            // Clearing breaks out of the switch instead of returning, so the popup dismissal after
            // the switch runs.
            case R.id.btnClear:
                if (this.inputField != null) {
                    this.inputField.setText("");
                }
                break;
            case R.id.btnInfo:
                KeyboardUtils.hideKeyboard(this.activity, this.inputField);

                if (!isKeyboardVisible || (popupAnchorView = this.rootView) == null) {
                    if (this.canShowUi()) {
                        DialogHelper.getInstance().showInfoDialog(this.getChildFragmentManager(), this.activity, 1,
                                new CacheLock(25));
                    }
                } else {
                    popupAnchorView.postDelayed(new PopupActionRunnable(this, 4), 300);
                }
                return;
            // The arrow, the icon and the popup row all open the list; any popup already showing
            // is dismissed first, so only one is on screen.
            case R.id.btnControlDownArrow:
            case R.id.btnSocialIcon:
            case R.id.layPopUpView:
                StickerLinkDialog.dismissPopup(this.popupWindow);

                KeyboardUtils.hideKeyboard(this.activity, this.inputField);

                if (!isKeyboardVisible || (popupAnchorView = this.rootView) == null) {
                    if (this.canShowUi()) {
                        this.showLinkTypePopup();
                    }
                } else {
                    popupAnchorView.postDelayed(new PopupActionRunnable(this, 0), 300);
                }
                return;
            // A tap on the input field also reaches the popup dismissal below the switch.
            case R.id.edtInputLink:
                break;
            case R.id.txtLink:
                KeyboardUtils.hideKeyboard(this.activity, this.inputField);

                if (!isKeyboardVisible || (popupAnchorView = this.rootView) == null) {
                    this.openLink();
                } else {
                    popupAnchorView.postDelayed(new PopupActionRunnable(this, 3), 300);
                }
                return;
            // Any other id, including the up arrow, ends here without dismissing the popup.
            default:
                return;
        }

        if (this.popupWindow != null) {
            StickerLinkDialog.dismissPopup(this.popupWindow);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the activity is gone or the fragment is not added, the whole setup is skipped and no
        // listeners are attached.
        if (AppUtils2.isActivityAlive(this.activity) &&
                this.isAdded()) {
            if (this.clearButton != null) {
                this.clearButton.setVisibility(View.GONE);
            }

            // The button shows the link_done text when a link value is already stored, and
            // link_add otherwise.
            if (this.applyButton != null) {
                if (EditorConstants.secondaryListener != null &&
                        !EditorConstants.secondaryListener.getLinkValue().isEmpty()) {
                    this.applyButton.setText(this.getString(R.string.link_done));
                } else {
                    this.applyButton.setText(this.getString(R.string.link_add));
                }
            }

            // With no stored link the type falls back to the last asset entry; without a live UI
            // it stays null, which updateInputType tolerates.
            if (EditorConstants.secondaryListener != null) {
                this.selectedLinkType = EditorConstants.secondaryListener;
            } else {
                HyperLinkType lastLinkType = null;
                if (this.canShowUi()) {
                    LinkTypesResponse linkTypesResponse =
                            (LinkTypesResponse) ViewUtils.fromJson(LinkTypesResponse.class,
                                    AssetReader.readAssetText(this.activity, "link_types.json"));
                    lastLinkType =
                            linkTypesResponse.getHyperLinkTypes().get(linkTypesResponse.getHyperLinkTypes().size() - 1);
                }
                this.selectedLinkType = lastLinkType;
            }

            // Text and input type are set before the text watcher is added below, so filling the
            // field here does not reach that watcher.
            this.updateLinkDisplay();
            this.updateInputType();

            if (this.applyButton != null) {
                this.applyButton.setOnClickListener(this);
            }

            if (this.closeButton != null) {
                this.closeButton.setOnClickListener(this);
            }

            if (this.closeLeftButton != null) {
                this.closeLeftButton.setOnClickListener(this);
            }

            if (this.downArrowButton != null) {
                this.downArrowButton.setOnClickListener(this);
            }

            if (this.upArrowButton != null) {
                this.upArrowButton.setOnClickListener(this);
            }

            if (this.socialIconButton != null) {
                this.socialIconButton.setOnClickListener(this);
            }

            if (this.inputField != null) {
                this.inputField.setOnClickListener(this);
            }

            if (this.linkText != null) {
                this.linkText.setOnClickListener(this);
            }

            if (this.popupView != null) {
                this.popupView.setOnClickListener(this);
            }

            if (this.infoButton != null) {
                this.infoButton.setOnClickListener(this);
            }

            // The stored value sets the apply button's starting visibility, hidden when empty and
            // visible otherwise, and the same value is given to the text watcher.
            String linkValue =
                    EditorConstants.secondaryListener != null ? EditorConstants.secondaryListener.getLinkValue() :
                            "";
            if (linkValue.isEmpty()) {
                if (this.applyButton != null) {
                    this.applyButton.setVisibility(View.INVISIBLE);
                }
            } else {
                if (this.applyButton != null) {
                    this.applyButton.setVisibility(View.VISIBLE);
                }
            }

            LinkTextWatcher textWatcher =
                    new LinkTextWatcher(this, linkValue, 1);
            if (this.inputField != null) {
                this.inputField.addTextChangedListener(textWatcher);
                // Touching the field runs onTouch, which closes the popup.
                this.inputField.setOnTouchListener(this);
                this.inputField.setOnEditorActionListener(
                        new SearchEditorActionListener(this, 11));
            }

            if (this.getDialog() != null) {
                this.getDialog().setOnKeyListener(new DialogKeyListener(this, 7));
            }

            // On first creation popupRecycler is still null, so this call neither scrolls nor
            // changes selectedIndex.
            this.scrollToLink(EditorConstants.secondaryListener);
        }
    }

    /**
     * Refills the fields from the stored link each time the fragment becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            updateLinkDisplay();
        }
    }

    public void updateLinkDisplay() {
        Objects.toString(EditorConstants.secondaryListener);
        try {
            if (inputField != null) {
                inputField.setText(EditorConstants.secondaryListener != null ?
                        EditorConstants.secondaryListener.getLinkValue() : "");
                // Places the cursor after the stored value.
                inputField.setSelection(inputField.getText().length());
            }
            String link =
                    EditorConstants.secondaryListener != null ? EditorConstants.secondaryListener.getLinkIcon() :
                            "";
            if (!link.isEmpty()) {
                imageLoader.loadImage(socialIconButton, link, new ImageLoadListener7(29));
            }

            // The hint is replaced only when the stored type has a non-empty placeholder;
            // otherwise the layout's hint stays.
            if (EditorConstants.secondaryListener != null && EditorConstants.secondaryListener.getLinkPlaceholder() != null && !EditorConstants.secondaryListener.getLinkPlaceholder().isEmpty()) {
                inputField.setHint(EditorConstants.secondaryListener.getLinkPlaceholder());
            }

            if (linkText != null && EditorConstants.secondaryListener != null) {
                if (!EditorConstants.secondaryListener.getLinkPrefix().isEmpty()) {
                    if (EditorConstants.secondaryListener.getLinkValue().startsWith("https://") ||
                            EditorConstants.secondaryListener.getLinkValue().startsWith("http://")) {
                        linkText.setText(EditorConstants.secondaryListener.getLinkValue());
                    } else {
                        linkText.setText(EditorConstants.secondaryListener.getLinkPrefix() + EditorConstants.secondaryListener.getLinkValue());
                    }
                } else if (EditorConstants.secondaryListener.getLinkValue().startsWith("https://") ||
                        EditorConstants.secondaryListener.getLinkValue().startsWith("http://")) {
                    linkText.setText(EditorConstants.secondaryListener.getLinkValue());
                } else {
                    linkText.setText(EditorConstants.urlPrefix + EditorConstants.secondaryListener.getLinkValue());
                }
            }

        } catch (Throwable e) {
            // Any exception is only printed; fields set before the failure keep their new values.
            e.printStackTrace();
        }
    }

    /**
     * Link ids 4 and 6 get the number keyboard and every other id gets plain text; nothing changes
     * when the field or the selected type is null.
     */
    public void updateInputType() {
        if (inputField != null && selectedLinkType != null) {
            if (selectedLinkType.getLinkId() == 4 || selectedLinkType.getLinkId() == 6) {
                inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                inputField.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    /**
     * Accepts null and dismisses only a popup that is showing, so callers can call it more than
     * once.
     */
    public static void dismissPopup(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showLinkTypePopup() {
        if (!canShowUi() || !AppUtils2.isActivityAlive(activity)) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_link_window, null);

        popupCard = popupView.findViewById(R.id.lay_popup_card_view);
        popupRecycler = popupView.findViewById(R.id.layRecyclerLinkOption);

        if (popupCard != null) {
            popupCard.setCardElevation(5.0f);
        }

        Point size = new Point();
        this.activity.getWindowManager().getDefaultDisplay().getSize(size);

        // Width -2 is WRAP_CONTENT; the height is 310 dp converted to pixels, and the popup is
        // created focusable.
        popupWindow = new PopupWindow(popupView, -2,
                (int) AppUtils.dpToPx(this.activity, 310.0f), true);

        if (inputLayout != null) {
            int[] location = new int[2];
            inputLayout.getLocationOnScreen(location);
            // Moves the popup up by its own height so it sits above the input layout, clamped at
            // the top of the screen. Example: an input top at y 900 px with 310 dp at 930 px gives
            // -30, which becomes 0.
            int yPos =
                    location[1] - ((int) AppUtils.dpToPx(this.activity, 310.0f));
            if (yPos < 0) {
                yPos = 0;
            }
            // Gravity 0 places the popup at the given x and y from the top-left of the screen.
            popupWindow.showAtLocation(this.inputLayout, 0, location[0], yPos);
        }

        // These settings are applied after the popup is shown; popupWindow was just assigned, so
        // the check always passes.
        if (popupWindow != null) {
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setElevation(5.0f);
        }

        if (popupRecycler != null && this.canShowUi()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
            popupRecycler.setLayoutManager(linearLayoutManager);

            // Each opening builds a new adapter and image loader over linkTypes.
            this.adapter = new LinkTypeAdapter(this.activity,
                    new ImageLoader2(this.activity), this.linkTypes);

            ListItemDecoration dividerDecoration =
                    new ListItemDecoration(DrawableUtils.getDrawable(this.activity, R.drawable.ic_item_divider),
                            0);
            popupRecycler.addItemDecoration(dividerDecoration);

            LinkTypeAdapter dateAdapter = this.adapter;
            if (dateAdapter != null) {
                dateAdapter.listener = this;
                // The highlighted id comes from the selected type, or from
                // EditorConstants.primaryListener when no type is selected.
                dateAdapter.selectedLinkId =
                        (this.selectedLinkType != null ? this.selectedLinkType :
                                EditorConstants.primaryListener).getLinkId();

                popupRecycler.setAdapter(this.adapter);
                // Called once the adapter is set, so the list scrolls to the selected type and
                // selectedIndex takes its position.
                this.scrollToLink(this.selectedLinkType);
            }
        }
    }

    /**
     * This and the three overloads below are ItemCallback methods that this dialog leaves empty.
     */
    @Override
    public void onItemClick(int position, String data) {
    }

    @Override
    public void onItemClick(int position, Bundle data) {
    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * This hides the keyboard when the fragment is paused.
     */
    @Override
    public void onPause() {
        KeyboardUtils.hideKeyboard(this.activity, this.linkText);
        super.onPause();
    }

    /**
     * This method apply hyperlink.
     */
    public void applyLink() {
        Analytics3.getSharedInstance().sendAnalyticsEvent("submenu_text_link", null);

        if (this.popupWindow != null) {
            StickerLinkDialog.dismissPopup(this.popupWindow);
        }

        KeyboardUtils.hideKeyboard(this.activity, this.linkText);

        // With a link already stored, an empty trimmed input takes the removal path below instead
        // of the error path.
        if (EditorConstants.secondaryListener != null &&
                !EditorConstants.secondaryListener.getLinkValue().isEmpty()) {
            // A link already exists and the input was cleared
            if (this.inputField != null && this.inputField.getText().toString().trim().equals("")) {
                // The value read from the blank field is sent with false and action 3, and the
                // dialog closes whether or not a listener is set.
                if ((this.currentLinkValue = DateUtils2.getInputText(this.inputField)) != null) {
                    if (this.selectionListener != null) {
                        EditorConstants.secondaryListener.getLinkPrefix();
                        this.selectionListener.applyStickerLink2(EditorConstants.secondaryListener.getLinkId(),
                                this.currentLinkValue,
                                EditorConstants.secondaryListener.getLinkIcon(),
                                EditorConstants.secondaryListener.getLinkPrefix(),
                                EditorConstants.secondaryListener.getLinkPlaceholder(), false, 3);
                    }

                    this.inputField.clearFocus();
                }
                this.dismissSafely();
                return;
            }
        }

        // An empty input with no stored link shows the error border and leaves the dialog open.
        if (this.inputField != null && this.inputField.getText().toString().trim().isEmpty()) {
            if (this.inputLayout != null && this.canShowUi()) {
                this.inputLayout.setBackground(DrawableUtils.getDrawable(this.activity, R.drawable.border_link_square_box_error));
            }
            return;
        }

        if (this.inputLayout != null && this.canShowUi()) {
            this.inputLayout.setBackground(DrawableUtils.getDrawable(this.activity, R.drawable.border_link_square_box));
        }

        // The dialog is closed first; the input field is still read afterwards.
        this.dismissSafely();

        // The selected type replaces the stored one before the action code is derived, so the
        // comparisons below use the selected type's value.
        EditorConstants.secondaryListener = this.selectedLinkType;

        if (this.inputField != null) {
            this.currentLinkValue = DateUtils2.getInputText(this.inputField);
        }

        // The action is 1 when that type has no value, 2 when its value differs from the input,
        // and 4 when they match. Example: an empty stored value gives 1; a stored abc with input
        // abd gives 2.
        byte action = 4;
        if (EditorConstants.secondaryListener.getLinkValue().equals("")) {
            action = 1;
        } else if (!EditorConstants.secondaryListener.getLinkValue().equals(this.currentLinkValue)) {
            action = 2;
        }

        // Only a non-empty value is sent to the listener.
        if (this.currentLinkValue != null && !this.currentLinkValue.isEmpty()) {
            if (this.inputField != null) {
                if (this.selectionListener != null) {
                    EditorConstants.secondaryListener.getLinkPrefix();
                    this.selectionListener.applyStickerLink2(EditorConstants.secondaryListener.getLinkId(),
                            this.currentLinkValue,
                            EditorConstants.secondaryListener.getLinkIcon(),
                            EditorConstants.secondaryListener.getLinkPrefix(),
                            EditorConstants.secondaryListener.getLinkPlaceholder(), true,
                            action);
                }

                this.inputField.clearFocus();
            }
        }
    }

    /**
     * Any touch on the input field closes the popup; returning false leaves the touch for the
     * field to handle as usual.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        event.getAction();

        if (this.popupWindow != null) {
            StickerLinkDialog.dismissPopup(this.popupWindow);
        }

        return false;
    }

    /**
     * True only when the activity context is alive and the fragment is added; most UI paths check
     * this first.
     */
    public boolean canShowUi() {
        return AppUtils2.isContextAlive(activity) && isAdded();
    }

    /**
     * Opens the text shown in linkText, which includes the prefix, not the raw input, and only
     * when the input has text.
     */
    public void openLink() {
        if (this.linkText != null &&
                this.canShowUi()) {
            if (this.inputField != null && this.inputField.getText().toString().length() > 0) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(this.linkText.getText().toString()));
                try {
                    this.startActivity(intent);
                } catch (Throwable ee) {
                    // Any failure to start the view intent shows the err_no_app_found toast
                    // instead.
                    Toast.makeText(this.activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Goes through linkTypes looking for the first entry with the given type's id; on a match it
     * scrolls there and sets selectedIndex, if the popup list exists, and stops. A null type or
     * entry scrolls to 0 and sets index 0, but the loop goes on. Example: entries 0 to 2 differ
     * and entry 3 matches, so the list ends at position 3.
     */
    public void scrollToLink(StickerLink hyperLinkType) {
        for (int i = 0; i < this.linkTypes.size(); ++i) {
            if (this.linkTypes.get(i) != null && hyperLinkType != null) {
                if (hyperLinkType.getLinkId() != ((HyperLinkType) this.linkTypes.get(i)).getLinkId()) {
                    continue;
                }

                if (this.popupRecycler != null) {
                    this.popupRecycler.scrollToPosition(i);
                    this.selectedIndex = i;
                }

                return;
            } else if (this.popupRecycler != null) {
                this.popupRecycler.scrollToPosition(0);
                this.selectedIndex = 0;
            }
        }
    }
}
