/*
 * Drives several RecyclerView lists from one adapter, whose fixed type decides the row count, each
 * row's view type, the layout and holder created, how a holder is bound, and what is released on
 * recycle. Gradient lists (types 0, 10, 11 and the default branch) draw previews from
 * GradientColor models and mark the row matching the selected gradient. Channel lists (types 1 and
 * 5 to 8) fill avatar, name, type icon and checkbox. Type 2 renders survey answer options, type 4
 * lists tags and type 9 lists image filters. Callers set the public fields their type reads before
 * the list binds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.ob.obinappsurvey.ui.view.ObInAppSurvey_CustomEditTextView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * One adapter class for several lists; {@link #type} picks the item views and the binding.
 * The meaning of the generic fields depends on that type.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class MixedItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction and read by getItemCount, getItemViewType, onCreateViewHolder,
     * onBindViewHolder, onViewRecycled and onAttachedToRecyclerView. Values 0, 1, 2 and 4 to 11
     * have their own branches. Any other value, including 3 and the 12 set by the two-list
     * constructor, falls to the default branches, where the row count comes from listener instead
     * of items.
     */
    public final int type;
    /**
     * Holds different things per type. For type 2 it is a MultiActionListener whose target is cast
     * to SurveyQuestionFragment. For types 0, 10 and 11 it is an ArrayList of GradientColor that
     * grid cells (ImageGridViewHolder) read at the row index. For the default branch it is an
     * AbstractList of GradientColor that sets the row count and every row's view type.
     */
    public Object listener;
    /**
     * The row list for types 0, 1, 2 and 4 to 11, cast to ArrayList and sized by getItemCount. The
     * element class depends on the type: GradientColor, ChannelsRequestModel (types 1, 5, 7),
     * ChannelRequest2 (type 6), SocialChannel (type 8), AnswerOption, TagModel or FilteredImage.
     * In the default branch, binding reads it only for rows of view type 3.
     */
    public Object items;
    /**
     * Read only for type 2, as the SurveyQuestion whose multi-select flag chooses the icon
     * drawables during binding. It also decides whether a click in onOptionClicked replaces the
     * selection or toggles a single option.
     */
    public Object models;
    /**
     * For type 2, the Activity used for drawables, colors and hiding the keyboard. For type 9, the
     * selected filter name that bindStickerBlend compares with each row's filter name.
     */
    public Object host;
    /** Channel lists: the host activity (types 5, 7) or context (types 6, 8); else unused. */
    public Object activity;
    /** Gradient lists: the row-click callback; channel list type 6: the host activity. */
    public Object context;
    /** Gradient lists: the selected gradient; type 4: the tag page; type 9: the filter callback. */
    public Object selected;
    /** Channel lists: the avatar loader (types 5, 6, 7); helper is the same for type 8. */
    public ImageLoader3 imageLoader;
    public ImageLoader3 helper;
    /** Tag list (type 4): the search screen's callbacks and the selected tag id. */
    public Object mainInterface;
    public Object onItemClickListener;
    public Object position;
    public Object selectedId;

    /**
     * Maps each survey input view to the InputTextWatcher attached to it during its last selected
     * bind. A later bind of the same view removes that entry and detaches the watcher before
     * setting text, so a rebound input view does not keep the watcher from its previous row. Keys
     * are view objects, and entries stay while the adapter lives.
     */
    private final HashMap<View, InputTextWatcher> inputWatchers = new HashMap<>();

    /** The avatar loader of a channel list: imageLoader, or helper for type 8. */
    public ImageLoader3 channelImageLoader() {
        // Uses imageLoader when it is set and falls back to helper only when imageLoader is null.
        // When both are unset it returns null: channel binders then load neither a remote avatar
        // nor the default image, and onViewRecycled clears nothing.
        return imageLoader != null ? imageLoader : helper;
    }

    /** The activity of a channel list: activity, or context for types 6 and 8. */
    public Object channelContext() {
        // Follows the same fallback as channelImageLoader, with activity used first when set.
        // Types 5 to 8 cast the result to Activity and type 1 casts it to Context, so the field
        // that is set must hold an Activity for the former types.
        return activity != null ? activity : context;
    }

    /**
     * Leaves every other field null, so the caller assigns whatever its type reads (items,
     * listener, host, models, loaders) before the adapter is attached. getItemCount calls size()
     * on items or listener without a null check.
     */
    public MixedItemAdapter(int type) {
        this.type = type;
    }

    /**
     * Builds the two-list gradient adapter served by the default branches. The gradients list is
     * kept in listener and gives the row count and each row's view type. The items list is the
     * side list that rows of view type 3 read.
     */
    public MixedItemAdapter(AbstractList gradients, ArrayList items) {
        this.type = 12;
        this.listener = new ArrayList<>();
        new ArrayList<>();
        this.listener = gradients;
        this.items = items;
    }

    public MixedItemAdapter(ArrayList items) {
        this.type = 4;
        this.items = new ArrayList<>();
        // The tag page starts at 1. Because selected is declared as Object, this stores a boxed
        // Integer that later code must cast back.
        this.selected = 1;
        this.items = items;
    }

    /**
     * Type 9: imageLoader holds the thumbnail loader, host the selected filter name, which starts
     * as "Normal", and selected the filter callback (an ItemCallback).
     */
    public MixedItemAdapter(ImageLoader3 imageLoader, ArrayList items) {
        this.type = 9;
        this.host = "Normal";
        this.imageLoader = imageLoader;
        this.items = items;
    }

    /**
     * Handles a tap on a survey option row (type 2) in four steps. It hides the soft keyboard when
     * the row has an input view, updates the options' isSelected flags, tells the survey fragment
     * whether any answer text is selected, and redraws the list. It reads models as the question,
     * items as the options, host as the activity and listener as a MultiActionListener.
     */
    public static void onOptionClicked(MixedItemAdapter adapter, OptionViewHolder holder, AnswerOption option) {
        AssetReader.logDebug("Da", "itemView onClick:  --> option : " + option.toString());
        View inputBox = holder.inputBox;
        // The keyboard is hidden only when the holder has an input view and ActivityChecks.isValid
        // accepts the host activity. The window token passed to InputMethodManager is taken from
        // that input view.
        if (inputBox != null) {
            AssetReader.logDebug("Da", "hideKeyboard:  --> ");
            Activity activity = (Activity) adapter.host;
            if (ActivityChecks.isValid(activity)) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(inputBox.getWindowToken(), 0);
            }
        }
        SurveyQuestion question = (SurveyQuestion) adapter.models;
        // Single-select questions clear every option and then select the tapped one, so tapping an
        // already selected option keeps it selected. With options A (selected) and B, tapping B
        // leaves only B selected. Multi-select questions, or a missing question, flip just the
        // tapped option, so tapping A twice selects and then clears it.
        if (question != null && !question.getIsMultiSelectEnable()) {
            ArrayList options = (ArrayList) adapter.items;
            if (options != null && options.size() > 0) {
                for (AnswerOption other : (ArrayList<AnswerOption>) options) {
                    other.setIsSelected(Boolean.FALSE);
                }
            }
            option.setIsSelected(Boolean.TRUE);
        } else {
            option.setIsSelected(!option.getIsSelected());
        }
        // The fragment is updated only when a listener is set and the holder still has a binding
        // position. RecyclerView reports -1 (NO_POSITION) for a holder that is no longer bound,
        // and in that case only the final list refresh runs.
        if ((MultiActionListener) adapter.listener != null && holder.getBindingAdapterPosition() > -1) {
            MultiActionListener actionListener = (MultiActionListener) adapter.listener;
            holder.getBindingAdapterPosition();
            AssetReader.logDebug("MixedItemAdapter", "onClickOptionStateChange:  -->  options ?false");
            // The listener's target must be a SurveyQuestionFragment, or the cast throws. When
            // that fragment has no option adapter yet, nothing beyond the list refresh happens.
            SurveyQuestionFragment fragment = (SurveyQuestionFragment) actionListener.target;
            if (fragment.optionAdapter != null) {
                SurveyUtils surveyUtils = SurveyUtils.getInstance();
                Integer answerId = option.getAnswerId();
                // The answer id is unboxed to int here, so an option that reaches this point needs
                // a non-null id. The same value is stored on the SurveyUtils singleton's phases
                // field.
                int selectedOptionId = answerId;
                AssetReader.logDebug("SurveyUtils",
                        "setSelectedOptionIdList:  selectedOptionId --> " + selectedOptionId);
                surveyUtils.phases = answerId;
                // getSelectedItems returns the whole option list, not just the selected options,
                // so the loop below filters by isSelected itself.
                ArrayList selectedItems = fragment.optionAdapter.getSelectedItems();
                StringBuilder builder = new StringBuilder();
                for (AnswerOption item : (ArrayList<AnswerOption>) selectedItems) {
                    if (item.getIsSelected()) {
                        // A comma is added only when the builder already holds text, so selected
                        // entries are joined in list order. Example: A selected, B an input option
                        // that is selected with user input "hi", and C unselected give "A,hi". If
                        // the first selected entry adds an empty string, no comma comes before the
                        // next one: an empty input followed by selected B gives "B".
                        if (!builder.toString().isEmpty()) {
                            builder.append(",");
                        }
                        // Input-box options contribute the text the user typed in place of the
                        // option label; the continue skips the label append.
                        if (item.getIsShowInputBox()) {
                            builder.append(item.getUserInput());
                            continue;
                        }
                        builder.append(item.getAnswerOptionText());
                    }
                }
                // The button is enabled exactly when SurveyQuestionFragment.sortAndJoin returns a
                // non-empty string for the joined text. With nothing selected, the text handed to
                // sortAndJoin is already empty.
                fragment.updateButtonState(
                        !new StringBuilder(SurveyQuestionFragment.sortAndJoin(builder.toString())).toString().isEmpty());
            }
        }
        // Rebinds every row, not only the tapped one. Single-select mode may have cleared other
        // rows' flags, and borders, icons, focus and input state are drawn only during binding.
        adapter.notifyDataSetChanged();
    }

    private void clearRecycler(RecyclerView recyclerView) {
    }

    /**
     * Binds a type 6 row from a ChannelRequest2. The item is found by the holder's binding
     * position, not by the position argument, and a missing list or an index past its end hides
     * the row. A null alreadyAdded counts as already added, unlike the type 5 and 7 rows, so such
     * rows show the checked indicator and no checkbox.
     */
    private void bindInstagramChannel(RecyclerView.ViewHolder viewHolder, int position) {
        CheckBoxHolder2 holder = (CheckBoxHolder2) viewHolder;
        ArrayList list = (ArrayList) this.items;
        String facebookPage = null;
        ChannelRequest2 channel;
        if (list != null && holder.getBindingAdapterPosition() < list.size()) {
            channel = (ChannelRequest2) list.get(holder.getBindingAdapterPosition());
        } else {
            channel = null;
        }
        View itemView = holder.itemView;
        if (itemView != null) {
            if (channel != null) {
                String channelSocialDisplayName;
                // Blank strings are treated like null. A missing display name leaves whatever text
                // the recycled view already shows, and a missing image URL takes the
                // default-avatar path below.
                if (channel.getChannelSocialDisplayName() != null && !channel.getChannelSocialDisplayName().isEmpty()) {
                    channelSocialDisplayName = channel.getChannelSocialDisplayName();
                } else {
                    channelSocialDisplayName = null;
                }
                String channelImage;
                if (channel.getChannelImage() != null && !channel.getChannelImage().isEmpty()) {
                    channelImage = channel.getChannelImage();
                } else {
                    channelImage = null;
                }
                if (channel.getChannelOwnerUsername() != null && !channel.getChannelOwnerUsername().isEmpty()) {
                    channel.getChannelOwnerUsername();
                }
                // The page label uses getFacebookPage when that value is non-blank. Otherwise it
                // falls back to the def_instagram_add_channel_fb_page string.
                if (channel.getFacebookPage() != null && !channel.getFacebookPage().isEmpty()) {
                    facebookPage = channel.getFacebookPage();
                }
                boolean alreadyAdded;
                if (channel.getAlreadyAdded() != null) {
                    alreadyAdded = channel.getAlreadyAdded();
                } else {
                    alreadyAdded = true;
                }
                // channelContext must hold an Activity here, because every drawable and string
                // below is resolved through it.
                Activity activity = (Activity) channelContext();
                ImageView facebookIcon = holder.facebookIcon;
                if (facebookIcon != null) {
                    facebookIcon.setImageDrawable(ResourceCompat.getDrawable(activity,
                            R.drawable.ic_post_scheduler_channel_facebook_page));
                }
                TextView facebookPageName = holder.facebookPageName;
                if (facebookPage != null && !facebookPage.isEmpty()) {
                    if (facebookPageName != null) {
                        facebookPageName.setText(facebookPage);
                    }
                } else if (facebookPageName != null) {
                    ViewUtils.setTextRes(activity, R.string.def_instagram_add_channel_fb_page, facebookPageName);
                }
                if (channelSocialDisplayName != null) {
                    TextView channelNameText = holder.channelNameText;
                    if (channelNameText != null) {
                        channelNameText.setText(channelSocialDisplayName);
                    }
                }
                TextView instagramLabel = holder.instagramLabel;
                if (instagramLabel != null) {
                    ViewUtils.setTextRes(activity, R.string.ic_social_channel_instagram_business_page, instagramLabel);
                }
                ImageView instagramIcon = holder.instagramIcon;
                if (instagramIcon != null) {
                    instagramIcon.setImageDrawable(ResourceCompat.getDrawable(activity,
                            R.drawable.ic_post_scheduler_channel_instagram));
                }
                MixedItemAdapter adapter = holder.adapter;
                ImageLoader3 imageLoader;
                // The avatar is loaded only when there is a non-empty image URL and the adapter's
                // channel loader is set. Otherwise the placeholder is hidden and the
                // loader's default image is shown, which also needs that loader.
                if (channelImage != null && !channelImage.isEmpty()
                        && (imageLoader = adapter.channelImageLoader()) != null) {
                    // The loader is asked for IMMEDIATE priority, and ImageLoadListener6 receives
                    // the holder with code 19. The other channel lists make the same call with
                    // codes 18, 20, 21 and 22.
                    ImageLoadListener6 loadListener = new ImageLoadListener6(holder, 19);
                    LoadPriority priority = LoadPriority.IMMEDIATE;
                    imageLoader.loadImageWithPriority(holder.avatarView, channelImage, loadListener, false, priority);
                } else {
                    View placeholderView = holder.placeholderView;
                    if (placeholderView != null) {
                        placeholderView.setVisibility(View.GONE);
                    }
                    ImageView avatarView = holder.avatarView;
                    if (avatarView != null) {
                        ImageLoader3 loader = adapter.channelImageLoader();
                        if (loader != null) {
                            AppUtils2.loadDefaultProfileImage(avatarView, loader);
                        }
                    }
                }
                View checkedIndicator = holder.checkedIndicator;
                MaterialCheckBox checkBox = holder.checkBox;
                // Already-added rows show only the checked indicator, and this bind gives them no
                // checkbox listener and no tap or long-press listeners. Other rows attach
                // CheckChangeListener with mode 1, hide the indicator and show a checked box. They
                // also get tap and long-press listeners that receive the alreadyAdded flag, which
                // is false on that path.
                if (alreadyAdded) {
                    if (checkedIndicator != null) {
                        checkedIndicator.setVisibility(View.VISIBLE);
                    }
                    if (checkBox != null) {
                        checkBox.setVisibility(View.GONE);
                    }
                } else {
                    if (checkBox != null) {
                        // As in the type 8 binder, the change listener is attached before
                        // setChecked below, so it runs for a bind that changes the box state.
                        checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, holder, 1));
                    }
                    if (checkedIndicator != null) {
                        checkedIndicator.setVisibility(View.GONE);
                    }
                    if (checkBox != null) {
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox.setChecked(true);
                    }
                    holder.itemView.setOnClickListener(new CheckBoxToggleListener(holder, alreadyAdded));
                    holder.itemView.setOnLongClickListener(new ItemLongClickListener(holder, alreadyAdded));
                }
            } else {
                // A row without a channel is hidden with GONE, which removes its space from the
                // list.
                itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds a type 7 row from a ChannelsRequestModel, using the
     * txt_social_add_account_channel_linked_in_page subtitle and the matching page icon. Lookup,
     * divider and checkbox follow the type 5 branch of onBindViewHolder. The differences are that
     * the change listener uses mode 2, the load callback uses code 20, and there is no action
     * button.
     */
    private void bindLinkedInChannel(RecyclerView.ViewHolder viewHolder, int position) {
        CheckBoxHolder holder = (CheckBoxHolder) viewHolder;
        ArrayList list = (ArrayList) this.items;
        String noImage = null;
        ChannelsRequestModel channel;
        if (list != null && holder.getBindingAdapterPosition() < list.size()) {
            channel = (ChannelsRequestModel) list.get(holder.getBindingAdapterPosition());
        } else {
            channel = null;
        }
        if (list != null && holder.dividerView != null) {
            int size = list.size();
            View dividerView = holder.dividerView;
            // The divider shows under every row except the last, and only when the list has two or
            // more rows. For a list of three, rows 0 and 1 show it and row 2 gets INVISIBLE.
            // INVISIBLE keeps the divider's space, whereas GONE would collapse it.
            if (size > 1 && holder.getBindingAdapterPosition() != list.size() - 1) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.INVISIBLE);
            }
        }
        View itemView = holder.itemView;
        if (itemView != null) {
            if (channel != null) {
                String channelSocialDisplayName;
                if (channel.getChannelSocialDisplayName() != null && !channel.getChannelSocialDisplayName().isEmpty()) {
                    channelSocialDisplayName = channel.getChannelSocialDisplayName();
                } else {
                    channelSocialDisplayName = null;
                }
                // noImage stays null throughout, so a blank URL becomes null and takes the
                // default-avatar branch.
                String channelImage = channel.getChannelImage() != null && !channel.getChannelImage().isEmpty()
                        ? channel.getChannelImage() : noImage;
                if (channel.getChannelOwnerUsername() != null && !channel.getChannelOwnerUsername().isEmpty()) {
                    channel.getChannelOwnerUsername();
                }
                // A null alreadyAdded means not added here, the opposite of the type 6 binder's
                // default.
                boolean alreadyAdded = channel.getAlreadyAdded() != null ? channel.getAlreadyAdded().booleanValue() : false;
                if (channelSocialDisplayName != null) {
                    TextView titleText = holder.titleText;
                    if (titleText != null) {
                        titleText.setText(channelSocialDisplayName);
                    }
                }
                // The subtitle and type icon are fixed for this list and do not depend on the
                // channel's own type field.
                Activity activity = (Activity) channelContext();
                TextView subtitleText = holder.subtitleText;
                if (subtitleText != null) {
                    ViewUtils.setTextRes(activity, R.string.txt_social_add_account_channel_linked_in_page, subtitleText);
                }
                ImageView typeIcon = holder.typeIcon;
                if (typeIcon != null) {
                    typeIcon.setImageDrawable(ResourceCompat.getDrawable(activity,
                            R.drawable.ic_post_scheduler_channel_linked_in_page));
                }
                MixedItemAdapter adapter = holder.adapter;
                ImageLoader3 imageLoader;
                if (channelImage != null && !channelImage.isEmpty()
                        && (imageLoader = adapter.channelImageLoader()) != null) {
                    ImageLoadListener6 loadListener = new ImageLoadListener6(holder, 20);
                    LoadPriority priority = LoadPriority.IMMEDIATE;
                    imageLoader.loadImageWithPriority(holder.avatarView, channelImage, loadListener, false, priority);
                } else {
                    View placeholderView = holder.placeholderView;
                    if (placeholderView != null) {
                        placeholderView.setVisibility(View.GONE);
                    }
                    CircularImageView avatarView = holder.avatarView;
                    if (avatarView != null) {
                        ImageLoader3 loader = adapter.channelImageLoader();
                        if (loader != null) {
                            AppUtils2.loadDefaultProfileImage(avatarView, loader);
                        }
                    }
                }
                View checkedIndicator = holder.checkedIndicator;
                MaterialCheckBox checkBox = holder.checkBox;
                if (alreadyAdded) {
                    if (checkedIndicator != null) {
                        checkedIndicator.setVisibility(View.VISIBLE);
                    }
                    if (checkBox != null) {
                        checkBox.setVisibility(View.GONE);
                    }
                } else {
                    if (checkBox != null) {
                        checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, holder, 2));
                    }
                    if (checkedIndicator != null) {
                        checkedIndicator.setVisibility(View.GONE);
                    }
                    if (checkBox != null) {
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox.setChecked(true);
                    }
                    holder.itemView.setOnClickListener(new CheckBoxToggleListener(holder, alreadyAdded));
                    holder.itemView.setOnLongClickListener(new ItemLongClickListener(holder, alreadyAdded));
                }
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds a type 8 row from a SocialChannel whose string channel type chooses the subtitle and
     * icon. This list has no already-added state. The checkbox follows the model's isSelected
     * flag, a tap on the row goes through CheckBoxToggleListener, and no long-press listener is
     * set.
     */
    private void bindSelectableChannel(RecyclerView.ViewHolder viewHolder, int position) {
        CheckBoxHolder holder = (CheckBoxHolder) viewHolder;
        if (holder.itemView != null) {
            ArrayList list = (ArrayList) this.items;
            String channelType = null;
            SocialChannel channel;
            if (list != null && holder.getBindingAdapterPosition() < list.size()) {
                channel = (SocialChannel) list.get(holder.getBindingAdapterPosition());
            } else {
                channel = null;
            }
            // The divider rule is the same as in the type 7 binder: visible between rows and
            // INVISIBLE on the last row or on a single-row list.
            if (list != null) {
                View dividerView = holder.dividerView;
                if (dividerView != null) {
                    if (list.size() > 1 && holder.getBindingAdapterPosition() != list.size() - 1) {
                        dividerView.setVisibility(View.VISIBLE);
                    } else {
                        dividerView.setVisibility(View.INVISIBLE);
                    }
                }
            }
            if (channel != null) {
                boolean isSelected = channel.getIsSelected();
                String channelSocialDisplayName;
                if (channel.getChannelSocialDisplayName() != null && !channel.getChannelSocialDisplayName().isEmpty()) {
                    channelSocialDisplayName = channel.getChannelSocialDisplayName();
                } else {
                    channelSocialDisplayName = null;
                }
                String channelImage;
                if (channel.getChannelImage() != null && !channel.getChannelImage().isEmpty()) {
                    channelImage = channel.getChannelImage();
                } else {
                    channelImage = null;
                }
                // A blank channel type is treated as missing, and in that case the subtitle and
                // icon keep their recycled content.
                if (channel.getChannelType() != null && !channel.getChannelType().isEmpty()) {
                    channelType = channel.getChannelType();
                }
                if (channelSocialDisplayName != null) {
                    TextView titleText = holder.titleText;
                    if (titleText != null) {
                        titleText.setText(channelSocialDisplayName);
                    }
                }
                if (channelType != null) {
                    // Channel type codes are compared as strings. "2" gives the fb_group
                    // resources, "1" fb_page, "3" or "11" the instagram business page string, "4"
                    // the twitter_x string, "8" or "12" the instagram personal profile string, and
                    // "5" and "6" the linked_in profile and page resources. Example "12": it is
                    // neither "2" nor "1", passes the not-3-and-not-11 test and is not "4". It
                    // then fails the test that excludes 8 and 12 and lands on the personal-profile
                    // pair.
                    boolean isFacebookGroup = channelType.equals(String.valueOf(2));
                    Activity activity = (Activity) channelContext();
                    ImageView typeIcon = holder.typeIcon;
                    TextView subtitleText = holder.subtitleText;
                    if (isFacebookGroup) {
                        if (subtitleText != null) {
                            ViewUtils.setTextRes(activity, R.string.txt_social_add_account_channel_fb_group, subtitleText);
                        }
                        if (typeIcon != null) {
                            typeIcon.setImageDrawable(ResourceCompat.getDrawable(activity,
                                    R.drawable.ic_post_scheduler_channel_facebook_group));
                        }
                    } else if (channelType.equals(String.valueOf(1))) {
                        if (subtitleText != null) {
                            ViewUtils.setTextRes(activity, R.string.txt_social_add_account_channel_fb_page, subtitleText);
                        }
                        if (typeIcon != null) {
                            typeIcon.setImageDrawable(ResourceCompat.getDrawable(activity,
                                    R.drawable.ic_post_scheduler_channel_facebook_page));
                        }
                    } else if (!channelType.equals(String.valueOf(3)) && !channelType.equals(String.valueOf(11))) {
                        if (channelType.equals(String.valueOf(4))) {
                            if (subtitleText != null) {
                                ViewUtils.setTextRes(activity, R.string.txt_social_login_twitter_x, subtitleText);
                            }
                            if (typeIcon != null) {
                                typeIcon.setImageDrawable(ResourceCompat.getDrawable(activity,
                                        R.drawable.ic_post_scheduler_channel_twitter));
                            }
                        } else if (!channelType.equals(String.valueOf(8)) && !channelType.equals(String.valueOf(12))) {
                            if (channelType.equals(String.valueOf(5))) {
                                if (subtitleText != null) {
                                    ViewUtils.setTextRes(activity,
                                            R.string.txt_social_add_account_channel_linked_in_profile, subtitleText);
                                }
                                if (typeIcon != null) {
                                    typeIcon.setImageDrawable(ResourceCompat.getDrawable(activity,
                                            R.drawable.ic_post_scheduler_channel_linked_in_profile));
                                }
                            } else if (channelType.equals(String.valueOf(6))) {
                                if (subtitleText != null) {
                                    ViewUtils.setTextRes(activity,
                                            R.string.txt_social_add_account_channel_linked_in_page, subtitleText);
                                }
                                if (typeIcon != null) {
                                    typeIcon.setImageDrawable(ResourceCompat.getDrawable(activity,
                                            R.drawable.ic_post_scheduler_channel_linked_in_page));
                                }
                            }
                        } else {
                            if (subtitleText != null) {
                                ViewUtils.setTextRes(activity, R.string.txt_instagram_personal_profile, subtitleText);
                            }
                            if (typeIcon != null) {
                                typeIcon.setImageDrawable(ResourceCompat.getDrawable(activity,
                                        R.drawable.ic_post_scheduler_channel_instagram));
                            }
                        }
                    } else {
                        if (subtitleText != null) {
                            ViewUtils.setTextRes(activity, R.string.ic_social_channel_instagram_business_page, subtitleText);
                        }
                        if (typeIcon != null) {
                            typeIcon.setImageDrawable(ResourceCompat.getDrawable(activity,
                                    R.drawable.ic_post_scheduler_channel_instagram));
                        }
                    }
                }
                MixedItemAdapter adapter = holder.adapter;
                ImageLoader3 imageLoader;
                if (channelImage != null && !channelImage.isEmpty()
                        && (imageLoader = adapter.channelImageLoader()) != null) {
                    ImageLoadListener6 loadListener = new ImageLoadListener6(holder, 21);
                    LoadPriority priority = LoadPriority.IMMEDIATE;
                    imageLoader.loadImageWithPriority(holder.avatarView, channelImage, loadListener, false, priority);
                } else {
                    View placeholderView = holder.placeholderView;
                    if (placeholderView != null) {
                        placeholderView.setVisibility(View.GONE);
                    }
                    CircularImageView avatarView = holder.avatarView;
                    if (avatarView != null) {
                        ImageLoader3 loader = adapter.channelImageLoader();
                        if (loader != null) {
                            AppUtils2.loadDefaultProfileImage(avatarView, loader);
                        }
                    }
                }
                MaterialCheckBox checkBox = holder.checkBox;
                if (checkBox != null) {
                    // The box is set from the selection flag only after the listeners are
                    // attached, so CheckChangeListener also sees check changes made by binding.
                    checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, holder, 0));
                }
                // The row tap goes to CheckBoxToggleListener with false. The checked state itself
                // comes only from the model's flag applied just below.
                holder.itemView.setOnClickListener(new CheckBoxToggleListener(holder, false));
                if (isSelected) {
                    if (checkBox != null) {
                        checkBox.setChecked(true);
                    }
                } else if (checkBox != null) {
                    checkBox.setChecked(false);
                }
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Type 9 binder. It loads the original image as the thumbnail, labels it with the filter name,
     * and highlights the row whose name equals the selected filter in host. It indexes items
     * by the position argument, unlike the channel binders.
     */
    private void bindStickerBlend(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of any other class are skipped without binding.
        if (viewHolder instanceof ImageProgressViewHolder) {
            ImageProgressViewHolder holder = (ImageProgressViewHolder) viewHolder;
            // Indexing by the position argument needs an element at that index. A null element or
            // a non-FilteredImage element throws here.
            FilteredImage filteredImage = (FilteredImage) ((ArrayList) this.items).get(position);
            String filterName = filteredImage.getFilterName();
            ImageView thumbnail = holder.thumbnail;
            String originalImg = filteredImage.getOriginalImg();
            ImageLoadListener7 loadListener = new ImageLoadListener7(19);
            this.imageLoader.loadImage(thumbnail, originalImg, loadListener);
            TextView title = holder.title;
            title.setText(filterName);
            View container = holder.container;
            // Both the container and title backgrounds are set again on either branch below, so a
            // highlight from the view's previous row does not carry over.
            container.setBackgroundResource(R.drawable.select_sticker_blend_color_black);
            holder.progressBar.setVisibility(View.GONE);
            String selectedFilter = (String) this.host;
            // A null selected filter highlights nothing. While host still holds its initial
            // "Normal", only the row whose filter name equals "Normal" gets the
            // select_sticker_blend_color_start border and the colorStart title background.
            if (selectedFilter != null && selectedFilter.equals(filterName)) {
                container.setBackgroundResource(R.drawable.select_sticker_blend_color_start);
                title.setBackgroundResource(R.color.colorStart);
            } else {
                container.setBackgroundResource(R.drawable.select_sticker_blend_color_black);
                title.setBackgroundResource(R.color.color_app_non_selected);
            }
            // ButtonClickListener receives the adapter, the holder and this row's filter name. The
            // next bind compares rows against whatever host then holds.
            holder.itemView.setOnClickListener(new ButtonClickListener(this, holder, filterName));
        }
    }

    /**
     * Binds a type 10 row, and the holder class chosen by onCreateViewHolder from the view type
     * picks the branch. Gradient cells (GradientViewHolder3) read items, and grid cells
     * (ImageGridViewHolder) read listener at the same index. Custom-option cells
     * (TemplateViewHolder2) read no model and reflect only the selected gradient's type. Divider
     * rows match no branch and are left unbound.
     */
    private void bindGradientStatic(RecyclerView.ViewHolder viewHolder, int position) {
        boolean isGradientHolder = viewHolder instanceof GradientViewHolder3;
        Float defaultRadius = 100.0F;
        boolean notSelected = false;
        if (isGradientHolder) {
            GradientViewHolder3 holder = (GradientViewHolder3) viewHolder;
            GradientColor gradientColor = (GradientColor) ((ArrayList) items).get(position);
            if (gradientColor != null) {
                // Users who bought ad-free never see the pro badge, and for other users it is
                // hidden only when isFree is 1. When isFree is null and the user is not ad-free,
                // the badge visibility is not touched, so the recycled view keeps its last state.
                if (!AppStateStore.getInstance().isPurchasedAdFree()) {
                    if (gradientColor.getIsFree() != null) {
                        if (gradientColor.getIsFree().intValue() == 1) {
                            holder.proBadge.setVisibility(View.GONE);
                        } else {
                            holder.proBadge.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    holder.proBadge.setVisibility(View.GONE);
                }
                // A preview is drawn only when the model has at least two colors and a non-null
                // gradient type. Type 0 uses GradientBuilder.create with an angle, 1 uses
                // createRadial and 2 uses createSweep. Any other type draws nothing and leaves the
                // previous drawing on a recycled view.
                if (gradientColor.getColorList() != null && gradientColor.getColorList().length >= 2
                        && gradientColor.getGradientType() != null) {
                    if (gradientColor.getGradientType().intValue() == 0) {
                        // A null angle falls back to 0.0F for type 0, so a model without an angle
                        // still renders.
                        if (gradientColor.getAngle() != null && gradientColor.getColorList() != null
                                && gradientColor.getColorList().length >= 2) {
                            GradientBuilder builder = GradientBuilder.create();
                            builder.setAngle(gradientColor.getAngle());
                            builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                            builder.applyTo(holder.gradientPreview);
                        } else {
                            GradientBuilder builder = GradientBuilder.create();
                            builder.setAngle(0.0F);
                            builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                            builder.applyTo(holder.gradientPreview);
                        }
                    } else if (gradientColor.getGradientType().intValue() == 1) {
                        // A missing or non-positive radius is replaced by 100 and written back
                        // into the model before use, so the list item keeps that value. A radius
                        // of null or -5 becomes 100.0F, while 40.0F stays 40.0F. The selection
                        // check below therefore compares the stored value.
                        if (gradientColor.getGradientRadius() != null && gradientColor.getGradientRadius() > 0.0F) {
                            gradientColor.setGradientRadius(gradientColor.getGradientRadius());
                        } else {
                            gradientColor.setGradientRadius(defaultRadius);
                        }
                        GradientBuilder builder = GradientBuilder.createRadial(gradientColor.getGradientRadius());
                        builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                        builder.applyTo(holder.gradientPreview);
                    } else if (gradientColor.getGradientType().intValue() == 2) {
                        GradientBuilder builder = GradientBuilder.createSweep();
                        builder.setAngle(gradientColor.getAngle());
                        builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                        builder.applyTo(holder.gradientPreview);
                    }
                }
                // border around the selected gradient
                boolean isSelected = notSelected;
                GradientColor selected = (GradientColor) this.selected;
                // A row counts as selected when three things hold: its color array equals the
                // selected one element by element (Arrays.equals), both gradient types are
                // non-null, and the types are equal. Types 0 and 2 then compare angles and every
                // other type compares radii. Example: two radial gradients with the same colors
                // and radii 100.0F and 100.0F match, but 100.0F against 90.0F does not. The
                // selected model's angle or radius must be non-null for that equals call.
                if (selected != null && Arrays.equals(selected.getColorList(), gradientColor.getColorList())
                        && selected.getGradientType() != null && gradientColor.getGradientType() != null
                        && selected.getGradientType().equals(gradientColor.getGradientType())) {
                    if (selected.getGradientType().intValue() != 0 && selected.getGradientType().intValue() != 2) {
                        isSelected = selected.getGradientRadius().equals(gradientColor.getGradientRadius());
                    } else {
                        isSelected = selected.getAngle().equals(gradientColor.getAngle());
                    }
                }
                if (isSelected) {
                    // The first matching row clears selected, so later binds in this pass, and any
                    // rebind of this same row, draw the unselected border until
                    // setSelectedGradient stores a gradient again. The check icon is hidden on
                    // both branches; only the two border backgrounds differ.
                    this.selected = null;
                    holder.selectedBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    holder.defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected);
                    holder.checkIcon.setVisibility(View.GONE);
                } else {
                    holder.selectedBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    holder.defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border);
                    holder.checkIcon.setVisibility(View.GONE);
                }
                // RatioClickHandler gets the model, the position argument, the holder and mode 4.
                // Types 0 and 11 and the default branch pass modes 0, 5 and 6 for their gradient
                // cells.
                holder.itemView.setOnClickListener(new RatioClickHandler(this, gradientColor, position, holder, 4));
            }
        } else if (viewHolder instanceof ImageGridViewHolder) {
            ImageGridViewHolder holder = (ImageGridViewHolder) viewHolder;
            // Grid cells take their model from listener at the row's index, not from items, so
            // listener needs an entry at each grid row's position. An empty or missing listener
            // hides the cell and sets its size to 0 by 0.
            ArrayList gradients = (ArrayList) this.listener;
            if (gradients != null && gradients.size() > 0) {
                GradientColor gradientColor = (GradientColor) gradients.get(position);
                GradientColor selected = (GradientColor) this.selected;
                // When the selected gradient's type equals GRADIENT_TYPE_B or GRADIENT_TYPE_C, the
                // cell is hidden and shrunk to zero so it takes no room. Otherwise it is made
                // visible with WRAP_CONTENT and MATCH_PARENT sizes, which undoes an earlier hide
                // on a recycled view.
                if (selected != null && selected.getGradientType() != null
                        && (selected.getGradientType().equals(AppConstants.GRADIENT_TYPE_B)
                        || selected.getGradientType().equals(AppConstants.GRADIENT_TYPE_C))) {
                    holder.itemView.setVisibility(View.GONE);
                    LayoutUtils.setSize(holder.itemView, 0, 0);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    LayoutUtils.setSize(holder.itemView, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    // A null model leaves the cell visible but skips the badge, the preview and
                    // the click listener.
                    if (gradientColor != null) {
                        boolean isPurchasedAdFree = AppStateStore.getInstance().isPurchasedAdFree();
                        ImageView badgeImage = holder.badgeImage;
                        if (!isPurchasedAdFree) {
                            if (gradientColor.getIsFree() != null) {
                                if (gradientColor.getIsFree().intValue() == 1) {
                                    badgeImage.setVisibility(View.GONE);
                                } else {
                                    badgeImage.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            badgeImage.setVisibility(View.GONE);
                        }
                        if (gradientColor.getColorList() != null && gradientColor.getColorList().length >= 2
                                && gradientColor.getGradientType() != null) {
                            int gradientType = gradientColor.getGradientType();
                            ImageView imageView = holder.imageView;
                            if (gradientType == 0) {
                                if (gradientColor.getAngle() != null && gradientColor.getColorList() != null
                                        && gradientColor.getColorList().length >= 2) {
                                    GradientBuilder builder = GradientBuilder.create();
                                    builder.setAngle(gradientColor.getAngle());
                                    builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                    builder.applyTo(imageView);
                                } else {
                                    GradientBuilder builder = GradientBuilder.create();
                                    builder.setAngle(0.0F);
                                    builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                    builder.applyTo(imageView);
                                }
                            } else if (gradientColor.getGradientType().intValue() == 1) {
                                if (gradientColor.getGradientRadius() != null
                                        && gradientColor.getGradientRadius() > 0.0F) {
                                    gradientColor.setGradientRadius(gradientColor.getGradientRadius());
                                } else {
                                    gradientColor.setGradientRadius(defaultRadius);
                                }
                                GradientBuilder builder = GradientBuilder.createRadial(gradientColor.getGradientRadius());
                                builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                builder.applyTo(imageView);
                            } else if (gradientColor.getGradientType().intValue() == 2) {
                                GradientBuilder builder = GradientBuilder.createSweep();
                                builder.setAngle(gradientColor.getAngle());
                                builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                builder.applyTo(imageView);
                            }
                        }
                        // In this branch grid cells get the selected-style border backgrounds
                        // whatever the selected gradient is, and the check icon stays hidden.
                        holder.overlayLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        holder.contentLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected);
                        holder.checkIcon.setVisibility(View.GONE);
                        // ClickHandler3 receives the adapter and code 21. The type 0 grid branch
                        // passes the same code, type 11 passes 22 and the default branch passes
                        // 23.
                        holder.itemView.setOnClickListener(new ClickHandler3(this, 21));
                    }
                }
            } else {
                holder.itemView.setVisibility(View.GONE);
                LayoutUtils.setSize(holder.itemView, 0, 0);
            }
        } else if (viewHolder instanceof TemplateViewHolder2) {
            // The custom-option cell shows the pattern border when the selected gradient's type
            // matches GRADIENT_TYPE_B and the plain white border otherwise. With no selected
            // gradient, it shows the plain border.
            TemplateViewHolder2 holder = (TemplateViewHolder2) viewHolder;
            GradientColor selected = (GradientColor) this.selected;
            if (selected != null && selected.getGradientType() == AppConstants.GRADIENT_TYPE_B) {
                holder.footerLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                holder.contentLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected);
            } else {
                holder.footerLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                holder.contentLayout.setBackgroundResource(R.drawable.select_bkg_default_border);
            }
            // The proLabel image in this cell is shown to every user who has not bought ad-free,
            // with no per-model free flag involved.
            if (!AppStateStore.getInstance().isPurchasedAdFree()) {
                holder.image.setVisibility(View.VISIBLE);
            } else {
                holder.image.setVisibility(View.GONE);
            }
            // The inner layout and the card each get a SelectionClickListener for the same
            // position, with modes 0 and 1, so taps on the two areas are dispatched separately.
            holder.contentLayout.setOnClickListener(new SelectionClickListener(this, position, 0));
            SelectionClickListener gradientClickListener = new SelectionClickListener(this, position, 1);
            holder.cardView.setOnClickListener(gradientClickListener);
        }
    }

    /**
     * Binds a type 11 row with the same structure as bindGradientStatic, but with type 11's own
     * choices. Gradient cells use RatioClickHandler mode 5. Grid cells are hidden when the
     * selected type is GRADIENT_TYPE_A or GRADIENT_TYPE_C and use ClickHandler3 code 22. The
     * custom-option cell is a CardItemViewHolder, highlighted for GRADIENT_TYPE_A.
     */
    private void bindGradientItem(RecyclerView.ViewHolder viewHolder, int position) {
        boolean isGradientHolder = viewHolder instanceof GradientViewHolder3;
        Float defaultRadius = 100.0F;
        boolean notSelected = false;
        if (isGradientHolder) {
            GradientViewHolder3 holder = (GradientViewHolder3) viewHolder;
            GradientColor gradientColor = (GradientColor) ((ArrayList) items).get(position);
            if (gradientColor != null) {
                // The badge follows the same purchase and isFree rule as the type 10 binder. A
                // paid model (isFree 0) shows the badge to a user without ad-free, and the same
                // model hides it once ad-free is bought.
                if (!AppStateStore.getInstance().isPurchasedAdFree()) {
                    if (gradientColor.getIsFree() != null) {
                        if (gradientColor.getIsFree().intValue() == 1) {
                            holder.proBadge.setVisibility(View.GONE);
                        } else {
                            holder.proBadge.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    holder.proBadge.setVisibility(View.GONE);
                }
                // Only linear (0), radial (1) and sweep (2) types with two or more colors are
                // painted into gradientPreview.
                if (gradientColor.getColorList() != null && gradientColor.getColorList().length >= 2
                        && gradientColor.getGradientType() != null) {
                    if (gradientColor.getGradientType().intValue() == 0) {
                        if (gradientColor.getAngle() != null && gradientColor.getColorList() != null
                                && gradientColor.getColorList().length >= 2) {
                            GradientBuilder builder = GradientBuilder.create();
                            builder.setAngle(gradientColor.getAngle());
                            builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                            builder.applyTo(holder.gradientPreview);
                        } else {
                            GradientBuilder builder = GradientBuilder.create();
                            builder.setAngle(0.0F);
                            builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                            builder.applyTo(holder.gradientPreview);
                        }
                    } else if (gradientColor.getGradientType().intValue() == 1) {
                        // The radius default is written back into the model here as well. A radial
                        // model stored with radius 0.0F is changed to 100.0F and drawn at that
                        // size.
                        if (gradientColor.getGradientRadius() != null && gradientColor.getGradientRadius() > 0.0F) {
                            gradientColor.setGradientRadius(gradientColor.getGradientRadius());
                        } else {
                            gradientColor.setGradientRadius(defaultRadius);
                        }
                        GradientBuilder builder = GradientBuilder.createRadial(gradientColor.getGradientRadius());
                        builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                        builder.applyTo(holder.gradientPreview);
                    } else if (gradientColor.getGradientType().intValue() == 2) {
                        GradientBuilder builder = GradientBuilder.createSweep();
                        builder.setAngle(gradientColor.getAngle());
                        builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                        builder.applyTo(holder.gradientPreview);
                    }
                }
                // border around the selected gradient
                boolean isSelected = notSelected;
                GradientColor selected = (GradientColor) this.selected;
                // Same selection rule as the other gradient lists. For example, two linear
                // gradients with the same colors at angles 90.0F and 90.0F match, while 90.0F
                // against 45.0F does not.
                if (selected != null && Arrays.equals(selected.getColorList(), gradientColor.getColorList())
                        && selected.getGradientType() != null && gradientColor.getGradientType() != null
                        && selected.getGradientType().equals(gradientColor.getGradientType())) {
                    if (selected.getGradientType().intValue() != 0 && selected.getGradientType().intValue() != 2) {
                        isSelected = selected.getGradientRadius().equals(gradientColor.getGradientRadius());
                    } else {
                        isSelected = selected.getAngle().equals(gradientColor.getAngle());
                    }
                }
                if (isSelected) {
                    // Clearing selected makes this the only row drawn as selected until a new
                    // selection is stored.
                    this.selected = null;
                    holder.selectedBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    holder.defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected);
                    holder.checkIcon.setVisibility(View.GONE);
                } else {
                    holder.selectedBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    holder.defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border);
                    holder.checkIcon.setVisibility(View.GONE);
                }
                // Mode 5 tells RatioClickHandler this tap came from a type 11 list.
                holder.itemView.setOnClickListener(new RatioClickHandler(this, gradientColor, position, holder, 5));
            }
        } else if (viewHolder instanceof ImageGridViewHolder) {
            ImageGridViewHolder holder = (ImageGridViewHolder) viewHolder;
            // As in type 10, grid cells read listener at the row's index, and an empty or missing
            // listener hides and zero-sizes the cell.
            ArrayList gradients = (ArrayList) this.listener;
            if (gradients != null && gradients.size() > 0) {
                GradientColor gradientColor = (GradientColor) gradients.get(position);
                GradientColor selected = (GradientColor) this.selected;
                // Type 11 hides grid cells for GRADIENT_TYPE_A or GRADIENT_TYPE_C, whereas type 10
                // hides them for B or C.
                if (selected != null && selected.getGradientType() != null
                        && (selected.getGradientType().equals(AppConstants.GRADIENT_TYPE_A)
                        || selected.getGradientType().equals(AppConstants.GRADIENT_TYPE_C))) {
                    holder.itemView.setVisibility(View.GONE);
                    LayoutUtils.setSize(holder.itemView, 0, 0);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    LayoutUtils.setSize(holder.itemView, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    if (gradientColor != null) {
                        boolean isPurchasedAdFree = AppStateStore.getInstance().isPurchasedAdFree();
                        ImageView badgeImage = holder.badgeImage;
                        if (!isPurchasedAdFree) {
                            if (gradientColor.getIsFree() != null) {
                                if (gradientColor.getIsFree().intValue() == 1) {
                                    badgeImage.setVisibility(View.GONE);
                                } else {
                                    badgeImage.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            badgeImage.setVisibility(View.GONE);
                        }
                        if (gradientColor.getColorList() != null && gradientColor.getColorList().length >= 2
                                && gradientColor.getGradientType() != null) {
                            int gradientType = gradientColor.getGradientType();
                            ImageView imageView = holder.imageView;
                            if (gradientType == 0) {
                                if (gradientColor.getAngle() != null && gradientColor.getColorList() != null
                                        && gradientColor.getColorList().length >= 2) {
                                    GradientBuilder builder = GradientBuilder.create();
                                    builder.setAngle(gradientColor.getAngle());
                                    builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                    builder.applyTo(imageView);
                                } else {
                                    GradientBuilder builder = GradientBuilder.create();
                                    builder.setAngle(0.0F);
                                    builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                    builder.applyTo(imageView);
                                }
                            } else if (gradientColor.getGradientType().intValue() == 1) {
                                if (gradientColor.getGradientRadius() != null
                                        && gradientColor.getGradientRadius() > 0.0F) {
                                    gradientColor.setGradientRadius(gradientColor.getGradientRadius());
                                } else {
                                    gradientColor.setGradientRadius(defaultRadius);
                                }
                                GradientBuilder builder = GradientBuilder.createRadial(gradientColor.getGradientRadius());
                                builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                builder.applyTo(imageView);
                            } else if (gradientColor.getGradientType().intValue() == 2) {
                                GradientBuilder builder = GradientBuilder.createSweep();
                                builder.setAngle(gradientColor.getAngle());
                                builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                builder.applyTo(imageView);
                            }
                        }
                        holder.overlayLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        holder.contentLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected);
                        holder.checkIcon.setVisibility(View.GONE);
                        // ClickHandler3 gets code 22 for type 11 grid cells.
                        holder.itemView.setOnClickListener(new ClickHandler3(this, 22));
                    }
                }
            } else {
                holder.itemView.setVisibility(View.GONE);
                LayoutUtils.setSize(holder.itemView, 0, 0);
            }
        } else if (viewHolder instanceof CardItemViewHolder) {
            CardItemViewHolder holder = (CardItemViewHolder) viewHolder;
            GradientColor selected = (GradientColor) this.selected;
            // The card cell gets the pattern border when the selected gradient's type matches
            // GRADIENT_TYPE_A; otherwise, including when nothing is selected, it gets the plain
            // border.
            if (selected != null && selected.getGradientType() == AppConstants.GRADIENT_TYPE_A) {
                holder.overlayLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                holder.contentLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected);
            } else {
                holder.overlayLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                holder.contentLayout.setBackgroundResource(R.drawable.select_bkg_default_border);
            }
            // previewImage, bound to the proLabel view, shows for any user who has not bought
            // ad-free.
            if (!AppStateStore.getInstance().isPurchasedAdFree()) {
                holder.previewImage.setVisibility(View.VISIBLE);
            } else {
                holder.previewImage.setVisibility(View.GONE);
            }
            // As in type 10, the inner layout and the card dispatch taps with
            // SelectionClickListener modes 0 and 1.
            holder.contentLayout.setOnClickListener(new SelectionClickListener(this, position, 0));
            SelectionClickListener selectionClickListener = new SelectionClickListener(this, position, 1);
            holder.cardView.setOnClickListener(selectionClickListener);
        }
    }

    /**
     * Returns the items list itself when it holds at least one element, so callers see and can
     * change the adapter's own list. A null or empty list yields a new empty ArrayList. Filtering
     * by selection is left to callers, as onOptionClicked does.
     */
    public ArrayList getSelectedItems() {
        ArrayList list = (ArrayList) this.items;
        if (list != null && list.size() > 0) {
            Objects.toString(list);
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * Types 0, 1, 2 and 4 to 11 return the size of items, and every other type returns the size of
     * listener as an AbstractList. Neither field is null-checked, so it must be set before
     * RecyclerView first asks for the count.
     */
    @Override
    public final int getItemCount() {
        switch (type) {
            case 0:
                return ((ArrayList) items).size();
            case 1:
                return ((ArrayList) items).size();
            case 2:
                return ((ArrayList) items).size();
            case 4:
                return ((ArrayList) items).size();
            case 5:
                return ((ArrayList) items).size();
            case 6:
                return ((ArrayList) items).size();
            case 7:
                return ((ArrayList) items).size();
            case 8:
                return ((ArrayList) items).size();
            case 9:
                return ((ArrayList) items).size();
            case 10:
                return ((ArrayList) items).size();
            case 11:
                return ((ArrayList) items).size();
            default:
                return ((AbstractList) listener).size();
        }
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    /**
     * Gradient lists (types 0, 10, 11 and 12) map the marker gradient types -11, -12 and -13 to
     * view types 1, 2 and 3 and everything else to 0. onCreateViewHolder turns these into
     * custom-option, divider, grid and gradient cells; in the default branch, 0 and 3 give
     * TestimonialViewHolder and GradientViewHolder3 cells. Example: a model with gradient type -12
     * gets view type 2 and a lay_editor_brand_color_divider row. Each model needs a non-null
     * gradient type, because equals is called on it.
     */
    @Override
    public int getItemViewType(int i) {
        int viewType = 0;
        switch (this.type) {
            case 0: {
                ArrayList list = (ArrayList) this.items;
                Integer gradientType = ((GradientColor) list.get(i)).getGradientType();
                if (gradientType.equals(-11)) {
                    viewType = 1;
                } else if (((GradientColor) list.get(i)).getGradientType().equals(-12)) {
                    viewType = 2;
                } else if (((GradientColor) list.get(i)).getGradientType().equals(-13)) {
                    viewType = 3;
                }
                return viewType;
            }
            case 4: {
                ArrayList list = (ArrayList) this.items;
                // Tag rows map a null element to -66 (view_loading_item), a tag whose id is -11 to
                // -63 (view_refresh_item), and any other tag, including one with a null id, to -26
                // (card_tag). Example: the list [tag 5, tag -11, null] gives -26, -63, -66.
                return list.get(i) == null ? -66
                        : list.get(i) != null && ((TagModel) list.get(i)).getTagId() != null
                        && ((TagModel) list.get(i)).getTagId().intValue() == -11
                        ? -63 : -26;
            }
            case 10: {
                ArrayList list = (ArrayList) this.items;
                Integer gradientType = ((GradientColor) list.get(i)).getGradientType();
                if (gradientType.equals(-11)) {
                    viewType = 1;
                } else if (((GradientColor) list.get(i)).getGradientType().equals(-12)) {
                    viewType = 2;
                } else if (((GradientColor) list.get(i)).getGradientType().equals(-13)) {
                    viewType = 3;
                }
                return viewType;
            }
            case 11: {
                ArrayList list = (ArrayList) this.items;
                Integer gradientType = ((GradientColor) list.get(i)).getGradientType();
                if (gradientType.equals(-11)) {
                    viewType = 1;
                } else if (((GradientColor) list.get(i)).getGradientType().equals(-12)) {
                    viewType = 2;
                } else if (((GradientColor) list.get(i)).getGradientType().equals(-13)) {
                    viewType = 3;
                }
                return viewType;
            }
            // Type 12 reads the view type from the listener list, the same list that getItemCount
            // sizes in the default branch.
            case 12: {
                List list = (AbstractList) this.listener;
                Integer gradientType = ((GradientColor) list.get(i)).getGradientType();
                if (gradientType.equals(-11)) {
                    viewType = 1;
                } else if (((GradientColor) list.get(i)).getGradientType().equals(-12)) {
                    viewType = 2;
                } else if (((GradientColor) list.get(i)).getGradientType().equals(-13)) {
                    viewType = 3;
                }
                return viewType;
            }
            // Types 1, 2 and 5 to 9 use the base class's value of 0, and their onCreateViewHolder
            // branches ignore the view type.
            default:
                return super.getItemViewType(i);
        }
    }

    /**
     * Stores the gradient to highlight without requesting a redraw, so rows change only when they
     * are next bound. The binders clear selected at the first matching row, so it has to be set
     * again before each refresh that should show the highlight.
     */
    public void setSelectedGradient(GradientColor gradientColor) {
        Objects.toString(gradientColor);
        this.selected = gradientColor;
    }

    /**
     * Type 9 returns without calling the base implementation, and every other type delegates to
     * it.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (type) {
            case 9:
                break;
            default:
                super.onAttachedToRecyclerView(recyclerView);
                break;
        }
    }

    /**
     * Dispatches on type. Types 0, 1, 2, 4 and 5 and the default branch are bound inline, and
     * types 6 to 11 go to their own bind methods. noValue stays null except when type 1 copies a
     * channel type into it, and type 5 uses it as the null image fallback. isSelected starts false
     * for the selection checks of type 0 and the default branch.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String noValue = null;
        boolean isSelected = false;
        switch (this.type) {
            case 0: {
                // Type 0 gradient list. Gradient cells read items, and grid cells read listener at
                // the same index and are hidden only for GRADIENT_TYPE_B. Custom cells show the
                // pro badge unless the user bought ad-free and send taps to ItemClickListener4
                // with mode 0. Preview, badge and radius rules match those in bindGradientStatic.
                boolean isGradientHolder = viewHolder instanceof GradientViewHolder3;
                Float defaultRadius = 100.0F;
                if (isGradientHolder) {
                    GradientViewHolder3 holder = (GradientViewHolder3) viewHolder;
                    // The position argument indexes items directly, so items needs an element at
                    // every bound position.
                    GradientColor gradientColor = (GradientColor) ((ArrayList) this.items).get(i);
                    Objects.toString(gradientColor);
                    if (gradientColor != null) {
                        gradientColor.getIsFree();
                        // The badge is hidden for ad-free buyers and for models with isFree 1; a
                        // null isFree leaves the badge as the recycled view had it.
                        if (!AppStateStore.getInstance().isPurchasedAdFree()) {
                            if (gradientColor.getIsFree() != null) {
                                if (gradientColor.getIsFree().intValue() == 1) {
                                    holder.proBadge.setVisibility(View.GONE);
                                } else {
                                    holder.proBadge.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            holder.proBadge.setVisibility(View.GONE);
                        }
                        if (gradientColor.getColorList() != null && gradientColor.getColorList().length >= 2
                                && gradientColor.getGradientType() != null) {
                            if (gradientColor.getGradientType().intValue() == 0) {
                                if (gradientColor.getAngle() != null && gradientColor.getColorList() != null
                                        && gradientColor.getColorList().length >= 2) {
                                    GradientBuilder builder = GradientBuilder.create();
                                    builder.setAngle(gradientColor.getAngle());
                                    builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                    builder.applyTo(holder.gradientPreview);
                                } else {
                                    GradientBuilder builder = GradientBuilder.create();
                                    builder.setAngle(0.0F);
                                    builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                    builder.applyTo(holder.gradientPreview);
                                }
                            } else if (gradientColor.getGradientType().intValue() == 1) {
                                // Radial models without a positive radius are given 100.0F, which
                                // is stored in the model and used to draw. A model with radius
                                // 25.0F keeps it.
                                if (gradientColor.getGradientRadius() != null
                                        && gradientColor.getGradientRadius() > 0.0F) {
                                    gradientColor.setGradientRadius(gradientColor.getGradientRadius());
                                } else {
                                    gradientColor.setGradientRadius(defaultRadius);
                                }
                                GradientBuilder builder = GradientBuilder.createRadial(gradientColor.getGradientRadius());
                                builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                builder.applyTo(holder.gradientPreview);
                            } else if (gradientColor.getGradientType().intValue() == 2) {
                                GradientBuilder builder = GradientBuilder.createSweep();
                                builder.setAngle(gradientColor.getAngle());
                                builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                builder.applyTo(holder.gradientPreview);
                            }
                        }
                        // border around the selected gradient
                        GradientColor selected = (GradientColor) this.selected;
                        // Example of the shared selection rule: two sweep gradients with equal
                        // colors and angles of 45.0F each match, and the first such row bound
                        // clears selected.
                        if (selected != null && Arrays.equals(selected.getColorList(), gradientColor.getColorList())
                                && selected.getGradientType() != null && gradientColor.getGradientType() != null
                                && selected.getGradientType().equals(gradientColor.getGradientType())) {
                            if (selected.getGradientType().intValue() != 0
                                    && selected.getGradientType().intValue() != 2) {
                                isSelected = selected.getGradientRadius().equals(gradientColor.getGradientRadius());
                            } else {
                                isSelected = selected.getAngle().equals(gradientColor.getAngle());
                            }
                        }
                        if (isSelected) {
                            this.selected = null;
                            holder.selectedBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                            holder.defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected);
                            holder.checkIcon.setVisibility(View.GONE);
                        } else {
                            holder.selectedBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                            holder.defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border);
                            holder.checkIcon.setVisibility(View.GONE);
                        }
                        // Mode 0 identifies type 0 gradient cells to RatioClickHandler.
                        holder.itemView.setOnClickListener(new RatioClickHandler(this, gradientColor, i, holder, 0));
                    }
                } else if (viewHolder instanceof ImageGridViewHolder) {
                    ImageGridViewHolder holder = (ImageGridViewHolder) viewHolder;
                    // Grid cells take their GradientColor from listener, not from items, at the
                    // same row index.
                    ArrayList gradients = (ArrayList) this.listener;
                    if (gradients != null && gradients.size() > 0) {
                        GradientColor gradientColor = (GradientColor) gradients.get(i);
                        GradientColor selected = (GradientColor) this.selected;
                        // Unlike types 10 and 11, only GRADIENT_TYPE_B hides the grid cell; other
                        // selected types leave it visible at WRAP_CONTENT and MATCH_PARENT size.
                        if (selected != null && selected.getGradientType() != null
                                && selected.getGradientType().equals(AppConstants.GRADIENT_TYPE_B)) {
                            holder.itemView.setVisibility(View.GONE);
                            LayoutUtils.setSize(holder.itemView, 0, 0);
                        } else {
                            holder.itemView.setVisibility(View.VISIBLE);
                            LayoutUtils.setSize(holder.itemView, ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            if (gradientColor != null) {
                                gradientColor.getIsFree();
                                boolean isPurchasedAdFree = AppStateStore.getInstance().isPurchasedAdFree();
                                ImageView badgeImage = holder.badgeImage;
                                if (!isPurchasedAdFree) {
                                    if (gradientColor.getIsFree() != null) {
                                        if (gradientColor.getIsFree().intValue() == 1) {
                                            badgeImage.setVisibility(View.GONE);
                                        } else {
                                            badgeImage.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    badgeImage.setVisibility(View.GONE);
                                }
                                if (gradientColor.getColorList() != null && gradientColor.getColorList().length >= 2
                                        && gradientColor.getGradientType() != null) {
                                    int gradientType = gradientColor.getGradientType();
                                    ImageView imageView = holder.imageView;
                                    if (gradientType == 0) {
                                        if (gradientColor.getAngle() != null && gradientColor.getColorList() != null
                                                && gradientColor.getColorList().length >= 2) {
                                            GradientBuilder builder = GradientBuilder.create();
                                            builder.setAngle(gradientColor.getAngle());
                                            builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                            builder.applyTo(imageView);
                                        } else {
                                            GradientBuilder builder = GradientBuilder.create();
                                            builder.setAngle(0.0F);
                                            builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                            builder.applyTo(imageView);
                                        }
                                    } else if (gradientColor.getGradientType().intValue() == 1) {
                                        if (gradientColor.getGradientRadius() != null
                                                && gradientColor.getGradientRadius() > 0.0F) {
                                            gradientColor.setGradientRadius(gradientColor.getGradientRadius());
                                        } else {
                                            gradientColor.setGradientRadius(defaultRadius);
                                        }
                                        GradientBuilder builder =
                                                GradientBuilder.createRadial(gradientColor.getGradientRadius());
                                        builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                        builder.applyTo(imageView);
                                    } else if (gradientColor.getGradientType().intValue() == 2) {
                                        GradientBuilder builder = GradientBuilder.createSweep();
                                        builder.setAngle(gradientColor.getAngle());
                                        builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                        builder.applyTo(imageView);
                                    }
                                }
                                holder.overlayLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                                holder.contentLayout.setBackgroundResource(
                                        R.drawable.select_bkg_default_border_disselected);
                                holder.checkIcon.setVisibility(View.GONE);
                                // Code 21 is the same value the type 10 grid branch passes to
                                // ClickHandler3.
                                holder.itemView.setOnClickListener(new ClickHandler3(this, 21));
                            }
                        }
                    } else {
                        holder.itemView.setVisibility(View.GONE);
                        LayoutUtils.setSize(holder.itemView, 0, 0);
                    }
                } else if (viewHolder instanceof CustomGradientViewHolder) {
                    CustomGradientViewHolder holder = (CustomGradientViewHolder) viewHolder;
                    // The custom cell's badge depends only on the ad-free purchase, because no
                    // model is read for it.
                    if (!AppStateStore.getInstance().isPurchasedAdFree()) {
                        holder.proBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder.proBadge.setVisibility(View.GONE);
                    }
                    // ItemClickListener4 gets the adapter, the row's position and mode 0; the
                    // default branch's custom cell passes mode 4.
                    holder.itemView.setOnClickListener(new ItemClickListener4(this, i, 0));
                }
                return;
            }
            // Type 1 confirmation row from a ChannelsRequestModel. The checkbox follows isSelected
            // (null counts as false), and the icon uses the same string code table as the type 8
            // binder but sets no subtitle. A null channel hides the row.
            case 1: {
                ChannelConfirmViewHolder holder = (ChannelConfirmViewHolder) viewHolder;
                if (holder.itemView != null) {
                    ArrayList list = (ArrayList) this.items;
                    ChannelsRequestModel channel;
                    // As in the other channel lists, the model is looked up by the holder's
                    // binding position and bounded by the list size.
                    if (list != null && holder.getBindingAdapterPosition() < list.size()) {
                        channel = (ChannelsRequestModel) list.get(holder.getBindingAdapterPosition());
                    } else {
                        channel = null;
                    }
                    if (channel != null) {
                        boolean channelSelected = channel.getIsSelected() != null
                                ? channel.getIsSelected().booleanValue() : false;
                        String channelSocialDisplayName;
                        if (channel.getChannelSocialDisplayName() != null
                                && !channel.getChannelSocialDisplayName().isEmpty()) {
                            channelSocialDisplayName = channel.getChannelSocialDisplayName();
                        } else {
                            channelSocialDisplayName = null;
                        }
                        String channelImage;
                        if (channel.getChannelImage() != null && !channel.getChannelImage().isEmpty()) {
                            channelImage = channel.getChannelImage();
                        } else {
                            channelImage = null;
                        }
                        // noValue receives the channel type only when it is non-blank; otherwise
                        // it stays null and the icon step below is skipped.
                        if (channel.getChannelType() != null && !channel.getChannelType().isEmpty()) {
                            noValue = channel.getChannelType();
                        }
                        String channelType = noValue;
                        if (channelSocialDisplayName != null) {
                            TextView titleText = holder.titleText;
                            if (titleText != null) {
                                titleText.setText(channelSocialDisplayName);
                            }
                        }
                        if (channelType != null) {
                            Context context = (Context) channelContext();
                            // Icons are set only when ActivityChecks.isValidContext accepts the
                            // context from channelContext, so an invalid context leaves the
                            // recycled icon in place.
                            if (ActivityChecks.isValidContext(context)) {
                                boolean isFacebookGroup = channelType.equals(String.valueOf(2));
                                ImageView typeIcon = holder.typeIcon;
                                if (isFacebookGroup) {
                                    if (typeIcon != null) {
                                        typeIcon.setImageDrawable(ResourceCompat.getDrawable(context,
                                                R.drawable.ic_post_scheduler_channel_facebook_group));
                                    }
                                } else if (channelType.equals(String.valueOf(1))) {
                                    if (typeIcon != null) {
                                        typeIcon.setImageDrawable(ResourceCompat.getDrawable(context,
                                                R.drawable.ic_post_scheduler_channel_facebook_page));
                                    }
                                } else if (!channelType.equals(String.valueOf(3))
                                        && !channelType.equals(String.valueOf(11))) {
                                    if (channelType.equals(String.valueOf(4))) {
                                        if (typeIcon != null) {
                                            typeIcon.setImageDrawable(ResourceCompat.getDrawable(context,
                                                    R.drawable.ic_post_scheduler_channel_twitter));
                                        }
                                    } else if (!channelType.equals(String.valueOf(8))
                                            && !channelType.equals(String.valueOf(12))) {
                                        if (channelType.equals(String.valueOf(5))) {
                                            if (typeIcon != null) {
                                                typeIcon.setImageDrawable(ResourceCompat.getDrawable(context,
                                                        R.drawable.ic_post_scheduler_channel_linked_in_profile));
                                            }
                                        } else if (channelType.equals(String.valueOf(6)) && typeIcon != null) {
                                            typeIcon.setImageDrawable(ResourceCompat.getDrawable(context,
                                                    R.drawable.ic_post_scheduler_channel_linked_in_page));
                                        }
                                    } else if (typeIcon != null) {
                                        typeIcon.setImageDrawable(ResourceCompat.getDrawable(context,
                                                R.drawable.ic_post_scheduler_channel_instagram));
                                    }
                                } else if (typeIcon != null) {
                                    typeIcon.setImageDrawable(ResourceCompat.getDrawable(context,
                                            R.drawable.ic_post_scheduler_channel_instagram));
                                }
                            }
                        }
                        // The avatar is loaded through the loader reached from the holder's
                        // adapter, the same one onViewRecycled later clears.
                        MixedItemAdapter adapter = holder.adapter;
                        ImageLoader3 imageLoader;
                        if (channelImage != null && !channelImage.isEmpty()
                                && (imageLoader = adapter.channelImageLoader()) != null) {
                            // Callback code 22 is this list's value for ImageLoadListener6.
                            ImageLoadListener6 loadListener = new ImageLoadListener6(holder, 22);
                            LoadPriority priority = LoadPriority.IMMEDIATE;
                            imageLoader.loadImageWithPriority(holder.avatarView, channelImage, loadListener, false,
                                    priority);
                        } else {
                            View placeholderView = holder.placeholderView;
                            if (placeholderView != null) {
                                placeholderView.setVisibility(View.GONE);
                            }
                            CircularImageView avatarView = holder.avatarView;
                            if (avatarView != null) {
                                ImageLoader3 loader = adapter.channelImageLoader();
                                if (loader != null) {
                                    AppUtils2.loadDefaultProfileImage(avatarView, loader);
                                }
                            }
                        }
                        MaterialCheckBox checkBox = holder.checkBox;
                        if (checkBox != null) {
                            // The box is set from the selection flag only after the listeners are
                            // attached, so CheckChangeListener also sees check changes made by
                            // binding.
                            checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, holder, 0));
                        }
                        // The row tap goes to CheckBoxToggleListener with false, and the checked
                        // state right after it comes from the model's selection flag.
                        holder.itemView.setOnClickListener(new CheckBoxToggleListener(holder, false));
                        if (channelSelected) {
                            if (checkBox != null) {
                                checkBox.setChecked(true);
                            }
                        } else if (checkBox != null) {
                            checkBox.setChecked(false);
                        }
                    } else {
                        holder.itemView.setVisibility(View.GONE);
                    }
                }
                return;
            }
            // Survey option row from the AnswerOption at the position argument. The question's
            // multi-select flag picks the icon drawables, and input-box options show an editable
            // field while others show a text label. Selection state decides background, colors and
            // icons, and three ClickDispatcher modes cover the row and both icons. A null option
            // hides the row.
            case 2: {
                OptionViewHolder holder = (OptionViewHolder) viewHolder;
                ArrayList list = (ArrayList) this.items;
                AnswerOption option = (AnswerOption) list.get(i);
                SurveyQuestion question = (SurveyQuestion) this.models;
                if (question != null) {
                    boolean isMultiSelectEnable = question.getIsMultiSelectEnable();
                    ImageView primaryIcon = holder.primaryIcon;
                    if (primaryIcon != null) {
                        ImageView secondaryIcon = holder.secondaryIcon;
                        if (secondaryIcon != null) {
                            MixedItemAdapter adapter = holder.adapter;
                            // Multi-select questions show both icons, with the multi-unselection
                            // drawable preset on the primary icon, and single-select questions
                            // hide both. The option branches below may then show an icon again for
                            // selected or multi-select rows.
                            if (isMultiSelectEnable) {
                                secondaryIcon.setVisibility(View.VISIBLE);
                                primaryIcon.setVisibility(View.VISIBLE);
                                primaryIcon.setImageDrawable(ResourceCompat.getDrawable((Activity) adapter.host,
                                        R.drawable.obinappsurvey_ic_multi_unselection_of_onboarding_question));
                            } else {
                                primaryIcon.setVisibility(View.GONE);
                                secondaryIcon.setVisibility(View.GONE);
                                primaryIcon.setImageDrawable(ResourceCompat.getDrawable((Activity) adapter.host,
                                        R.drawable.obinappsurvey_ic_single_selection_of_onboarding_question));
                            }
                        }
                    }
                }
                if (option != null) {
                    boolean isShowInputBox = option.getIsShowInputBox();
                    Activity activity = (Activity) this.host;
                    // Input-box options hide the text container and show the input container, so
                    // the two containers never show together for one row.
                    if (isShowInputBox) {
                        if (holder != null) {
                            option.toString();
                            ObInAppSurvey_CustomEditTextView inputBox = holder.inputBox;
                            if (inputBox != null) {
                                View inputContainer = holder.inputContainer;
                                if (inputContainer != null) {
                                    ImageView secondaryIcon = holder.secondaryIcon;
                                    if (secondaryIcon != null) {
                                        View textContainer = holder.textContainer;
                                        if (textContainer != null) {
                                            textContainer.setVisibility(View.GONE);
                                            inputContainer.setVisibility(View.VISIBLE);
                                            // The watcher recorded for this input view by an
                                            // earlier bind is detached before any text is set, so
                                            // setText below cannot reach a watcher left from
                                            // another row's option.
                                            InputTextWatcher previousWatcher = this.inputWatchers.remove(inputBox);
                                            if (previousWatcher != null) {
                                                inputBox.removeTextChangedListener(previousWatcher);
                                            }
                                            if (option.getAnswerOptionText() != null
                                                    && !option.getAnswerOptionText().isEmpty()) {
                                                inputBox.setHint(option.getAnswerOptionText());
                                            }
                                            // A null user input leaves the field's current text,
                                            // which on a recycled view may still be the previous
                                            // row's. The hint is replaced only when the option
                                            // text is non-blank.
                                            if (option.getUserInput() != null) {
                                                inputBox.setText(option.getUserInput());
                                            }
                                            // Selected input options become editable and focused,
                                            // with the cursor after the last character: text "abc"
                                            // puts the cursor at 3. A new InputTextWatcher is
                                            // attached only on this path, after the text is set,
                                            // and recorded in inputWatchers for the next bind to
                                            // remove.
                                            if (option.getIsSelected()) {
                                                AssetReader.logDebug("Da", "onBindViewHolder: IsSelectedItem --> ");
                                                inputBox.setTouchEnabled(true);
                                                inputBox.requestFocus();
                                                if (inputBox.getText() != null) {
                                                    inputBox.setSelection(inputBox.getText().toString().length());
                                                }
                                                inputContainer.setBackground(ResourceCompat.getDrawable(activity,
                                                        R.drawable.obinappsurvey_bg_rounded_corner_selected_onbaording));
                                                secondaryIcon.setVisibility(View.VISIBLE);
                                                if (question != null && question.getIsMultiSelectEnable()) {
                                                    secondaryIcon.setImageDrawable(ResourceCompat.getDrawable(activity,
                                                            R.drawable.obinappsurvey_ic_multi_selection_of_onboarding_question));
                                                } else {
                                                    secondaryIcon.setImageDrawable(ResourceCompat.getDrawable(activity,
                                                            R.drawable.obinappsurvey_ic_single_selection_of_onboarding_question));
                                                }
                                                inputBox.setHintTextColor(ResourceCompat.getColor(activity,
                                                        R.color.oninappsurvey_survey_text_hint_color));
                                                InputTextWatcher inputTextWatcher = new InputTextWatcher(this, list, holder, 0);
                                                inputBox.addTextChangedListener(inputTextWatcher);
                                                this.inputWatchers.put(inputBox, inputTextWatcher);
                                                // As in onOptionClicked, the listener must be a
                                                // MultiActionListener whose target is a
                                                // SurveyQuestionFragment. The log lines record the
                                                // row position, the selection flag and the input
                                                // text.
                                                MultiActionListener actionListener = (MultiActionListener) this.listener;
                                                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                                                Boolean optionSelected = option.getIsSelected();
                                                AssetReader.logDebug("MixedItemAdapter",
                                                        "onClickInputTextView: position --> " + bindingAdapterPosition);
                                                AssetReader.logDebug("MixedItemAdapter",
                                                        "onClickInputTextView: hasFocus --> " + optionSelected);
                                                AssetReader.logDebug("MixedItemAdapter",
                                                        "onClickInputTextView: options --> " + option.toString());
                                                AssetReader.logDebug("MixedItemAdapter",
                                                        "onClickInputTextView: options --> " + option.getUserInput());
                                                SurveyQuestionFragment fragment =
                                                        (SurveyQuestionFragment) actionListener.target;
                                                SurveyQuestion currentQuestion = fragment.currentQuestion;
                                                // The button state is updated here only when the
                                                // fragment's current question and its compulsory
                                                // flag are both set. Compulsory questions enable it
                                                // only when SurveyQuestionFragment.isAnyItemSelected
                                                // passes; other questions always enable it.
                                                if (currentQuestion != null
                                                        && currentQuestion.getCompulsoryAnswer() != null) {
                                                    boolean isCompulsoryAnswer =
                                                            fragment.currentQuestion.getCompulsoryAnswer();
                                                    AssetReader.logDebug("MixedItemAdapter",
                                                            "onClickOption: isCompulsoryAnswer --> " + isCompulsoryAnswer);
                                                    if (isCompulsoryAnswer) {
                                                        fragment.updateButtonState(
                                                                SurveyQuestionFragment.isAnyItemSelected(fragment));
                                                    } else {
                                                        fragment.updateButtonState(true);
                                                    }
                                                }
                                            } else {
                                                inputBox.setTouchEnabled(false);
                                                inputBox.clearFocus();
                                                inputContainer.setBackground(ResourceCompat.getDrawable(activity,
                                                        R.drawable.obinappsurvey_bg_rounded_corner_gray_onbaording));
                                                if (question != null && question.getIsMultiSelectEnable()) {
                                                    secondaryIcon.setVisibility(View.VISIBLE);
                                                    secondaryIcon.setImageDrawable(ResourceCompat.getDrawable(activity,
                                                            R.drawable.obinappsurvey_ic_multi_unselection_of_onboarding_question));
                                                } else {
                                                    secondaryIcon.setVisibility(View.GONE);
                                                }
                                                inputBox.setHintTextColor(ResourceCompat.getColor(activity,
                                                        R.color.oninappsurvey_survey_text_color));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (holder != null) {
                        option.toString();
                        View textContainer = holder.textContainer;
                        if (textContainer != null) {
                            TextView optionText = holder.optionText;
                            if (optionText != null) {
                                ImageView primaryIcon = holder.primaryIcon;
                                if (primaryIcon != null) {
                                    View inputContainer = holder.inputContainer;
                                    if (inputContainer != null) {
                                        textContainer.setVisibility(View.VISIBLE);
                                        inputContainer.setVisibility(View.GONE);
                                        if (option.getAnswerOptionText() != null
                                                && !option.getAnswerOptionText().isEmpty()) {
                                            optionText.setText(option.getAnswerOptionText());
                                        }
                                        // Selected plain options get the selected background,
                                        // obinappsurvey_color_start text and a visible primary
                                        // icon whose drawable depends on multi-select. Unselected
                                        // ones get the gray background and regular text color, and
                                        // their primary icon shows only for multi-select
                                        // questions.
                                        if (option.getIsSelected()) {
                                            AssetReader.logDebug("Da", "onBindViewHolder: IsSelectedItem --> ");
                                            textContainer.setBackground(ResourceCompat.getDrawable(activity,
                                                    R.drawable.obinappsurvey_bg_rounded_corner_selected_onbaording));
                                            optionText.setTextColor(ResourceCompat.getColor(activity,
                                                    R.color.obinappsurvey_color_start));
                                            primaryIcon.setVisibility(View.VISIBLE);
                                            if (question != null && question.getIsMultiSelectEnable()) {
                                                primaryIcon.setImageDrawable(ResourceCompat.getDrawable(activity,
                                                        R.drawable.obinappsurvey_ic_multi_selection_of_onboarding_question));
                                            } else {
                                                primaryIcon.setImageDrawable(ResourceCompat.getDrawable(activity,
                                                        R.drawable.obinappsurvey_ic_single_selection_of_onboarding_question));
                                            }
                                        } else {
                                            textContainer.setBackground(ResourceCompat.getDrawable(activity,
                                                    R.drawable.obinappsurvey_bg_rounded_corner_gray_onbaording));
                                            optionText.setTextColor(ResourceCompat.getColor(activity,
                                                    R.color.oninappsurvey_survey_text_color));
                                            if (question != null && question.getIsMultiSelectEnable()) {
                                                primaryIcon.setVisibility(View.VISIBLE);
                                                primaryIcon.setImageDrawable(ResourceCompat.getDrawable(activity,
                                                        R.drawable.obinappsurvey_ic_multi_unselection_of_onboarding_question));
                                            } else {
                                                primaryIcon.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The row, the primary icon and the secondary icon each get a ClickDispatcher
                    // carrying the holder and the option, with modes 0, 1 and 2.
                    holder.itemView.setOnClickListener(new ClickDispatcher(this, holder, option, 0));
                    ClickDispatcher primaryClick = new ClickDispatcher(this, holder, option, 1);
                    holder.primaryIcon.setOnClickListener(primaryClick);
                    ClickDispatcher secondaryClick = new ClickDispatcher(this, holder, option, 2);
                    holder.secondaryIcon.setOnClickListener(secondaryClick);
                } else {
                    holder.itemView.setVisibility(View.GONE);
                }
                return;
            }
            // Tag rows show the tag name when there is one and pass the TagModel to
            // ClickDispatcher2 with code 6. Refresh rows get ClickHandler3 with code 16, and
            // loading rows are not bound.
            case 4:
                if (viewHolder instanceof TagViewHolder) {
                    TagViewHolder holder = (TagViewHolder) viewHolder;
                    TagModel tagModel = (TagModel) ((ArrayList) this.items).get(i);
                    if (tagModel != null && tagModel.getTagName() != null) {
                        holder.tagNameText.setText(tagModel.getTagName());
                    }
                    holder.itemView.setOnClickListener(new ClickDispatcher2(6, this, tagModel));
                } else if (viewHolder instanceof RefreshViewHolder) {
                    ((RefreshViewHolder) viewHolder).itemView.setOnClickListener(new ClickHandler3(this, 16));
                }
                return;
            // Type 5 channel row from a ChannelsRequestModel, labeled with the fb_page string and
            // icon whatever the channel's own type. A null alreadyAdded counts as not added, and
            // the callback code for the avatar load is 18.
            case 5: {
                CheckBoxHolder holder = (CheckBoxHolder) viewHolder;
                ArrayList list = (ArrayList) this.items;
                ChannelsRequestModel channel;
                if (list != null && holder.getBindingAdapterPosition() < list.size()) {
                    channel = (ChannelsRequestModel) list.get(holder.getBindingAdapterPosition());
                } else {
                    channel = null;
                }
                if (list != null && holder.dividerView != null) {
                    int size = list.size();
                    View dividerView = holder.dividerView;
                    if (size > 1 && holder.getBindingAdapterPosition() != list.size() - 1) {
                        dividerView.setVisibility(View.VISIBLE);
                    } else {
                        dividerView.setVisibility(View.INVISIBLE);
                    }
                }
                View itemView = holder.itemView;
                if (itemView != null) {
                    if (channel != null) {
                        channel.toString();
                        String channelSocialDisplayName;
                        if (channel.getChannelSocialDisplayName() != null
                                && !channel.getChannelSocialDisplayName().isEmpty()) {
                            channelSocialDisplayName = channel.getChannelSocialDisplayName();
                        } else {
                            channelSocialDisplayName = null;
                        }
                        String channelImage = channel.getChannelImage() != null && !channel.getChannelImage().isEmpty()
                                ? channel.getChannelImage() : noValue;
                        if (channel.getChannelOwnerUsername() != null && !channel.getChannelOwnerUsername().isEmpty()) {
                            channel.getChannelOwnerUsername();
                        }
                        // Already-added rows show the checked indicator and hide the checkbox; the
                        // other rows take the checkbox path below.
                        boolean alreadyAdded = channel.getAlreadyAdded() != null
                                ? channel.getAlreadyAdded().booleanValue() : false;
                        if (channelSocialDisplayName != null) {
                            TextView titleText = holder.titleText;
                            if (titleText != null) {
                                titleText.setText(channelSocialDisplayName);
                            }
                        }
                        Activity activity = (Activity) channelContext();
                        TextView subtitleText = holder.subtitleText;
                        if (subtitleText != null) {
                            ViewUtils.setTextRes(activity, R.string.txt_social_add_account_channel_fb_page, subtitleText);
                        }
                        ImageView typeIcon = holder.typeIcon;
                        if (typeIcon != null) {
                            typeIcon.setImageDrawable(ResourceCompat.getDrawable(activity,
                                    R.drawable.ic_post_scheduler_channel_facebook_page));
                        }
                        MixedItemAdapter adapter = holder.adapter;
                        ImageLoader3 imageLoader;
                        if (channelImage != null && !channelImage.isEmpty()
                                && (imageLoader = adapter.channelImageLoader()) != null) {
                            ImageLoadListener6 loadListener = new ImageLoadListener6(holder, 18);
                            LoadPriority priority = LoadPriority.IMMEDIATE;
                            imageLoader.loadImageWithPriority(holder.avatarView, channelImage, loadListener, false,
                                    priority);
                        } else {
                            View placeholderView = holder.placeholderView;
                            if (placeholderView != null) {
                                placeholderView.setVisibility(View.GONE);
                            }
                            CircularImageView avatarView = holder.avatarView;
                            if (avatarView != null) {
                                ImageLoader3 loader = adapter.channelImageLoader();
                                if (loader != null) {
                                    AppUtils2.loadDefaultProfileImage(avatarView, loader);
                                }
                            }
                        }
                        View checkedIndicator = holder.checkedIndicator;
                        MaterialCheckBox checkBox = holder.checkBox;
                        if (alreadyAdded) {
                            if (checkedIndicator != null) {
                                checkedIndicator.setVisibility(View.VISIBLE);
                            }
                            if (checkBox != null) {
                                checkBox.setVisibility(View.GONE);
                            }
                        } else {
                            if (checkBox != null) {
                                checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, holder, 0));
                            }
                            if (checkedIndicator != null) {
                                checkedIndicator.setVisibility(View.GONE);
                            }
                            // The action button is hidden and given ClickDispatcher2 with code 7.
                            // The checkbox is shown and checked only inside this block, so it
                            // depends on the layout providing that button.
                            View actionButton = holder.actionButton;
                            if (actionButton != null) {
                                if (channel.getAppInstalled() != null) {
                                    channel.getAppInstalled().booleanValue();
                                }
                                actionButton.setVisibility(View.GONE);
                                if (checkBox != null) {
                                    checkBox.setVisibility(View.VISIBLE);
                                    checkBox.setChecked(true);
                                }
                                actionButton.setOnClickListener(new ClickDispatcher2(7, this, holder));
                            }
                            // Tap and long-press listeners receive false for alreadyAdded. Rows
                            // that are already added get neither listener in this bind.
                            holder.itemView.setOnClickListener(new CheckBoxToggleListener(holder, false));
                            holder.itemView.setOnLongClickListener(new ItemLongClickListener(holder, false));
                        }
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                }
                return;
            }
            // Types 6 to 11 are bound by their own methods, which receive the same holder and
            // position.
            case 6:
                bindInstagramChannel(viewHolder, i);
                return;
            case 7:
                bindLinkedInChannel(viewHolder, i);
                return;
            case 8:
                bindSelectableChannel(viewHolder, i);
                return;
            case 9:
                bindStickerBlend(viewHolder, i);
                return;
            case 10:
                bindGradientStatic(viewHolder, i);
                return;
            case 11:
                bindGradientItem(viewHolder, i);
                return;
            // Two-list gradient adapter, used for type 12 and any other unlisted type.
            // TestimonialViewHolder cells read listener, the list that also sets the row count and
            // view types. Rows of view type 3 read items, and custom cells use ItemClickListener4
            // with mode 4.
            default: {
                boolean isGradientHolder = viewHolder instanceof TestimonialViewHolder;
                Float defaultRadius = 100.0F;
                if (isGradientHolder) {
                    TestimonialViewHolder holder = (TestimonialViewHolder) viewHolder;
                    // listener is indexed by the position argument, so it has an entry for every
                    // row that getItemCount reported.
                    GradientColor gradientColor = (GradientColor) ((AbstractList) this.listener).get(i);
                    Objects.toString(gradientColor);
                    if (gradientColor != null) {
                        gradientColor.getIsFree();
                        // playIcon, bound to the proLabel view, follows the usual badge rule:
                        // hidden for ad-free buyers and for isFree 1, and left unchanged when
                        // isFree is null.
                        if (!AppStateStore.getInstance().isPurchasedAdFree()) {
                            if (gradientColor.getIsFree() != null) {
                                if (gradientColor.getIsFree().intValue() == 1) {
                                    holder.playIcon.setVisibility(View.GONE);
                                } else {
                                    holder.playIcon.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            holder.playIcon.setVisibility(View.GONE);
                        }
                        // The thumbnail gets the same linear, radial or sweep preview as the other
                        // gradient cells.
                        if (gradientColor.getColorList() != null && gradientColor.getColorList().length >= 2
                                && gradientColor.getGradientType() != null) {
                            if (gradientColor.getGradientType().intValue() == 0) {
                                if (gradientColor.getAngle() != null && gradientColor.getColorList() != null
                                        && gradientColor.getColorList().length >= 2) {
                                    GradientBuilder builder = GradientBuilder.create();
                                    builder.setAngle(gradientColor.getAngle());
                                    builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                    builder.applyTo(holder.thumbnail);
                                } else {
                                    GradientBuilder builder = GradientBuilder.create();
                                    builder.setAngle(0.0F);
                                    builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                    builder.applyTo(holder.thumbnail);
                                }
                            } else if (gradientColor.getGradientType().intValue() == 1) {
                                // A missing or non-positive radius becomes 100.0F and is stored
                                // back into the listener's model.
                                if (gradientColor.getGradientRadius() != null
                                        && gradientColor.getGradientRadius() > 0.0F) {
                                    gradientColor.setGradientRadius(gradientColor.getGradientRadius());
                                } else {
                                    gradientColor.setGradientRadius(defaultRadius);
                                }
                                GradientBuilder builder = GradientBuilder.createRadial(gradientColor.getGradientRadius());
                                builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                builder.applyTo(holder.thumbnail);
                            } else if (gradientColor.getGradientType().intValue() == 2) {
                                GradientBuilder builder = GradientBuilder.createSweep();
                                builder.setAngle(gradientColor.getAngle());
                                builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                builder.applyTo(holder.thumbnail);
                            }
                        }
                        // border around the selected gradient
                        GradientColor selected = (GradientColor) this.selected;
                        if (selected != null && Arrays.equals(selected.getColorList(), gradientColor.getColorList())
                                && selected.getGradientType() != null && gradientColor.getGradientType() != null
                                && selected.getGradientType().equals(gradientColor.getGradientType())) {
                            if (selected.getGradientType().intValue() != 0
                                    && selected.getGradientType().intValue() != 2) {
                                isSelected = selected.getGradientRadius().equals(gradientColor.getGradientRadius());
                            } else {
                                isSelected = selected.getAngle().equals(gradientColor.getAngle());
                            }
                        }
                        // On a match, selected is cleared and the container gets
                        // select_bkg_pattern_border. The overlay, bound to the check-mark view, is
                        // hidden either way.
                        if (isSelected) {
                            this.selected = null;
                            holder.container.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                            holder.contentLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected);
                            holder.overlay.setVisibility(View.GONE);
                        } else {
                            holder.container.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                            holder.contentLayout.setBackgroundResource(R.drawable.select_bkg_default_border);
                            holder.overlay.setVisibility(View.GONE);
                        }
                        // Mode 6 identifies default-branch gradient cells to RatioClickHandler.
                        holder.itemView.setOnClickListener(new RatioClickHandler(this, gradientColor, i, holder, 6));
                    }
                } else if (viewHolder instanceof GradientViewHolder3) {
                    GradientViewHolder3 holder = (GradientViewHolder3) viewHolder;
                    // Grid rows read items at the row's index: for type 12 the header list, whose
                    // slot 1 holds the current gradient for the current-gradient cell (row 1).
                    List gradients = (ArrayList) this.items;
                    if (gradients != null && gradients.size() > 0) {
                        GradientColor gradientColor = (GradientColor) gradients.get(i);
                        GradientColor selected = (GradientColor) this.selected;
                        // The items cell is hidden and zero-sized when the selected gradient's
                        // type matches GRADIENT_TYPE_B, and restored to normal size otherwise.
                        if (selected != null && selected.getGradientType() != null
                                && selected.getGradientType().equals(AppConstants.GRADIENT_TYPE_B)) {
                            holder.itemView.setVisibility(View.GONE);
                            LayoutUtils.setSize(holder.itemView, 0, 0);
                        } else {
                            holder.itemView.setVisibility(View.VISIBLE);
                            LayoutUtils.setSize(holder.itemView, ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            if (gradientColor != null) {
                                gradientColor.getIsFree();
                                boolean isPurchasedAdFree = AppStateStore.getInstance().isPurchasedAdFree();
                                ImageView proBadge = holder.proBadge;
                                if (!isPurchasedAdFree) {
                                    if (gradientColor.getIsFree() != null) {
                                        if (gradientColor.getIsFree().intValue() == 1) {
                                            proBadge.setVisibility(View.GONE);
                                        } else {
                                            proBadge.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    proBadge.setVisibility(View.GONE);
                                }
                                if (gradientColor.getColorList() != null && gradientColor.getColorList().length >= 2
                                        && gradientColor.getGradientType() != null) {
                                    int gradientType = gradientColor.getGradientType();
                                    ImageView gradientPreview = holder.gradientPreview;
                                    if (gradientType == 0) {
                                        if (gradientColor.getAngle() != null && gradientColor.getColorList() != null
                                                && gradientColor.getColorList().length >= 2) {
                                            GradientBuilder builder = GradientBuilder.create();
                                            builder.setAngle(gradientColor.getAngle());
                                            builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                            builder.applyTo(gradientPreview);
                                        } else {
                                            GradientBuilder builder = GradientBuilder.create();
                                            builder.setAngle(0.0F);
                                            builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                            builder.applyTo(gradientPreview);
                                        }
                                    } else if (gradientColor.getGradientType().intValue() == 1) {
                                        if (gradientColor.getGradientRadius() != null
                                                && gradientColor.getGradientRadius() > 0.0F) {
                                            gradientColor.setGradientRadius(gradientColor.getGradientRadius());
                                        } else {
                                            gradientColor.setGradientRadius(defaultRadius);
                                        }
                                        GradientBuilder builder =
                                                GradientBuilder.createRadial(gradientColor.getGradientRadius());
                                        builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                        builder.applyTo(gradientPreview);
                                    } else if (gradientColor.getGradientType().intValue() == 2) {
                                        GradientBuilder builder = GradientBuilder.createSweep();
                                        builder.setAngle(gradientColor.getAngle());
                                        builder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                                        builder.applyTo(gradientPreview);
                                    }
                                }
                                // Like grid cells, these cells always get the selected-style
                                // border and a hidden check icon.
                                holder.selectedBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                                holder.defaultBorder.setBackgroundResource(
                                        R.drawable.select_bkg_default_border_disselected);
                                holder.checkIcon.setVisibility(View.GONE);
                                // ClickHandler3 gets code 23 for this cell.
                                holder.itemView.setOnClickListener(new ClickHandler3(this, 23));
                            }
                        }
                    } else {
                        holder.itemView.setVisibility(View.GONE);
                        LayoutUtils.setSize(holder.itemView, 0, 0);
                    }
                } else if (viewHolder instanceof CustomGradientViewHolder) {
                    CustomGradientViewHolder holder = (CustomGradientViewHolder) viewHolder;
                    if (!AppStateStore.getInstance().isPurchasedAdFree()) {
                        holder.proBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder.proBadge.setVisibility(View.GONE);
                    }
                    // Mode 4 distinguishes this custom cell from the type 0 custom cell, which
                    // passes mode 0.
                    holder.itemView.setOnClickListener(new ItemClickListener4(this, i, 4));
                }
                return;
            }
        }
    }

    /**
     * Creates holders by type and view type. Gradient types inflate card_gradient for view types 0
     * and 3 and cache its views in holder fields whose names differ by holder class. View type 1
     * inflates the type's custom-option layout and 2 inflates the divider. A view type without a
     * branch returns null; channel, survey and filter types ignore it.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (type) {
            case 0:
                if (i == 0) {
                    View view = ViewUtils.inflate(group, R.layout.card_gradient, null);
                    GradientViewHolder3 holder = new GradientViewHolder3(view);
                    viewHolder = holder;
                    holder.gradientPreview = (ImageView) view.findViewById(R.id.layGradient);
                    ImageView selectGradient = (ImageView) view.findViewById(R.id.imgSelectGradient);
                    holder.selectedBorder = (RelativeLayout) view.findViewById(R.id.laySelectGradient);
                    holder.checkIcon = (ImageView) view.findViewById(R.id.imgSelectRight);
                    holder.proBadge = (ImageView) view.findViewById(R.id.proLabel);
                    holder.defaultBorder = (RelativeLayout) view.findViewById(R.id.layDefaultBorder);
                } else if (i == 3) {
                    View view = ViewUtils.inflate(group, R.layout.card_gradient, null);
                    ImageGridViewHolder holder = new ImageGridViewHolder(view);
                    viewHolder = holder;
                    holder.imageView = (ImageView) view.findViewById(R.id.layGradient);
                    ImageView selectGradient = (ImageView) view.findViewById(R.id.imgSelectGradient);
                    holder.overlayLayout = (RelativeLayout) view.findViewById(R.id.laySelectGradient);
                    holder.checkIcon = (ImageView) view.findViewById(R.id.imgSelectRight);
                    holder.badgeImage = (ImageView) view.findViewById(R.id.proLabel);
                    holder.contentLayout = (RelativeLayout) view.findViewById(R.id.layDefaultBorder);
                } else if (i == 1) {
                    View view = ViewUtils.inflate(group, R.layout.card_gradient_custom, null);
                    CustomGradientViewHolder holder = new CustomGradientViewHolder(view);
                    viewHolder = holder;
                    ImageView gradientView = (ImageView) view.findViewById(R.id.layGradient);
                    holder.proBadge = (ImageView) view.findViewById(R.id.proLabel);
                } else if (i == 2) {
                    View view = ViewUtils.inflate(group, R.layout.lay_editor_brand_color_divider, null);
                    viewHolder = new PlainViewHolder(view);
                    LinearLayout divider = (LinearLayout) viewHolder.itemView.findViewById(R.id.devider);
                }
                // Null is returned for view types outside 0 to 3, which getItemViewType does not
                // produce for type 0.
                return viewHolder;
            case 1: {
                // The confirmation holder receives the adapter, which binding reaches through
                // holder.adapter to get channelImageLoader.
                View view = Utils.inflate(group, R.layout.item_instagram_select_channel_for_confirmation,
                        group, false);
                return new ChannelConfirmViewHolder(this, view);
            }
            case 2: {
                AssetReader.logInfo("Da", ">>> onCreateViewHolder <<<");
                // Survey rows inflate with the parent for layout parameters and attachToRoot
                // false, since RecyclerView attaches item views itself.
                View view = LayoutInflater.from(group.getContext())
                        .inflate(R.layout.obinappsurvey_item_survey_option_list, group, false);
                return new OptionViewHolder(this, view);
            }
            case 4:
                // The three tag view types from getItemViewType: -26 is card_tag, -66
                // view_loading_item and -63 view_refresh_item. Any other value returns null.
                if (i == -26) {
                    View view = Utils.inflate(group, R.layout.card_tag, group, false);
                    TagViewHolder holder = new TagViewHolder(view);
                    viewHolder = holder;
                    holder.tagNameText = (TextView) view.findViewById(R.id.textTagName);
                } else if (i == -66) {
                    View view = Utils.inflate(group, R.layout.view_loading_item, group, false);
                    viewHolder = new PlainViewHolder(view);
                    ProgressBar loadMore = (ProgressBar) view.findViewById(R.id.loadMore);
                } else if (i == -63) {
                    View view = Utils.inflate(group, R.layout.view_refresh_item, group, false);
                    viewHolder = new RefreshViewHolder(view);
                    ImageView loadMoreButton = (ImageView) view.findViewById(R.id.btnLoadMore);
                }
                return viewHolder;
            // Types 5, 7 and 8 share item_selectable_channel and CheckBoxHolder, and type 6 uses
            // its own layout with CheckBoxHolder2.
            case 5: {
                View view = Utils.inflate(group, R.layout.item_selectable_channel, group, false);
                return new CheckBoxHolder(this, view);
            }
            case 6: {
                View view = Utils.inflate(group, R.layout.item_instagram_select_channel, group, false);
                return new CheckBoxHolder2(this, view);
            }
            case 7: {
                View view = Utils.inflate(group, R.layout.item_selectable_channel, group, false);
                return new CheckBoxHolder(this, view);
            }
            case 8: {
                View view = Utils.inflate(group, R.layout.item_selectable_channel, group, false);
                return new CheckBoxHolder(this, view);
            }
            case 9: {
                // Filter cells start with the black border, and bindStickerBlend switches it for
                // the selected filter on each bind.
                View view = ViewUtils.inflate(group, R.layout.card_sticker_blend, null);
                ImageProgressViewHolder holder = new ImageProgressViewHolder(view);
                holder.thumbnail = (ImageView) view.findViewById(R.id.stickerThumb);
                holder.progressBar = (ProgressBar) holder.itemView.findViewById(R.id.progressBar);
                RelativeLayout layout = holder.container =
                        (RelativeLayout) holder.itemView.findViewById(R.id.borderlayout);
                holder.title = (TextView) view.findViewById(R.id.txtNoneFilterName);
                layout.setBackgroundResource(R.drawable.select_sticker_blend_color_black);
                return holder;
            }
            // Type 10 matches type 0 except for view type 1, which inflates
            // item_custom_gradient_color_options into a TemplateViewHolder2 holding the card, both
            // border layouts and proLabel.
            case 10:
                if (i == 0) {
                    View view = ViewUtils.inflate(group, R.layout.card_gradient, null);
                    GradientViewHolder3 holder = new GradientViewHolder3(view);
                    viewHolder = holder;
                    holder.gradientPreview = (ImageView) view.findViewById(R.id.layGradient);
                    ImageView selectGradient = (ImageView) view.findViewById(R.id.imgSelectGradient);
                    holder.selectedBorder = (RelativeLayout) view.findViewById(R.id.laySelectGradient);
                    holder.checkIcon = (ImageView) view.findViewById(R.id.imgSelectRight);
                    holder.proBadge = (ImageView) view.findViewById(R.id.proLabel);
                    holder.defaultBorder = (RelativeLayout) view.findViewById(R.id.layDefaultBorder);
                } else if (i == 3) {
                    View view = ViewUtils.inflate(group, R.layout.card_gradient, null);
                    ImageGridViewHolder holder = new ImageGridViewHolder(view);
                    viewHolder = holder;
                    holder.imageView = (ImageView) view.findViewById(R.id.layGradient);
                    ImageView selectGradient = (ImageView) view.findViewById(R.id.imgSelectGradient);
                    holder.overlayLayout = (RelativeLayout) view.findViewById(R.id.laySelectGradient);
                    holder.checkIcon = (ImageView) view.findViewById(R.id.imgSelectRight);
                    holder.badgeImage = (ImageView) view.findViewById(R.id.proLabel);
                    holder.contentLayout = (RelativeLayout) view.findViewById(R.id.layDefaultBorder);
                } else if (i == 1) {
                    View view = ViewUtils.inflate(group, R.layout.item_custom_gradient_color_options, null);
                    TemplateViewHolder2 holder = new TemplateViewHolder2(view);
                    viewHolder = holder;
                    ImageView gradientView = (ImageView) view.findViewById(R.id.layGradient);
                    RelativeLayout cardNone = (RelativeLayout) view.findViewById(R.id.cardNone);
                    holder.cardView = (CardView) view.findViewById(R.id.cardGradient);
                    holder.footerLayout = (RelativeLayout) view.findViewById(R.id.transBorderlayout);
                    holder.image = (ImageView) view.findViewById(R.id.proLabel);
                    holder.contentLayout = (RelativeLayout) view.findViewById(R.id.layDefaultBorder);
                } else if (i == 2) {
                    View view = ViewUtils.inflate(group, R.layout.lay_editor_brand_color_divider, null);
                    viewHolder = new PlainViewHolder(view);
                    LinearLayout divider = (LinearLayout) viewHolder.itemView.findViewById(R.id.devider);
                }
                return viewHolder;
            // Type 11 uses text_background_gradient_static_options in a CardItemViewHolder for
            // view type 1. The other view types match type 0.
            case 11:
                if (i == 0) {
                    View view = ViewUtils.inflate(group, R.layout.card_gradient, null);
                    GradientViewHolder3 holder = new GradientViewHolder3(view);
                    viewHolder = holder;
                    holder.gradientPreview = (ImageView) view.findViewById(R.id.layGradient);
                    ImageView selectGradient = (ImageView) view.findViewById(R.id.imgSelectGradient);
                    holder.selectedBorder = (RelativeLayout) view.findViewById(R.id.laySelectGradient);
                    holder.checkIcon = (ImageView) view.findViewById(R.id.imgSelectRight);
                    holder.proBadge = (ImageView) view.findViewById(R.id.proLabel);
                    holder.defaultBorder = (RelativeLayout) view.findViewById(R.id.layDefaultBorder);
                } else if (i == 3) {
                    View view = ViewUtils.inflate(group, R.layout.card_gradient, null);
                    ImageGridViewHolder holder = new ImageGridViewHolder(view);
                    viewHolder = holder;
                    holder.imageView = (ImageView) view.findViewById(R.id.layGradient);
                    ImageView selectGradient = (ImageView) view.findViewById(R.id.imgSelectGradient);
                    holder.overlayLayout = (RelativeLayout) view.findViewById(R.id.laySelectGradient);
                    holder.checkIcon = (ImageView) view.findViewById(R.id.imgSelectRight);
                    holder.badgeImage = (ImageView) view.findViewById(R.id.proLabel);
                    holder.contentLayout = (RelativeLayout) view.findViewById(R.id.layDefaultBorder);
                } else if (i == 1) {
                    View view = ViewUtils.inflate(group, R.layout.text_background_gradient_static_options, null);
                    CardItemViewHolder holder = new CardItemViewHolder(view);
                    viewHolder = holder;
                    ImageView gradientView = (ImageView) view.findViewById(R.id.layGradient);
                    RelativeLayout cardNone = (RelativeLayout) view.findViewById(R.id.cardNone);
                    holder.cardView = (CardView) view.findViewById(R.id.cardGradient);
                    holder.overlayLayout = (RelativeLayout) view.findViewById(R.id.transBorderlayout);
                    holder.previewImage = (ImageView) view.findViewById(R.id.proLabel);
                    holder.contentLayout = (RelativeLayout) view.findViewById(R.id.layDefaultBorder);
                } else if (i == 2) {
                    View view = ViewUtils.inflate(group, R.layout.lay_editor_brand_color_divider, null);
                    viewHolder = new PlainViewHolder(view);
                    LinearLayout divider = (LinearLayout) viewHolder.itemView.findViewById(R.id.devider);
                }
                return viewHolder;
            // Default branch: view type 0 gives a TestimonialViewHolder over card_gradient for
            // listener gradients, and 3 gives a GradientViewHolder3 over the same layout for
            // items. View type 1 gives the custom cell, and 2 gives a DividerHolder instead of the
            // PlainViewHolder used elsewhere.
            default:
                if (i == 0) {
                    View view = ViewUtils.inflate(group, R.layout.card_gradient, null);
                    TestimonialViewHolder holder = new TestimonialViewHolder(view);
                    viewHolder = holder;
                    holder.thumbnail = (ImageView) view.findViewById(R.id.layGradient);
                    ImageView selectGradient = (ImageView) view.findViewById(R.id.imgSelectGradient);
                    holder.container = (RelativeLayout) view.findViewById(R.id.laySelectGradient);
                    holder.overlay = (ImageView) view.findViewById(R.id.imgSelectRight);
                    holder.playIcon = (ImageView) view.findViewById(R.id.proLabel);
                    holder.contentLayout = (RelativeLayout) view.findViewById(R.id.layDefaultBorder);
                } else if (i == 3) {
                    View view = ViewUtils.inflate(group, R.layout.card_gradient, null);
                    GradientViewHolder3 holder = new GradientViewHolder3(view);
                    viewHolder = holder;
                    holder.gradientPreview = (ImageView) view.findViewById(R.id.layGradient);
                    ImageView selectGradient = (ImageView) view.findViewById(R.id.imgSelectGradient);
                    holder.selectedBorder = (RelativeLayout) view.findViewById(R.id.laySelectGradient);
                    holder.checkIcon = (ImageView) view.findViewById(R.id.imgSelectRight);
                    holder.proBadge = (ImageView) view.findViewById(R.id.proLabel);
                    holder.defaultBorder = (RelativeLayout) view.findViewById(R.id.layDefaultBorder);
                } else if (i == 1) {
                    View view = ViewUtils.inflate(group, R.layout.card_gradient_custom, null);
                    CustomGradientViewHolder holder = new CustomGradientViewHolder(view);
                    viewHolder = holder;
                    ImageView gradientView = (ImageView) view.findViewById(R.id.layGradient);
                    holder.proBadge = (ImageView) view.findViewById(R.id.proLabel);
                } else if (i == 2) {
                    View view = ViewUtils.inflate(group, R.layout.lay_editor_brand_color_divider, null);
                    viewHolder = new DividerHolder(view);
                    LinearLayout divider = (LinearLayout) viewHolder.itemView.findViewById(R.id.devider);
                }
                return viewHolder;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Each recycled channel row clears its avatar through the loader from channelImageLoader(), the same
        // loader its binder used.
        switch (this.type) {
            // The base handling runs first; then the avatar is cleared only when the holder, its
            // avatar view and a loader all exist.
            case 1: {
                ChannelConfirmViewHolder holder = (ChannelConfirmViewHolder) viewHolder;
                super.onViewRecycled(holder);
                if (holder != null) {
                    CircularImageView avatarView = holder.avatarView;
                    if (avatarView != null) {
                        ImageLoader3 imageLoader = channelImageLoader();
                        if (imageLoader != null) {
                            imageLoader.clear(avatarView);
                        }
                    }
                }
                return;
            }
            case 5: {
                CheckBoxHolder holder = (CheckBoxHolder) viewHolder;
                super.onViewRecycled(holder);
                if (holder != null) {
                    CircularImageView avatarView = holder.avatarView;
                    if (avatarView != null) {
                        ImageLoader3 imageLoader = channelImageLoader();
                        if (imageLoader != null) {
                            imageLoader.clear(avatarView);
                        }
                    }
                }
                return;
            }
            // Type 6 holders keep a plain ImageView avatar, not a CircularImageView, but it is
            // cleared the same way.
            case 6: {
                CheckBoxHolder2 holder = (CheckBoxHolder2) viewHolder;
                super.onViewRecycled(holder);
                if (holder != null) {
                    ImageView avatarView = holder.avatarView;
                    if (avatarView != null) {
                        ImageLoader3 imageLoader = channelImageLoader();
                        if (imageLoader != null) {
                            imageLoader.clear(avatarView);
                        }
                    }
                }
                return;
            }
            case 7: {
                CheckBoxHolder holder = (CheckBoxHolder) viewHolder;
                super.onViewRecycled(holder);
                if (holder != null) {
                    CircularImageView avatarView = holder.avatarView;
                    if (avatarView != null) {
                        ImageLoader3 imageLoader = channelImageLoader();
                        if (imageLoader != null) {
                            imageLoader.clear(avatarView);
                        }
                    }
                }
                return;
            }
            case 8: {
                CheckBoxHolder holder = (CheckBoxHolder) viewHolder;
                super.onViewRecycled(holder);
                if (holder != null) {
                    CircularImageView avatarView = holder.avatarView;
                    if (avatarView != null) {
                        ImageLoader3 imageLoader = channelImageLoader();
                        if (imageLoader != null) {
                            imageLoader.clear(avatarView);
                        }
                    }
                }
                return;
            }
            // Type 9 calls the base method before its instanceof check, so holders of any class
            // reach it.
            case 9:
                super.onViewRecycled(viewHolder);
                if (viewHolder instanceof ImageProgressViewHolder) {
                    ImageProgressViewHolder holder = (ImageProgressViewHolder) viewHolder;
                    // Type 9 keeps its loader in imageLoader, matching bindStickerBlend.
                    ImageLoader3 imageLoader = this.imageLoader;
                    if (imageLoader != null) {
                        ImageView thumbnail = holder.thumbnail;
                        if (thumbnail != null) {
                            imageLoader.clear(thumbnail);
                        }
                    }
                }
                return;
            // Gradient, survey and tag lists release nothing beyond the base behavior.
            default:
                super.onViewRecycled(viewHolder);
                return;
        }
    }
}
