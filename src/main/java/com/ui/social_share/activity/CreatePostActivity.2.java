package com.ui.social_share.activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.bg.socialcardmaker.R;
import com.facebook.CallbackManager;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.ChannelSelectionListener;
import unnamed.AddChannelBottomSheet;
import unnamed.InstagramChannelSheet;
import unnamed.ActivityLauncher;
import unnamed.SocialChannel;
import unnamed.FileUtils2;
import unnamed.ChannelListAdapter;
import unnamed.ApiResultListener;
import unnamed.SocialChannelStatus;
import unnamed.ProgressView;
import unnamed.ChannelValidation;
import unnamed.ChannelPostRepository;
import unnamed.MessageType;
import unnamed.AppUtils2;
import unnamed.AccountSession;
import unnamed.SocialPost;
import unnamed.CacheKey;
import unnamed.InstagramProfileBottomSheet;
import unnamed.TextLengthCalculator;
import unnamed.BrandImageAdapter;
import unnamed.OnActivityCallback;
import unnamed.ValuesListener;
import unnamed.RemoteConfigManager;
import unnamed.FacebookLoginInfo;
import unnamed.SchedulePickerDialog;
import unnamed.KeyboardUtils;
import unnamed.ImageLoader3;
import unnamed.TypedHolder;
import unnamed.ConnectionListener2;
import unnamed.ChannelActionListener;
import unnamed.SocialChannelSheet2;
import unnamed.ResultCallback8;
import unnamed.BaseActivity;
import unnamed.TimeModel;
import unnamed.ResourceCompat;

public class CreatePostActivity extends BaseActivity implements View.OnClickListener,OnActivityCallback, ProgressView, ApiResultListener, ChannelSelectionListener, ValuesListener, ResultCallback8, ConnectionListener2, ChannelActionListener {

    public RelativeLayout galleryLayout,locationLayout,emptyStateLayout,scheduleLayout;
    public CallbackManager facebookCallbackManager;
    public AddChannelBottomSheet facebookFragment;
    public InstagramProfileBottomSheet accountsHelper;
    public InstagramChannelSheet instagramDialog;
    public Calendar scheduleCalendar;
    public View overlayView;
    public ImageView channelIconFirst,channelIconThird,channelIconFifth;
    public TextView charCountView;
    public TextView titleView;
    public EditText messageInput;
    public ImageView firstImageView,backButton,deleteButton;
    public TextView hashtagCountView;
    public CreatePostActivity activity;

    //adapters and lists
    public BrandImageAdapter imageAdapter;
    public ChannelListAdapter channelAdapter;
    /**
     * Holds SocialChannel objects; other code casts elements to that type.
     */
    public ArrayList selectedChannels = new ArrayList();
    public ArrayList selectedChannels2 = new ArrayList();
    public ArrayList failedChannels = new ArrayList();

    public ImageLoader3 accountManager;
    public AccountSession accountListHelper;
    public ActivityLauncher channelAdapterHolder;
    public ActivityLauncher adapterHelper;
    public SocialPost draftHelper;
    public FileUtils2 channelRepository;

    public ChannelValidation postConfig = null;
    public SocialChannelStatus.ChannelStatus dialogConfigZ = null;
    public SocialChannelStatus.ChannelStatus dialogConfigA = null;
    public SocialChannelStatus.ChannelStatus dialogConfigB = null;
    public SocialChannelStatus.ChannelStatus dialogConfigC = null;
    public SocialChannelStatus.ChannelStatus dialogConfigD = null;
    public SocialChannelStatus.ChannelStatus dialogConfigE = null;
    public SocialChannelStatus.ChannelStatus dialogConfigF = null;

    public String draftMessage = null;
    public String scheduleDate = "";
    public String defaultErrorMessage = "";

    public int currentImageIndex = 0;

    public boolean allResultsReceived = false;
    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds, used for the 700 ms debounce.
     */
    public long lastClickTime = 0L;
    public boolean isCarouselEnabled = false;
    public boolean canAddImages = false;
    public boolean canAddVideos = false;
    public boolean hasInstagramChannel = false;
    public boolean isScheduled = false;
    public boolean isPublishing = false;
    public boolean isEditingPost = false;
    public boolean channelsChanged = false;

    public final UCrop setupCropOptions(UCrop crop) {
        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();
        // PNG at quality 100 keeps the cropped image lossless.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ResourceCompat.getColor(this.activity, R.color.colorAccent));
        options.setStatusBarLight(false);
        options.setNavigationBarLight(false);
        options.setActiveControlsWidgetColor(ResourceCompat.getColor(activity, R.color.colorAccent));
        options.setToolbarWidgetColor(ResourceCompat.getColor(activity, R.color.color_app_font_secondary));
        // While the Instagram profile sheet is visible, cropping is locked to a square and
        // free-style crop is turned off.
        if (this.accountsHelper != null && this.accountsHelper.isVisible()) {
            options.setFreeStyleCropEnabled(false);
            options.setAspectRatioOptions(0, new AspectRatio(null, 1.0F, 1.0F));
        } else {
            // Index 2 picks the "original" entry (0:0) as the default. The last ratio is portrait
            // 9:16 in carousel mode and 16:9 otherwise.
            options.setAspectRatioOptions(2, new AspectRatio(null, 1.0F, 1.0F), new AspectRatio(null, 4.0F, 5.0F), new AspectRatio(this.getString(R.string.ucrop_label_original).toUpperCase(), 0.0F, 0.0F), new AspectRatio(null, 3.0F, 2.0F), this.isCarouselEnabled ? new AspectRatio(null, 9.0F, 16.0F) : new AspectRatio(null, 16.0F, 9.0F));
        }

        return crop.withOptions(options);
    }

    public final boolean validatePostText(String text, boolean showError) {
        ChannelValidation validation = this.postConfig;
        boolean isValid = true;
        if (validation == null) {
            return true;
        }
        boolean result = false;
        // Validation and counter updates run only when the text, the views and a positive max
        // length are all present. Otherwise result stays false. A null postConfig is handled
        // earlier and returns true.
        if (text != null && this.messageInput != null && this.channelIconFirst != null && this.charCountView != null && validation.getMaxMessageLength() != null && this.postConfig.getMaxMessageLength() > 0) {
            if (this.channelIconFirst != null && this.postConfig.getChannelType() != null) {
                // The icon follows the channel type name: types 3/8 show Instagram, 1/2 Facebook,
                // 4 Twitter and 5/6 LinkedIn. The order matters because getChannelTypeName maps
                // several numbers to the same name.
                if (!this.postConfig.getChannelType().equals(this.getChannelTypeName(String.valueOf(3))) && !this.postConfig.getChannelType().equals(this.getChannelTypeName(String.valueOf(8)))) {
                    if (!this.postConfig.getChannelType().equals(this.getChannelTypeName(String.valueOf(2))) && !this.postConfig.getChannelType().equals(this.getChannelTypeName(String.valueOf(1)))) {
                        if (this.postConfig.getChannelType().equals(this.getChannelTypeName(String.valueOf(4)))) {
                            this.channelIconFirst.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_validation_twitter));
                        } else if (this.postConfig.getChannelType().equals(this.getChannelTypeName(String.valueOf(5))) || this.postConfig.getChannelType().equals(this.getChannelTypeName(String.valueOf(6)))) {
                            this.channelIconFirst.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_validation_linked_in));
                        }
                    } else {
                        this.channelIconFirst.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_validation_facebook));
                    }
                } else {
                    this.channelIconFirst.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_validation_instagram));
                }
            }

            // This goes negative when the text is too long. For example, a max of 280 with 300
            // characters shows "-20" in red.
            int remaining = this.postConfig.getMaxMessageLength() - text.length();
            if (remaining < 0) {
                this.channelIconFirst.setImageTintList(ColorStateList.valueOf(ResourceCompat.getColor(this.activity, R.color.color_red)));
                this.charCountView.setTextColor(ColorStateList.valueOf(ResourceCompat.getColor(this.activity, R.color.color_red)));
            } else {
                this.channelIconFirst.setImageTintList(ColorStateList.valueOf(ResourceCompat.getColor(this.activity, R.color.color_def_validation_for_social_channel)));
                this.charCountView.setTextColor(ColorStateList.valueOf(ResourceCompat.getColor(this.activity, R.color.color_post_text_count)));
            }

            this.charCountView.setText(String.valueOf(remaining));
            if (text.length() > this.postConfig.getMaxMessageLength()) {
                // With showError set, the first failing check shows its message and returns at
                // once. Without it, every check runs so all the counters and tints get refreshed.
                if (showError) {
                    this.showMessage(String.format(this.getString(R.string.err_post_max_text), String.valueOf(this.postConfig.getMaxMessageLength())), MessageType.INVALID);
                    return false;
                }

                isValid = false;
            }

            // The hashtag count check runs only when images or videos can be added.
            if (this.canAddImages || this.canAddVideos) {
                isValid = this.validateInstagramHashtags(text, showError);
                if (!isValid && showError) {
                    return false;
                }
            }

            if (this.hasInstagramChannel) {
                result = this.validateTwitterHashtags(text, showError);
                if (!result && showError) {
                    return false;
                }
            } else {
                result = isValid;
            }
        }

        return result;
    }

    public final void publishPost() {
        if (AppUtils2.isActivityAlive(this)) {
            if (ChannelPostRepository.getInstance() != null) {
                // The listener is set before every call so that repository callbacks reach this
                // activity.
                ChannelPostRepository.getInstance().setListener(this);
                if (this.isEditingPost) {
                    if (!this.isScheduled) {
                        if (this.isPublishing) {
                            // The carousel flag is sent as true only when media is allowed and
                            // carousel is on. The existing post id and owner come from
                            // draftHelper.
                            ChannelPostRepository.getInstance().createScheduledPostFromFields(this, String.valueOf(this.messageInput.getText()), this.failedChannels, (this.canAddImages || this.canAddVideos) && this.isCarouselEnabled, getSelectedChannelIds(), this.draftHelper.postId, this.draftHelper.postBelongTo);
                        } else {
                            ChannelPostRepository.getInstance().submitPost(this, String.valueOf(this.messageInput.getText()), this.failedChannels, (this.canAddImages || this.canAddVideos) && this.isCarouselEnabled, getSelectedChannelIds(), null);
                        }
                    } else {
                        // Editing a scheduled post updates it in place and passes draftMessage
                        // along with the post id.
                        ChannelPostRepository.getInstance().updateScheduledPostFromFields(this, String.valueOf(this.messageInput.getText()), this.failedChannels, (this.canAddImages || this.canAddVideos) && this.isCarouselEnabled, getSelectedChannelIds(), this.draftHelper.postId, this.draftMessage, this.draftHelper.postBelongTo);
                    }
                } else if (!this.isScheduled) {
                    // A new post submitted right away passes null in the last argument. A
                    // scheduled one passes draftMessage instead.
                    ChannelPostRepository.getInstance().submitPost(this, String.valueOf(this.messageInput.getText()), this.failedChannels, (this.canAddImages || this.canAddVideos) && this.isCarouselEnabled, getSelectedChannelIds(), null);
                } else {
                    ChannelPostRepository.getInstance().submitPost(this, String.valueOf(this.messageInput.getText()), this.failedChannels, (this.canAddImages || this.canAddVideos) && this.isCarouselEnabled, getSelectedChannelIds(), this.draftMessage);
                }
            } else {
                // With no repository instance nothing is sent. The progress bar is hidden, and the
                // warning wording depends on whether the post was being scheduled.
                this.hideProgressBar();
                if (this.isScheduled) {
                    this.showMessage(this.activity.getResources().getString(R.string.post_schedule_failed), MessageType.WARNING);
                } else {
                    this.showMessage(this.activity.getResources().getString(R.string.post_publish_failed), MessageType.WARNING);
                }
            }

        }
    }

    public final boolean validateInstagramHashtags(String text, boolean showError) {
        try {
            // The group captures everything after '#' up to the next whitespace. This means "#a#b"
            // counts as one hashtag.
            Pattern hashtagPattern = Pattern.compile("#(\\S+)");
            Matcher matcher = hashtagPattern.matcher(text);
            ArrayList hashtags = new ArrayList();

            while(matcher.find()) {
                hashtags.add(matcher.group(1));
            }

            // at most 30 hashtags are allowed
            if (this.hashtagCountView != null) {
                // This shows how many hashtags remain out of 30. It goes negative when there are
                // more than 30, for example 33 tags shows "-3".
                this.hashtagCountView.setText(String.valueOf(30 - hashtags.size()));
            }

            if (hashtags.size() != 0 && hashtags.size() > 30) {
                if (this.channelIconFifth != null) {
                    this.channelIconFifth.setImageTintList(ColorStateList.valueOf(ResourceCompat.getColor(this.activity, R.color.color_red)));
                }

                if (this.hashtagCountView != null) {
                    this.hashtagCountView.setTextColor(ColorStateList.valueOf(ResourceCompat.getColor(this.activity, R.color.color_red)));
                }

                if (showError) {
                    this.showMessage(this.activity.getResources().getString(R.string.err_instagram_hashtag), MessageType.INVALID);
                }

                return false;
            } else {
                if (this.channelIconFifth != null) {
                    this.channelIconFifth.setImageTintList(ColorStateList.valueOf(ResourceCompat.getColor(this.activity, R.color.color_def_validation_for_social_channel)));
                }

                if (this.hashtagCountView != null) {
                    this.hashtagCountView.setTextColor(ColorStateList.valueOf(ResourceCompat.getColor(this.activity, R.color.color_post_text_count)));
                }

                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (showError) {
                this.showMessage(this.activity.getResources().getString(R.string.err_instagram_hashtag), MessageType.INVALID);
            }

            return false;
        }
    }

    @Override
    public final void openChannelPicker() {
        // Taps within 700 ms of the last accepted tap are ignored. elapsedRealtime is used because
        // it keeps counting through wall-clock changes.
        if (AppUtils2.isActivityAlive(this) && SystemClock.elapsedRealtime() - this.lastClickTime > 700L) {
            this.lastClickTime = SystemClock.elapsedRealtime();
            if (this.getSupportFragmentManager() != null && AppUtils2.isActivityAlive(this)) {
                KeyboardUtils.hideKeyboard(activity);
                // The picker needs a non-empty selectedChannels2. Otherwise a retry warning is
                // shown and no sheet opens.
                if (this.selectedChannels2 != null && this.selectedChannels2.size() > 0) {
                    SocialChannelSheet2 channelSheet = new SocialChannelSheet2();
                    if (!channelSheet.isAdded() && !channelSheet.isVisible()) {
                        ArrayList selectedList = new ArrayList();
                        // Iterates over a copy of selectedChannels, so the loop bounds are not
                        // affected by changes to the field.
                        ArrayList channels = new ArrayList(this.selectedChannels);
                        int size;
                        if (channels.size() > 0) {
                            int index = 0;

                            while(true) {
                                size = channels.size();
                                if (index >= size) {
                                    break;
                                }

                                // Channels whose active status is -108, -111 or -99 are left out
                                // of the preselected list. All others are marked selected, and
                                // their clone() result is handed to the sheet.
                                if (channels.get(index) != null && (((SocialChannel)channels.get(index)).getActiveStatus() == -108 || ((SocialChannel)channels.get(index)).getActiveStatus() == -111 || ((SocialChannel)channels.get(index)).getActiveStatus() == -99)) {
                                    ++index;
                                } else {
                                    ((SocialChannel)channels.get(index)).setIsSelected(true);

                                    try {
                                        selectedList.add(((SocialChannel)channels.get(index)).clone());
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }

                                    ++index;
                                }
                            }
                        }

                        channelSheet.setSelectedChannelLists(selectedList);
                        if (this.selectedChannels2 == null) {
                            this.selectedChannels2 = new ArrayList();
                        }

                        if (this.selectedChannels2.size() > 0) {
                            ArrayList allList = new ArrayList();
                            int position = 0;

                            while(true) {
                                int count = this.selectedChannels2.size();
                                if (position >= count) {
                                    break;
                                }

                                // The "all channels" list takes only entries with active status 1
                                // or 3, each marked unselected. A null status is checked first, so
                                // those entries are skipped instead of unboxed.
                                if (this.selectedChannels2.get(position) != null && ((SocialChannel)this.selectedChannels2.get(position)).getActiveStatus() != null && (((SocialChannel)this.selectedChannels2.get(position)).getActiveStatus() == 1 || ((SocialChannel)this.selectedChannels2.get(position)).getActiveStatus() == 3)) {
                                    ((SocialChannel)this.selectedChannels2.get(position)).setIsSelected(false);

                                    try {
                                        allList.add(((SocialChannel)this.selectedChannels2.get(position)).clone());
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }

                                ++position;
                            }

                            channelSheet.setAllChannelLists(allList);
                        } else {
                            channelSheet.setAllChannelLists(null);
                        }

                        channelSheet.show(this.getSupportFragmentManager(), SocialChannelSheet2.class.getName());
                    }
                } else {
                    this.showMessage(this.activity.getResources().getString(R.string.err_refresh_please_try_again), MessageType.WARNING);
                }
            } else {
                this.showMessage(this.activity.getResources().getString(R.string.err_refresh_please_try_again), MessageType.WARNING);
            }

        }
    }

    public final void clearSelectedChannels() {
        if (this.selectedChannels != null) {
            if (this.selectedChannels.size() > 0) {
                // The size is read before clearing so the adapter can be told exactly which range
                // was removed. A null list is replaced with an empty one.
                int size = this.selectedChannels.size();
                this.selectedChannels.clear();
                if (this.channelAdapter != null) {
                    this.channelAdapter.notifyItemRangeRemoved(0, size);
                }
            }
        } else {
            this.selectedChannels = new ArrayList();
        }
    }

    public final boolean validateTwitterHashtags(String text, boolean showError) {
        // Null or empty text always passes this check.
        if (text != null && !text.isEmpty()) {
            CacheKey measureResult;
            try {
                measureResult = TextLengthCalculator.measure(text);
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }

            boolean isValid = measureResult.flag;
            // The message is shown only when the text is invalid and showError is set. The
            // measured flag is returned either way.
            if (isValid || !showError) {
                return isValid;
            }

            try {
                this.showMessage(this.activity.getResources().getString(R.string.err_twitter_hashtag), MessageType.WARNING);
                return isValid;
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return false;
        }

        return true;
    }

    public final void clearHashtags() {
        if (this.failedChannels != null) {
            if (this.failedChannels.size() > 0) {
                // Same pattern as clearSelectedChannels, but for failedChannels and the image
                // adapter.
                int size = this.failedChannels.size();
                this.failedChannels.clear();
                if (this.imageAdapter != null) {
                    this.imageAdapter.notifyItemRangeRemoved(0, size);
                }
            }
        } else {
            this.failedChannels = new ArrayList();
        }

    }

    @Override
    public final void onFacebookLogin(FacebookLoginInfo loginInfo) {
        // Requires a non-expired access token with a token string. Otherwise the sheet is not
        // opened.
        if (loginInfo.getAccessToken() != null && !loginInfo.getAccessToken().isExpired() && loginInfo.getAccessToken().getToken() != null) {
            String token = loginInfo.getAccessToken().getToken();
            if (AppUtils2.isActivityAlive(this)) {
                KeyboardUtils.hideKeyboard(activity);
                if (this.getSupportFragmentManager() != null) {
                    FragmentManager fragmentManager = this.getSupportFragmentManager();
                    Fragment existingFragment = fragmentManager.findFragmentByTag(AddChannelBottomSheet.class.getName());
                    // Looks up the sheet by the same class-name tag it is shown with, so a sheet
                    // already on screen is not added twice.
                    if (existingFragment == null || !existingFragment.isAdded()) {
                        // One sheet instance is kept and reused. Its listener, activity and token
                        // are set again on each login so they stay current.
                        if (this.facebookFragment == null) {
                            Bundle bundle = new Bundle();
                            AddChannelBottomSheet sheet = new AddChannelBottomSheet();
                            sheet.setArguments(bundle);
                            this.facebookFragment = sheet;
                        }

                        this.facebookFragment.listener = this;
                        this.getSupportFragmentManager();
                        this.facebookFragment.activity = this;
                        this.facebookFragment.sourceId = token;
                        if (!this.facebookFragment.isAdded() && !this.facebookFragment.isVisible() && !this.facebookFragment.isAdded()) {
                            this.facebookFragment.show(fragmentManager, AddChannelBottomSheet.class.getName());
                        }
                    }
                }

            }
        }
    }

    public final void finishWithScheduleResult() {
        // Finishes only when the post was not scheduled and videos are allowed. The result is
        // RESULT_OK (-1) with a code of 200.
        if (!this.isScheduled && this.canAddVideos) {
            Intent intent = new Intent();
            intent.putExtra("is_post_schedule", this.isScheduled);
            intent.putExtra("post_scheduled_error_code", 200);
            // Tells the caller whether its channel list needs reloading.
            intent.putExtra("is_refresh_channel_list", this.channelsChanged);
            this.setResult(-1, intent);
            this.finish();
        }
    }

    @Override
    public final void onDateSet(int year, int month, int dayOfMonth) {
        // The picked date is written into the shared calendar before the time picker opens, so the
        // time chosen later lands on this date.
        this.getScheduleCalendar().set(year, month, dayOfMonth);
        // The time picker opens only while no schedule date string is set yet, so picking a date
        // again after that only updates the calendar's date.
        if (this.scheduleDate == null || this.scheduleDate.isEmpty()) {
            SchedulePickerDialog timePicker = SchedulePickerDialog.newInstance(this);
            if (DateUtils.isToday(this.getScheduleCalendar().getTimeInMillis())) {
                // default to 15 minutes from now, rounded up to a multiple of 5 minutes
                Calendar now = Calendar.getInstance();
                // Field 12 is Calendar.MINUTE, 11 is HOUR_OF_DAY and 13 is SECOND. The default
                // time is now plus 15 minutes, rounded up to a multiple of 5. For example, 10:52
                // becomes 11:07 and then 11:10.
                now.add(12, 15);
                int minute = now.get(12);
                int remainder = now.get(12) % 5;
                if (remainder > 0) {
                    minute += 5 - remainder;
                }

                TimeModel defaultTime;
                // Rounding up can reach 60. For example, 10:41 plus 15 is 10:56, which rounds to
                // 60, so the time is moved to the next hour at minute 0 (11:00).
                if (minute >= 60) {
                    defaultTime = new TimeModel(now.get(11) + 1, minute - 60, now.get(13));
                } else {
                    defaultTime = new TimeModel(now.get(11), minute, now.get(13));
                }

                timePicker.setDefaultTime(defaultTime);
            } else {
                Calendar oneYearAhead = Calendar.getInstance();
                oneYearAhead.add(Calendar.YEAR, 1);
                // When the chosen date is exactly one year from today, the picker's preset time is
                // now rounded down to a multiple of 5. For example, 14:37 becomes 14:35.
                if (oneYearAhead.get(Calendar.YEAR) == this.getScheduleCalendar().get(Calendar.YEAR) && oneYearAhead.get(Calendar.MONTH) == this.getScheduleCalendar().get(Calendar.MONTH) && oneYearAhead.get(Calendar.DAY_OF_MONTH) == this.getScheduleCalendar().get(Calendar.DAY_OF_MONTH)) {
                    Calendar current = Calendar.getInstance();
                    int currentMinute = current.get(Calendar.MINUTE);
                    int minuteRemainder = currentMinute % 5;
                    if (minuteRemainder > 0) {
                        currentMinute -= minuteRemainder;
                    }

                    TimeModel selectedTime = new TimeModel(current.get(Calendar.HOUR_OF_DAY), currentMinute, current.get(Calendar.SECOND));
                    timePicker.setSelectedTime(selectedTime);
                }
            }

            timePicker.prepare();
            timePicker.show(this.getSupportFragmentManager(), CreatePostActivity.class.getName());
        }
    }

    public final void loadChannelStatuses() {
        try {
            if (RemoteConfigManager.getInstance() != null) {
                String statusJson = RemoteConfigManager.getInstance().getChannelActiveStatus();
                SocialChannelStatus channelStatus;
                // Missing or blank remote JSON leaves every dialogConfig field as it was.
                if (statusJson != null && !statusJson.trim().isEmpty() && !statusJson.equalsIgnoreCase(" ")) {
                    channelStatus = TypedHolder.getMainInstance().getPlainGson().fromJson(statusJson, SocialChannelStatus.class);
                } else {
                    channelStatus = null;
                }

                if (channelStatus != null && channelStatus.getChannelStatuses() != null && channelStatus.getChannelStatuses().size() > 0) {
                    // Each recognised channel type fills its own field, and a later entry of the
                    // same type overwrites an earlier one. Types with no branch are ignored.
                    for (SocialChannelStatus.ChannelStatus status : channelStatus.getChannelStatuses()) {
                        if (status != null && status.channelType != null) {
                            if (status.channelType == 1) {
                                this.dialogConfigZ = status;
                            } else if (status.channelType == 3) {
                                this.dialogConfigA = status;
                            } else if (status.channelType == 4) {
                                this.dialogConfigB = status;
                            } else if (status.channelType == 5) {
                                this.dialogConfigC = status;
                            } else if (status.channelType == 7) {
                                this.dialogConfigD = status;
                            } else if (status.channelType == 8) {
                                this.dialogConfigE = status;
                            } else if (status.channelType == 9) {
                                this.dialogConfigF = status;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final Calendar getScheduleCalendar() {
        // The calendar is created lazily, so onDateSet and the schedule code always share one
        // instance.
        if (this.scheduleCalendar == null) {
            this.scheduleCalendar = Calendar.getInstance();
        }

        return this.scheduleCalendar;
    }

    public final ArrayList getSelectedChannelIds() {
        ArrayList channelIds = new ArrayList();
        if (this.selectedChannels != null && this.selectedChannels.size() > 1) {
            for(int index = 0; index < this.selectedChannels.size(); ++index) {
                // Null entries and channels with null or empty ids are skipped.
                if (this.selectedChannels.get(index) != null && ((SocialChannel)this.selectedChannels.get(index)).getChannelId() != null && !((SocialChannel)this.selectedChannels.get(index)).getChannelId().isEmpty()) {
                    channelIds.add(((SocialChannel)this.selectedChannels.get(index)).getChannelId());
                }
            }
        }

        return channelIds;
    }

    public final String getChannelTypeName(String type) {
        // The type must not be null. Types 1 and 2 both map to "facebook", 5 and 6 to "linkedin",
        // and unknown types return null.
        if (!type.equals(String.valueOf(1)) && !type.equals(String.valueOf(2))) {
            if (type.equals(String.valueOf(3))) {
                return "instagram_feed";
            } else if (type.equals(String.valueOf(4))) {
                return "twitter";
            } else if (type.equals(String.valueOf(11))) {
                return "instagram_story";
            } else if (type.equals(String.valueOf(8))) {
                return "instagram_personal_feed";
            } else if (type.equals(String.valueOf(12))) {
                return "instagram_personal_story";
            } else {
                return !type.equals(String.valueOf(5)) && !type.equals(String.valueOf(6)) ? null : "linkedin";
            }
        } else {
            return "facebook";
        }
    }

    public final FileUtils2 getProgressHelper() {
        // Created lazily with the activity field, which must be set before the first call.
        if (this.channelRepository == null) {
            this.channelRepository = new FileUtils2(this.activity);
        }

        return this.channelRepository;
    }


}
