/*
 * Runs a screen where the user types a prompt, picks how many hashtags to ask for, and requests
 * them from ApiManager, then hands the result to a share screen. Text edits, counter clicks and
 * resumes all lead to updateCharCounter, updateCounterButtons and updateGenerateButton, which
 * redraw from the EditText and the shared currentHashTagCount. Generate sends a JSON request, with
 * this fragment as the ApiManager listener, when a free credit remains; otherwise it opens the
 * purchase flow. The reply arrives in getAIHashTagGeneratorResponse, which launches the share
 * activity through successLauncher, and a RESULT_OK from that activity is passed on to the host
 * activity, which then finishes. AppStateStore supplies the ad-free flag, the credits and the
 * saved count, so the banner, credit strip and pro badge follow it.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bg.socialcardmaker.R;
import com.ui.activity.ToolsShareImgActivity;
import com.ui.activity.ToolsShareImgActivityTab;

import java.util.ArrayList;

public class AiHashTagGeneratorFragment extends BaseFragment2 implements View.OnClickListener, ApiCallback {
    /**
     * Cleared in onDestroy and onDetach, so it is null once the fragment is gone.
     */
    String TAG = AiHashTagGeneratorFragment.class.getSimpleName();
    /**
     * Set in onAttach and cleared in onDestroy or onDetach; most methods check it with
     * ActivityUtils.isActivityValid before touching views or resources.
     */
    Activity activity;

    RelativeLayout rootParentView;
    private FrameLayout frameLayout;
    EditText aiToolsHashTagEditText;
    private LinearLayout aiToolsLinearClear;
    private LinearLayout aiToolsHashTagLinearBgCredit;
    private ImageView aiToolsHashTagClear;

    private TextView aiToolsHashTagCounter;
    private TextView aiToolsHashTagTxtCredit;
    private TextView aiToolsHashTagTxtCount;
    private ImageView aiToolsHashTagImgMinus;
    private ImageView aiToolsHashTagImgPlus;
    private CardView aiToolsHashTagCardGenerate;
    private RelativeLayout aiToolsHashTagRelGenerate;
    private TextView aiToolsHashTagTxtGenerateNow;
    private ImageView aiToolsHashTagImgArrow;
    private ImageView aiToolsHashTagImgPro;
    LoadingDialog aiToolsLoadingDialog;
    /**
     * Read in onViewCreated to seed the char counter and the generate button; when it is null or
     * empty they start from the empty string.
     */
    String previousText = null;
    /**
     * Hashtag count sent with each request and shared by the counter label, the plus and minus
     * buttons and the generate button. It stays -1 until onViewCreated finds a saved non-negative
     * count, or the user changes it.
     */
    private int currentHashTagCount = -1;
    /**
     * Time of the last accepted click, from SystemClock.elapsedRealtime, used by onClick to drop
     * clicks that come within 500 ms.
     */
    private long lastTimeClicked = 0;
    /**
     * Chooses the tablet or phone share activity, and limits the banner toggling in
     * onConfigurationChanged to tablets.
     */
    private boolean istabletSize = false;
    /**
     * Together with isNeedToPurchase, a snapshot of the ad-free state taken in onViewCreated;
     * onResume compares it with the live state to notice a purchase made while the screen was
     * away.
     */
    private boolean isAlreadyPurchased = false;
    private boolean isNeedToPurchase = false;
    /**
     * Counter sheet, created on first use in onClick and reused afterwards.
     */
    private HashTagCounterSheet obAiHashTagCountBSD;
    /**
     * Registered in onCreate, because activity-result launchers must be registered before the
     * fragment is started.
     */
    private ActivityResultLauncher successLauncher;
    /**
     * The three origin flags come from the arguments; they pick the purchase placement string, and
     * the first is also forwarded to the share screen.
     */
    private boolean isFromCreatePostScreen = false;
    private boolean isFromBgRemoverSuccessScreen = false;
    private boolean isFromSuccessScreen = false;

    @Override
    public void onAttach(@NonNull Context context) {
        // Runs before onCreate, so activity is already set when onCreate builds the LoadingDialog
        // and the result callback.
        super.onAttach(context);
        istabletSize = AppUtils2.isTablet(context);
        // Takes baseActivity from the base class rather than the Context argument.
        activity = baseActivity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Each view found below is cached in a field, and onDestroyView nulls these fields again.
        View view = inflater.inflate(R.layout.fragment_ob_ai_hashtag_generator, container, false);
        rootParentView = view.findViewById(R.id.rootParentView);
        frameLayout = view.findViewById(R.id.bannerAdView);
        aiToolsHashTagEditText = view.findViewById(R.id.aiToolsHashTagEditText);
        aiToolsHashTagCounter = view.findViewById(R.id.aiToolsHashTagCounter);
        aiToolsHashTagTxtCredit = view.findViewById(R.id.aiToolsHashTagTxtCredit);
        aiToolsHashTagTxtCount = view.findViewById(R.id.aiToolsHashTagTxtCount);
        aiToolsLinearClear = view.findViewById(R.id.aiToolsLinearClear);
        aiToolsHashTagLinearBgCredit = view.findViewById(R.id.aiToolsHashTagLinearBgCredit);
        aiToolsHashTagClear = view.findViewById(R.id.aiToolsHashTagClear);
        aiToolsHashTagImgMinus = view.findViewById(R.id.aiToolsHashTagImgMinus);
        aiToolsHashTagImgPlus = view.findViewById(R.id.aiToolsHashTagImgPlus);
        aiToolsHashTagCardGenerate = view.findViewById(R.id.aiToolsHashTagCardGenerate);
        aiToolsHashTagRelGenerate = view.findViewById(R.id.aiToolsHashTagRelGenerate);
        aiToolsHashTagTxtGenerateNow = view.findViewById(R.id.aiToolsHashTagTxtGenerateNow);
        aiToolsHashTagImgArrow = view.findViewById(R.id.aiToolsHashTagImgArrow);
        aiToolsHashTagImgPro = view.findViewById(R.id.aiToolsHashTagImgPro);
        // Inset handling for the base class root view goes through AppCallbacks, and is skipped
        // when the base class has no root view.
        if (getRootview() != null) {
            AppCallbacks.getInstance().setLayoutInsetsListener(getRootview(), new InsetsListener() {
            });
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anything thrown while reading arguments or registering is printed and swallowed.
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // A missing key reads as false; getPurchaseIsFromProButtonClick checks these flags
                // in this same order.
                isFromCreatePostScreen = bundle.getBoolean("is_open_from_create_post_screen", false);
                isFromBgRemoverSuccessScreen = bundle.getBoolean("tool_open_from_bg_remover_success_screen", false);
                isFromSuccessScreen = bundle.getBoolean("tool_open_from_success_screen", false);
            }

            // Only a RESULT_OK result with non-null data acts: the host activity gets the same
            // intent as its own result and finishes. A cancel or an empty result leaves the user
            // on this screen.
            successLauncher = registerForActivityResult(new ResultContract(1), result -> {
                // The share screen can return after this fragment was detached, so the callback
                // checks again before touching activity.
                if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                    if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            data.getStringExtra("ai_tools_hashtags");
                            data.getStringExtra("ai_tools_caption");
                            activity.setResult(Activity.RESULT_OK, data);
                            activity.finish();
                        }
                    }
                }
            });

            // showProgressBarWithoutHide shows this dialog and hideProgressBar dismisses it.
            aiToolsLoadingDialog = new LoadingDialog(activity, new GeneratingText(activity), AiGeneratorType.AI_HASHTAG_GENERATOR);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            configureToolBar("AI Hashtag Generator");

            // Snapshot of the ad-free state that onResume later compares with the live value.
            isAlreadyPurchased = AppStateStore.getInstance().isPurchasedAdFree();
            isNeedToPurchase = !isAlreadyPurchased;

            // The EditText gets a software layer only on API 26 and 27; other versions keep the
            // default layer.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                    || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                if (aiToolsHashTagEditText != null) {
                    aiToolsHashTagEditText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }

            if (aiToolsHashTagEditText != null) {
                // setMaxEms limits the view's width in ems; it does not cap the number of
                // characters, which updateCharCounter only displays against 500.
                aiToolsHashTagEditText.setMaxEms(500);
                aiToolsHashTagEditText.setBackgroundResource(R.drawable.ai_tools_bg_disable);
                // Consumes only the ENTER key-down, so the keyboard is hidden and no line break is
                // inserted; every other key passes through.
                aiToolsHashTagEditText.setOnKeyListener((view1, keyCode, event) -> {
                    // Hides the keyboard when the enter key is pressed
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        KeyboardUtils.hideKeyboard(activity);
                        return true;
                    }
                    return false;
                });
                // When the field has focus, the parent is told not to intercept touches, so a DOWN
                // stays with the field. MOVE and SCROLL hand interception back to the parent and
                // are consumed. Returning false otherwise lets the EditText handle the touch as
                // usual.
                aiToolsHashTagEditText.setOnTouchListener((view1, event) -> {
                    if (activity != null && ActivityUtils.isActivityValid(activity) && isAdded()) {
                        if (view1.getId() == R.id.aiToolsHashTagEditText && view1.hasFocus()) {
                            view1.getParent().requestDisallowInterceptTouchEvent(true);
                            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                case MotionEvent.ACTION_SCROLL:
                                case MotionEvent.ACTION_MOVE:
                                    view1.getParent().requestDisallowInterceptTouchEvent(false);
                                    return true;
                                case MotionEvent.ACTION_DOWN:
                                    view1.getParent().requestDisallowInterceptTouchEvent(true);
                                    break;
                            }
                        }
                    }
                    return false;
                });
                aiToolsHashTagEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                            // A null or empty field becomes the empty string, so both updaters
                            // always get a non-null value.
                            String editTextValue = aiToolsHashTagEditText != null && aiToolsHashTagEditText.getText() != null && aiToolsHashTagEditText.getText().length() > 0 ? aiToolsHashTagEditText.getText().toString() : "";
                            updateCharCounter(editTextValue);
                            updateGenerateButton(editTextValue);
                        }
                    }
                });
            }

            // All five clickable views share onClick, which tells them apart by view id.
            if (aiToolsHashTagCounter != null) {
                aiToolsHashTagCounter.setOnClickListener(this);
            }

            if (aiToolsHashTagClear != null) {
                aiToolsHashTagClear.setOnClickListener(this);
            }

            if (aiToolsHashTagImgMinus != null) {
                aiToolsHashTagImgMinus.setOnClickListener(this);
            }

            if (aiToolsHashTagImgPlus != null) {
                aiToolsHashTagImgPlus.setOnClickListener(this);
            }

            if (aiToolsHashTagCardGenerate != null) {
                aiToolsHashTagCardGenerate.setOnClickListener(this);
            }

            // The banner loads only when the user is not ad-free; for ad-free users its container
            // is removed from the layout.
            if (!AppStateStore.getInstance().isPurchasedAdFree()) {
                if (frameLayout != null && ActivityUtils.isActivityValid(activity)) {
                    AdManager.getInstance().loadAdaptiveBannerAd(frameLayout, activity, BannerPosition.BOTH);
                }
            } else {
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.GONE);
                }
            }
            // Restores the count saved by the minus, plus and counter paths. Without a
            // non-negative saved value the count stays -1 and the label keeps its layout text.
            UserProfile profile = AppStateStore.getInstance().getAiHashtagToolDetails();
            if (aiToolsHashTagCounter != null) {
                if (profile.getUserLastHashTagCount() != null && profile.getUserLastHashTagCount() > -1) {
                    currentHashTagCount = profile.getUserLastHashTagCount();
                    aiToolsHashTagCounter.setText(String.valueOf(currentHashTagCount));
                }
            }

            // Seeds the counter and the button before updateCounterButtons; that call runs last
            // because it checks the generate button again against the live EditText.
            String editTextValue = previousText != null && !previousText.isEmpty() ? previousText : "";
            updateCharCounter(editTextValue);
            updateGenerateButton(editTextValue);
            updateCounterButtons();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Text that is empty after trimming becomes "", but otherwise the untrimmed text is passed
        // on.
        String editTextValue = aiToolsHashTagEditText != null && aiToolsHashTagEditText.getText().toString().trim().length() > 0 ? aiToolsHashTagEditText.getText().toString() : "";
        // True only on the first resume after a purchase made since the view was created; flipping
        // both flags keeps it from firing again.
        if (!isAlreadyPurchased && isNeedToPurchase && AppStateStore.getInstance().isPurchasedAdFree()) {
            isNeedToPurchase = false;
            isAlreadyPurchased = true;
            updateCharCounter(editTextValue);
        }
        // Hides the banner in landscape on any device, while onConfigurationChanged toggles it
        // only on tablets.
        if (AppStateStore.getInstance().isPurchasedAdFree() || AppUtils2.isLandscape(activity)) {
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
        }
        // Credits can change on other screens, so the credit strip and the generate button are
        // read again from AppStateStore on every resume.
        updateCreditInfo();
        updateGenerateButton(editTextValue);

        // The pro badge shows only when no free hashtag credit remains.
        if (aiToolsHashTagImgPro != null) {
            if (AppStateStore.getInstance().hasFreeHashtagCredit()) {
                aiToolsHashTagImgPro.setVisibility(View.GONE);
            } else {
                aiToolsHashTagImgPro.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Ad-free users see no credit strip. Everyone else sees used credits out of 3, on a background
     * that marks all credits used once the used count reaches 3.
     */
    public final void updateCreditInfo() {
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            if (AppStateStore.getInstance().isPurchasedAdFree()) {
                if (aiToolsHashTagLinearBgCredit != null) {
                    aiToolsHashTagLinearBgCredit.setVisibility(View.GONE);
                }
            } else {
                // Used when the profile or its used-credit value is missing, so the strip shows
                // every credit as used.
                int usedFreeCredit = 3; // Default max
                UserProfile profile = AppStateStore.getInstance().getAiHashtagToolDetails();
                if (profile != null && profile.getUserUsedFreeCredit() != null) {
                    usedFreeCredit = profile.getUserUsedFreeCredit();
                }
                if (aiToolsHashTagLinearBgCredit != null) {
                    aiToolsHashTagLinearBgCredit.setVisibility(View.VISIBLE);
                }

                if (aiToolsHashTagLinearBgCredit != null) {
                    // Example: a used count of 1 gives the available-credit background, and 3 or
                    // more gives the used-all background.
                    aiToolsHashTagLinearBgCredit.setBackground(usedFreeCredit >= 3 ? ResourceCompat.getDrawable(activity, R.drawable.ai_tools_bg_used_all_credit) : ResourceCompat.getDrawable(activity, R.drawable.ai_tools_bg_available_pro_credit));
                }
                if (aiToolsHashTagTxtCredit != null) {
                    // The format string gets the used count and the fixed maximum of 3.
                    aiToolsHashTagTxtCredit.setText(String.format(getString(R.string.ai_tools_txt_used_credit), usedFreeCredit, 3));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            // Debounce: after an accepted click at 1000 ms, a click at 1400 ms is dropped and one
            // at 1600 ms is accepted. Only accepted clicks move lastTimeClicked forward.
            if (SystemClock.elapsedRealtime() - lastTimeClicked <= 500) {
                return;
            }
            lastTimeClicked = SystemClock.elapsedRealtime();
            if (v != null) {
                if (v.getId() == R.id.aiToolsHashTagCounter) {
                    if (getChildFragmentManager() != null) {
                        FragmentManager fragmentManager = getChildFragmentManager();
                        // A sheet already added under this tag, for example one restored by the
                        // fragment manager, blocks opening a second one.
                        Fragment fragment = fragmentManager.findFragmentByTag(HashTagCounterSheet.class.getName());
                        if (fragment != null && fragment.isAdded()) {
                            return;
                        }
                        if (obAiHashTagCountBSD == null) {
                            Bundle bundle = new Bundle();
                            HashTagCounterSheet instance = new HashTagCounterSheet();
                            instance.setArguments(bundle);
                            obAiHashTagCountBSD = instance;
                        }
                        // A fresh show first passes in the current count and this fragment as
                        // counterListener; the second branch shows the existing sheet again
                        // without updating them.
                        if (!obAiHashTagCountBSD.isAdded() && !obAiHashTagCountBSD.isVisible()) {
                            obAiHashTagCountBSD.counter = currentHashTagCount;
                            obAiHashTagCountBSD.counterListener = this;
                            obAiHashTagCountBSD.show(fragmentManager, HashTagCounterSheet.class.getName());
                        } else if (obAiHashTagCountBSD.isAdded() && !obAiHashTagCountBSD.isVisible()) {
                            obAiHashTagCountBSD.show(fragmentManager, HashTagCounterSheet.class.getName());
                        }
                    }
                } else if (v.getId() == R.id.aiToolsHashTagImgMinus) {
                    try {
                        if (aiToolsHashTagCounter != null) {
                            // The value goes down only while it stays at or above
                            // MIN_HASH_TAG_COUNT. At the minimum, newValue is MIN_HASH_TAG_COUNT -
                            // 1, so nothing changes. An accepted value is shown, saved to
                            // AppStateStore and the buttons are refreshed.
                            int newValue = currentHashTagCount - 1;
                            if (newValue >= AppConstants3.MIN_HASH_TAG_COUNT) {
                                currentHashTagCount = newValue;
                                aiToolsHashTagCounter.setText(String.valueOf(currentHashTagCount));
                                AppStateStore.getInstance().setLastHashTagCount(currentHashTagCount);
                                updateCounterButtons();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else if (v.getId() == R.id.aiToolsHashTagImgPlus) {
                    try {
                        if (aiToolsHashTagCounter != null) {
                            // Mirror of the minus path, bounded above by MAX_HASH_TAG_COUNT.
                            int newValue = currentHashTagCount + 1;
                            if (newValue <= AppConstants3.MAX_HASH_TAG_COUNT) {
                                currentHashTagCount = newValue;
                                aiToolsHashTagCounter.setText(String.valueOf(currentHashTagCount));
                                AppStateStore.getInstance().setLastHashTagCount(currentHashTagCount);
                                updateCounterButtons();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else if (v.getId() == R.id.aiToolsHashTagClear) {
                    if (aiToolsHashTagEditText != null) {
                        // clear() also fires the text watcher; the direct calls below reset the
                        // counter and the button even when the field is null.
                        aiToolsHashTagEditText.getText().clear();
                    }
                    updateCharCounter("");
                    updateGenerateButton("");
                } else if (v.getId() == R.id.aiToolsHashTagCardGenerate) {
                    // Hides the keyboard and drops focus before either branch, so neither the
                    // request nor the purchase screen opens under the keyboard.
                    KeyboardUtils.hideKeyboard(activity);
                    if (aiToolsHashTagEditText != null) {
                        aiToolsHashTagEditText.clearFocus();
                    }
                    if (AppStateStore.getInstance().hasFreeHashtagCredit()) {
                        // While ApiManager.loading is set, no second request is sent and only the
                        // loading dialog is shown. The method argument is not read by this class's
                        // override.
                        if (!ApiManager.loading) {
                            // The listener must be set before the request, because the reply comes
                            // back through getAIHashTagGeneratorResponse on this fragment.
                            ApiManager.getInstance().setListener(this);
                            String prompt = aiToolsHashTagEditText != null ? aiToolsHashTagEditText.getText().toString() : "";
                            AiHashTagRequest hashTagRequest = new AiHashTagRequest();
                            // The prompt is sent untrimmed, with currentHashTagCount as the number
                            // of suggestions, serialized by ApiManager's Gson.
                            hashTagRequest.setMessage(prompt);
                            hashTagRequest.setNumberOfSuggestion(currentHashTagCount);
                            ApiManager.getInstance().requestAiHashTag(activity,
                                    ApiManager.getInstance().getGson().toJson(hashTagRequest, AiHashTagRequest.class));
                        } else {
                            showProgressBarWithoutHide(LoginMethod.API_AI_CAPTION_GENERATOR);
                        }
                    } else {
                        // Without a free credit, the same button opens the purchase flow, tagged
                        // with where this screen was opened from.
                        FragmentActivity fragmentActivity = getActivity();
                        if (ActivityUtils.isActivityValid(fragmentActivity)) {
                            KeyboardUtils.hideKeyboard(fragmentActivity);
                            Bundle bundle = new Bundle();
                            bundle.putString("come_from", "ai_hashtags_generator");
                            bundle.putString("extra_parameter_2", getPurchaseIsFromProButtonClick());
                            bundle.putString("screen_name", "ai_hashtag_generator_screen");
                            PurchaseScreenManager.getInstance().showOtherPlacementFlow(fragmentActivity, bundle, () -> {
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Three states: at or below MIN_HASH_TAG_COUNT only minus is disabled, at or above
     * MAX_HASH_TAG_COUNT only plus is disabled, and in between both are enabled. Each state sets
     * both the enabled flag and the matching icon.
     */
    public final void updateCounterButtons() {
        try {
            if (currentHashTagCount <= AppConstants3.MIN_HASH_TAG_COUNT) {
                if (aiToolsHashTagImgMinus != null) {
                    aiToolsHashTagImgMinus.setEnabled(false);
                    aiToolsHashTagImgMinus.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ai_tools_ic_minus_disable));
                }
                if (aiToolsHashTagImgPlus != null) {
                    aiToolsHashTagImgPlus.setEnabled(true);
                    aiToolsHashTagImgPlus.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ai_tools_ic_plus_enable));
                }
            } else if (currentHashTagCount >= AppConstants3.MAX_HASH_TAG_COUNT) {
                if (aiToolsHashTagImgMinus != null) {
                    aiToolsHashTagImgMinus.setEnabled(true);
                    aiToolsHashTagImgMinus.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ai_tools_ic_minus_enable));
                }
                if (aiToolsHashTagImgPlus != null) {
                    aiToolsHashTagImgPlus.setEnabled(false);
                    aiToolsHashTagImgPlus.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ai_tools_ic_plus_disable));
                }
            } else {
                if (aiToolsHashTagImgMinus != null) {
                    aiToolsHashTagImgMinus.setEnabled(true);
                    aiToolsHashTagImgMinus.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ai_tools_ic_minus_enable));
                }
                if (aiToolsHashTagImgPlus != null) {
                    aiToolsHashTagImgPlus.setEnabled(true);
                    aiToolsHashTagImgPlus.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ai_tools_ic_plus_enable));
                }
            }
            // The generate button depends on the count, so it is checked again here from the live
            // field; anything thrown is printed and swallowed.
            String editTextValue = aiToolsHashTagEditText != null && aiToolsHashTagEditText.getText() != null && aiToolsHashTagEditText.getText().length() > 0 ? aiToolsHashTagEditText.getText().toString() : "";
            updateGenerateButton(editTextValue);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the clear button and the length of the untrimmed text against 500 when there is text.
     * Empty or null text hides the clear button and shows 0 against 500. Example: "hello" gives a
     * count of 5.
     */
    public final void updateCharCounter(String editTextValue) {
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            if (editTextValue != null && !editTextValue.isEmpty()) {
                if (aiToolsLinearClear != null) {
                    aiToolsLinearClear.setVisibility(View.VISIBLE);
                }
                if (aiToolsHashTagTxtCount != null) {
                    String string = String.format(activity.getResources().getString(R.string.ai_tools_select_tool_counter), editTextValue.length(), 500);
                    // colorizeCaption takes the formatted counter and a highlight string from
                    // resources.
                    aiToolsHashTagTxtCount.setText(AppUtils2.colorizeCaption(activity, string, activity.getResources().getString(R.string.ai_tools_txt_caption_limit_high_light)));
                }
            } else {
                if (aiToolsLinearClear != null) {
                    aiToolsLinearClear.setVisibility(View.GONE);
                }
                if (aiToolsHashTagTxtCount != null) {
                    String string = String.format(activity.getResources().getString(R.string.ai_tools_select_tool_counter), 0, 500);
                    aiToolsHashTagTxtCount.setText(AppUtils2.colorizeCaption(activity, string, activity.getResources().getString(R.string.ai_tools_txt_caption_limit_high_light)));
                }
            }
        }
    }

    /**
     * With a free credit, the button is disabled when the text is blank after trimming, for
     * example "   ", or when the count is outside MIN_HASH_TAG_COUNT to MAX_HASH_TAG_COUNT.
     * Without a credit it is always enabled, so a tap reaches the purchase branch in onClick.
     */
    public final void updateGenerateButton(String editTextValue) {
        if (AppStateStore.getInstance().hasFreeHashtagCredit()) {
            if (editTextValue == null || editTextValue.trim().isEmpty() || currentHashTagCount < AppConstants3.MIN_HASH_TAG_COUNT || currentHashTagCount > AppConstants3.MAX_HASH_TAG_COUNT) {
                if (aiToolsHashTagCardGenerate != null) {
                    aiToolsHashTagCardGenerate.setEnabled(false);
                    aiToolsHashTagCardGenerate.setCardBackgroundColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_card_submit_disable));
                }
                if (aiToolsHashTagTxtGenerateNow != null) {
                    aiToolsHashTagTxtGenerateNow.setTextColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_txt_submit_disable));
                }
                if (aiToolsHashTagImgArrow != null) {
                    aiToolsHashTagImgArrow.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ai_tools_ic_disable_submit));
                }
            } else {
                if (aiToolsHashTagCardGenerate != null) {
                    aiToolsHashTagCardGenerate.setEnabled(true);
                    aiToolsHashTagCardGenerate.setCardBackgroundColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_card_submit_enable));
                }
                if (aiToolsHashTagTxtGenerateNow != null) {
                    aiToolsHashTagTxtGenerateNow.setTextColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_txt_submit_enable));
                }
                if (aiToolsHashTagImgArrow != null) {
                    aiToolsHashTagImgArrow.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ai_tools_ic_enable_submit));
                }
            }
        } else {
            if (aiToolsHashTagCardGenerate != null) {
                aiToolsHashTagCardGenerate.setEnabled(true);
                aiToolsHashTagCardGenerate.setCardBackgroundColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_card_submit_enable));
            }
            if (aiToolsHashTagTxtGenerateNow != null) {
                aiToolsHashTagTxtGenerateNow.setTextColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_txt_submit_enable));
            }
            if (aiToolsHashTagImgArrow != null) {
                aiToolsHashTagImgArrow.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ai_tools_ic_enable_submit));
            }
        }
    }

    @Override
    public void getAICaptionGeneratorResponse(int status, String message) {
        // Not used in HashTag mode
    }

    @Override
    public void getAIHashTagGeneratorResponse(int status, ArrayList<String> arrayHashtags, String joinHashtags) {
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            // Success needs status 200 and at least one hashtag; any other reply is treated as an
            // error.
            if (status == 200 && arrayHashtags != null && arrayHashtags.size() > 0) {
                // The credit strip, counter and button are redrawn from current state before the
                // share screen opens.
                updateCreditInfo();
                String editTextValue = aiToolsHashTagEditText != null && aiToolsHashTagEditText.getText().toString().trim().length() > 0 ? aiToolsHashTagEditText.getText().toString() : "";
                updateCharCounter(editTextValue);
                updateGenerateButton(editTextValue);

                Bundle bundle = new Bundle();
                // The joined string, not the list, goes to the share screen, together with the
                // create-post flag.
                bundle.putString("ai_tools_hashtags", joinHashtags);
                bundle.putBoolean("is_open_from_create_post_screen", isFromCreatePostScreen);
                Intent intent = null;
                if (istabletSize) {
                    intent = new Intent(activity, ToolsShareImgActivityTab.class);
                } else {
                    intent = new Intent(activity, ToolsShareImgActivity.class);
                }
                intent.putExtra("bundle", bundle);
                // The result comes back to the callback registered in onCreate.
                successLauncher.launch(intent, null);
            } else {
                // On failure, joinHashtags carries the message to show; an empty or null message
                // shows nothing.
                if (joinHashtags != null && !joinHashtags.isEmpty()) {
                    showErrorMessage(joinHashtags, MessageType.ERROR);
                }
            }
        }
    }

    @Override
    public void getGuestLoginResponse(LoginMethod loginMethod, int status, String message) {
        // Only a failed guest login with a non-empty message gets a snackbar; a success is ignored
        // here.
        if (status != 200) {
            if (message != null && !message.isEmpty()) {
                showErrorMessage(message, MessageType.ERROR);
            }
        }
    }

    /**
     * The count is stored even while detached, but the label, the saved value and the buttons
     * change only while attached and the label exists.
     */
    public void updateCounter(int i) {
        currentHashTagCount = i;
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            if (aiToolsHashTagCounter != null) {
                aiToolsHashTagCounter.setText(String.valueOf(currentHashTagCount));
                AppStateStore.getInstance().setLastHashTagCount(currentHashTagCount);
                updateCounterButtons();
            }
        }
    }

    public final void showErrorMessage(String string, MessageType messageType) {
        // Checks AppUtils2.isActivityAlive rather than isActivityValid, and hides the keyboard
        // first so the snackbar is not covered.
        if (AppUtils2.isActivityAlive(activity) && isAdded()) {
            KeyboardUtils.hideKeyboard(activity);
            ActivityUtils.showSnackbar(messageType, activity, rootParentView, aiToolsHashTagRelGenerate, string);
        }
    }

    @Override
    public void showProgressBarWithoutHide(LoginMethod method) {
        try {
            if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                // The dialog shows after a 200 ms delay on the main thread. Because the fragment
                // can be gone by then, the activity is checked again inside, and the isShowing
                // check stops a second show.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    KeyboardUtils.hideKeyboard(activity);
                    if (aiToolsLoadingDialog != null && !aiToolsLoadingDialog.isShowing() && ActivityUtils.isActivityValid(activity)) {
                        aiToolsLoadingDialog.show();
                    }
                }, 200);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgressBar() {
        // Dismisses only a showing dialog, so repeated calls are harmless.
        if (aiToolsLoadingDialog != null && aiToolsLoadingDialog.isShowing()) {
            aiToolsLoadingDialog.dismiss();
        }
    }

    @Override
    public void APIRunning(LoginMethod loginMethod) {

    }

    /**
     * Returns the placement string for the purchase flow. The flags are checked in a fixed order,
     * so create post wins over the bg remover and success screens, and home is the default when
     * none is set.
     */
    public String getPurchaseIsFromProButtonClick() {
        // ai_bg_success_screen_hashtag
        // create_post_ai_hashtag
        // success_screen_ai_hashtag
        // home_tool_ai_hashtag
        if (isFromCreatePostScreen) {
            return "create_post_ai_hashtag";
        } else if (isFromBgRemoverSuccessScreen) {
            return "ai_bg_success_screen_hashtag";
        } else if (isFromSuccessScreen) {
            return "success_screen_ai_hashtag";
        } else {
            return "home_tool_ai_hashtag";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // removeAllViews detaches the loaded banner from its container before the reference is
        // dropped.
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            frameLayout = null;
        }

        if (aiToolsHashTagImgArrow != null) {
            aiToolsHashTagImgArrow = null;
        }

        if (aiToolsHashTagImgPro != null) {
            aiToolsHashTagImgPro = null;
        }

        if (aiToolsHashTagTxtGenerateNow != null) {
            aiToolsHashTagTxtGenerateNow = null;
        }

        // Listeners are cleared and every view field is nulled, so the null checks in the update
        // methods skip work after the view is gone; the loading dialog and the counter sheet are
        // kept.
        if (aiToolsHashTagEditText != null) {
            aiToolsHashTagEditText.setOnTouchListener(null);
            aiToolsHashTagEditText.setOnKeyListener(null);
            aiToolsHashTagEditText = null;
        }

        if (aiToolsHashTagCounter != null) {
            aiToolsHashTagCounter.setOnClickListener(null);
            aiToolsHashTagCounter = null;
        }

        if (aiToolsHashTagTxtCredit != null) {
            aiToolsHashTagTxtCredit = null;
        }

        if (aiToolsHashTagTxtCount != null) {
            aiToolsHashTagTxtCount = null;
        }

        if (aiToolsLinearClear != null) {
            aiToolsLinearClear.removeAllViews();
            aiToolsLinearClear = null;
        }

        if (aiToolsHashTagLinearBgCredit != null) {
            aiToolsHashTagLinearBgCredit.removeAllViews();
            aiToolsHashTagLinearBgCredit = null;
        }

        if (aiToolsHashTagClear != null) {
            aiToolsHashTagClear.setOnClickListener(null);
            aiToolsHashTagClear = null;
        }

        if (aiToolsHashTagImgMinus != null) {
            aiToolsHashTagImgMinus.setOnClickListener(null);
            aiToolsHashTagImgMinus = null;
        }

        if (aiToolsHashTagImgPlus != null) {
            aiToolsHashTagImgPlus.setOnClickListener(null);
            aiToolsHashTagImgPlus = null;
        }

        if (aiToolsHashTagCardGenerate != null) {
            aiToolsHashTagCardGenerate.setOnClickListener(null);
            aiToolsHashTagCardGenerate.removeAllViews();
            aiToolsHashTagCardGenerate = null;
        }

        if (aiToolsHashTagRelGenerate != null) {
            aiToolsHashTagRelGenerate.removeAllViews();
            aiToolsHashTagRelGenerate = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy and onDetach both clear these, so whichever runs first leaves activity null
        // for any late callback.
        if (activity != null) {
            activity = null;
        }
        if (TAG != null) {
            TAG = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
        if (TAG != null) {
            TAG = null;
        }
    }

    /**
     * Android calls this only when the host activity stays alive across the change instead of
     * being recreated.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets toggle the banner here: it stays hidden for ad-free users, is hidden in
        // landscape and is shown again in portrait.
        if (istabletSize) {
            if (AppStateStore.getInstance().isPurchasedAdFree()) {
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.GONE);
                }
            } else {
                if (AppUtils2.isLandscape(activity)) {
                    if (frameLayout != null) {
                        frameLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (frameLayout != null) {
                        frameLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
