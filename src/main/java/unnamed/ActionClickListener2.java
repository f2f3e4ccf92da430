/*
 * Routes clicks from many screens through one listener. The int action picks a branch in onClick,
 * and target and data are cast to the types that branch expects. The row branches read the
 * holder's binding position, update selection fields on the adapter and notify a callback. The
 * sign-in branches parse a login response JSON with the special Gson and pass it to the
 * AccountVerifier singleton after registering a listener. The custom-size branches and two private
 * helpers validate width and height text, convert it to pixels, and then either start the purchase
 * placement flow or open the editor. Shared state is written directly: public fields of adapters,
 * fragments and activities, and statics on ViewDefaults, AppConstants3 and Logger4.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;
import com.ui.activity.BgRemoverShareImgActivity;
import com.ui.activity.BgRemoverShareImgActivityTab;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Objects;

/**
 * A single click listener shared by many screens; action selects the branch, and the types of
 * target and data are fixed by that branch.
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Read only by the switch in onClick. A value without a matching case reaches default, and the
     * click does nothing.
     */
    public final int action;
    /**
     * The object the branch changes or calls back: an adapter for row branches, a fragment for the
     * size dialogs, and an activity or HomeFragment for the sign-in branches. It is cast on each
     * click, so a target of the wrong type for its action throws ClassCastException only when the
     * view is tapped, not when the listener is built.
     */
    public final Object target;
    /**
     * The payload for each branch. It is a RecyclerView.ViewHolder for row taps, the login
     * response JSON String for the sign-in branches, and the filter name for action 18. The
     * ad-free custom-size paths cast it to the AlertDialog2 they dismiss. The branch reads it with
     * a cast, so its type must match the action.
     */
    public final Object data;

    /**
     * Stores the three values as given, with no checks. The fields are final, so one instance
     * always runs the same branch against the same target and data.
     */
    public ActionClickListener2(int action, Object target, Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    /**
     * Dispatches on action. The row branches use the holder's binding adapter position, which is
     * -1 (RecyclerView.NO_POSITION) while a row is being removed or rebound. Branches 0, 1, 19 and
     * 27 ignore the click in that case. Actions 17, 21 and 27 hand off to private helpers that
     * read target and data from the fields.
     */
    @Override
    public final void onClick(View v) {
        switch (action) {
            // Tone picker selection. The chosen index goes on the adapter and is also saved into
            // the caption session details held by AppStateStore.
            case 0: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) data;
                ToneAdapter adapter = (ToneAdapter) target;

                // The position is read again after the check. The check is strictly greater than
                // -1, so selectedPosition is never set to NO_POSITION.
                if (holder != null && holder.getBindingAdapterPosition() > -1) {
                    final int position = holder.getBindingAdapterPosition();
                    // The previous selection is kept before it is overwritten so both rows can be
                    // rebound. Tapping the row that is already selected changes nothing, saves
                    // nothing and notifies nothing.
                    final int oldSelectPosition = adapter.selectedPosition;
                    if (oldSelectPosition != position) {
                        adapter.selectedPosition = position;
                        // The session details are read from the store, changed in memory and
                        // written back as a JSON string. This keeps the chosen tone outside the
                        // adapter.
                        AppStateStore appStateStore = AppStateStore.getInstance();
                        CaptionSessionDetails details = appStateStore.getCaptionSessionDetails();
                        // The tone index is recorded only when the details exist and
                        // getUserUsedFreeCredit is non-null. Otherwise the details are serialized
                        // and stored back unchanged.
                        if (details != null && details.getUserUsedFreeCredit() != null) {
                            details.setUserLastCaptionTone(position);
                        }
                        // Serialized with the plain Gson, not the special one used by the sign-in
                        // branches, and with the class passed explicitly.
                        appStateStore.setCaptionSessionDetails(TypedHolder.getMainInstance().getPlainGson().toJson(details, CaptionSessionDetails.class));
                        // Both rows are rebound so each can redraw against the new
                        // selectedPosition. For example, moving from row 2 to row 5 rebinds row 5
                        // first and then row 2.
                        adapter.notifyItemChanged(position);
                        adapter.notifyItemChanged(oldSelectPosition);
                    }
                }
                break;
            }
            // Sticker card tap. It is forwarded only when headerHelper implements ItemCallback,
            // and it passes the position and the item at that position in adapter1.items.
            case 1: {
                StickerCardAdapter adapter1 = (StickerCardAdapter) target;

                if (adapter1.headerHelper instanceof ItemCallback) {
                    StickerViewHolder viewHolder1 = (StickerViewHolder) data;
                    // The -1 test keeps items.get from being given NO_POSITION. The position is
                    // read again for both arguments.
                    if (viewHolder1.getBindingAdapterPosition() != -1) {
                        ((ItemCallback) adapter1.headerHelper).onItemClick(viewHolder1.getBindingAdapterPosition(), adapter1.items.get(viewHolder1.getBindingAdapterPosition()));
                    }
                }
                break;
            }
            // Swatch tap in the text color picker. Nothing happens unless adapter2.source is set.
            // Its value must be a DataHolder whose value is the ColorPickerFragment3 that holds
            // the editor listener.
            case 2: {
                ColorPickerAdapter adapter2 = (ColorPickerAdapter) target;

                if (adapter2.source != null) {
                    // The position is the RecyclerView layout position of the clicked view v, not
                    // the holder's position. It indexes the LinkedList in adapter2.data, whose
                    // elements must be Integer colors.
                    int selectedItemPosition = adapter2.recyclerView.getChildLayoutPosition(v);
                    Integer colorp = (Integer) ((LinkedList) adapter2.data).get(selectedItemPosition);

                    ColorPickerFragment3 colorPickerFragment = (ColorPickerFragment3) ((DataHolder) adapter2.source).value;
                    // skipScroll is reset to false on every tap that gets this far, whether or not
                    // a color listener is attached.
                    colorPickerFragment.skipScroll = false;
                    EditorFragment colorSelectListener = colorPickerFragment.colorSelectListener;
                    if (colorSelectListener != null) {
                        // Applies the swatch as a plain text color. The other style arguments are
                        // null, an empty string, KeyboardUtils.defaultColorData and false.
                        // markChanged then flags the editor as changed, and it is reached through
                        // the fragment field again.
                        colorSelectListener.applyTextStyle(colorp, null, "", KeyboardUtils.defaultColorData, false);
                        colorPickerFragment.colorSelectListener.markChanged();
                    }
                    // selectedIndex records the choice on the adapter. The border backgrounds and
                    // the hidden image are set directly on the tapped holder, with no notify call.
                    // Branch 6 does the same but makes the image visible.
                    adapter2.selectedIndex = selectedItemPosition;
                    ItemViewHolder5 viewHolder2 = (ItemViewHolder5) data;
                    viewHolder2.containerLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    viewHolder2.overlayLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                    viewHolder2.imageView.setVisibility(View.GONE);
                }
                break;
            }
            // Sign-in result on the background-remover share screen, where data is the login
            // response JSON. The dialog is dismissed and sessionLimitShown is cleared before the
            // liveness test, so both happen even when the activity is no longer alive.
            case 4: {
                BgRemoverShareImgActivity activity = (BgRemoverShareImgActivity) target;
                if (activity.sessionLimitDialog != null)
                    activity.sessionLimitDialog.dismiss();
                activity.sessionLimitShown = false;
                if (AppUtils2.isActivityAlive(activity)) {
                    // The parsed response is stored on the activity before the null test. A null
                    // result takes the failure branch, and the field is left null.
                    activity.userAccount = TypedHolder.getMainInstance().getSpecialGson().fromJson((String) data, ObSocialLoginResponse.class);

                    if (activity.userAccount != null) {
                        // The activity is registered as the verifier listener before verify is
                        // called, so the verification result is reported to this activity. The
                        // sign-in type, the constant 1 and the full response are passed as they
                        // are.
                        AccountVerifier.getInstance().setListener(activity);
                        AccountVerifier verifier = AccountVerifier.getInstance();
                        ObSocialLoginResponse signInData = activity.userAccount;
                        // verify receives the activity's activity field, not the activity object
                        // itself. Branches 12 and 13 pass the activity.
                        verifier.verify(signInData.getSignInType(), 1, signInData, activity.activity);
                    } else {
                        // On failure the login-failed string is shown as an ERROR message while
                        // the activity is alive, and refreshChannels then runs either way.
                        if (AppUtils2.isActivityAlive(activity))
                            activity.showMessage(activity.activity.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                        activity.refreshChannels();
                    }
                }
                break;
            }
            // Tablet counterpart of branch 4, with the same order of steps. The flag cleared here
            // is isDialogShowing, and the parsed response is kept in pendingSignInData.
            case 5: {
                BgRemoverShareImgActivityTab activityTab = (BgRemoverShareImgActivityTab) target;
                if (activityTab.sessionLimitDialog != null)
                    activityTab.sessionLimitDialog.dismiss();
                activityTab.isDialogShowing = false;

                if (AppUtils2.isActivityAlive(activityTab)) {
                    activityTab.pendingSignInData = TypedHolder.getMainInstance().getSpecialGson().fromJson((String) data, ObSocialLoginResponse.class);

                    if (activityTab.pendingSignInData != null) {
                        AccountVerifier.getInstance().setListener(activityTab);
                        AccountVerifier verifier = AccountVerifier.getInstance();
                        ObSocialLoginResponse signInData = activityTab.pendingSignInData;
                        verifier.verify(signInData.getSignInType(), 1, signInData, activityTab.activity);
                    } else {
                        if (AppUtils2.isActivityAlive(activityTab))
                            activityTab.showMessage(activityTab.activity.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                        activityTab.refreshChannels();
                    }
                }
                break;
            }
            // Brand color swatch tap in ColorEditorFragment. Unlike branch 2 there is no null test
            // on the source, which must be a TaggedHolder2 whose target is the fragment. items
            // holds Integer colors indexed by the clicked view's layout position.
            case 6: {
                ColorPickerAdapter adapter5 = (ColorPickerAdapter) target;

                int selectedPosition = adapter5.recyclerView.getChildLayoutPosition(v);

                TaggedHolder2 taggedHolder = (TaggedHolder2) adapter5.source;
                int colorValue1 = (Integer) adapter5.items.get(selectedPosition);

                // skipScroll is reset to false before any color is applied, as in branch 2.
                ColorEditorFragment colorEditorFragment = (ColorEditorFragment) taggedHolder.target;
                colorEditorFragment.skipScroll = false;
                ArrayList brandColorItems = colorEditorFragment.brandColorItems;
                if (brandColorItems != null && brandColorItems.size() > 0) {
                    for (int i = 0; i < brandColorItems.size() - 1; i++) {
                        if (brandColorItems.get(i) != null) {
                            int c = (Integer) brandColorItems.get(i);
                            String hexColor = String.format("#%08x", c);

                            if (hexColor.equals(AppUtils2.toHexColor(colorValue1))) {
                                break;
                            }
                        }
                    }
                }
                // markChanged runs before setColorAndOpacity here, the reverse of branch 2's
                // order. The swatch color is passed with the fixed arguments 50 and false.
                EditorFragment colorPicker = colorEditorFragment.colorPicker;
                if (colorPicker != null) {
                    colorPicker.markChanged();
                    colorEditorFragment.colorPicker.setColorAndOpacity(colorValue1, 50, false);
                }

                // selectedIndex stores the choice on the adapter. The tapped holder gets the
                // selected border backgrounds directly, and its image is made visible.
                adapter5.selectedIndex = selectedPosition;
                ThemeViewHolder2 viewHolder4 = (ThemeViewHolder2) data;
                viewHolder4.rootLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                viewHolder4.contentLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                viewHolder4.imageView.setVisibility(View.VISIBLE);

                break;
            }
            case 7: {
                MultiViewTypeAdapter adapter6 = (MultiViewTypeAdapter) target;

                if (adapter6.dataSource != null) {
                    ((RecyclerView.ViewHolder) data).getBindingAdapterPosition();
                }
                break;
            }
            case 8: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) target;
                if (multiTypeAdapter.host != null) {
                    ((RecyclerView.ViewHolder) data).getBindingAdapterPosition();
                }
                break;
            }
            // Check tap for a MultiViewTypeAdapter row. dataSource is cast to ItemCallback before
            // the null test, so a non-null source of another type throws ClassCastException, and a
            // null source ignores the click. The binding position goes out with Boolean.TRUE and
            // no -1 test.
            case 9: {
                ItemCallback listener9 = (ItemCallback) ((MultiViewTypeAdapter) target).dataSource;

                if (listener9 != null) {
                    listener9.onItemChecked(((RecyclerView.ViewHolder) data).getBindingAdapterPosition(), Boolean.TRUE);
                }
                break;
            }
            case 10: {
                MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) target;
                if (multiTypeAdapter2.host != null) {
                    ((RecyclerView.ViewHolder) data).getBindingAdapterPosition();
                }
                break;
            }
            // Same as branch 9 for MultiTypeAdapter, whose callback is held in host.
            case 11: {
                ItemCallback listener12 = (ItemCallback) ((MultiTypeAdapter) target).host;

                if (listener12 != null) {
                    listener12.onItemChecked(((RecyclerView.ViewHolder) data).getBindingAdapterPosition(), Boolean.TRUE);
                }
                break;
            }
            // Sign-in result for BusinessCardMainActivity. The liveness test comes first and
            // returns early. For an activity that is not alive, the login dialog is left open and
            // nothing is parsed.
            case 12: {
                BusinessCardMainActivity activity7 = (BusinessCardMainActivity) target;
                if (!AppUtils2.isContextAlive(activity7)) return;

                if (activity7.loginDialog != null)
                    activity7.loginDialog.dismiss();

                // The result is assigned before the null test, so a failed parse also replaces any
                // earlier pendingSignInData with null.
                activity7.pendingSignInData = TypedHolder.getMainInstance().getSpecialGson().fromJson((String) data, ObSocialLoginResponse.class);
                if (activity7.pendingSignInData != null) {
                    AccountVerifier.getInstance().setListener(activity7);
                    AccountVerifier verifier = AccountVerifier.getInstance();
                    ObSocialLoginResponse signInData = activity7.pendingSignInData;
                    // This branch passes the activity itself as the last argument to verify.
                    verifier.verify(signInData.getSignInType(), 1, signInData, activity7);
                } else {
                    // On failure it shows the error through showStatusMessage and then reloads the
                    // current tab.
                    activity7.showStatusMessage(activity7.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                    activity7.refreshCurrentTab();
                }
                break;
            }
            // Tablet counterpart of branch 12. The dialog it closes is sessionLimitDialog, not
            // loginDialog.
            case 13: {
                BusinessCardMainActivityTab activity8 = (BusinessCardMainActivityTab) target;
                if (!AppUtils2.isContextAlive(activity8)) return;
                if (activity8.sessionLimitDialog != null)
                    activity8.sessionLimitDialog.dismiss();

                activity8.pendingSignInData = TypedHolder.getMainInstance().getSpecialGson().fromJson((String) data, ObSocialLoginResponse.class);
                if (activity8.pendingSignInData != null) {
                    AccountVerifier.getInstance().setListener(activity8);
                    AccountVerifier verifier = AccountVerifier.getInstance();
                    ObSocialLoginResponse signInData = activity8.pendingSignInData;
                    verifier.verify(signInData.getSignInType(), 1, signInData, activity8);
                } else {
                    activity8.showStatusMessage(activity8.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                    activity8.refreshCurrentTab();
                }
                break;
            }
            // Confirms a custom canvas size in CanvasResizeFragment3. Nothing runs unless both
            // edit texts exist and the fragment is attached, because getString and the error calls
            // below need an attached fragment.
            case 14: {
                CanvasResizeFragment3 fragment14 = (CanvasResizeFragment3) target;
                if (fragment14.heightEditText != null && fragment14.widthEditText != null && fragment14.isAdded()) {
                    // Both strings are read once. The same values are validated, parsed and
                    // converted below.
                    String heightStr14 = LayoutUtils.getTrimmedText(fragment14.heightEditText);
                    String widthStr14 = LayoutUtils.getTrimmedText(fragment14.widthEditText);
                    // The bounds depend on the selected unit: pixels use 100 to 2048, and the
                    // other units take fragment fields. If unitMode matches none of the four ids,
                    // the previous max and min stay in place. The bounds apply to the number as
                    // typed, before it is converted to pixels.
                    switch (fragment14.unitMode) {
                        case R.id.txt_centimeters:
                            fragment14.maxWidthHeight = fragment14.densityFactorA;
                            fragment14.minWidthHeight = fragment14.densityFactorD;
                            break;
                        case R.id.txt_inches:
                            fragment14.maxWidthHeight = fragment14.densityFactorC;
                            fragment14.minWidthHeight = fragment14.densityFactorF;
                            break;
                        case R.id.txt_millimeters:
                            fragment14.maxWidthHeight = fragment14.densityFactorB;
                            fragment14.minWidthHeight = fragment14.densityFactorE;
                            break;
                        case R.id.txt_pixel:
                            fragment14.maxWidthHeight = 2048;
                            fragment14.minWidthHeight = 100;
                            break;
                    }
                    // Width and height are validated separately, so both fields can show an error
                    // at once. Height's requestFocus runs last, so focus ends on height when both
                    // fail.
                    boolean isError14 = false;
                    // Each field has four outcomes. Empty text gets the enter error. Text rejected
                    // by decimalPattern, or a lone dot, gets the valid error. A number outside the
                    // min and max gets the valid error. Anything else passes. A null
                    // decimalPattern skips the pattern test.
                    if (widthStr14.isEmpty()) {
                        isError14 = true;
                        fragment14.widthEditText.requestFocus();
                        fragment14.widthEditText.setError(fragment14.getString(R.string.err_enter_width));
                    } else if (fragment14.decimalPattern == null || fragment14.decimalPattern.matcher(widthStr14).matches()) {
                        // Float.parseFloat(".") throws NumberFormatException, so a lone dot is
                        // rejected before parsing.
                        if (!widthStr14.equals(".")) {
                            // The comparisons are strict. In pixels, 99 and 2049 are rejected,
                            // while 100 and 2048 both pass.
                            if ((Float.parseFloat(widthStr14) < fragment14.minWidthHeight) || (Float.parseFloat(widthStr14) > fragment14.maxWidthHeight) && fragment14.isAdded()) {
                                isError14 = true;
                                fragment14.widthEditText.requestFocus();
                                fragment14.widthEditText.setError(fragment14.getString(R.string.err_enter_valid_width));
                            }
                        } else {
                            isError14 = true;
                            fragment14.widthEditText.requestFocus();
                            fragment14.widthEditText.setError(fragment14.getString(R.string.err_enter_valid_width));
                        }
                    } else {
                        isError14 = true;
                        fragment14.widthEditText.requestFocus();
                        fragment14.widthEditText.setError(fragment14.getString(R.string.err_enter_valid_width));
                    }
                    if (heightStr14.isEmpty()) {
                        isError14 = true;
                        fragment14.heightEditText.requestFocus();
                        fragment14.heightEditText.setError(fragment14.getString(R.string.err_enter_height));
                    } else if (fragment14.decimalPattern == null || fragment14.decimalPattern.matcher(heightStr14).matches()) {
                        if (!heightStr14.equals(".")) {
                            if ((Float.parseFloat(heightStr14) < fragment14.minWidthHeight) || (Float.parseFloat(heightStr14) > fragment14.maxWidthHeight)) {
                                isError14 = true;
                                fragment14.heightEditText.requestFocus();
                                fragment14.heightEditText.setError(fragment14.getString(R.string.err_enter_valid_height));
                            }
                        } else {
                            isError14 = true;
                            fragment14.heightEditText.requestFocus();
                            fragment14.heightEditText.setError(fragment14.getString(R.string.err_enter_valid_height));
                        }
                    } else {
                        isError14 = true;
                        fragment14.heightEditText.requestFocus();
                        fragment14.heightEditText.setError(fragment14.getString(R.string.err_enter_valid_height));
                    }
                    // This is reached only when every check passed, so both strings are parsed
                    // again, this time into the values that are kept.
                    if (!isError14) {
                        float w = Float.parseFloat(widthStr14);
                        float h = Float.parseFloat(heightStr14);
                        // Converts to pixels by multiplying by the factor for the unit. Pixel
                        // input has no case, so it is left unchanged.
                        switch (fragment14.unitMode) {
                            case R.id.txt_centimeters:
                                w *= fragment14.pxPerCm;
                                h *= fragment14.pxPerCm;
                                break;
                            case R.id.txt_millimeters:
                                w *= fragment14.pxPerMm;
                                h *= fragment14.pxPerMm;
                                break;
                            case R.id.txt_inches:
                                w *= fragment14.pxPerInch;
                                h *= fragment14.pxPerInch;
                                break;
                        }
                        // pixel size is based on 96 DPI, rescale for 300 DPI output
                        if (fragment14.dpi300Radio != null && fragment14.dpi300Radio.isChecked()) {
                            // Example: 1000 px with 300 DPI checked becomes 1000 * 300 / 96 =
                            // 3125. The bounds were checked before this step, so the stored size
                            // can go past 2048; 2048 becomes 6400.
                            w = (w * 300) / 96;
                            h = (h * 300) / 96;
                        }
                        // Math.round on a float gives an int, rounding halves up: 12.5 becomes 13
                        // and 12.49 becomes 12.
                        fragment14.extraWidth = Math.round(w);
                        fragment14.extraHeight = Math.round(h);
                        // When isPurchasedAdFree is false, the fragment moves on through
                        // navigateWithBundle with analytics extras. Otherwise the size is matched
                        // against known ratios and the dialog is closed here.
                        if (!AppStateStore.getInstance().isPurchasedAdFree()) {
                            if (AppUtils2.isContextAlive(fragment14.activity)) {
                                Bundle bundle = AnalyticsLogger.bundleOf("come_from", "custom_cyo");

                                // extra_parameter_1 is set only when width, height and the unit
                                // label all have text. A trailing dot with only zeros after it is
                                // stripped: 12.0 and 12. become 12, but 12.50 stays. Example:
                                // width 12.0, height 8 and label cm give 12*8 cm.
                                if (fragment14.widthEditText != null && fragment14.widthEditText.getText().toString() != null && !fragment14.widthEditText.getText().toString().isEmpty() &&
                                        fragment14.heightEditText != null && fragment14.heightEditText.getText().toString() != null && !fragment14.heightEditText.getText().toString().isEmpty() &&
                                        fragment14.selectedUnitText != null && fragment14.selectedUnitText.getText().toString() != null && !LayoutUtils.isTextEmpty(fragment14.selectedUnitText)) {
                                    String extraParameterString = "";
                                    extraParameterString += fragment14.widthEditText.getText().toString().trim().replaceAll("\\.0*$", "");
                                    extraParameterString += "*";
                                    extraParameterString += fragment14.heightEditText.getText().toString().trim().replaceAll("\\.0*$", "");
                                    extraParameterString += " ";
                                    extraParameterString += fragment14.selectedUnitText.getText().toString();
                                    bundle.putString("extra_parameter_1", extraParameterString);
                                }
                                fragment14.navigateWithBundle(bundle);
                            }
                        } else {
                            // Both shared statics are reset to noColorIndex, which the test below
                            // also treats as the no-match marker.
                            ViewDefaults.lastIndex = ViewDefaults.lastPosition = ViewDefaults.noColorIndex;
                            // Finds the first ratio item whose integer width and height equal the
                            // rounded pixel size. Its number becomes customRatioId and
                            // ViewDefaults.lastPosition. Items with null fields are skipped. A
                            // match whose number is null still ends the search but records
                            // nothing.
                            if (fragment14.ratioItemList != null && fragment14.ratioItemList.size() > 0) {
                                for (int i = 0; i < fragment14.ratioItemList.size(); i++) {
                                    if (fragment14.ratioItemList.get(i) != null) {
                                        CanvasResizeRatioItem ratioItem = fragment14.ratioItemList.get(i);
                                        if (ratioItem.getWidth() != null && ratioItem.getHeight() != null) {
                                            int mWidth = ratioItem.getWidth();
                                            int mHeight = ratioItem.getHeight();
                                            if (mWidth == fragment14.extraWidth && mHeight == fragment14.extraHeight) {
                                                if (ratioItem.getNo() != null) {
                                                    fragment14.customRatioId = ratioItem.getNo();
                                                    ViewDefaults.lastPosition = ratioItem.getNo();
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // Then finds which catalog holds an item with that number and stores
                            // its index in lastIndex. The inner break only leaves the item loop,
                            // so the outer loop keeps going and lastIndex ends at the last catalog
                            // holding the number.
                            if (ViewDefaults.lastPosition != null && !ViewDefaults.lastPosition.equals(ViewDefaults.noColorIndex)) {
                                if (fragment14.ratioItemList != null && fragment14.ratioItemList.size() > 0) {
                                    for (int j = 0; j < fragment14.ratioCatalogs.size(); j++) {
                                        CustomRatioCatalog category = fragment14.ratioCatalogs.get(j);
                                        if (category.getItems() != null) {
                                            for (CanvasResizeRatioItem mCanvasResizeRatioItem1 : category.getItems()) {
                                                if (mCanvasResizeRatioItem1.getNo() != null && mCanvasResizeRatioItem1.getNo().intValue() == ViewDefaults.lastPosition.intValue()) {
                                                    ViewDefaults.lastIndex = j;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Posting to rootView defers the follow-up task (built with this
                            // listener and code 19) until after this click returns. With no
                            // rootView no task runs. The dialog is dismissed and the keyboard is
                            // hidden right away.
                            if (fragment14.rootView != null)
                                fragment14.rootView.post(new TaskRunnable4(this, 19));
                            ((AlertDialog2) data).dismiss();

                            if (AppUtils2.isContextAlive(fragment14.activity) && fragment14.isAdded()) {
                                KeyboardUtils.hideKeyboard(fragment14.activity);
                            }
                        }
                    }
                }
                break;
            }
            case 21:
                // HomeCreateFragment's custom-size dialog. Target and data are read from the
                // fields inside the helper.
                applyCustomSizeCyo(v);
                break;
            case 17:
                // CustomRatioFragment's custom-size dialog.
                applyCustomSize(v);
                break;
            // The same validation, conversion and routing as branch 14, against
            // CanvasResizeFragment2 and its own fields. The notes below cover where it differs.
            case 15: {
                CanvasResizeFragment2 fragment = (CanvasResizeFragment2) target;
                if (fragment.heightEdit != null && fragment.widthEdit != null && fragment.isAdded()) {
                    String heightStr = LayoutUtils.getTrimmedText(fragment.heightEdit);
                    String widthStr = LayoutUtils.getTrimmedText(fragment.widthEdit);
                    switch (fragment.selectedUnit) {
                        case R.id.txt_centimeters:
                            fragment.maxWidthHeight = fragment.defaultPixelsCm;
                            fragment.minWidthHeight = fragment.pixelsPerMm;
                            break;
                        case R.id.txt_inches:
                            fragment.maxWidthHeight = fragment.defaultPixelsIn;
                            fragment.minWidthHeight = fragment.pixelsPerPica;
                            break;
                        case R.id.txt_millimeters:
                            fragment.maxWidthHeight = fragment.defaultPixelsMm;
                            fragment.minWidthHeight = fragment.pixelsPerPt;
                            break;
                        case R.id.txt_pixel:
                            fragment.maxWidthHeight = 2048;
                            fragment.minWidthHeight = 100;
                            break;
                    }
                    boolean isError = false;
                    if (widthStr.isEmpty()) {
                        isError = true;
                        fragment.widthEdit.requestFocus();
                        fragment.widthEdit.setError(fragment.getString(R.string.err_enter_width));
                    } else if (fragment.decimalPattern == null || fragment.decimalPattern.matcher(widthStr).matches()) {
                        if (!widthStr.equals(".")) {
                            if ((Float.parseFloat(widthStr) < fragment.minWidthHeight) || (Float.parseFloat(widthStr) > fragment.maxWidthHeight) && fragment.isAdded()) {
                                isError = true;
                                fragment.widthEdit.requestFocus();
                                fragment.widthEdit.setError(fragment.getString(R.string.err_enter_valid_width));
                            }
                        } else {
                            isError = true;
                            fragment.widthEdit.requestFocus();
                            fragment.widthEdit.setError(fragment.getString(R.string.err_enter_valid_width));
                        }
                    } else {
                        isError = true;
                        fragment.widthEdit.requestFocus();
                        fragment.widthEdit.setError(fragment.getString(R.string.err_enter_valid_width));
                    }
                    if (heightStr.isEmpty()) {
                        isError = true;
                        fragment.heightEdit.requestFocus();
                        fragment.heightEdit.setError(fragment.getString(R.string.err_enter_height));
                    } else if (fragment.decimalPattern == null || fragment.decimalPattern.matcher(heightStr).matches()) {
                        if (!heightStr.equals(".")) {
                            if ((Float.parseFloat(heightStr) < fragment.minWidthHeight) || (Float.parseFloat(heightStr) > fragment.maxWidthHeight)) {
                                isError = true;
                                fragment.heightEdit.requestFocus();
                                fragment.heightEdit.setError(fragment.getString(R.string.err_enter_valid_height));
                            }
                        } else {
                            isError = true;
                            fragment.heightEdit.requestFocus();
                            fragment.heightEdit.setError(fragment.getString(R.string.err_enter_valid_height));
                        }
                    } else {
                        isError = true;
                        fragment.heightEdit.requestFocus();
                        fragment.heightEdit.setError(fragment.getString(R.string.err_enter_valid_height));
                    }
                    if (!isError) {
                        float w = Float.parseFloat(widthStr);
                        float h = Float.parseFloat(heightStr);

                        switch (fragment.selectedUnit) {
                            case R.id.txt_centimeters:
                                w *= fragment.centimetersPerPixel;
                                h *= fragment.centimetersPerPixel;
                                break;
                            case R.id.txt_millimeters:
                                w *= fragment.millimetersPerPixel;
                                h *= fragment.millimetersPerPixel;
                                break;
                            case R.id.txt_inches:
                                w *= fragment.inchesPerPixel;
                                h *= fragment.inchesPerPixel;
                                break;
                        }

                        // The 300 DPI scaling is the same as in branch 14 and applies after the
                        // unit conversion.
                        if (fragment.customRadio != null && fragment.customRadio.isChecked()) {
                            w = (w * 300) / 96;
                            h = (h * 300) / 96;
                        }

                        fragment.widthValue = Math.round(w);
                        fragment.heightValue = Math.round(h);
                        if (!AppStateStore.getInstance().isPurchasedAdFree()) {
                            // Unlike branch 14, this path also requires isAdded before it builds
                            // the analytics bundle and opens the editor.
                            if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                                Bundle bundle = AnalyticsLogger.bundleOf("come_from", "custom_cyo");

                                if (fragment.widthEdit != null && fragment.widthEdit.getText().toString() != null && !fragment.widthEdit.getText().toString().isEmpty() &&
                                        fragment.heightEdit != null && fragment.heightEdit.getText().toString() != null && !fragment.heightEdit.getText().toString().isEmpty() &&
                                        fragment.unitLabel != null && fragment.unitLabel.getText().toString() != null && !LayoutUtils.isTextEmpty(fragment.unitLabel)) {
                                    String extraParameterString = "";
                                    extraParameterString += fragment.widthEdit.getText().toString().trim().replaceAll("\\.0*$", "");
                                    extraParameterString += "*";
                                    extraParameterString += fragment.heightEdit.getText().toString().trim().replaceAll("\\.0*$", "");
                                    extraParameterString += " ";
                                    extraParameterString += fragment.unitLabel.getText().toString();
                                    bundle.putString("extra_parameter_1", extraParameterString);
                                }
                                fragment.openEditor(bundle);
                            }
                        } else {
                            // autoResize is cleared only in this variant, before the ratio lookup.
                            // A matched number goes only into ViewDefaults.lastPosition; no
                            // fragment field gets it.
                            fragment.autoResize = false;
                            ViewDefaults.lastIndex = ViewDefaults.lastPosition = ViewDefaults.noColorIndex;
                            if (fragment.ratioItems != null && fragment.ratioItems.size() > 0) {
                                for (int i = 0; i < fragment.ratioItems.size(); i++) {
                                    if (fragment.ratioItems.get(i) != null) {
                                        CanvasResizeRatioItem ratioItem = fragment.ratioItems.get(i);
                                        if (ratioItem.getWidth() != null && ratioItem.getHeight() != null) {
                                            int mWidth = ratioItem.getWidth();
                                            int mHeight = ratioItem.getHeight();
                                            if (mWidth == fragment.widthValue && mHeight == fragment.heightValue) {
                                                if (ratioItem.getNo() != null) {
                                                    ViewDefaults.lastPosition = ratioItem.getNo();
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // The same catalog search as branch 14, so lastIndex ends at the last
                            // catalog holding the matched number.
                            if (ViewDefaults.lastPosition != null && !ViewDefaults.lastPosition.equals(ViewDefaults.noColorIndex)) {
                                if (fragment.ratioItems != null && fragment.ratioItems.size() > 0) {
                                    for (int j = 0; j < fragment.ratioCatalogs.size(); j++) {
                                        CustomRatioCatalog category = (CustomRatioCatalog) fragment.ratioCatalogs.get(j);
                                        if (category.getItems() != null) {
                                            for (CanvasResizeRatioItem mCanvasResizeRatioItem1 : category.getItems()) {
                                                if (mCanvasResizeRatioItem1.getNo() != null && mCanvasResizeRatioItem1.getNo().intValue() == ViewDefaults.lastPosition.intValue()) {
                                                    ViewDefaults.lastIndex = j;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Posts follow-up code 20 instead of 19, using getView() as the queue,
                            // and does nothing when the view is null.
                            if (fragment.getView() != null)
                                fragment.getView().post(new TaskRunnable4(this, 20));
                            ((AlertDialog2) data).dismiss();

                            if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                                KeyboardUtils.hideKeyboard(fragment.getActivity());
                            }
                        }
                    }
                }
                break;
            }
            case 16: {
                CustomSizeAdapter adapter17 = (CustomSizeAdapter) target;
                RecyclerView.ViewHolder viewHolder17 = (RecyclerView.ViewHolder) data;

                if (adapter17.listener != null) {
                    // There is no -1 check here, and a new CustomRatioItem is passed on every
                    // click.
                    adapter17.listener.onItemClick(viewHolder17.getBindingAdapterPosition(), new CustomRatioItem());
                }
                break;
            }
            // Filter tap, where data is the filter name bound to the row. The payload callback
            // runs only when that name equals selectedFilter. A tap on any other name, or a null
            // selectedFilter, does nothing here.
            case 18: {
                FilterAdapter adapter18 = (FilterAdapter) target;
                if (adapter18.selectedFilter != null) {
                    String data19 = (String) data;
                    if (adapter18.selectedFilter.equals(data19)) {
                        TextCallback launcher = adapter18.payload;
                        if (launcher != null) {
                            launcher.onText(data19);
                        }
                    }
                }
                break;
            }
            // Aspect ratio row tap. The position is written to the static
            // AppConstants3.selectedRatioPosition before the host's onItemClick, so code reading
            // that static during the callback sees the new value. notifyDataSetChanged then
            // rebinds every row.
            case 19: {
                AspectRatioPreviewAdapter aspectRatioListAdapter9 = (AspectRatioPreviewAdapter) target;

                if (aspectRatioListAdapter9.hostActivity instanceof ItemCallback) {
                    AspectSampleViewHolder viewHolder9 = (AspectSampleViewHolder) data;
                    if (viewHolder9.getBindingAdapterPosition() != -1) {
                        AppConstants3.selectedRatioPosition = viewHolder9.getBindingAdapterPosition();
                        ((ItemCallback) aspectRatioListAdapter9.hostActivity).onItemClick(viewHolder9.getBindingAdapterPosition(), "");
                        aspectRatioListAdapter9.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 20: {
                HomeFragment homeFragment = (HomeFragment) target;
                // The dialog is dismissed before parsing, so it closes on both success and
                // failure.
                if (homeFragment.dialog != null)
                    homeFragment.dialog.dismiss();

                // The fragment has no liveness check here; the result goes through a ProgressCallbackAdapter
                // wrapper, and a parse failure shows the error and ends the progress.
                homeFragment.emailSignInCallback = TypedHolder.getMainInstance().getSpecialGson().fromJson((String) data, ObSocialLoginResponse.class);
                // On success the verifier listener is a ProgressCallbackAdapter built with the
                // fragment and code 2, not the fragment itself. refreshCurrentTab receives -1 on
                // failure.
                if (homeFragment.emailSignInCallback != null) {
                    AccountVerifier.getInstance().setListener(new ProgressCallbackAdapter(homeFragment, 2));
                    AccountVerifier verifier = AccountVerifier.getInstance();
                    ObSocialLoginResponse signInData = homeFragment.emailSignInCallback;
                    verifier.verify(signInData.getSignInType(), 1, signInData, homeFragment.activity);
                } else {
                    homeFragment.showMessage(homeFragment.activity.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                    homeFragment.refreshCurrentTab(-1);
                }
                break;
            }
            // Tools grid tap. It passes the clicked view and the holder's binding position to the
            // callback with no -1 test, so the callback receives NO_POSITION as is.
            case 22: {
                HomeToolsAdapter toolsAdapter = (HomeToolsAdapter) target;

                if (toolsAdapter.callback != null) {
                    toolsAdapter.callback.onItemClick(v, ((RecyclerView.ViewHolder) data).getBindingAdapterPosition());
                }
                break;
            }
            case 27:
                notifyItemClicked(v);
                break;

            default:
                break;
        }
    }


    /**
     * Custom-size dialog on HomeCreateFragment. Validation follows branch 14, but success is
     * tracked with isValid11, the soft keyboard is hidden through InputMethodManager, and the unit
     * suffix comes from the unit id. When isPurchasedAdFree is false it starts the purchase
     * placement flow. Otherwise it builds a blank one-page project and opens it in the editor.
     */
    private final void applyCustomSizeCyo(View v) {
        HomeCreateFragment fragment11 = (HomeCreateFragment) target;

        if (fragment11.editHeight != null && fragment11.editWidth != null && fragment11.isAdded()) {
            String heightStr11 = LayoutUtils.getTrimmedText(fragment11.editHeight);
            String widthStr11 = LayoutUtils.getTrimmedText(fragment11.editWidth);
            switch (fragment11.selectedUnitId) {
                case R.id.txt_centimeters:
                    fragment11.maxWidthHeight = fragment11.cmPerInchUnit;
                    fragment11.minWidthHeight = fragment11.mmPerPoint;
                    break;
                case R.id.txt_inches:
                    fragment11.maxWidthHeight = fragment11.mmPerPica;
                    fragment11.minWidthHeight = fragment11.inchRatio;
                    break;
                case R.id.txt_millimeters:
                    fragment11.maxWidthHeight = fragment11.pixelsPerPoint96;
                    fragment11.minWidthHeight = fragment11.pointsPerCm;
                    break;
                case R.id.txt_pixel:
                    fragment11.maxWidthHeight = 2048;
                    fragment11.minWidthHeight = 100;
                    break;
            }
            // isValid11 starts true and any failed check sets it false, the inverse of the isError
            // flags in the other branches.
            boolean isValid11 = true;
            if (widthStr11.isEmpty()) {
                isValid11 = false;
                fragment11.editWidth.requestFocus();
                fragment11.editWidth.setError(fragment11.getString(R.string.err_enter_width));
            } else if (fragment11.dimensionPattern == null || fragment11.dimensionPattern.matcher(widthStr11).matches()) {
                if (!widthStr11.equals(".")) {
                    if ((Float.parseFloat(widthStr11) < fragment11.minWidthHeight) || (Float.parseFloat(widthStr11) > fragment11.maxWidthHeight) && fragment11.isAdded()) {
                        isValid11 = false;
                        fragment11.editWidth.requestFocus();
                        fragment11.editWidth.setError(fragment11.getString(R.string.err_enter_valid_width));
                    }
                } else {
                    isValid11 = false;
                    fragment11.editWidth.requestFocus();
                    fragment11.editWidth.setError(fragment11.getString(R.string.err_enter_valid_width));
                }
            } else {
                isValid11 = false;
                fragment11.editWidth.requestFocus();
                fragment11.editWidth.setError(fragment11.getString(R.string.err_enter_valid_width));
            }
            if (heightStr11.isEmpty()) {
                isValid11 = false;
                fragment11.editHeight.requestFocus();
                fragment11.editHeight.setError(fragment11.getString(R.string.err_enter_height));
            } else if (fragment11.dimensionPattern == null || fragment11.dimensionPattern.matcher(heightStr11).matches()) {
                if (!heightStr11.equals(".")) {
                    if ((Float.parseFloat(heightStr11) < fragment11.minWidthHeight) || (Float.parseFloat(heightStr11) > fragment11.maxWidthHeight)) {
                        isValid11 = false;
                        fragment11.editHeight.requestFocus();
                        fragment11.editHeight.setError(fragment11.getString(R.string.err_enter_valid_height));
                    }
                } else {
                    isValid11 = false;
                    fragment11.editHeight.requestFocus();
                    fragment11.editHeight.setError(fragment11.getString(R.string.err_enter_valid_height));
                }
            } else {
                isValid11 = false;
                fragment11.editHeight.requestFocus();
                fragment11.editHeight.setError(fragment11.getString(R.string.err_enter_valid_height));
            }
            if (isValid11) {
                // Hides the keyboard using editHeight's window token once both fields pass. It
                // needs only a live activity.
                if (AppUtils2.isActivityAlive(fragment11.activity) && fragment11.editHeight != null) {
                    InputMethodManager inputMethodManager11 = (InputMethodManager) fragment11.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager11.hideSoftInputFromWindow(fragment11.editHeight.getWindowToken(), 0);
                }
                float w = Float.parseFloat(widthStr11);
                float h = Float.parseFloat(heightStr11);

                switch (fragment11.selectedUnitId) {
                    case R.id.txt_centimeters:
                        w *= fragment11.pixelsPerCm;
                        h *= fragment11.pixelsPerCm;
                        break;
                    case R.id.txt_millimeters:
                        w *= fragment11.pixelsPerMm;
                        h *= fragment11.pixelsPerMm;
                        break;
                    case R.id.txt_inches:
                        w *= fragment11.pixelsPerInch;
                        h *= fragment11.pixelsPerInch;
                        break;
                }

                if (fragment11.radioDpi300 != null && fragment11.radioDpi300.isChecked()) {
                    w = (w * 300) / 96;
                    h = (h * 300) / 96;
                }

                // Rounded to an int and then widened to float, so String.valueOf below gives text
                // such as 1080.0 in the analytics event and the editor title.
                float widthPx = Math.round(w);
                float heightPx = Math.round(h);

                // The suffix comes from the unit id, not the label text. Centimeters, inches and
                // millimeters map to cm, in and mm, and every other id, txt_pixel included, maps
                // to px.
                String unitStr;
                switch (fragment11.selectedUnitId) {
                    case R.id.txt_centimeters:
                        unitStr = "cm";
                        break;
                    case R.id.txt_inches:
                        unitStr = "in";
                        break;
                    case R.id.txt_millimeters:
                        unitStr = "mm";
                        break;
                    default:
                        unitStr = "px";
                        break;
                }

                String custom_cyo_extraparam = "";
                // Before the purchase placement flow starts, the keyboard is hidden again through
                // KeyboardUtils, temp assets are cleared and several Logger4 statics are set. The
                // flow gets an ActionRunnable with code 28 that holds the same activity and
                // bundle.
                if (!AppStateStore.getInstance().isPurchasedAdFree()) {
                    FragmentActivity activity = fragment11.getActivity();
                    if (AppUtils2.isContextAlive(activity)) {
                        KeyboardUtils.hideKeyboard(activity);
                        Bundle bundle = new Bundle();
                        bundle.putString("come_from", "custom_cyo");

                        if (fragment11.editWidth != null && fragment11.editWidth.getText().toString() != null && !fragment11.editWidth.getText().toString().isEmpty() &&
                                fragment11.editHeight != null && fragment11.editHeight.getText().toString() != null && !fragment11.editHeight.getText().toString().isEmpty() &&
                                fragment11.txtSelectedUnit != null && fragment11.txtSelectedUnit.getText().toString() != null && !LayoutUtils.isTextEmpty(fragment11.txtSelectedUnit)) {
                            custom_cyo_extraparam += fragment11.editWidth.getText().toString().trim().replaceAll("\\.0*$", "");
                            custom_cyo_extraparam += "*";
                            custom_cyo_extraparam += fragment11.editHeight.getText().toString().trim().replaceAll("\\.0*$", "");
                            custom_cyo_extraparam += " ";
                            custom_cyo_extraparam += unitStr;
                            bundle.putString("extra_parameter_1", custom_cyo_extraparam);
                        }
                        AssetReader.clearTemp();
                        Logger4.cyoType = "cyo_custom_size";
                        Logger4.templateName = "manual";
                        // Logger4.ratio is updated only when the extra parameter was built. If any
                        // field lacked text it keeps its earlier value.
                        if (custom_cyo_extraparam != null && !custom_cyo_extraparam.isEmpty())
                            Logger4.ratio = custom_cyo_extraparam;

                        Logger4.templateTapFrom = "home_menu_create";
                        bundle.putString("template_tap_from", "home_menu_create");
                        Logger4.templateType = "cyo";
                        bundle.putString("template_type", "cyo");
                        bundle.putString("screen_name", "home_screen");
                        PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, bundle, new ActionRunnable(28, activity, bundle));
                    }
                } else {
                    // The ad-free path needs a unit label with text, or nothing opens. The dialog
                    // is still dismissed after this block in either case.
                    if (fragment11.txtSelectedUnit != null && !LayoutUtils.isTextEmpty(fragment11.txtSelectedUnit)) {
                        String s = fragment11.txtSelectedUnit.getText().toString();
                        Bundle bParams = AnalyticsLogger.bundleOf("name", "Custom");
                        if (s != null && !s.isEmpty())
                            bParams.putString("ratio", s);
                        // Width and height are logged as float strings, for example 1080.0.
                        bParams.putString("width", String.valueOf(widthPx));
                        bParams.putString("height", String.valueOf(heightPx));
                        TypedHolder.getSharedInstance().sendAnalyticsEvent("cyo_option", bParams);

                        // Builds a blank single page: a transparent #00000000 background, empty
                        // filter and blend names, and empty lists for every element type. It also
                        // gets a default CanvasResizeRatioItem and has the offline and free flags
                        // set to 1.
                        SavedProject item = new SavedProject();
                        item.setPreviewOriginall(Boolean.FALSE);
                        item.setWidth(widthPx);
                        item.setHeight(heightPx);
                        item.setIsOffline(1);
                        item.setIsFree(1);
                        item.setShowLastEditDialog(true);
                        BackgroundJson backgroundJson = new BackgroundJson();
                        backgroundJson.setBackgroundColor("#00000000");
                        backgroundJson.setBackgroundFilterName("");
                        backgroundJson.setBackgroundBlendName("");
                        item.setBackgroundJson(backgroundJson);
                        item.setFrameJson(new FrameJson());
                        item.setTextJson(new ArrayList<>());
                        item.setImageStickerJson(new ArrayList<>());
                        item.setStickerJson(new ArrayList<>());
                        item.setPictogramStickerJson(new ArrayList<>());
                        item.setFrameImageStickerJson(new ArrayList<>());
                        item.setResizeRatioItem(new CanvasResizeRatioItem());

                        ArrayList<SavedProject> items = new ArrayList<>();
                        items.add(item);
                        if (items.size() > 0) {
                            MultiPageJsonList mNewMultipageJsonList = new MultiPageJsonList();
                            mNewMultipageJsonList.setJsonListObjArrayList(items);
                            mNewMultipageJsonList.setShowLastEditDialog(true);
                            // Opens the editor with null first, a title such as 1080.0 * 1920.0,
                            // and the one-page list. showLastEditDialog is set on both the page
                            // and the list.
                            fragment11.openEditor(null, String.valueOf(widthPx).concat(" * ").concat(String.valueOf(heightPx)), mNewMultipageJsonList);
                        }
                    }
                    ((AlertDialog2) data).dismiss();
                }
            }
        }

    }

    /**
     * Custom-size dialog on CustomRatioFragment. It reads the fields directly with trim, validates
     * and converts as branch 14 does, and sets bounds from the fragment's per-unit MAX and MIN
     * fields. It then either starts the purchase placement flow with two extra parameters or calls
     * launchEditor with the pixel size and the unit label.
     */
    private final void applyCustomSize(View v) {
        CustomRatioFragment fragment13 = (CustomRatioFragment) target;
        if (fragment13.editText_height != null && fragment13.editText_width != null && fragment13.isAdded()) {
            String heightStr13 = fragment13.editText_height.getText().toString().trim();
            String widthStr13 = fragment13.editText_width.getText().toString().trim();
            fragment13.txtSelectedUnit.getText().toString();
            switch (fragment13.SELECTED_CYO_TYPE) {
                case R.id.txt_centimeters:
                    fragment13.MAX_WIDTH_HEIGHT = fragment13.MAX_HEIGHT_WIDTH_IN_CM;
                    fragment13.MIN_WIDTH_HEIGHT = fragment13.MIN_HEIGHT_WIDTH_IN_CM;
                    break;
                case R.id.txt_inches:
                    fragment13.MAX_WIDTH_HEIGHT = fragment13.MAX_HEIGHT_WIDTH_IN_IN;
                    fragment13.MIN_WIDTH_HEIGHT = fragment13.MIN_HEIGHT_WIDTH_IN_IN;
                    break;
                case R.id.txt_millimeters:
                    fragment13.MAX_WIDTH_HEIGHT = fragment13.MAX_HEIGHT_WIDTH_IN_MM;
                    fragment13.MIN_WIDTH_HEIGHT = fragment13.MIN_HEIGHT_WIDTH_IN_MM;
                    break;
                case R.id.txt_pixel:
                    fragment13.MAX_WIDTH_HEIGHT = 2048;
                    fragment13.MIN_WIDTH_HEIGHT = 100;
                    break;
            }

            boolean isError13 = false;
            if (widthStr13.isEmpty()) {
                isError13 = true;
                fragment13.editText_width.requestFocus();
                fragment13.editText_width.setError(fragment13.getString(R.string.err_enter_width));
            } else if (fragment13.numberPattern == null || fragment13.numberPattern.matcher(widthStr13).matches()) {
                if (!widthStr13.equals(".")) {
                    if ((Float.parseFloat(widthStr13) < fragment13.MIN_WIDTH_HEIGHT) || (Float.parseFloat(widthStr13) > fragment13.MAX_WIDTH_HEIGHT) && fragment13.isAdded()) {
                        isError13 = true;
                        fragment13.editText_width.requestFocus();
                        fragment13.editText_width.setError(fragment13.getString(R.string.err_enter_valid_width));
                    }
                } else {
                    isError13 = true;
                    fragment13.editText_width.requestFocus();
                    fragment13.editText_width.setError(fragment13.getString(R.string.err_enter_valid_width));
                }
            } else {
                isError13 = true;
                fragment13.editText_width.requestFocus();
                fragment13.editText_width.setError(fragment13.getString(R.string.err_enter_valid_width));
            }
            if (heightStr13.isEmpty()) {
                isError13 = true;
                fragment13.editText_height.requestFocus();
                fragment13.editText_height.setError(fragment13.getString(R.string.err_enter_height));
            } else if (fragment13.numberPattern == null || fragment13.numberPattern.matcher(heightStr13).matches()) {
                if (!heightStr13.equals(".")) {
                    if ((Float.parseFloat(heightStr13) < fragment13.MIN_WIDTH_HEIGHT) || (Float.parseFloat(heightStr13) > fragment13.MAX_WIDTH_HEIGHT)) {
                        isError13 = true;
                        fragment13.editText_height.requestFocus();
                        fragment13.editText_height.setError(fragment13.getString(R.string.err_enter_valid_height));
                    }
                } else {
                    isError13 = true;
                    fragment13.editText_height.requestFocus();
                    fragment13.editText_height.setError(fragment13.getString(R.string.err_enter_valid_height));
                }
            } else {
                isError13 = true;
                fragment13.editText_height.requestFocus();
                fragment13.editText_height.setError(fragment13.getString(R.string.err_enter_valid_height));
            }

            if (!isError13) {
                float w = Float.parseFloat(widthStr13);
                float h = Float.parseFloat(heightStr13);
                switch (fragment13.SELECTED_CYO_TYPE) {
                    case R.id.txt_centimeters:
                        w *= fragment13.ONE_CM_TO_PX_VAL;
                        h *= fragment13.ONE_CM_TO_PX_VAL;
                        break;
                    case R.id.txt_millimeters:
                        w *= fragment13.ONE_MM_TO_PX_VAL;
                        h *= fragment13.ONE_MM_TO_PX_VAL;
                        break;
                    case R.id.txt_inches:
                        w *= fragment13.ONE_IN_TO_PX_VAL;
                        h *= fragment13.ONE_IN_TO_PX_VAL;
                        break;
                }

                // Scaling example: 96 px with 300 DPI checked becomes 96 * 300 / 96 = 300.
                if (fragment13.btn300Dpi != null && fragment13.btn300Dpi.isChecked()) {
                    w = (w * 300) / 96;
                    h = (h * 300) / 96;
                }

                float widthPx = Math.round(w);
                float heightPx = Math.round(h);

                if (!AppStateStore.getInstance().isPurchasedAdFree()) {
                    FragmentActivity activity = fragment13.getActivity();
                    if (AppUtils2.isContextAlive(activity)) {
                        String custom_cyo_extraparam = "";
                        KeyboardUtils.hideKeyboard(activity);
                        Bundle bundle = new Bundle();
                        bundle.putString("come_from", "custom_cyo");

                        // The unit label is taken as typed rather than mapped from the unit id.
                        // For example, width 5.0, height 7 and label in give 5*7 in.
                        if (fragment13.editText_width != null && fragment13.editText_width.getText() != null && !fragment13.editText_width.getText().toString().isEmpty() &&
                                fragment13.editText_height != null && fragment13.editText_height.getText() != null && !fragment13.editText_height.getText().toString().isEmpty() &&
                                fragment13.txtSelectedUnit != null && fragment13.txtSelectedUnit.getText() != null && !fragment13.txtSelectedUnit.getText().toString().isEmpty()) {
                            String widthValue = fragment13.editText_width.getText().toString().trim().replaceAll("\\.0*$", "");
                            String heightValue = fragment13.editText_height.getText().toString().trim().replaceAll("\\.0*$", "");
                            custom_cyo_extraparam += widthValue;
                            custom_cyo_extraparam += "*";
                            custom_cyo_extraparam += heightValue;
                            custom_cyo_extraparam += " ";
                            custom_cyo_extraparam += fragment13.txtSelectedUnit.getText().toString();
                            bundle.putString("extra_parameter_1", custom_cyo_extraparam);

                            // second parameter carries the entered size without its unit
                            bundle.putString("extra_parameter_2", LayoutUtils.buildString(new StringBuilder(""), widthValue, "*", heightValue));
                        }

                        // Uses cyo_screen for the tap source and the screen name, where
                        // applyCustomSizeCyo uses home_menu_create and home_screen. This path does
                        // not clear temp assets or set cyoType, templateName or ratio.
                        Logger4.templateTapFrom = "cyo_screen";
                        bundle.putString("template_tap_from", "cyo_screen");
                        Logger4.templateType = "cyo";
                        bundle.putString("template_type", "cyo");
                        bundle.putString("screen_name", "cyo_screen");
                        PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, bundle, new ActionRunnable(28, activity, bundle));
                    }

                } else {

                    // launchEditor gets the rounded pixel floats, the name Custom and the unit
                    // label. The dialog is dismissed whether or not the label had text.
                    if (fragment13.txtSelectedUnit != null && !fragment13.txtSelectedUnit.getText().toString().isEmpty()) {
                        fragment13.launchEditor(null, widthPx, heightPx, "Custom", fragment13.txtSelectedUnit.getText().toString());
                    }
                    ((AlertDialog2) data).dismiss();
                }
            }
        }
    }


    private final void notifyItemClicked(View v) {
        // Font rows of MultiTypeAdapter: the adapter's host is the font search callback.
        RecyclerView.ViewHolder holder31 = (RecyclerView.ViewHolder) data;
        MultiTypeAdapter adapter32 = (MultiTypeAdapter) target;
        // The position is read once and checked against -1 before items is indexed, so a row being
        // removed is ignored. host is cast to FontSearchCallback without an instanceof test.
        int position = holder31.getBindingAdapterPosition();
        if (adapter32.host != null && position != -1) {
            Object clickedItem = adapter32.items.get(position);
            ((FontSearchCallback) adapter32.host).onAdLoaded(clickedItem);
        }
    }


}
