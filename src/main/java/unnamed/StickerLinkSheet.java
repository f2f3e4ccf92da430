/*
 * A bottom sheet for attaching a link to a sticker. The user picks a link type from a popup list
 * parsed from the link_types.json asset and types a value; applyLink then passes the id, value,
 * icon, prefix, placeholder, a Boolean and a push code to the EditorFragment listener.
 * AppState.currentLink seeds the views when the view is created, and the selected type replaces it
 * when a non-empty value is applied. onAttach must run first, because it sets activity and
 * imageLoader, which later steps use. Clicks are debounced by 500 ms, and actions wait 300 ms
 * after hiding the keyboard when it was open.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.view.Gravity;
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

public class StickerLinkSheet extends BaseBottomSheetFragment implements View.OnClickListener, ItemCallback, View.OnTouchListener {

    public EditText linkInput;
    public TextView applyButton;
    public ImageView closeButton;
    public ImageView closeLeftButton;
    public ImageView socialIcon;
    public ImageView downArrow;
    public ImageView upArrow;
    public TextView linkPreview;
    public LinearLayout inputLayout;
    public ImageLoader3 imageLoader;
    /**
     * The type chosen in the popup. At view creation it is the current link or the last asset
     * entry, and it stays null if the context wasn't ready.
     */
    public StickerLink selectedLink;
    public View rootView;
    public LinkTypeAdapter optionAdapter;
    public CardView popupCard;
    public RecyclerView optionList;
    public Activity activity;
    /**
     * Raw list parsed in onCreate. Entries are cast to StickerLink when read, and the list is
     * empty when the context wasn't ready.
     */
    public ArrayList linkTypes;
    /**
     * Last value read from the input by applyLink. It is kept between calls and compared against
     * the stored value to pick the push code.
     */
    public String inputValue = "";
    /**
     * elapsedRealtime of the last accepted click, used for the 500 ms debounce in onClick.
     */
    public long lastClickTime = 0;
    /**
     * The type chooser. A new one is built by each showLinkPopup call, and most actions close it
     * first.
     */
    public PopupWindow popupWindow;
    public ImageView clearButton;
    /**
     * Position of the selected type in linkTypes. onItemClick compares against it to decide
     * whether to reset the input.
     */
    public int selectedIndex = 0;
    public static final int MODE_DEFAULT = 0;
    /**
     * Receives applied links; applyLink sends nothing while this is null.
     */
    public EditorFragment listener;
    public LinearLayout popupView;
    public ImageView infoButton;
    public LinkTextWatcher textWatcher;

    /**
     * Dismisses only a popup that exists and is showing, so calling it on a null or closed popup
     * does nothing.
     */
    public static void dismissPopup(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Prefers the host activity. Otherwise it casts the context, which throws
        // ClassCastException if the context isn't an Activity.
        if (getActivity() != null) {
            this.activity = getActivity();
        } else {
            this.activity = (Activity) context;

        }
        // The loader created here is used for the icon in updateLinkViews and onItemClick, and is
        // also handed to the chooser's adapter.
        imageLoader = new ImageLoader3(context);
    }

    @Override
    public final void onClick(View v) {
        // A click within 500 ms of the last accepted one, or while the fragment isn't ready, is
        // dropped and does not move the timer. Example: after an accepted click at 1000 ms, a
        // click at 1400 ms is dropped and one at 1600 ms runs.
        if (SystemClock.elapsedRealtime() - lastClickTime <= 500L || !isContextReady()) return;

        lastClickTime = SystemClock.elapsedRealtime();

        boolean isKeyboardVisible = false;
        if (rootView != null) {
            View rootViewToCheck = rootView;
            // The dialog's decor view spans the window, so its visible frame shrinks while the
            // soft keyboard is up.
            if (getDialog() != null && getDialog().getWindow() != null) {
                rootViewToCheck = getDialog().getWindow().getDecorView();
            }
            if (rootViewToCheck != null) {
                int rootHeight = rootViewToCheck.getHeight();
                Rect windowRect = new Rect();
                rootViewToCheck.getWindowVisibleDisplayFrame(windowRect);
                int visibleHeight = windowRect.bottom;
                int hiddenHeight = rootHeight - visibleHeight;
                // Treats the keyboard as open when more than 15% of the height lies below the
                // visible frame. Example: height 2000 and visible bottom 1200 leave 800 hidden,
                // which is above 300, so the keyboard counts as open.
                isKeyboardVisible = hiddenHeight > rootHeight * 0.15;
            }
        }

        switch (v.getId()) {
            case R.id.btnClose:
            case R.id.btnCloseLeft:
                KeyboardUtils.hideKeyboard(activity, linkInput);
                // The 300 ms delay lets the keyboard finish hiding before the sheet closes. The
                // other keyboard-hiding actions below use the same delay.
                if (isKeyboardVisible && rootView != null) {
                    rootView.postDelayed(() -> {
                        dismissPopup(popupWindow);
                        dismissSafely();
                    }, 300L);
                } else {
                    dismissPopup(popupWindow);
                    dismissSafely();
                }
                break;

            // Empties the input and closes the chooser, but keeps the selected type and its
            // prefix.
            case R.id.btnClear:
                if (linkInput != null) {
                    linkInput.setText("");
                }
                dismissPopup(popupWindow);
                break;

            // The arrow, the icon and the popup area all reopen the chooser, and any open one is
            // closed first so that two never stack.
            case R.id.btnControlDownArrow:
            case R.id.btnSocialIcon:
            case R.id.layPopUpView:

                dismissPopup(popupWindow);
                KeyboardUtils.hideKeyboard(activity, linkInput);
                if (isKeyboardVisible && rootView != null) {
                    rootView.postDelayed(this::showLinkPopup, 300L);
                } else {
                    showLinkPopup();
                }
                break;

            case R.id.btnApplyLink:
                KeyboardUtils.hideKeyboard(activity, linkInput);
                if (isKeyboardVisible && rootView != null) {
                    rootView.postDelayed(this::applyLink, 300L);
                } else {
                    applyLink();
                }
                break;

            case R.id.txtLink:
                KeyboardUtils.hideKeyboard(activity, linkInput);
                if (isKeyboardVisible && rootView != null) {
                    rootView.postDelayed(this::openLinkInBrowser, 300L);
                } else {
                    openLinkInBrowser();
                }
                break;

            // Tapping the input only closes the chooser.
            case R.id.edtInputLink:
                dismissPopup(popupWindow);
                break;

            case R.id.btnInfo:
                KeyboardUtils.hideKeyboard(activity, linkInput);
                if (isKeyboardVisible && rootView != null) {
                    // Readiness is checked again inside the delayed task, because the fragment may
                    // detach during the 300 ms.
                    rootView.postDelayed(() -> {
                        if (isContextReady()) {
                            DialogManager.getInstance().showDialog(getChildFragmentManager(),
                                    activity, 1, new CacheLock(8));
                        }
                    }, 300L);
                } else {
                    if (isContextReady()) {
                        DialogManager.getInstance().showDialog(getChildFragmentManager(),
                                activity, 1, new CacheLock(8));
                    }
                }
                break;

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        if (isContextReady()) {
            // The type list is read from the bundled asset each time the fragment is created.
            String config = AssetReader.readAsset(activity, "link_types.json");
            LinkTypesResponse linkTypeConfig = ListUtils.fromJson(LinkTypesResponse.class, config);
            linkTypes = linkTypeConfig.getHyperLinkTypes();
        } else {
            linkTypes = new ArrayList<>();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.sticker_text_link_bsd, container, false);

        linkInput = rootView.findViewById(R.id.edtInputLink);
        applyButton = rootView.findViewById(R.id.btnApplyLink);
        closeButton = rootView.findViewById(R.id.btnClose);
        closeLeftButton = rootView.findViewById(R.id.btnCloseLeft);
        socialIcon = rootView.findViewById(R.id.btnSocialIcon);
        downArrow = rootView.findViewById(R.id.btnControlDownArrow);
        upArrow = rootView.findViewById(R.id.btnControlUpArrow);
        inputLayout = rootView.findViewById(R.id.layInputLink);
        linkPreview = rootView.findViewById(R.id.txtLink);
        clearButton = rootView.findViewById(R.id.btnClear);
        popupView = rootView.findViewById(R.id.layPopUpView);
        infoButton = rootView.findViewById(R.id.btnInfo);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Drops the loader, adapter and watcher. onDetach clears the same three, so either order
        // leaves them null.
        super.onDestroy();
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (optionAdapter != null) {
            optionAdapter = null;
        }

        if (textWatcher != null) {
            textWatcher = null;
        }
    }

    @Override
    public final void onDestroyView() {
        // Clears the view references once the hierarchy is destroyed. Any later use of these
        // fields must null-check them.
        super.onDestroyView();
        if (linkInput != null) {
            linkInput = null;
        }
        if (applyButton != null) {
            applyButton = null;
        }
        if (closeButton != null) {
            closeButton = null;
        }
        if (socialIcon != null) {
            socialIcon = null;
        }
        if (downArrow != null) {
            downArrow = null;
        }
        if (upArrow != null) {
            upArrow = null;
        }
        if (clearButton != null) {
            clearButton = null;
        }
        if (closeLeftButton != null) {
            closeLeftButton = null;
        }
        if (inputLayout != null) {
            inputLayout = null;
        }
        if (popupCard != null) {
            popupCard = null;
        }
        if (optionList != null) {
            optionList = null;
        }
        if (linkPreview != null) {
            linkPreview = null;
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (optionAdapter != null) {
            optionAdapter = null;
        }

        if (textWatcher != null) {
            textWatcher = null;
        }
    }

    @Override
    public final void onItemChecked(int position, Boolean isFavorite) {

    }

    @Override
    public final void onItemClick(int position, Bundle data) {

    }

    @Override
    public final void onItemClick(int i, Object o) {
        try {
            // A non-StickerLink item fails this cast, so the selection stays as it was and the
            // catch below logs the error.
            selectedLink = (StickerLink) o;
            String icon = selectedLink.getLinkIcon();
            if (!icon.isEmpty()) {
                // An empty icon string keeps the previous icon.
                imageLoader.load(socialIcon, icon, new ImageLoadListener7(20));
            }

            // Switching to a different position clears the typed value and shows the new type's
            // placeholder and prefix. Picking the same position keeps the text.
            if (selectedIndex != i) {
                linkInput.setText("");
                linkInput.setHint(selectedLink.getLinkPlaceholder());
                linkPreview.setText(selectedLink.getLinkPrefix());

            }
            selectedIndex = i;
            // Adjusts the keyboard for the new type before the chooser closes.
            updateInputType();
            dismissPopup(popupWindow);
        } catch (Throwable error) {
            error.printStackTrace();
        }

    }

    @Override
    public final void onItemClick(int position, String value) {

    }

    @Override
    public final void onItemClick(View view, int position) {
    }

    @Override
    public final void onPause() {
        // Hides the keyboard whenever the sheet pauses.
        KeyboardUtils.hideKeyboard(this.activity, this.linkPreview);
        super.onPause();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        event.getAction();
        // Any touch on the input closes the chooser. Returning false lets the EditText still
        // handle the event.
        if (popupWindow != null) {
            dismissPopup(popupWindow);
        }
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing is bound if the activity is gone or the fragment isn't added, so the views stay
        // without text or listeners.
        if (!AppUtils2.isActivityAlive(activity) || !isAdded())
            return;

        if (clearButton != null) {
            clearButton.setVisibility(View.GONE);
        }

        // The button shows the done text when a stored link has a value, and the add text
        // otherwise.
        if (applyButton != null && AppState.currentLink != null && !AppState.currentLink.getLinkValue().isEmpty()) {
            applyButton.setText(getString(R.string.link_done));
        } else if (applyButton != null) {
            applyButton.setText(getString(R.string.link_add));
        }

        StickerLink link = AppState.currentLink;
        if (link != null) {
            selectedLink = link;
        } else {
            if (isContextReady()) {
                String config = AssetReader.readAsset(activity, "link_types.json");
                LinkTypesResponse linkTypeConfig = ListUtils.fromJson(LinkTypesResponse.class, config);
                // With no current link, the last type in the asset is preselected; an empty list
                // would throw IndexOutOfBoundsException here.
                selectedLink = linkTypeConfig.getHyperLinkTypes().get(linkTypeConfig.getHyperLinkTypes().size() - 1);
            } else {
                selectedLink = null;
            }

        }

        // Fills the input and preview from AppState.currentLink, then sets the keyboard type from
        // selectedLink.
        updateLinkViews();
        updateInputType();

        if (applyButton != null) {
            applyButton.setOnClickListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (closeLeftButton != null) {
            closeLeftButton.setOnClickListener(this);
        }
        if (downArrow != null) {
            downArrow.setOnClickListener(this);
        }

        if (upArrow != null) {
            upArrow.setOnClickListener(this);
        }
        if (socialIcon != null) {
            socialIcon.setOnClickListener(this);
        }
        if (linkInput != null) {
            linkInput.setOnClickListener(this);
        }
        if (linkPreview != null) {
            linkPreview.setOnClickListener(this);
        }

        if (popupView != null) {
            popupView.setOnClickListener(this);
        }

        if (infoButton != null) {
            infoButton.setOnClickListener(this);
        }

        String value;
        if (AppState.currentLink != null) {
            value = AppState.currentLink.getLinkValue();
        } else {
            value = "";
        }

        // Apply stays invisible while no value is stored.
        if (value.isEmpty()) {
            if (applyButton != null) {
                applyButton.setVisibility(View.INVISIBLE);
            }
        } else {
            if (applyButton != null) {
                applyButton.setVisibility(View.VISIBLE);
            }
        }

        textWatcher = new LinkTextWatcher(this, value, 0);

        if (linkInput != null) {
            linkInput.addTextChangedListener(textWatcher);
            linkInput.setOnTouchListener(this);
            linkInput.setOnEditorActionListener(new SearchEditorActionListener(this, 10));
        }

        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogKeyListener(this, 6));
        }

        // Before any popup is shown optionList is null, so this only loops and neither scrolls nor
        // changes selectedIndex.
        scrollToLink(AppState.currentLink);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the views from AppState.currentLink each time the sheet becomes visible.
        if (isVisibleToUser) {
            updateLinkViews();

        }
    }

    /**
     * Applies the typed value. The sheet is dismissed unless the error border is shown. There are
     * three outcomes: an existing link whose input was cleared is sent with an empty value and
     * Boolean.FALSE; empty input with no stored value only marks the field with the error border;
     * otherwise the selected type becomes the current link and the value is sent with
     * Boolean.TRUE.
     */
    public final void applyLink() {
        // Logged on every apply, before any check on the input.
        TypedHolder.getSharedInstance().sendAnalyticsEvent("submenu_sticker_link", null);

        if (popupWindow != null) {
            dismissPopup(popupWindow);
        }

        KeyboardUtils.hideKeyboard(activity, linkPreview);

        // A link is already set but the input was cleared
        if (AppState.currentLink != null && !AppState.currentLink.getLinkValue().isEmpty() &&
                (linkInput != null && linkInput.getText() != null &&
                        linkInput.getText().toString().trim().equals(""))) {

            // Uses code 3 and the stored link's own id, icon, prefix and placeholder rather than
            // the selected type's. The sheet closes even when no listener is set.
            if ((inputValue = LayoutUtils.getEditTextValue(linkInput)) != null) {
                EditorFragment editorFragment = listener;
                if (editorFragment != null) {
                    final StickerLink currentLink = AppState.currentLink;
                    editorFragment.applyStickerLink(
                            currentLink.getLinkId(),
                            inputValue,
                            currentLink.getLinkIcon(),
                            currentLink.getLinkPrefix(),
                            currentLink.getLinkPlaceholder(),
                            Boolean.FALSE,
                            3
                    );
                }
                linkInput.clearFocus();
            }
            dismissSafely();
            return;
        }

        // Returns before dismissing, so the sheet stays open and AppState.currentLink is
        // unchanged.
        if (linkInput != null && linkInput.getText().toString().trim().isEmpty()) {
            if (inputLayout != null && isContextReady()) {
                inputLayout.setBackground(
                        ResourceCompat.getDrawable(activity, R.drawable.border_link_square_box_error)
                );
            }
            return;
        }

        // A non-empty value restores the normal border, replacing any error border left by an
        // earlier empty apply.
        if (inputLayout != null && isContextReady()) {
            inputLayout.setBackground(
                    ResourceCompat.getDrawable(activity, R.drawable.border_link_square_box)
            );
        }
        dismissSafely();
        // The selected type replaces the stored link before the code is chosen, so getLinkValue
        // below reads the selected type's value.
        AppState.currentLink = selectedLink;

        if (linkInput != null && linkInput.getText() != null) {
            inputValue = LayoutUtils.getEditTextValue(linkInput);
        }

        // Code 1 when that value is empty, 2 when it differs from the typed value, 4 when they
        // match. Example: stored abc and typed abd give 2; typed abc gives 4. A null value reaches
        // equals and throws NullPointerException.
        int push;
        if (AppState.currentLink.getLinkValue() != null && AppState.currentLink.getLinkValue().isEmpty()) {
            push = 1;
        } else {
            push = !AppState.currentLink.getLinkValue().equals(inputValue) ? 2 : 4;
        }

        // Only a non-empty value is sent, and the sheet has already been dismissed by this point
        // either way.
        if (inputValue != null && !inputValue.isEmpty() && linkInput != null) {
            EditorFragment editorFragment = listener;
            if (editorFragment != null) {
                final StickerLink currentLink = AppState.currentLink;
                editorFragment.applyStickerLink(
                        currentLink.getLinkId(),
                        inputValue,
                        currentLink.getLinkIcon(),
                        currentLink.getLinkPrefix(),
                        currentLink.getLinkPlaceholder(),
                        Boolean.TRUE,
                        push
                );
            }
            linkInput.clearFocus();
        }
    }

    public final boolean isContextReady() {
        // True only while the activity context is alive and the fragment is added. Every step that
        // needs the activity or its resources checks this.
        return AppUtils2.isContextAlive(activity) && isAdded();
    }

    public final void openLinkInBrowser() {
        // Requires non-empty input, but the URL itself is the preview text: the prefixed value set
        // by updateLinkViews, or the prefix set by onItemClick.
        if (linkPreview != null && isContextReady() &&
                linkInput != null && linkInput.getText().toString().length() > 0) {

            Intent browserIntent = new Intent("android.intent.action.VIEW");
            browserIntent.setData(Uri.parse(linkPreview.getText().toString()));

            try {
                startActivity(browserIntent);
            } catch (Throwable t) {
                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void scrollToLink(StickerLink link) {
        // Stops at the first entry whose id matches and scrolls to it. A null link or a null entry
        // scrolls to 0 and keeps looping. selectedIndex changes only when the list exists.
        // Example: ids 1, 4, 6 and a link with id 6 scroll to position 2.
        for (int i = 0; i < linkTypes.size(); i++) {
            if (linkTypes.get(i) != null && link != null) {
                if (link.getLinkId() == ((StickerLink) linkTypes.get(i)).getLinkId()) {
                    RecyclerView matchList = optionList;
                    if (matchList != null) {
                        matchList.scrollToPosition(i);
                        selectedIndex = i;
                    }
                    return;
                }
            } else {
                RecyclerView resetList = optionList;
                if (resetList != null) {
                    resetList.scrollToPosition(0);
                    selectedIndex = 0;
                }
            }
        }
    }


    public final void showLinkPopup() {
        if (isContextReady()) {
            final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View popupLayout = inflater.inflate(R.layout.popup_link_window, null);

            // The popup's card and list replace any from an earlier opening.
            popupCard = popupLayout.findViewById(R.id.lay_popup_card_view);
            optionList = popupLayout.findViewById(R.id.layRecyclerLinkOption);

            if (popupCard != null) {
                popupCard.setCardElevation(5.0f);
            }

            activity.getWindowManager().getDefaultDisplay().getSize(new Point());

            int widthSpec = -2; // WRAP_CONTENT
            // The width wraps the list, and the height is fixed at 310 dp.
            int heightSpec = (int) AppUtils.dpToPx(activity, 310.0f);
            popupWindow = new PopupWindow(popupLayout, widthSpec, heightSpec, true);
            if (inputLayout != null) {
                int[] location = new int[2];
                inputLayout.getLocationOnScreen(location);
                int popupHeight = (int) AppUtils.dpToPx(activity, 310.0f);
                // The popup's top sits 310 dp above the input's top, clamped to the screen top.
                // Example: input at y 900 px with a 930 px popup gives -30, clamped to 0.
                int yPos = location[1] - popupHeight;
                if (yPos < 0) yPos = 0;
                popupWindow.showAtLocation(inputLayout, Gravity.NO_GRAVITY, location[0], yPos);
            }

            if (popupWindow != null) {
                // These settings are applied after showAtLocation. Touches outside the popup close
                // it.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(false);
                popupWindow.setElevation(5.0f);
            }

            if (optionList != null && isContextReady()) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                optionList.setLayoutManager(layoutManager);
                // A new adapter is built on each opening, with this sheet as its listener, so
                // choices come back through onItemClick.
                optionAdapter = new LinkTypeAdapter(activity, imageLoader, linkTypes);

                Drawable divider = ResourceCompat.getDrawable(activity, R.drawable.ic_item_divider);
                ListItemDecoration decoration = new ListItemDecoration(divider, 0);
                // Each opening has a new list view, so it gets exactly one divider decoration.
                optionList.addItemDecoration(decoration);
                if (optionAdapter != null) {
                    optionAdapter.listener = this;
                    StickerLink link = selectedLink;
                    // Highlights the selected type's id, falling back to AppState.defaultLink when
                    // nothing is selected.
                    optionAdapter.selectedLinkId = (link == null ? AppState.defaultLink : link).getLinkId();
                    optionList.setAdapter(optionAdapter);
                    scrollToLink(selectedLink);
                }
            }
        }
    }

    public final void updateInputType() {
        if (linkInput != null && selectedLink != null) {
            // Link ids 4 and 6 get a number keyboard; all others get plain text.
            if (selectedLink.getLinkId() == 4 || selectedLink.getLinkId() == 6) {
                linkInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                linkInput.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    /**
     * Fills the views from AppState.currentLink. With no current link only the input is emptied;
     * the icon, hint and preview keep their contents.
     */
    public final void updateLinkViews() {
        Objects.toString(AppState.currentLink);
        try {
            String icon;

            if (linkInput != null) {
                if (AppState.currentLink != null) {
                    linkInput.setText(AppState.currentLink.getLinkValue());
                } else {
                    linkInput.setText("");
                }
                // Moves the cursor to the end of the restored text.
                linkInput.setSelection(linkInput.getText().length());
            }

            if (AppState.currentLink != null) {
                icon = AppState.currentLink.getLinkIcon();
            } else {
                icon = "";
            }


            // An empty icon string skips loading and keeps the previous icon.
            if (!icon.isEmpty()) {
                imageLoader.load(socialIcon, icon,
                        new ImageLoadListener7(20));
            }

            if (AppState.currentLink != null) {
                if (AppState.currentLink.getLinkPlaceholder() != null && !AppState.currentLink.getLinkPlaceholder().isEmpty()) {
                    linkInput.setHint(AppState.currentLink.getLinkPlaceholder());
                }
            }

            if (linkPreview != null && AppState.currentLink != null) {
                if (!AppState.currentLink.getLinkPrefix().isEmpty()) {

                    if (AppState.currentLink.getLinkValue().startsWith("https://") ||
                            AppState.currentLink.getLinkValue().startsWith("http://")) {

                        linkPreview.setText(AppState.currentLink.getLinkValue());
                    } else {
                        linkPreview.setText(AppState.currentLink.getLinkPrefix() + AppState.currentLink.getLinkValue());
                    }
                } else {

                    // Without a prefix of its own the default prefix is used
                    if (AppState.currentLink.getLinkValue().startsWith("https://") ||
                            AppState.currentLink.getLinkValue().startsWith("http://")) {
                        linkPreview.setText(AppState.currentLink.getLinkValue());

                    } else {
                        linkPreview.setText(AppState.defaultLinkPrefix + AppState.currentLink.getLinkValue());
                    }

                }
            }
        } catch (Throwable e) {
            // An exception, such as a null field on the link, is logged, and the remaining updates
            // are skipped.
            e.printStackTrace();
        }
    }
}
