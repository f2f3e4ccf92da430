/*
 * Runs a screen where the user types text, picks a tone, channels, a caption length and the emoji
 * and hashtag switches, then asks for a generated caption. onAttach caches the host activity,
 * onCreate reads the launch flags and registers the result launcher, onCreateView binds the views,
 * and onViewCreated wires listeners and adapters, restores the last saved choices from
 * AppStateStore, then fills the tone and channel lists from bundled JSON assets. A Generate click
 * builds a CaptionRequest for ApiManager, whose answer comes back through the ApiCallback methods.
 * A successful caption opens the share screen, and that screen's OK result is passed straight back
 * to the host activity.
 */
package unnamed;

import androidx.activity.result.ActivityResult;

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
import android.view.LayoutInflater;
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.ToolsShareImgActivity;
import com.ui.activity.ToolsShareImgActivityTab;

import java.util.ArrayList;

/**
 * Acts as the click listener for every tappable view it registers and as the ApiCallback that
 * ApiManager reports to once onClick has set it as the listener. Most methods start by checking
 * that the cached activity is alive and that the fragment is added, and return early otherwise.
 */
public class AiCaptionGeneratorFragment extends BaseFragment2 implements View.OnClickListener, ApiCallback {
    String TAG = AiCaptionGeneratorFragment.class.getSimpleName();
    RelativeLayout rootParentView;
    private FrameLayout frameLayout;
    private RecyclerView aiToolsCaptionListViewTones, aiToolsCaptionListViewChannel;
    EditText aiToolsCaptionEditText;
    private ImageView aiToolsCaptionClear, aiToolsCaptionImgHelpTone, aiToolsCaptionImgHelpChannel, aiToolsCaptionImgPro, aiToolsCaptionImgArrow;
    private TextView aiToolsCaptionTxtCredit, aiToolsCaptionTxtCount, aiToolsCaptionTxtGenerateNow;
    private LinearLayout aiToolsLinearClear, aiToolsCaptionLinearBgCredit;
    private SwitchCompat aiToolsCaptionSwitchEmoji, aiToolsCaptionSwitchAddHashTags;
    private CardView aiToolsCaptionCardGenerate, aiToolsCardCaptionLengthShort, aiToolsCardCaptionLengthMedium, aiToolsCardCaptionLengthLarge;
    private TextView aiToolsTxtCaptionLengthShort, aiToolsTxtCaptionLengthMedium, aiToolsTxtCaptionLengthLarge;
    private View viewSeparatorMediumLong, viewSeparatorMediumShort;
    private RelativeLayout aiToolsCaptionRelGenerate;
    Activity activity;
    private ToneAdapter aiCaptionToneAdapter;
    private ChannelSelectAdapter aiCaptionChannelAdapter;
    /**
     * Holds the tones shown by ToneAdapter. It starts empty and is filled by parseAndAddTonesList.
     * The adapter's selectedPosition indexes into it when onClick picks the tone name for the
     * request.
     */
    private ArrayList<ToneListResponse.UserTone> tonesList = new ArrayList<>();
    /**
     * The same list object is handed to ChannelSelectAdapter as its channels, so appending here
     * and notifying the adapter is enough to show the new rows.
     */
    private ArrayList<ChannelListResponse.UserChannel> channelList = new ArrayList<>();
    /**
     * Used by showView as the starting text for the counter and the Generate button state. Null or
     * empty counts as no text.
     */
    String previousText = null;
    // This will track the last time the click was performed
    private long lastTimeClicked = 0;
    /**
     * Holds the caption length sent with each request: 1 is short, 2 is medium (the default) and 3
     * is large, as set in onClick. showView may replace it with the saved value. Any value other
     * than 1 or 3 is drawn as medium by updateViewAsPerCaptionSize, but it is still sent
     * unchanged.
     */
    private int captionSize = 2;
    /**
     * Registered in onCreate. AndroidX requires registerForActivityResult to be called before the
     * fragment is started, which is why it is not done later. It is used only to open the share
     * screen after a successful caption.
     */
    private ActivityResultLauncher successLauncher;
    /**
     * These three launch flags come from the fragment arguments. They choose the purchase
     * placement name in getPurchaseIsFromProButtonClick, and the create-post flag is also
     * forwarded to the share screen.
     */
    private boolean isFromBgRemoverSuccessScreen = false;
    private boolean isFromSuccessScreen = false;
    private boolean isFromCreatePostScreen = false;
    /**
     * Set in onViewCreated from the ad-free purchase state. onResume rechecks them to notice a
     * purchase completed while the user was on another screen.
     */
    private boolean isAlreadyPurchased = false;
    private boolean isNeedToPurchase = false;
    private boolean isEnableButtonAgain = true;
    /**
     * Set in onAttach. It chooses the tablet share activity and lets onConfigurationChanged show
     * or hide the banner.
     */
    private boolean istabletSize = false;
    /**
     * Built in onCreate and dismissed by hideProgressBar. It stays null if onCreate's try block
     * fails first, which is why hideProgressBar checks it.
     */
    LoadingDialog aiToolsLoadingDialog;
    private ImageLoader3 imageLoader;

    public AiCaptionGeneratorFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs after onAttach in the fragment lifecycle, so activity is already set when it is
        // passed to the loaders and the dialog below.
        super.onCreate(savedInstanceState);

        // Any Throwable here is printed and swallowed. Fields assigned after the failing step stay
        // unset, and the later code checks them for null.
        try {
            imageLoader = new ImageLoader3(activity);

            // Get arguments safely
            Bundle args = getArguments();
            // Without arguments, all three flags keep their false defaults, and
            // getPurchaseIsFromProButtonClick then returns the home-tool placement.
            if (args != null) {
                isFromCreatePostScreen = args.getBoolean("is_open_from_create_post_screen", false);
                isFromBgRemoverSuccessScreen = args.getBoolean("tool_open_from_bg_remover_success_screen", false);
                isFromSuccessScreen = args.getBoolean("tool_open_from_success_screen", false);
            }

            // Register the launcher result
            successLauncher = registerForActivityResult(
                    new ResultContract(1),
                    this::handleCaptionResult
            );

            GeneratingText generatingText = new GeneratingText(activity);
            AiGeneratorType generatorType = AiGeneratorType.AI_CAPTION_GENERATOR;
            // The dialog is given its generating text and the caption generator type before it is
            // stored, so it is fully configured whenever it is shown.
            LoadingDialog loadingDialog = new LoadingDialog(activity, 0);
            loadingDialog.generatingText = generatingText;
            loadingDialog.generatorType = generatorType;
            aiToolsLoadingDialog = loadingDialog;

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Receives the share screen's result through successLauncher.
     */
    private void handleCaptionResult(ActivityResult result) {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
            return; // Exit if fragment is detached or activity is not alive
        }


        // Only RESULT_OK with a non-null intent is forwarded. A cancel or a missing intent leaves
        // this screen open and unchanged.
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                data.getStringExtra("ai_tools_hashtags");
                data.getStringExtra("ai_tools_caption");

                // Pass this result up to the parent activity
                activity.setResult(Activity.RESULT_OK, data);
                // setResult comes first so that the host activity returns the same intent, caption
                // included, to whoever opened it once it finishes.
                activity.finish();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Sets the toolbar title, then stops here if the fragment is no longer attached. In that
        // case none of the listeners, adapters or saved state below are set up.
        super.onViewCreated(view, savedInstanceState);
        configureToolBar("AI Caption Generator");

        if (!(AppUtils2.isContextAlive(activity) && isAdded())) {
            return; // Exit if fragment is detached or activity is not alive
        }


        // Set flags for purchase status
        isAlreadyPurchased = AppStateStore.getInstance().isPurchasedAdFree();
        // Both flags start as exact opposites. onResume relies on this pair to flip them once a
        // purchase shows up.
        isNeedToPurchase = !isAlreadyPurchased;

        // Configure EditText
        if (aiToolsCaptionEditText != null) {
            // Use a software layer on Android 8.x
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion == Build.VERSION_CODES.O || sdkVersion == Build.VERSION_CODES.O_MR1) {
                aiToolsCaptionEditText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            aiToolsCaptionEditText.setMaxEms(500);
            aiToolsCaptionEditText.setBackgroundResource(R.drawable.ai_tools_bg_disable);

            // Key, touch and text-change events are handed to helper listeners that each receive
            // this fragment. The integer each is built with is passed through as written.
            aiToolsCaptionEditText.setOnKeyListener(new CaptionKeyListener(this, 2));
            aiToolsCaptionEditText.setOnTouchListener(new TouchListener(this, 6));

            aiToolsCaptionEditText.addTextChangedListener(new SearchTextWatcher(this, 7));
        }

        // Set click listeners on views
        if (aiToolsCardCaptionLengthShort != null) {
            // Each view is wired only if the layout has it. Every click then goes to onClick,
            // which tells the views apart by id.
            aiToolsCardCaptionLengthShort.setOnClickListener(this);
        }
        if (aiToolsCardCaptionLengthMedium != null) {
            aiToolsCardCaptionLengthMedium.setOnClickListener(this);
        }
        if (aiToolsCardCaptionLengthLarge != null) {
            aiToolsCardCaptionLengthLarge.setOnClickListener(this);
        }
        if (aiToolsCaptionCardGenerate != null) {
            aiToolsCaptionCardGenerate.setOnClickListener(this);
        }
        if (aiToolsCaptionClear != null) {
            aiToolsCaptionClear.setOnClickListener(this);
        }
        if (aiToolsCaptionImgHelpTone != null) {
            aiToolsCaptionImgHelpTone.setOnClickListener(this);
        }
        if (aiToolsCaptionImgHelpChannel != null) {
            aiToolsCaptionImgHelpChannel.setOnClickListener(this);
        }

        // Load the banner ad for users who have not purchased
        if (!AppStateStore.getInstance().isPurchasedAdFree()) {
            // For users without the ad-free purchase, the adaptive banner is loaded into the ad
            // container, but only while the activity is alive. Purchased users get the container
            // hidden instead.
            if (frameLayout != null && AppUtils2.isContextAlive(activity)) {
                AdManager.getInstance().loadAdaptiveBannerAd(frameLayout, activity, BannerPosition.BOTH);
            }
        } else {
            if (frameLayout != null) frameLayout.setVisibility(View.GONE);
        }

        // Setup Tone RecyclerView
        if (aiToolsCaptionListViewTones != null) {
            // The adapter shares tonesList while it is still empty. parseAndAddTonesList fills it
            // at the end of this method and notifies the inserted range.
            aiCaptionToneAdapter = new ToneAdapter(activity, tonesList, imageLoader, aiToolsCaptionListViewTones);
            aiToolsCaptionListViewTones.setAdapter(aiCaptionToneAdapter);
        }

        // Setup Channel RecyclerView
        if (aiToolsCaptionListViewChannel != null) {
            // The adapter's fields are assigned directly. selectedChannelIds starts as an empty
            // list and is replaced by the saved selection in showView.
            ChannelSelectAdapter channelSelectAdapter = new ChannelSelectAdapter();
            channelSelectAdapter.selectedChannelIds = new ArrayList<>();
            channelSelectAdapter.activity = activity;
            channelSelectAdapter.channels = channelList;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            // The channel chips scroll horizontally. The tone list keeps whatever layout manager
            // the layout or the adapter gives it.
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            aiToolsCaptionListViewChannel.setLayoutManager(linearLayoutManager);
            aiCaptionChannelAdapter = channelSelectAdapter;
            aiToolsCaptionListViewChannel.setAdapter(aiCaptionChannelAdapter);
        }

        // Load saved state and update UI
        showView();

        // Parse and add data
        parseAndAddTonesList();
        // Both lists are filled after showView, so the restored tone position is already in place
        // when parseAndAddTonesList scrolls to it.
        parseAndAddChannelsList();
    }


    /**
     * Restores the last session's choices from CaptionSessionDetails into the adapters, switches
     * and captionSize, refreshes the counter, the button and the length cards, and only then
     * attaches the switch listeners.
     */
    private void showView() {
        if (!(AppUtils2.isContextAlive(activity) && isAdded())) {
            return; // Exit if fragment is detached or activity is not alive
        }

        // Load saved state from AppStateStore
        CaptionSessionDetails aiCaptionToolDetails = AppStateStore.getInstance().getAiCaptionToolDetails();

        if (aiCaptionToneAdapter != null) {
            // The tone position defaults to 0. A saved value is used only when it is non-null and
            // greater than -1, so a saved 4 selects the fifth tone. It is not checked against the
            // list size here; onClick checks it before using it as an index.
            aiCaptionToneAdapter.selectedPosition = 0; // Default to first item
            if (aiCaptionToolDetails.getUserLastCaptionTone() != null && aiCaptionToolDetails.getUserLastCaptionTone() > -1) {
                aiCaptionToneAdapter.selectedPosition = aiCaptionToolDetails.getUserLastCaptionTone();
            }
        }

        if (aiCaptionChannelAdapter != null) {
            ArrayList<Integer> lastSelectedChannels = aiCaptionToolDetails.getUserLastCaptionChanel();
            // A missing or empty saved selection becomes a fresh empty list with capacity 3, so
            // the adapter always gets a non-null list.
            if (lastSelectedChannels == null || lastSelectedChannels.isEmpty()) {
                lastSelectedChannels = new ArrayList<>(3); // Default empty list
            }
            aiCaptionChannelAdapter.selectedChannelIds = lastSelectedChannels != null ? lastSelectedChannels : new ArrayList<>();
        }

        if (aiToolsCaptionSwitchEmoji != null) {
            // Each switch is checked only when its saved value equals 1. Null, 0 or any other
            // number leaves it unchecked.
            aiToolsCaptionSwitchEmoji.setChecked(aiCaptionToolDetails.getUserLastEnableCaptionAddEmoji() != null && aiCaptionToolDetails.getUserLastEnableCaptionAddEmoji() == 1);
        }

        if (aiToolsCaptionSwitchAddHashTags != null) {
            aiToolsCaptionSwitchAddHashTags.setChecked(aiCaptionToolDetails.getUserLastEnableCaptionAddHashtag() != null && aiCaptionToolDetails.getUserLastEnableCaptionAddHashtag() == 1);
        }

        // The saved length replaces the default 2 only when it is non-null and greater than -1.
        // For example, a saved 3 selects large.
        if (aiCaptionToolDetails.getUserLastEnableCaptionLength() != null && aiCaptionToolDetails.getUserLastEnableCaptionLength() > -1) {
            captionSize = aiCaptionToolDetails.getUserLastEnableCaptionLength();
        }

        String textForCharacterCount = previousText != null && !previousText.isEmpty() ? previousText : "";
        updateCharacterCount(textForCharacterCount);
        updateGenerateButtonState(textForCharacterCount);
        // This call also persists captionSize, so simply opening the screen writes the caption
        // details back to AppStateStore.
        updateViewAsPerCaptionSize();

        // Set up switch listeners
        if (aiToolsCaptionSwitchEmoji != null) {
            // The listeners are attached after setChecked above, so restoring the saved state does
            // not fire them. The emoji switch gets listener 0 and the hashtag switch gets listener
            // 1.
            aiToolsCaptionSwitchEmoji.setOnCheckedChangeListener(new CaptionSwitchListener(0));
        }
        if (aiToolsCaptionSwitchAddHashTags != null) {
            aiToolsCaptionSwitchAddHashTags.setOnCheckedChangeListener(new CaptionSwitchListener(1));
        }
    }

    /**
     * Shows the clear control and a colorized "count of 500" label built from a string resource.
     * The highlight text comes from a second resource passed to AppUtils2.colorizeCaption.
     */
    public final void updateCharacterCount(String text) {
        if (!(AppUtils2.isContextAlive(activity) && isAdded())) {
            return; // Exit if fragment is detached or activity is not alive
        }

        // The raw length counts spaces too. For example, "hi there" gives 8 and 500, and a lone
        // space still shows the clear control with a count of 1.
        if (text != null && text.length() > 0) {
            // Show clear layout when text exists
            if (aiToolsLinearClear != null && aiToolsLinearClear.getVisibility() != View.VISIBLE) {
                aiToolsLinearClear.setVisibility(View.VISIBLE);
            }
            if (aiToolsCaptionTxtCount != null) {
                String formatted = String.format(activity.getResources().getString(R.string.ai_tools_select_tool_counter), text.length(), 500);
                aiToolsCaptionTxtCount.setText(AppUtils2.colorizeCaption(activity, formatted, activity.getResources().getString(R.string.ai_tools_txt_caption_limit_high_light)));

            }
        } else {
            // Hide clear layout when text is empty
            if (aiToolsLinearClear != null && aiToolsLinearClear.getVisibility() != View.GONE) {
                aiToolsLinearClear.setVisibility(View.GONE);
            }

            // Reset text count to show 0/500
            if (aiToolsCaptionTxtCount != null) {
                // Null or empty text resets the label to 0 of 500 and hides the clear control.
                String formatted = String.format(activity.getResources().getString(R.string.ai_tools_select_tool_counter), 0, 500);
                aiToolsCaptionTxtCount.setText(AppUtils2.colorizeCaption(activity, formatted, activity.getResources().getString(R.string.ai_tools_txt_caption_limit_high_light)));
            }
        }
    }

    /**
     * Styles the Generate card as enabled or disabled. While the user has a free caption credit,
     * the text must contain something besides whitespace: "  " disables the card and " a " enables
     * it. Without a credit the card is always enabled, because onClick then opens the purchase
     * flow instead of sending a request.
     */
    public final void updateGenerateButtonState(String text) {
        if (AppStateStore.getInstance().hasFreeAiCaptionCredit()) {
            boolean isTextValid = text != null && !text.trim().isEmpty();

            if (isTextValid) {
                // Enable the button when text is valid
                if (aiToolsCaptionTxtGenerateNow != null) {
                    aiToolsCaptionTxtGenerateNow.setTextColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_txt_submit_enable));
                }
                if (aiToolsCaptionImgArrow != null) {
                    aiToolsCaptionImgArrow.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ai_tools_ic_enable_submit));
                }
                if (aiToolsCaptionCardGenerate != null) {
                    aiToolsCaptionCardGenerate.setEnabled(true);
                    aiToolsCaptionCardGenerate.setCardBackgroundColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_card_submit_enable));
                }
            } else {
                // Disable the button when text is empty
                if (aiToolsCaptionTxtGenerateNow != null) {
                    aiToolsCaptionTxtGenerateNow.setTextColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_txt_submit_disable));
                }
                if (aiToolsCaptionImgArrow != null) {
                    aiToolsCaptionImgArrow.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ai_tools_ic_disable_submit));
                }
                if (aiToolsCaptionCardGenerate != null) {
                    aiToolsCaptionCardGenerate.setEnabled(false);
                    aiToolsCaptionCardGenerate.setCardBackgroundColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_card_submit_disable));
                }
            }
        } else {
            // If user doesn't have credits, always show generate button as enabled
            if (aiToolsCaptionTxtGenerateNow != null) {
                aiToolsCaptionTxtGenerateNow.setTextColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_txt_submit_enable));
            }
            if (aiToolsCaptionImgArrow != null) {
                aiToolsCaptionImgArrow.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ai_tools_ic_enable_submit));
            }
            if (aiToolsCaptionCardGenerate != null) {
                aiToolsCaptionCardGenerate.setEnabled(true);
                aiToolsCaptionCardGenerate.setCardBackgroundColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_card_submit_enable));
            }
        }
    }

    /**
     * Hides the credit badge for ad-free users. Otherwise it shows how many of 3 free credits are
     * used and picks a background for that.
     */
    public final void updateCreditViews() {
        if (!(AppUtils2.isContextAlive(activity) && isAdded())) {
            return;
        }
        if (AppStateStore.getInstance().isPurchasedAdFree()) {
            if (aiToolsCaptionLinearBgCredit != null) {
                aiToolsCaptionLinearBgCredit.setVisibility(View.GONE);
            }
        } else {
            CaptionSessionDetails captionSessionDetails = AppStateStore.getInstance().getAiCaptionToolDetails();
            // Missing details or a null count default to 3, which shows as all credits used. For
            // example, 1 used gives the available background and a label formatted with 1 and 3.
            int toolUsedFreeCredit = captionSessionDetails != null && captionSessionDetails.getUserUsedFreeCredit() != null ? captionSessionDetails.getUserUsedFreeCredit() : 3;

            if (aiToolsCaptionLinearBgCredit != null) {
                aiToolsCaptionLinearBgCredit.setVisibility(View.VISIBLE);
                // Reaching 3 or more switches to the used-all background. Any lower count keeps
                // the available one.
                aiToolsCaptionLinearBgCredit.setBackground(toolUsedFreeCredit >= 3 ? ResourceCompat.getDrawable(activity, R.drawable.ai_tools_bg_used_all_credit) : ResourceCompat.getDrawable(activity, R.drawable.ai_tools_bg_available_pro_credit));
            }
            if (aiToolsCaptionTxtCredit != null) {
                aiToolsCaptionTxtCredit.setText(String.format(getString(R.string.ai_tools_txt_used_credit), toolUsedFreeCredit, 3));
            }
        }
    }

    /**
     * Uses AppUtils2.isActivityAlive, unlike the isContextAlive checks elsewhere. It hides the
     * keyboard before the delayed toast, which is placed using the root view and the Generate row.
     */
    public final void showErrorMessage(String msg, MessageType messageType) {
        if (!(AppUtils2.isActivityAlive(activity) && isAdded())) {
            return;
        }
        KeyboardUtils.hideKeyboard(activity);
        AppUtils2.showToastDelayed(messageType, activity, rootParentView, aiToolsCaptionRelGenerate, msg);
    }

    @Override
    public void showProgressBarWithoutHide(LoginMethod loginMethod) {
        // Called from onClick when ApiManager already has a request running. After 200 ms a
        // DeferredTask built with this fragment runs on the main thread. Failures are printed and
        // swallowed.
        try {
            // Check if fragment is still attached and activity is alive
            if (!(AppUtils2.isContextAlive(activity) && isAdded())) {
                return; // Exit if fragment is detached or activity is not alive
            }

            // Keep progress bar showing with a delay
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask(this, 24), 200);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void hideProgressBar() {
        // Dismisses the dialog only if it exists and is showing, so extra calls are harmless.
        if (aiToolsLoadingDialog != null && aiToolsLoadingDialog.isShowing()) {
            aiToolsLoadingDialog.dismiss();
        }
    }

    @Override
    public void getGuestLoginResponse(LoginMethod loginMethod, int statusCode, String msg) {
        // An error is shown only for a status other than 200 that comes with a non-empty message.
        // Success and silent failures show nothing.
        if (statusCode != 200 && msg != null && !msg.isEmpty()) {
            showErrorMessage(msg, MessageType.ERROR);
        }
    }

    @Override
    public void getAIHashTagGeneratorResponse(int statusCode, ArrayList hashTags, String hashTagString) {
        // This fragment only handles caption generation, not hashtag generation
    }

    /**
     * A caption is treated as success only with status 200, a non-empty caption and a registered
     * launcher. On failure, the returned string itself is shown as the error, for example status
     * 500 with "Server busy". A null or empty string fails silently.
     */
    @Override
    public void getAICaptionGeneratorResponse(int statusCode, String captionString) {
        if (statusCode == 200 && captionString != null && successLauncher != null && !captionString.isEmpty()) {
            // The credit badge, counter and button are refreshed before leaving, since the request
            // may have used up a free credit.
            updateCreditViews();
            // Whitespace-only editor text becomes "", so the button is judged on an empty string.
            String currentText = aiToolsCaptionEditText != null && aiToolsCaptionEditText.getText().toString().trim().length() > 0 ? aiToolsCaptionEditText.getText().toString() : "";
            updateCharacterCount(currentText);
            updateGenerateButtonState(currentText);

            // Prepare data to pass to success screen
            Bundle dataBundle = new Bundle();
            // The share screen receives the caption and the create-post flag in a nested bundle
            // under "bundle". Its OK result returns through handleCaptionResult.
            dataBundle.putBoolean("is_open_from_create_post_screen", isFromCreatePostScreen);
            dataBundle.putString("ai_tools_caption", captionString);

            // Launch success activity with the generated result
            Intent intent;
            // Tablets get the tablet variant of the share activity, based on the flag set in
            // onAttach.
            if (istabletSize) {
                // Use tablet version if applicable
                intent = new Intent(activity, ToolsShareImgActivityTab.class);
            } else {
                intent = new Intent(activity, ToolsShareImgActivity.class);
            }
            intent.putExtra("bundle", dataBundle);
            // No launch options are passed; the intent alone decides what opens.
            successLauncher.launch(intent, null);
        } else {
            if (captionString != null && !captionString.isEmpty()) {
                showErrorMessage(captionString, MessageType.ERROR);
            }
        }
    }

    @Override
    public void APIRunning(LoginMethod loginMethod) {
    }

    /**
     * Two debounce windows share lastTimeClicked: 100 ms for the length cards and 500 ms for
     * everything else. For example, tapping Short at 1000 ms and Generate at 1300 ms drops the
     * Generate tap, because 300 is at most 500.
     */
    @Override
    public void onClick(View view) {
        // Handle new length buttons
        if (view.getId() == R.id.aiToolsCardCaptionLengthShort || view.getId() == R.id.aiToolsCardCaptionLengthMedium || view.getId() == R.id.aiToolsCardCaptionLengthLarge) {
            // Debounce to prevent rapid clicks
            if (!(AppUtils2.isContextAlive(activity) && isAdded()) || SystemClock.elapsedRealtime() - lastTimeClicked <= 100) {
                return;
            }
            KeyboardUtils.hideKeyboard(activity);
            lastTimeClicked = SystemClock.elapsedRealtime();
            // Any of the three length ids other than large or short falls through to medium. Every
            // branch redraws the cards and saves the length.
            if (view.getId() == R.id.aiToolsCardCaptionLengthLarge) {
                captionSize = 3; // Large
                updateViewAsPerCaptionSize();
            } else if (view.getId() == R.id.aiToolsCardCaptionLengthShort) {
                captionSize = 1; // Short
                updateViewAsPerCaptionSize();
            } else {
                captionSize = 2; // Medium
                updateViewAsPerCaptionSize();
            }
            // Returning here keeps length taps out of the 500 ms path below.
            return;
        }

        // Double-check fragment is still active AND check debouncing for other actions
        if (!(AppUtils2.isContextAlive(activity) && isAdded()) || SystemClock.elapsedRealtime() - lastTimeClicked <= 500) {
            return;
        }
        // The keyboard is hidden and the click time is stored before the id is dispatched, so even
        // an id that matches no branch starts a new debounce window.
        KeyboardUtils.hideKeyboard(activity);
        // Update debounce time
        lastTimeClicked = SystemClock.elapsedRealtime();
        int id = view.getId();
        // The Generate card sends a request only when the user has a free credit and no request is
        // running. Otherwise it shows the deferred progress or opens the purchase flow.
        if (id == R.id.aiToolsCaptionCardGenerate) {
            // Generate caption action
            if (AppStateStore.getInstance().hasFreeAiCaptionCredit()) {
                if (!ApiManager.getInstance().isRequestRunning) {
                    // The selected channel ids become null when there is no adapter. The request
                    // then simply leaves its channel type unset.
                    ArrayList<Integer> mySelectedPlatforms = aiCaptionChannelAdapter != null ? aiCaptionChannelAdapter.selectedChannelIds : null;
                    String name = null;
                    // Empty editor text sends nothing and shows no message. Normally the button is
                    // already styled disabled in that case.
                    if (!(aiToolsCaptionEditText == null || aiToolsCaptionEditText.getText() == null || aiToolsCaptionEditText.getText().toString().isEmpty())) {
                        boolean enableEmojis = aiToolsCaptionSwitchEmoji != null && aiToolsCaptionSwitchEmoji.isChecked();
                        boolean enableHashtags = aiToolsCaptionSwitchAddHashTags != null && aiToolsCaptionSwitchAddHashTags.isChecked();
                        int mySelectedToneId = 0;
                        // The tone id sent to ApiManager is the adapter position. A negative
                        // position falls back to 0.
                        if (aiCaptionToneAdapter != null && aiCaptionToneAdapter.selectedPosition > -1) {
                            mySelectedToneId = aiCaptionToneAdapter.selectedPosition;
                        }

                        // The tone name is read only when the index is within range and the name
                        // is non-empty. For example, position 7 with 5 tones leaves name null, so
                        // the default below is used.
                        if (tonesList != null && mySelectedToneId < tonesList.size() && tonesList.get(mySelectedToneId) != null && tonesList.get(mySelectedToneId).getToneName() != null && !tonesList.get(mySelectedToneId).getToneName().isEmpty()) {
                            name = tonesList.get(mySelectedToneId).getToneName();
                        }

                        // The default is the first tone's name, or "No Tone" when the list is
                        // empty or that name is blank.
                        String defaultTone = tonesList != null && tonesList.size() > 0 && tonesList.get(0) != null && tonesList.get(0).getToneName() != null && !tonesList.get(0).getToneName().isEmpty() ? tonesList.get(0).getToneName() : "No Tone";
                        // This fragment becomes the listener before the request is made, so the
                        // caption or error response arrives at getAICaptionGeneratorResponse.
                        ApiManager.getInstance().setListener(this);
                        ApiManager apiManager = ApiManager.getInstance();
                        String captionText = aiToolsCaptionEditText.getText().toString();
                        if (name == null) {
                            name = defaultTone;
                        }
                        // Checked a second time right before building the request.
                        if (!ApiManager.isRequestRunning) {
                            CaptionRequest captionRequest = new CaptionRequest();
                            captionRequest.setMessage(captionText);
                            // The channel type is set only for a non-empty selection. An empty or
                            // null list leaves the field at the request's own default.
                            if (mySelectedPlatforms != null && mySelectedPlatforms.size() > 0) {
                                captionRequest.setChannelType(mySelectedPlatforms);
                            }
                            captionRequest.setTone(name);
                            captionRequest.setAddEmojis(enableEmojis);
                            captionRequest.setAddHashtags(enableHashtags);
                            // Exactly one suggestion is requested, along with the chosen length,
                            // tone and switch states.
                            captionRequest.setNumOfSuggestions(1);
                            captionRequest.setCaptionSize(captionSize);
                            // The request is serialized with ApiManager's own Gson and sent
                            // together with the activity and the tone index.
                            apiManager.requestAiCaption(activity, mySelectedToneId, apiManager.getGson().toJson(captionRequest, CaptionRequest.class));
                        } else {
                            // A request is already running: notify the current listener
                            BaseFragment2 listener = apiManager.listener;
                            // While another request is running, the current listener is told
                            // through APIRunning along with the running API type. This fragment's
                            // own APIRunning does nothing.
                            if (listener != null) {
                                ((ApiCallback) listener).APIRunning(apiManager.apiType);
                            }
                        }
                    }
                } else {
                    // Reached when the outer check finds a request already running. The deferred
                    // progress is shown instead of starting a second request.
                    showProgressBarWithoutHide(LoginMethod.API_AI_HASHTAG_GENERATOR);
                }
            } else {
                // This local variable shadows the field with getActivity(), so the purchase flow
                // uses the live host activity.
                FragmentActivity activity = getActivity();
                if (AppUtils2.isContextAlive(activity)) {
                    KeyboardUtils.hideKeyboard(activity);
                    Bundle data2 = new Bundle();
                    data2.putString("come_from", "ai_caption_generator");
                    // The placement string depends on which screen opened this fragment; see
                    // getPurchaseIsFromProButtonClick.
                    data2.putString("extra_parameter_2", getPurchaseIsFromProButtonClick());
                    data2.putString("screen_name", "ai_caption_generator_screen");
                    // The action is built with the activity, the same bundle and the integer 1 as
                    // given. It is handed to PurchaseScreenManager together with the bundle.
                    FragmentBundleAction fragmentBundleAction = new FragmentBundleAction(activity, data2, 1);
                    PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, data2, fragmentBundleAction);
                }
            }
        } else if (view.getId() == R.id.aiToolsCaptionClear) {
            // Clear edit text
            if (aiToolsCaptionEditText != null) {
                // Clearing the text also reaches the text watcher. The counter and button are
                // still reset explicitly with "".
                aiToolsCaptionEditText.getText().clear();
            }
            updateCharacterCount("");
            updateGenerateButtonState("");
        } else if (view.getId() == R.id.aiToolsCaptionImgHelpTone) {
            // Show help for tone
            if (aiToolsCaptionEditText != null) aiToolsCaptionEditText.clearFocus();
            // Focus is cleared first, then the guide text from the tones help resource is shown,
            // anchored to the tapped icon.
            AppUtils2.showUserGuide(activity, view, activity.getResources().getString(R.string.ai_tools_guide_caption_generator_tones));
        } else if (view.getId() == R.id.aiToolsCaptionImgHelpChannel) {
            // Show help for channel
            if (aiToolsCaptionEditText != null) aiToolsCaptionEditText.clearFocus();
            AppUtils2.showUserGuide(activity, view, activity.getResources().getString(R.string.ai_tools_guide_caption_generator_channels));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Caches baseActivity as the context for the rest of the lifecycle, and records the tablet
        // check that later picks the share activity and drives ad toggling.
        super.onAttach(context);
        istabletSize = AppUtils2.isTablet(context);
        activity = baseActivity;
    }


    @Override
    public void onDetach() {
        // Drops the cached activity and TAG when the fragment leaves its host. The lifecycle
        // guards then receive a null activity.
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
        if (TAG != null) {
            TAG = null;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the same two references as onDetach, in case onDestroy runs while they are still
        // set.
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
        if (TAG != null) {
            TAG = null;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds every view field by id. Any id missing from the layout
        // leaves its field null, which is why later code checks each view for null.
        View view = inflater.inflate(R.layout.fragment_ob_ai_caption_generator, container, false);

        rootParentView = view.findViewById(R.id.rootParentView);
        frameLayout = view.findViewById(R.id.bannerAdView);
        aiToolsCaptionListViewTones = view.findViewById(R.id.aiToolsCaptionListViewTones);
        aiToolsCaptionListViewChannel = view.findViewById(R.id.aiToolsCaptionListViewChannel);
        aiToolsCaptionEditText = view.findViewById(R.id.aiToolsCaptionEditText);
        aiToolsCaptionClear = view.findViewById(R.id.aiToolsCaptionClear);
        aiToolsCaptionImgHelpTone = view.findViewById(R.id.aiToolsCaptionImgHelpTone);
        aiToolsCaptionImgHelpChannel = view.findViewById(R.id.aiToolsCaptionImgHelpChannel);
        aiToolsCaptionTxtCredit = view.findViewById(R.id.aiToolsCaptionTxtCredit);
        aiToolsCaptionTxtCount = view.findViewById(R.id.aiToolsCaptionTxtCount);
        aiToolsLinearClear = view.findViewById(R.id.aiToolsLinearClear);
        aiToolsCaptionSwitchEmoji = view.findViewById(R.id.aiToolsCaptionSwitchEmoji);
        aiToolsCaptionSwitchAddHashTags = view.findViewById(R.id.aiToolsCaptionSwitchAddHashTags);
        aiToolsCaptionCardGenerate = view.findViewById(R.id.aiToolsCaptionCardGenerate);
        aiToolsCaptionImgPro = view.findViewById(R.id.aiToolsCaptionImgPro);
        aiToolsCaptionTxtGenerateNow = view.findViewById(R.id.aiToolsCaptionTxtGenerateNow);
        aiToolsCaptionImgArrow = view.findViewById(R.id.aiToolsCaptionImgArrow);
        aiToolsCaptionLinearBgCredit = view.findViewById(R.id.aiToolsCaptionLinearBgCredit);
        aiToolsCaptionRelGenerate = view.findViewById(R.id.aiToolsCaptionRelGenerate);

        aiToolsTxtCaptionLengthShort = view.findViewById(R.id.aiToolsTxtCaptionLengthShort);
        aiToolsTxtCaptionLengthMedium = view.findViewById(R.id.aiToolsTxtCaptionLengthMedium);
        aiToolsTxtCaptionLengthLarge = view.findViewById(R.id.aiToolsTxtCaptionLengthLarge);
        viewSeparatorMediumLong = view.findViewById(R.id.viewSeparatorMediumLong);
        viewSeparatorMediumShort = view.findViewById(R.id.viewSeparatorMediumShort);

        aiToolsCardCaptionLengthShort = view.findViewById(R.id.aiToolsCardCaptionLengthShort);
        aiToolsCardCaptionLengthMedium = view.findViewById(R.id.aiToolsCardCaptionLengthMedium);
        aiToolsCardCaptionLengthLarge = view.findViewById(R.id.aiToolsCardCaptionLengthLarge);
        // The inset listener is registered only when the base class supplies a root view, and it
        // receives a callback built with this fragment.
        if (getRootview() != null) {
            AppCallbacks.getInstance().setLayoutInsetsListener(getRootview(), new LayoutReadyCallback(this, 10));
        }
        return view;
    }


    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, so each view field is detached and nulled here. Later
        // callbacks then find null and skip the UI work.
        super.onDestroyView();

        // Clean up frameLayout (ad container)
        if (frameLayout != null) {
            // The ad container's children are removed before its reference is dropped.
            frameLayout.removeAllViews();
            frameLayout = null;
        }

        // Clean up EditText
        if (aiToolsCaptionEditText != null) {
            aiToolsCaptionEditText = null;
        }

        // Clean up ImageViews
        if (aiToolsCaptionImgArrow != null) {
            aiToolsCaptionImgArrow = null;
        }
        if (aiToolsCaptionTxtGenerateNow != null) {
            aiToolsCaptionTxtGenerateNow = null;
        }
        if (aiToolsCaptionClear != null) {
            aiToolsCaptionClear.setOnClickListener(this);
            aiToolsCaptionClear = null;
        }
        if (aiToolsCaptionImgHelpTone != null) {
            aiToolsCaptionImgHelpTone.setOnTouchListener(null);
            aiToolsCaptionImgHelpTone = null;
        }
        if (aiToolsCaptionImgHelpChannel != null) {
            aiToolsCaptionImgHelpChannel.setOnTouchListener(null);
            aiToolsCaptionImgHelpChannel = null;
        }

        // Clean up TextViews
        if (aiToolsCaptionTxtCredit != null) {
            aiToolsCaptionTxtCredit = null;
        }
        if (aiToolsCaptionTxtCount != null) {
            aiToolsCaptionTxtCount = null;
        }

        // Clean up Switches
        if (aiToolsCaptionSwitchEmoji != null) {
            aiToolsCaptionSwitchEmoji = null;
        }
        if (aiToolsCaptionSwitchAddHashTags != null) {
            aiToolsCaptionSwitchAddHashTags = null;
        }


        // Clean up new length card views
        if (aiToolsTxtCaptionLengthShort != null) {
            aiToolsTxtCaptionLengthShort = null;
        }
        if (aiToolsTxtCaptionLengthMedium != null) {
            aiToolsTxtCaptionLengthMedium = null;
        }
        if (aiToolsTxtCaptionLengthLarge != null) {
            aiToolsTxtCaptionLengthLarge = null;
        }
        if (viewSeparatorMediumLong != null) {
            viewSeparatorMediumLong = null;
        }
        if (viewSeparatorMediumShort != null) {
            viewSeparatorMediumShort = null;
        }
        if (aiToolsCaptionImgPro != null) {
            aiToolsCaptionImgPro = null;
        }
        if (aiToolsCaptionCardGenerate != null) {
            aiToolsCaptionCardGenerate.setOnClickListener(null);
            aiToolsCaptionCardGenerate.removeAllViews();
            aiToolsCaptionCardGenerate = null;
        }

        // Clean up LinearLayouts
        if (aiToolsLinearClear != null) {
            aiToolsLinearClear.removeAllViews();
            aiToolsLinearClear = null;
        }
        if (aiToolsCaptionLinearBgCredit != null) {
            aiToolsCaptionLinearBgCredit.removeAllViews();
            aiToolsCaptionLinearBgCredit = null;
        }

        // Clean up RecyclerViews
        if (aiToolsCaptionListViewTones != null) {
            // Detaching each adapter from its RecyclerView unhooks it. The adapter fields
            // themselves are kept on the fragment.
            aiToolsCaptionListViewTones.setAdapter(null);
            aiToolsCaptionListViewTones = null;
        }
        if (aiToolsCaptionListViewChannel != null) {
            aiToolsCaptionListViewChannel.setAdapter(null);
            aiToolsCaptionListViewChannel = null;
        }

        // Clean up main layout
        if (rootParentView != null) {
            rootParentView.removeAllViews();
            rootParentView = null;
        }
    }

    /**
     * Highlights the chosen length card and saves captionSize. The selected label gets black text,
     * the selected background and card elevation 4, while the others get the unselected color, no
     * background and elevation 0. The separators follow the choice: short shows only the
     * medium–long one, large shows only the medium–short one, and medium hides both.
     */
    public void updateViewAsPerCaptionSize() {
        if (captionSize == 1) {
            // Short caption
            if (aiToolsTxtCaptionLengthShort != null) {
                aiToolsTxtCaptionLengthShort.setTextColor(ResourceCompat.getColor(activity, R.color.color_black_new));
                aiToolsTxtCaptionLengthShort.setBackground(ResourceCompat.getDrawable(activity, R.drawable.ai_tools_bg_selected_caption_length));
            }
            if (aiToolsTxtCaptionLengthMedium != null) {
                aiToolsTxtCaptionLengthMedium.setTextColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_caption_unselected));
                aiToolsTxtCaptionLengthMedium.setBackground(null);
            }
            if (aiToolsTxtCaptionLengthLarge != null) {
                aiToolsTxtCaptionLengthLarge.setTextColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_caption_unselected));
                aiToolsTxtCaptionLengthLarge.setBackground(null);
            }

            if (viewSeparatorMediumLong != null)
                viewSeparatorMediumLong.setVisibility(View.VISIBLE);
            if (viewSeparatorMediumShort != null)
                viewSeparatorMediumShort.setVisibility(View.INVISIBLE);

            // Set elevation
            if (aiToolsCardCaptionLengthShort != null)
                aiToolsCardCaptionLengthShort.setCardElevation(4);
            if (aiToolsCardCaptionLengthMedium != null)
                aiToolsCardCaptionLengthMedium.setCardElevation(0);
            if (aiToolsCardCaptionLengthLarge != null)
                aiToolsCardCaptionLengthLarge.setCardElevation(0);
        } else if (captionSize == 3) {
            // Large caption
            if (aiToolsTxtCaptionLengthShort != null) {
                aiToolsTxtCaptionLengthShort.setTextColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_caption_unselected));
                aiToolsTxtCaptionLengthShort.setBackground(null);
            }
            if (aiToolsTxtCaptionLengthMedium != null) {
                aiToolsTxtCaptionLengthMedium.setTextColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_caption_unselected));
                aiToolsTxtCaptionLengthMedium.setBackground(null);
            }
            if (aiToolsTxtCaptionLengthLarge != null) {
                aiToolsTxtCaptionLengthLarge.setTextColor(ResourceCompat.getColor(activity, R.color.color_black_new));
                aiToolsTxtCaptionLengthLarge.setBackground(ResourceCompat.getDrawable(activity, R.drawable.ai_tools_bg_selected_caption_length));
            }

            if (viewSeparatorMediumLong != null)
                viewSeparatorMediumLong.setVisibility(View.INVISIBLE);
            if (viewSeparatorMediumShort != null)
                viewSeparatorMediumShort.setVisibility(View.VISIBLE);

            // Set elevation
            if (aiToolsCardCaptionLengthShort != null)
                aiToolsCardCaptionLengthShort.setCardElevation(0);
            if (aiToolsCardCaptionLengthMedium != null)
                aiToolsCardCaptionLengthMedium.setCardElevation(0);
            if (aiToolsCardCaptionLengthLarge != null)
                aiToolsCardCaptionLengthLarge.setCardElevation(4);
        } else {
            // Medium caption (default)
            if (aiToolsTxtCaptionLengthShort != null) {
                aiToolsTxtCaptionLengthShort.setTextColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_caption_unselected));
                aiToolsTxtCaptionLengthShort.setBackground(null);
            }
            if (aiToolsTxtCaptionLengthMedium != null) {
                aiToolsTxtCaptionLengthMedium.setTextColor(ResourceCompat.getColor(activity, R.color.color_black_new));
                aiToolsTxtCaptionLengthMedium.setBackground(ResourceCompat.getDrawable(activity, R.drawable.ai_tools_bg_selected_caption_length));
            }
            if (aiToolsTxtCaptionLengthLarge != null) {
                aiToolsTxtCaptionLengthLarge.setTextColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_caption_unselected));
                aiToolsTxtCaptionLengthLarge.setBackground(null);
            }

            if (viewSeparatorMediumLong != null)
                viewSeparatorMediumLong.setVisibility(View.INVISIBLE);
            if (viewSeparatorMediumShort != null)
                viewSeparatorMediumShort.setVisibility(View.INVISIBLE);

            // Set elevation
            if (aiToolsCardCaptionLengthShort != null)
                aiToolsCardCaptionLengthShort.setCardElevation(0);
            if (aiToolsCardCaptionLengthMedium != null)
                aiToolsCardCaptionLengthMedium.setCardElevation(4);
            if (aiToolsCardCaptionLengthLarge != null)
                aiToolsCardCaptionLengthLarge.setCardElevation(0);
        }
        // Persist the selected caption length
        AppStateStore appStateStore = AppStateStore.getInstance();
        int captionLength = captionSize;
        CaptionSessionDetails currentDetails = appStateStore.getAiCaptionToolDetails();
        // The length is written into the details only when they exist and have a used-credit
        // count. The whole object is then serialized with the plain Gson and saved back.
        if (currentDetails != null && currentDetails.getUserUsedFreeCredit() != null) {
            currentDetails.setUserLastEnableCaptionLength(captionLength);
        }
        String updatedCaptionToolDetails = TypedHolder.getMainInstance().getPlainGson().toJson(currentDetails, CaptionSessionDetails.class);
        appStateStore.saveAiCaptionToolDetails(updatedCaptionToolDetails);
    }

    /**
     * Reads the bundled tone JSON, parses it with the special Gson, appends the tones, notifies
     * the adapter of the inserted range and scrolls to the restored position.
     */
    public void parseAndAddTonesList() {
        try {
            // Check if fragment is still attached and activity is alive
            if (!(AppUtils2.isContextAlive(activity) && isAdded())) {
                return;
            }
            String toneJson = AssetReader.readAsset(activity, "ai_tools_user_tones.json");

            ToneListResponse userToneResponse = TypedHolder.getMainInstance().getSpecialGson().fromJson(toneJson, ToneListResponse.class);
            // A null response or an empty tone list leaves tonesList untouched and the adapter is
            // not notified.
            if (userToneResponse != null && userToneResponse.getTonesList() != null && userToneResponse.getTonesList().size() > 0) {
                tonesList.addAll(userToneResponse.getTonesList());
                if (aiCaptionToneAdapter != null) {
                    aiCaptionToneAdapter.notifyItemRangeInserted(0, tonesList.size());
                    if (aiToolsCaptionListViewTones != null)
                        aiToolsCaptionListViewTones.scrollToPosition(aiCaptionToneAdapter.selectedPosition);
                }
            }
        } catch (Throwable throwable) {
            // A missing asset or malformed JSON ends up here. The error is printed and the screen
            // keeps whatever tones it already had.
            throwable.printStackTrace();
        }
    }

    /**
     * Does the same for the channel asset without scrolling. A parse failure is printed and leaves
     * channelList as it was.
     */
    public void parseAndAddChannelsList() {
        try {
            // Check if fragment is still attached and activity is alive
            if (!(AppUtils2.isContextAlive(activity) && isAdded())) {
                return;
            }
            String channelJson = AssetReader.readAsset(activity, "ai_tools_channels_list.json");

            ChannelListResponse channelsListResponse = TypedHolder.getMainInstance().getSpecialGson().fromJson(channelJson, ChannelListResponse.class);
            if (channelsListResponse != null && channelsListResponse.getUserChannels() != null && channelsListResponse.getUserChannels().size() > 0) {
                channelList.addAll(channelsListResponse.getUserChannels());
                if (aiCaptionChannelAdapter != null) {
                    aiCaptionChannelAdapter.notifyItemRangeInserted(0, channelList.size());
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // On every return, the current text (blank treated as "") is used to refresh the counter,
        // the button, the credit badge and the pro icon.
        super.onResume();
        // Update generate button state when returning to fragment
        String currentText = aiToolsCaptionEditText != null && aiToolsCaptionEditText.getText().toString().trim().length() > 0 ? aiToolsCaptionEditText.getText().toString() : "";

        // Check if purchase status changed while away from fragment
        if (!isAlreadyPurchased && isNeedToPurchase) {
            // The purchase state is read again because the user may have bought the ad-free
            // upgrade in the purchase flow opened from onClick.
            boolean isBackendPro = AppStateStore.getInstance().isPurchasedAdFree();
            if (isBackendPro) {
                // Purchase completed while away - update flags and UI
                isNeedToPurchase = false;
                isAlreadyPurchased = true;
                // Update UI elements that depend on purchase status
                updateCharacterCount(currentText);
            }
        }
        // The banner is hidden for purchased users or in landscape. This method never makes it
        // visible again.
        if (AppStateStore.getInstance().isPurchasedAdFree() || AppUtils2.isLandscape(activity)) {
            if (frameLayout != null) frameLayout.setVisibility(View.GONE);
        }
        updateCreditViews();
        updateGenerateButtonState(currentText);
        if (aiToolsCaptionImgPro != null) {
            // The pro icon shows exactly when no free caption credit is left, which matches the
            // Generate card opening the purchase flow.
            aiToolsCaptionImgPro.setVisibility(AppStateStore.getInstance().hasFreeAiCaptionCredit() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only tablets toggle the banner here. The banner is shown in portrait for non-purchased
        // users and hidden otherwise. On phones this method changes nothing beyond the superclass
        // call.
        super.onConfigurationChanged(newConfig);
        // Hide ads in landscape mode
        if (istabletSize) {
            if (!AppStateStore.getInstance().isPurchasedAdFree() && !AppUtils2.isLandscape(activity)) {
                if (frameLayout != null) frameLayout.setVisibility(View.VISIBLE);
            } else {
                if (frameLayout != null) frameLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the purchase placement by checking the launch flags in a fixed priority: create post,
     * then the background remover success screen, then the success screen, then the home tool. For
     * example, with both the create-post and success flags true, it returns
     * "create_post_ai_caption".
     */
    public String getPurchaseIsFromProButtonClick() {
        String screenName;
        if (isFromCreatePostScreen) {
            screenName = "create_post_ai_caption";
        } else if (isFromBgRemoverSuccessScreen) {
            screenName = "ai_bg_success_screen_caption";
        } else {
            if (isFromSuccessScreen) screenName = "success_screen_ai_caption";
            else screenName = "home_tool_ai_caption";
        }
        return screenName;
    }

}
