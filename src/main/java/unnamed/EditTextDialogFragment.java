/*
 * Lets the user type or edit a text and choose its font in a dialog, then passes the result to an
 * EditorCallback. newInstance packs the text, the update flag and an optional font path into
 * arguments. onCreate reads them and records the starting font, onCreateView binds the views, and
 * onViewCreated wires the buttons and embeds a FontListFragment that has this fragment as its
 * target. The font callbacks update the field's typeface and the static ViewDefaults fields, which
 * hold font state shared across the program. OK sends the text and font to the callback and
 * closes; Back writes the starting font values back into ViewDefaults and closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bg.socialcardmaker.R;

public class EditTextDialogFragment extends DialogFragment implements View.OnClickListener, StickerSelectListener {
    public static final int DEFAULT_VALUE = 0;
    public Typeface selectedTypeface;
    public ImageView ivBack;
    public ImageView ivClear;
    public ImageView ivOk;
    public EditText ipText;
    public FragmentActivity activity;
    public boolean isUpdate = false;
    public FrameLayout layFont;
    public LinearLayout layFontPanel;
    public CoordinatorLayout layMain;
    public RelativeLayout rlMain;
    public String text = "";
    public Toolbar toolbar;
    public View viewLayout;
    /**
     * Font asset path used when no font_path argument is given; onCreate assigns it again from the
     * arguments.
     */
    public String fontName = "fonts/Chivo-Light.ttf";
    /**
     * Stays -1 until a font callback supplies a list index, so OK reports -1 when the user never
     * picked a font.
     */
    public int fontPosition = -1;
    /**
     * Receiver of the OK result; it must be assigned from outside before OK is pressed, because a
     * null callback makes OK do nothing.
     */
    public EditorCallback imageEditTextPickerCallback;
    /**
     * Font path and list position captured in onCreate. Back restores both into ViewDefaults, and
     * OK compares the current name against this one.
     */
    public String originalFontName = "";
    public int originalFontPosition = -1;

    /**
     * Set on the first onResume and never reset, so the initial focus sequence runs once per
     * fragment instance.
     */
    public boolean focusRequested = false;

    /**
     * A null or empty font path is left out of the bundle, so onCreate falls back to the default
     * font. When isUpdate is false, the text is stored but never shown in the field.
     */
    public static EditTextDialogFragment newInstance(String text2, String fontPath, boolean isUpdate) {
        EditTextDialogFragment editTextDialogFragment = new EditTextDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ip_text", text2);
        bundle.putBoolean("is_update", isUpdate);
        if (fontPath != null && !fontPath.isEmpty()) {
            bundle.putString("font_path", fontPath);
        }
        editTextDialogFragment.setArguments(bundle);
        return editTextDialogFragment;
    }

    /**
     * Ignored while ipText is null, such as before onCreateView or after onDestroyView. Otherwise
     * it stores the path, index and typeface, applies the typeface to the field, and mirrors the
     * path and index into ViewDefaults.
     */
    @Override
    public final void onFontSelected(int index, String fontPath, Typeface typeface) {
        if (this.ipText != null) {
            this.fontName = fontPath;
            this.fontPosition = index;
            this.selectedTypeface = typeface;
            this.ipText.setTypeface(typeface);
            ViewDefaults.label = fontPath;
            ViewDefaults.hoverPosition = index;
            ViewDefaults.selectedPosition = index;
        }
    }

    /**
     * Same updates as onFontSelected; both callbacks leave selectedPosition and hoverPosition
     * equal to the given index.
     */
    @Override
    public final void onFontChanged(int index, String fontPath, Typeface typeface) {
        if (this.ipText != null) {
            this.fontName = fontPath;
            this.fontPosition = index;
            this.selectedTypeface = typeface;
            this.ipText.setTypeface(typeface);
            ViewDefaults.label = fontPath;
            ViewDefaults.hoverPosition = index;
            ViewDefaults.selectedPosition = index;
        }
    }

    /**
     * Hides the keyboard first and dismisses only a dialog that is showing, so a repeat call does
     * nothing beyond the keyboard step. Any Throwable is printed, not thrown.
     */
    public final void dismissDialog() {
        try {
            KeyboardUtils.hideKeyboard(this.activity, this.ipText);
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the host activity for later calls; attach precedes onCreate, so loadTypeface there
     * receives this reference.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            this.activity = getActivity();
        }
    }

    /**
     * Clicks are ignored unless the activity is alive and the fragment is added. Clear, OK and
     * Back return inside the switch; only a click on the text field breaks out to the refocus
     * steps below.
     */
    @Override
    public final void onClick(View view) {
        if (AppUtils2.isActivityAlive(this.activity) && isAdded()) {
            switch (view.getId()) {
                case R.id.btnClear:
                    EditText editText = this.ipText;
                    if (editText != null) {
                        editText.setText("");
                        return;
                    }
                    return;
                // Blank input, as judged by StringUtils3.isBlank, shows an error message in
                // layMain and keeps the dialog open. Otherwise the callback receives the text and
                // font before the dialog closes.
                case R.id.btnOk:
                    if (this.imageEditTextPickerCallback != null) {
                        String inputText = this.ipText.getText().toString();
                        Preconditions2.checkNotNull(inputText, "s");
                        if (StringUtils3.isBlank(inputText)) {
                            CoordinatorLayout coordinatorLayout = this.layMain;
                            if (coordinatorLayout != null) {
                                Context context = this.activity;
                                AppUtils2.showToastDelayed(MessageType.DEFAULT, context, coordinatorLayout, null, context.getResources().getString(R.string.edit_text_error_msg));
                                return;
                            }
                            return;
                        }
                        // enabled becomes true only when the font name differs from the one at
                        // opening, ignoring case; opening with fonts/Chivo-Light.ttf and
                        // confirming that same path sets it false.
                        ViewDefaults.enabled = !this.originalFontName.equalsIgnoreCase(this.fontName);
                        this.imageEditTextPickerCallback.onTextEdited(this.isUpdate, inputText, this.fontPosition, this.fontName, this.selectedTypeface);
                        try {
                            dismissDialog();
                            return;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                // Back discards the font choice by writing the values captured in onCreate back
                // into ViewDefaults.
                case R.id.btnBack:
                    try {
                        ViewDefaults.selectedPosition = this.originalFontPosition;
                        ViewDefaults.label = this.originalFontName;
                        dismissDialog();
                        return;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return;
                    }
                case R.id.ipText:
                    break;
                default:
                    return;
            }
            // Same sequence as the first onResume: the field loses focus and focusability,
            // viewLayout is hidden, and then the field becomes focusable again and requests focus.
            if (this.ipText != null) {
                this.ipText.setFocusableInTouchMode(false);
                this.ipText.setFocusable(false);
                this.ipText.clearFocus();
            }
            View view2 = this.viewLayout;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            EditText editText2 = this.ipText;
            if (editText2 != null) {
                editText2.setFocusableInTouchMode(true);
                this.ipText.setFocusable(true);
                this.ipText.requestFocus();
            }
        }
    }

    /**
     * Runs only when arguments exist; without them, text stays empty, the font stays the default
     * and selectedTypeface stays null. originalFontPosition comes from whatever
     * ViewDefaults.selectedPosition holds at opening, not from the font path.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.text = arguments.getString("ip_text");
            this.isUpdate = arguments.getBoolean("is_update");
            if (arguments.getString("font_path") != null) {
                this.fontName = arguments.getString("font_path");
            } else {
                this.fontName = "fonts/Chivo-Light.ttf";
            }
            FontListFragment.lastRequestKey = "";
            ViewDefaults.label = this.fontName;
            this.originalFontPosition = ViewDefaults.selectedPosition;
            this.originalFontName = this.fontName;
            this.selectedTypeface = AppUtils2.loadTypeface(this.activity, this.fontName);
        }
    }

    /**
     * Styles the dialog window with a bottom-to-top animation and black bars. Passing false to the
     * light-bar setters keeps the bar icons light, through a controller class chosen by SDK level:
     * 35 and up, 30 to 34, or older. All of this is skipped when getWindow returns null.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.BottomToTopAnimation;
            // opaque black
            int color = -16777216;
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
            ImageTypeReader controller = null;
            // The appearance controller is built only when a decor view exists; otherwise the bar
            // icon style is left as it was.
            if (window.getDecorView() != null) {
                ActionDispatcher windowInsetsControllerCompat = new ActionDispatcher(window.getDecorView());
                int i = Build.VERSION.SDK_INT;
                if (i >= 35) {
                    controller = new Api35WindowController(window, windowInsetsControllerCompat);
                } else if (i >= 30) {
                    controller = new Api30WindowController(window, windowInsetsControllerCompat);
                } else {
                    controller = new SystemBarsController(window, windowInsetsControllerCompat);
                }
                controller.setLightStatusBars(false);
                controller.setLightNavigationBars(false);
            }
            window.setSoftInputMode(21);
        }
        return onCreateDialog;
    }

    /**
     * Inflates the layout and keeps each child found by id. An id missing from the layout leaves
     * its field null, which most later steps check.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.text_dialog_edit_text_picker, viewGroup, false);
        this.rlMain = (RelativeLayout) inflate.findViewById(R.id.rootRelativeParentView);
        this.toolbar = (Toolbar) inflate.findViewById(R.id.toolbarParentView);
        this.layFontPanel = (LinearLayout) inflate.findViewById(R.id.layFontPanel);
        this.ipText = (EditText) inflate.findViewById(R.id.ipText);
        this.ivOk = (ImageView) inflate.findViewById(R.id.btnOk);
        this.ivClear = (ImageView) inflate.findViewById(R.id.btnClear);
        this.ivBack = (ImageView) inflate.findViewById(R.id.btnBack);
        this.viewLayout = inflate.findViewById(R.id.viewLayout);
        this.layFont = (FrameLayout) inflate.findViewById(R.id.layFont);
        this.layMain = (CoordinatorLayout) inflate.findViewById(R.id.snackBarView);
        return inflate;
    }

    /**
     * Drops the activity reference set in onAttach.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    /**
     * Detaches the click listeners, empties the containers and nulls the view fields other than
     * layMain. From then on the font callbacks do nothing, because ipText is null.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        View view = this.ivBack;
        if (view != null) {
            view.setOnClickListener(null);
            this.ivBack = null;
        }
        View view2 = this.ivClear;
        if (view2 != null) {
            view2.setOnClickListener(null);
            this.ivClear = null;
        }
        View view3 = this.ivOk;
        if (view3 != null) {
            view3.setOnClickListener(null);
            this.ivOk = null;
        }
        if (this.ipText != null) {
            this.ipText = null;
        }
        if (this.viewLayout != null) {
            this.viewLayout = null;
        }
        ViewGroup viewGroup = this.layFont;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            this.layFont = null;
        }
        ViewGroup viewGroup2 = this.toolbar;
        if (viewGroup2 != null) {
            viewGroup2.removeAllViews();
            this.toolbar = null;
        }
        ViewGroup viewGroup3 = this.rlMain;
        if (viewGroup3 != null) {
            viewGroup3.removeAllViews();
            this.rlMain = null;
        }
        ViewGroup viewGroup4 = this.layFontPanel;
        if (viewGroup4 != null) {
            viewGroup4.removeAllViews();
            this.layFontPanel = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.focusRequested) {
            this.focusRequested = true;
            if (this.ipText != null) {
                this.ipText.setFocusableInTouchMode(false);
                this.ipText.setFocusable(false);
                this.ipText.clearFocus();
            }
            View view = this.viewLayout;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            EditText editText = this.ipText;
            if (editText != null) {
                editText.setFocusableInTouchMode(true);
                this.ipText.setFocusable(true);
                this.ipText.requestFocus();
            }
        }
    }

    /**
     * Sets up insets, the text field, the button listeners and the embedded font list; only the
     * insets step requires the activity to be alive and the fragment added.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (AppUtils2.isActivityAlive(this.activity) && isAdded()) {
            RelativeLayout relativeLayout = this.rlMain;
            if (relativeLayout != null) {
                // The text panel keeps clear of the status bar above and of the keyboard or the
                // navigation bar below.
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(relativeLayout, (v, insets) -> {
                    androidx.core.graphics.Insets bars = insets.getInsets(
                            androidx.core.view.WindowInsetsCompat.Type.systemBars() | androidx.core.view.WindowInsetsCompat.Type.ime());
                    // The combined mask gives the larger of the bar and keyboard inset on each
                    // side, so a 48px navigation bar with a 700px keyboard open pads the bottom by
                    // 700px. Returning CONSUMED keeps the insets from reaching child views.
                    v.setPadding(0, bars.top, 0, bars.bottom);
                    return androidx.core.view.WindowInsetsCompat.CONSUMED;
                });
            }
        }
        EditText editText = this.ipText;
        if (editText != null) {
            if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
                editText.setLayerType(1, null);
            }
            // Existing text is shown only when editing, with the cursor placed after the last
            // character.
            if (this.isUpdate) {
                this.ipText.setText(this.text);
                EditText editText2 = this.ipText;
                editText2.setSelection(editText2.getText().toString().length());
            }
            Typeface typeface = this.selectedTypeface;
            if (typeface != null) {
                this.ipText.setTypeface(typeface);
            }
            this.ipText.setOnClickListener(this);
        }
        ImageView imageView = this.ivClear;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_textdialog_delete);
            this.ivClear.setOnClickListener(this);
        }
        View view2 = this.ivOk;
        if (view2 != null) {
            view2.setOnClickListener(this);
        }
        View view3 = this.ivBack;
        if (view3 != null) {
            view3.setOnClickListener(this);
        }
        // The font list is created with this fragment as its target; the bundle set last carries
        // the current font path.
        FontListFragment xFontListFragment = new FontListFragment();
        xFontListFragment.targetFragment = this;
        Bundle bundle2 = new Bundle();
        bundle2.putString("analytic_event_param_name", null);
        xFontListFragment.setArguments(bundle2);
        Bundle bundle3 = new Bundle();
        bundle3.putString("font_path", this.fontName);
        xFontListFragment.setArguments(bundle3);
        // The list goes into layFont through the child manager only while the host activity is
        // alive; commitAllowingStateLoss lets the commit go ahead even after state has been saved.
        if (AppUtils2.isActivityAlive(getActivity())) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = ListUtils.beginTransaction(childFragmentManager, childFragmentManager);
            transaction.replace(R.id.layFont, xFontListFragment, FontListFragment.class.getName());
            transaction.commitAllowingStateLoss();
        }
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogKeyListener(this, 0));
        }
    }
}
