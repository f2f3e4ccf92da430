/*
 * Bottom-sheet walkthrough that pages through illustrated steps for one of five Instagram personal
 * posting flows, then either hands control back to the host activity's publish or finish action or
 * simply closes. The host calls newInstance and setUp, and onAttach then replaces the activity and
 * string provider from its own context. onCreateView binds the views, onViewCreated wires the
 * listeners and calls populateGuidePages, which fills the pager and records lastPageIndex.
 * onPageSelected keeps isLastPage, the title, the button label and the checkbox visibility in step
 * with the current page. onClick reads isLastPage and doNotAskAgain to choose between advancing,
 * publishing or finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.bg.socialcardmaker.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.rd.PageIndicatorView;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;
import com.ui.social_share.activity.ViewPostActivity;
import com.ui.social_share.activity.ViewPostActivityTab;
import com.ui.view.MyViewPager;

public class InstagramPersonalGuideFragment extends BaseBottomSheetFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Arguments are an empty Bundle; every setting reaches the fragment through setUp instead.
     */
    public static InstagramPersonalGuideFragment newInstance() {
        InstagramPersonalGuideFragment s = new InstagramPersonalGuideFragment();
        s.setArguments(new Bundle());
        return s;
    }

    /**
     * Built fresh by each populateGuidePages call with one InstagramGuideFragment per step, and
     * released in onDestroy and onDetach.
     */
    public GuidePagerAdapter guideAdapter;
    public View rootView;
    public Activity activity;
    public TextView guideText, titleText;
    /**
     * Passed unchanged into every InstagramGuideFragment page; onAttach overwrites any value
     * supplied by setUp with a new ImageLoader3 built from the attach context.
     */
    public ImageLoader3 guideStringProvider;
    public MaterialCheckBox doNotAskAgainCheckBox;
    public CardView infoCard;
    public MyViewPager viewPager;
    /**
     * Shown as a delayed INFO toast from onViewCreated, but only when fullWidth is false and the
     * text is non-null and non-empty.
     */
    public String infoMessage = null;


    /**
     * Selects the page set, the titles and the last-page index; when null or unmatched the adapter
     * gets no pages and lastPageIndex stays 0.
     */
    public GuideFlowType flowType = null;

    @Override
    public int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    /**
     * Prefers getActivity() and falls back to casting the context, so a non-Activity context here
     * would throw ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }
        // Runs after setUp when the host configures the fragment before showing it, so the
        // provider passed to setUp is replaced rather than used.
        guideStringProvider = new ImageLoader3(context);
    }

    /**
     * The whole setup sits inside a catch of Throwable, so any failure is printed and the sheet is
     * left partly wired instead of crashing the host.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if (closeImage != null) {
                closeImage.setOnClickListener(this);
            }
            if (infoCard != null) {
                infoCard.setOnClickListener(this);
            }

            // The listener is created with this fragment and the code 1; what it does on a check
            // change is defined in ChannelCheckListener.
            if (doNotAskAgainCheckBox != null) {
                doNotAskAgainCheckBox.setOnCheckedChangeListener(new ChannelCheckListener(this, 1));
            }
            // Needs viewPager from onCreateView and flowType and doNotAskAgain from setUp to be in
            // place, because it reads all three.
            populateGuidePages();


            // Checked after populateGuidePages because the fragment may have been removed while
            // pages were added; later steps post work or show UI against activity.
            if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
                return;
            }

            // fullWidth comes from the base sheet; in that case a DeferredTask with code 13 runs
            // on the main thread after 1000 ms and the info toast is not shown here.
            if (fullWidth) {
                new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask(this, 13), 1000);
            } else {
                if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
                    return;
                }
                // The toast is anchored on viewPager, so it depends on onCreateView having found
                // that view.
                if (infoMessage != null && !infoMessage.isEmpty()) {
                    AppUtils2.showToastDelayed(MessageType.INFO, activity, viewPager, null, infoMessage);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * True hides the checkbox entirely, turns the final button into the btn5 label without an
     * arrow, and skips the host publish call on the last card click.
     */
    public boolean doNotAskAgain = false;
    public LinearLayout bottomContainer;

    /**
     * Stores references only and touches no views, so it may be called before the fragment is
     * attached; activity and guideStringProvider are replaced again in onAttach.
     */
    public void setUp(Activity activity, ImageLoader3 guideStringProvider, GuideFlowType flowType, String infoMessage, boolean doNotAskAgain) {
        this.activity = activity;
        this.guideStringProvider = guideStringProvider;
        this.flowType = flowType;
        this.doNotAskAgain = doNotAskAgain;
        this.infoMessage = infoMessage;
    }


    /**
     * Builds one page per step for the current flowType, sets lastPageIndex to the zero-based
     * index of the final page, sets the first title, attaches the indicator and lays out the
     * bottom area for doNotAskAgain. For example MULTIPLE_DIRECT_STORY_FLOW adds five pages, so
     * lastPageIndex becomes 4.
     */
    public void populateGuidePages() {
        // Returns without touching the pager when the activity is gone, the fragment is detached
        // or viewPager was never bound.
        if (!AppUtils2.isContextAlive(activity) || !isAdded() || activity.getResources() == null || viewPager == null) {
            return;
        }
        // The second argument, 3, is passed as-is to GuidePagerAdapter; the number of pages
        // actually shown is set by the addFragment calls below.
        guideAdapter = new GuidePagerAdapter(getChildFragmentManager(), 3);
        if (flowType == GuideFlowType.SCHEDULE_POST_FLOW) {
            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_instagram_personal_schedule_post_user_guide_desc1), R.drawable.bg_post_scheduler_igpp_schedule_post_info_1), "");

            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_instagram_personal_schedule_post_user_guide_desc2), R.drawable.bg_post_scheduler_igpp_schedule_post_info_2), "");

            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_instagram_personal_schedule_post_user_guide_desc3), R.drawable.bg_post_scheduler_igpp_schedule_post_info_3), "");
            // Three pages, indices 0 to 2, so page 2 is where onPageSelected shows the checkbox
            // and the final button label.
            lastPageIndex = 2;
            if (titleText != null) {
                StringUtils.setText(activity, R.string.txt_instagram_personal_schedule_post_user_guide_title1, titleText);
            }
        } else if (flowType == GuideFlowType.DIRECT_POST_FLOW) {
            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_instagram_personal_direct_post_user_guide_desc1), R.drawable.bg_post_scheduler_igpp_direct_story_info_1), "");

            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_instagram_personal_direct_post_user_guide_desc2), R.drawable.bg_post_scheduler_igpp_direct_post_info_2), "");

            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_instagram_personal_direct_post_user_guide_desc3), R.drawable.bg_post_scheduler_igpp_direct_post_info_3), "");
            lastPageIndex = 2;
            if (titleText != null) {
                StringUtils.setText(activity, R.string.txt_instagram_personal_direct_post_user_guide_title, titleText);
            }
        } else if (flowType == GuideFlowType.DIRECT_STORY_FLOW) {
            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_instagram_personal_direct_story_user_guide_desc1), R.drawable.bg_post_scheduler_igpp_direct_story_info_1), "");

            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_instagram_personal_direct_story_user_guide_desc2), R.drawable.bg_post_scheduler_igpp_direct_story_info_2), "");

            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_instagram_personal_direct_story_user_guide_desc3), R.drawable.bg_post_scheduler_igpp_direct_story_info_3), "");

            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_instagram_personal_direct_story_user_guide_desc4), R.drawable.bg_post_scheduler_igpp_direct_story_info_4), "");

            lastPageIndex = 3;
            if (titleText != null) {
                StringUtils.setText(activity, R.string.txt_instagram_personal_direct_story_user_guide_title, titleText);
            }
        }  else if (flowType == GuideFlowType.MULTIPLE_DIRECT_STORY_FLOW) {
            // Reuses the four single-story pages and appends a fifth multiple-story page, so the
            // final page is index 4 and is handled by the last else branch in onPageSelected.
            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_instagram_personal_direct_story_user_guide_desc1), R.drawable.bg_post_scheduler_igpp_direct_story_info_1), "");

            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_instagram_personal_direct_story_user_guide_desc2), R.drawable.bg_post_scheduler_igpp_direct_story_info_2), "");

            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_instagram_personal_direct_story_user_guide_desc3), R.drawable.bg_post_scheduler_igpp_direct_story_info_3), "");

            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_instagram_personal_direct_story_user_guide_desc4), R.drawable.bg_post_scheduler_igpp_direct_story_info_4), "");

            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_multiple_instagram_personal_direct_story_user_guide_desc4), R.drawable.bg_multiple_ig_personal_direct_post_info_4), "");

            lastPageIndex = 4;
            if (titleText != null) {
                StringUtils.setText(activity, R.string.txt_instagram_personal_direct_story_user_guide_title, titleText);
            }
        }
        else if (flowType == GuideFlowType.MULTIPLE_DIRECT_POST_FLOW) {
            // Reuses the three single direct-post pages and appends a fourth, so index 3 is the
            // final page and page 2 shows a continue label instead.
            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_instagram_personal_direct_post_user_guide_desc1), R.drawable.bg_post_scheduler_igpp_direct_story_info_1), "");

            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_instagram_personal_direct_post_user_guide_desc2), R.drawable.bg_post_scheduler_igpp_direct_post_info_2), "");

            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_instagram_personal_direct_post_user_guide_desc3), R.drawable.bg_post_scheduler_igpp_direct_post_info_3), "");
            guideAdapter.addFragment(new InstagramGuideFragment(guideStringProvider, activity.getResources().getString(R.string.txt_multiple_instagram_personal_direct_post_user_guide_desc4), R.drawable.bg_multiple_ig_personal_direct_post_info_4), "");
            lastPageIndex = 3;
            if (titleText != null) {
                StringUtils.setText(activity, R.string.txt_instagram_personal_direct_post_user_guide_title, titleText);
            }
        }

        // Setting the adapter replaces any earlier one, and the indicator is bound only after that
        // so it counts the new pages.
        viewPager.setAdapter(guideAdapter);
        if (pageIndicator != null) {
            pageIndicator.setViewPager(viewPager);
            pageIndicator.setAnimationType(AnimationType.THIN_WORM);
        }

        // With doNotAskAgain set, GONE removes the checkbox from layout and the minimum height
        // drops to 0, so the bottom area shrinks.
        if (doNotAskAgain) {
            if (bottomContainer != null) {
                bottomContainer.setMinimumHeight(0);
            }
            if (doNotAskAgainCheckBox != null) {
                doNotAskAgainCheckBox.setVisibility(View.GONE);
            }
        } else {
            // The checkbox starts INVISIBLE, keeping its space, and the 130 px minimum height
            // holds the room it will need when onPageSelected makes it VISIBLE on the final page.
            if (bottomContainer != null) {
                bottomContainer.setMinimumHeight(130);
            }
            if (doNotAskAgainCheckBox != null) {
                doNotAskAgainCheckBox.setVisibility(View.INVISIBLE);
            }
        }

        // Added on every call without removing the earlier registration, so calling this method
        // twice on one pager would register this fragment twice.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Only inflates and looks up views; listeners and content are attached later in onViewCreated
     * and populateGuidePages.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bsd_user_guide_instagram_personal_post, container, false);
        viewPager = rootView.findViewById(R.id.vpInstagramInfo);
        pageIndicator = rootView.findViewById(R.id.circleAdvIndicator);
        closeImage = rootView.findViewById(R.id.imgCloseBSD);
        guideText = rootView.findViewById(R.id.txtInstagramInfo);
        titleText = rootView.findViewById(R.id.txtIGPostInfoTitle);
        bottomContainer = rootView.findViewById(R.id.layBottomContainer);

        doNotAskAgainCheckBox = rootView.findViewById(R.id.checkboxDoNotAskAgain);
        infoCard = rootView.findViewById(R.id.cardViewInfo);
        return rootView;
    }


    public PageIndicatorView pageIndicator;
    public ImageView closeImage;



    /**
     * Time of the last accepted click from SystemClock.elapsedRealtime; starting at 0 means the
     * first click is measured against device boot and passes the 500 ms gate.
     */
    public long lastClickTime = 0;

    /**
     * The info card advances one page, or on the last page optionally triggers the host's publish
     * and dismisses; any other registered view, here the close image, asks the host to finish with
     * its schedule result and dismisses.
     */
    @Override
    public void onClick(View v) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }

        // Debounce: a click 300 ms after the previous accepted one gives 300, fails the 500 test
        // and is dropped; lastClickTime is updated only for accepted clicks.
        long elapsedRealtime = SystemClock.elapsedRealtime() - lastClickTime;
        if (elapsedRealtime > 500 && v != null && isAdded()) {
            lastClickTime = SystemClock.elapsedRealtime();
            int id = v.getId();
            if (id == R.id.cardViewInfo) {
                // isLastPage is set only by onPageSelected, so until the first page change it is
                // false and a card click moves to the next page.
                if (isLastPage) {
                    // The host action depends on the activity type: the two create-post screens
                    // call onPublishClick, ViewPostActivity calls startPublish and
                    // ViewPostActivityTab calls startUpload; any other host gets no call but the
                    // sheet still closes.
                    if (!doNotAskAgain) {
                        Activity activity = this.activity;
                        if (activity instanceof CreatePostActivity) {
                            CreatePostActivity createPostActivity = (CreatePostActivity) activity;
                            if (createPostActivity != null) {
                                createPostActivity.onPublishClick();
                            }
                        } else if (activity instanceof CreatePostActivityTab) {
                            CreatePostActivityTab createPostActivityTab = (CreatePostActivityTab) activity;
                            if (createPostActivityTab != null) {
                                createPostActivityTab.onPublishClick();
                            }
                        } else if (activity instanceof ViewPostActivity) {
                            ViewPostActivity viewPostActivity = (ViewPostActivity) activity;
                            if (viewPostActivity != null) {
                                viewPostActivity.startPublish();
                            }
                        } else if (activity instanceof ViewPostActivityTab) {
                            ViewPostActivityTab viewPostActivityTab = (ViewPostActivityTab) activity;
                            if (viewPostActivityTab != null) {
                                viewPostActivityTab.startUpload();
                            }
                        }
                    }
                    // Dismissal happens on the last page whether or not a publish method was
                    // called.
                    dismissSafely();
                } else {
                    // getCurrentItem() + 1 moves one step forward; reaching the final page then
                    // fires onPageSelected, which sets isLastPage for the next click.
                    if (viewPager != null) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                }
            } else {
                // Only the two create-post hosts receive finishWithScheduleResult; for view-post
                // hosts this branch just dismisses.
                Activity activity = this.activity;
                if (activity instanceof CreatePostActivity) {
                    CreatePostActivity createPostActivity = (CreatePostActivity) activity;
                    if (createPostActivity != null) {
                        createPostActivity.finishWithScheduleResult();
                    }
                } else if (activity instanceof CreatePostActivityTab) {
                    CreatePostActivityTab createPostActivityTab = (CreatePostActivityTab) activity;
                    if (createPostActivityTab != null) {
                        createPostActivityTab.finishWithScheduleResult();
                    }
                }
                dismissSafely();
            }
        }
    }

    /**
     * Zero-based index of the final guide page, written by populateGuidePages (2, 3 or 4 by flow)
     * and compared against the selected page in onPageSelected.
     */
    public int lastPageIndex = 0;

    /**
     * Drops view references and unhooks the adapter, indicator and click listeners so the
     * destroyed view hierarchy is no longer held by them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (guideText != null) {
            guideText = null;
        }

        if (titleText != null) {
            titleText = null;
        }

        // Clearing the adapter before dropping the pager detaches the child guide fragments'
        // adapter from the old view.
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager = null;
        }

        if (pageIndicator != null) {
            pageIndicator.setViewPager(null);
            pageIndicator = null;
        }

        if (closeImage != null) {
            closeImage.setOnClickListener(null);
            closeImage = null;
        }

        // removeAllViews empties the card's children before the reference is dropped.
        if (infoCard != null) {
            infoCard.setOnClickListener(null);
            infoCard.removeAllViews();
            infoCard = null;
        }
    }

    /**
     * Releases the activity, adapter and provider; onDetach does the same so they are cleared on
     * whichever callback runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
        if (guideAdapter != null) {
            guideAdapter = null;
        }
        if (guideStringProvider != null) {
            guideStringProvider = null;
        }
    }

    /**
     * Mirrors onDestroy; after this activity is null, so the isContextAlive checks in onClick and
     * onPageSelected decide whether those handlers proceed.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
        if (guideAdapter != null) {
            guideAdapter = null;
        }
        if (guideStringProvider != null) {
            guideStringProvider = null;
        }
    }

    /**
     * Kept in step by onPageSelected as lastPageIndex == selected index, and read by onClick to
     * choose between advancing and finishing.
     */
    public boolean isLastPage = false;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Updates isLastPage, then sets the title, the button text and arrow, and the checkbox
     * visibility for the selected page index and flowType. The checkbox shows only on a flow's
     * final page and only when doNotAskAgain is false. Worked case: DIRECT_STORY_FLOW has
     * lastPageIndex 3, so selecting 3 sets isLastPage true and falls into the final-page branch
     * for index 3.
     */
    @Override
    public void onPageSelected(final int i) {
        if (!AppUtils2.isContextAlive(activity) || !isAdded() || activity.getResources() == null) {
            return;
        }
        // Example: SCHEDULE_POST_FLOW with lastPageIndex 2 and i 2 gives true; i 1 gives false.
        isLastPage = lastPageIndex == i;
        // Negative indices are grouped with page 0; the multiple-flow branches here use the
        // multiple titles, which differ from the ones populateGuidePages sets first.
        if (i <= 0) {
            if (titleText != null) {
                if (flowType == GuideFlowType.SCHEDULE_POST_FLOW) {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_schedule_post_user_guide_title1, titleText);
                } else if (flowType == GuideFlowType.DIRECT_POST_FLOW) {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_direct_post_user_guide_title, titleText);
                } else if (flowType == GuideFlowType.DIRECT_STORY_FLOW) {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_direct_story_user_guide_title, titleText);
                }
                else if (flowType == GuideFlowType.MULTIPLE_DIRECT_STORY_FLOW) {
                    StringUtils.setText(activity, R.string.txt_multiple_instagram_personal_direct_story_user_guide_title, titleText);
                }
                else if (flowType == GuideFlowType.MULTIPLE_DIRECT_POST_FLOW) {
                    StringUtils.setText(activity, R.string.txt_multiple_instagram_personal_direct_post_user_guide_title, titleText);
                }
            }
            // The !doNotAskAgain guard keeps a checkbox that populateGuidePages made GONE from
            // being shown again on any page.
            if (doNotAskAgainCheckBox != null && !doNotAskAgain) {
                doNotAskAgainCheckBox.setVisibility(View.INVISIBLE);
            }
            if (guideText != null) {
                StringUtils.setText(activity, R.string.txt_instagram_personal_user_guide_btn1, guideText);
                guideText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_left_arrow_complete), null);
            }
        } else if (i == 1) {
            if (titleText != null) {
                if (flowType == GuideFlowType.SCHEDULE_POST_FLOW) {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_schedule_post_user_guide_title2, titleText);
                } else if (flowType == GuideFlowType.DIRECT_POST_FLOW) {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_direct_post_user_guide_title, titleText);
                } else if (flowType == GuideFlowType.DIRECT_STORY_FLOW) {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_direct_story_user_guide_title, titleText);
                }
                else if (flowType == GuideFlowType.MULTIPLE_DIRECT_STORY_FLOW) {
                    StringUtils.setText(activity, R.string.txt_multiple_instagram_personal_direct_story_user_guide_title, titleText);
                }
                else if (flowType == GuideFlowType.MULTIPLE_DIRECT_POST_FLOW) {
                    StringUtils.setText(activity, R.string.txt_multiple_instagram_personal_direct_post_user_guide_title, titleText);
                }
            }
            if (doNotAskAgainCheckBox != null && !doNotAskAgain) {
                doNotAskAgainCheckBox.setVisibility(View.INVISIBLE);
            }
            if (guideText != null) {
                StringUtils.setText(activity, R.string.txt_instagram_personal_user_guide_btn2, guideText);
                guideText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_left_arrow_complete), null);
            }
        } else if (i == 2) {
            if (titleText != null) {
                if (flowType == GuideFlowType.SCHEDULE_POST_FLOW) {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_schedule_post_user_guide_title3, titleText);
                } else if (flowType == GuideFlowType.DIRECT_POST_FLOW) {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_direct_post_user_guide_title, titleText);
                }
                else if (flowType == GuideFlowType.DIRECT_STORY_FLOW) {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_direct_story_user_guide_title, titleText);
                }
                else if (flowType == GuideFlowType.MULTIPLE_DIRECT_STORY_FLOW) {
                    StringUtils.setText(activity, R.string.txt_multiple_instagram_personal_direct_story_user_guide_title, titleText);
                }
                else if (flowType == GuideFlowType.MULTIPLE_DIRECT_POST_FLOW) {
                    StringUtils.setText(activity, R.string.txt_multiple_instagram_personal_direct_post_user_guide_title, titleText);
                }
            }
            // Final page for scheduling: the checkbox appears and the button reads btn3 with an
            // arrow, or btn5 without an icon when doNotAskAgain is set.
            if (flowType == GuideFlowType.SCHEDULE_POST_FLOW) {
                if (doNotAskAgainCheckBox != null && !doNotAskAgain) {
                    doNotAskAgainCheckBox.setVisibility(View.VISIBLE);
                }
                if (guideText != null) {
                    if (doNotAskAgain) {
                        StringUtils.setText(activity, R.string.txt_instagram_personal_user_guide_btn5, guideText);
                        guideText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    } else {
                        StringUtils.setText(activity, R.string.txt_instagram_personal_user_guide_btn3, guideText);
                        guideText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_left_arrow_complete), null);
                    }
                }

            } else if (flowType == GuideFlowType.DIRECT_POST_FLOW) {
                if (doNotAskAgainCheckBox != null && !doNotAskAgain) {
                    doNotAskAgainCheckBox.setVisibility(View.VISIBLE);
                }
                if (guideText != null) {
                    if (doNotAskAgain) {
                        StringUtils.setText(activity, R.string.txt_instagram_personal_user_guide_btn5, guideText);
                        guideText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    } else {
                        StringUtils.setText(activity, R.string.txt_instagram_personal_user_guide_btn4, guideText);
                        guideText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_left_arrow_complete), null);
                    }
                }
            } else {
                if (doNotAskAgainCheckBox != null && !doNotAskAgain) {
                    doNotAskAgainCheckBox.setVisibility(View.INVISIBLE);
                }
                if (guideText != null) {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_user_guide_btn2, guideText);
                    guideText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_left_arrow_complete), null);
                }
            }

        }
        else if (i == 3) {
            if (titleText != null) {
                if (flowType == GuideFlowType.SCHEDULE_POST_FLOW) {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_schedule_post_user_guide_title3, titleText);
                } else if (flowType == GuideFlowType.DIRECT_POST_FLOW) {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_direct_post_user_guide_title, titleText);
                }
                else if (flowType == GuideFlowType.DIRECT_STORY_FLOW) {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_direct_story_user_guide_title, titleText);
                }
                else if (flowType == GuideFlowType.MULTIPLE_DIRECT_POST_FLOW) {
                    StringUtils.setText(activity, R.string.txt_multiple_instagram_personal_direct_post_user_guide_title, titleText);
                }
                else if (flowType == GuideFlowType.MULTIPLE_DIRECT_STORY_FLOW) {
                    StringUtils.setText(activity, R.string.txt_multiple_instagram_personal_direct_story_user_guide_title, titleText);
                }
            }
            // Only MULTIPLE_DIRECT_STORY_FLOW continues past index 3, so it keeps the continue
            // label and the hidden checkbox.
            if (flowType == GuideFlowType.MULTIPLE_DIRECT_STORY_FLOW) {
                if (doNotAskAgainCheckBox != null && !doNotAskAgain) {
                    doNotAskAgainCheckBox.setVisibility(View.INVISIBLE);
                }
                if (guideText != null) {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_user_guide_btn2, guideText);

                    guideText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_left_arrow_complete), null);
                }

            } else {
                if (doNotAskAgainCheckBox != null && !doNotAskAgain) {
                    doNotAskAgainCheckBox.setVisibility(View.VISIBLE);
                }
                if (guideText != null) {
                    if (doNotAskAgain) {
                        StringUtils.setText(activity, R.string.txt_instagram_personal_user_guide_btn5, guideText);
                        guideText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    }
                    else {
                        StringUtils.setText(activity, R.string.txt_instagram_personal_user_guide_btn4, guideText);
                        guideText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_left_arrow_complete), null);
                    }
                }
            }

        }
        else {
            if (titleText != null) {
                if (flowType == GuideFlowType.SCHEDULE_POST_FLOW) {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_schedule_post_user_guide_title3, titleText);
                } else if (flowType == GuideFlowType.DIRECT_POST_FLOW) {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_direct_post_user_guide_title, titleText);
                }
                else if (flowType == GuideFlowType.DIRECT_STORY_FLOW) {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_direct_story_user_guide_title, titleText);
                }
                else if (flowType == GuideFlowType.MULTIPLE_DIRECT_STORY_FLOW) {
                    StringUtils.setText(activity, R.string.txt_multiple_instagram_personal_direct_story_user_guide_title, titleText);
                }
                else if (flowType == GuideFlowType.MULTIPLE_DIRECT_POST_FLOW) {
                    StringUtils.setText(activity, R.string.txt_multiple_instagram_personal_direct_post_user_guide_title, titleText);
                }
            }
            if (doNotAskAgainCheckBox != null && !doNotAskAgain) {
                doNotAskAgainCheckBox.setVisibility(View.VISIBLE);
            }
            // btn5 with no compound drawable marks the final action when the checkbox is hidden;
            // otherwise btn4 keeps the arrow.
            if (guideText != null) {
                if (doNotAskAgain) {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_user_guide_btn5, guideText);
                    guideText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                } else {
                    StringUtils.setText(activity, R.string.txt_instagram_personal_user_guide_btn4, guideText);
                    guideText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_left_arrow_complete), null);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
