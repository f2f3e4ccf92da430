/*
 * Applies system bar insets to one screen's views, the screen being picked by the integer type
 * given at construction. systemBarSpacing casts target to the class tied to that type. It changes
 * nothing unless that screen's activity is alive, and for fragments unless the fragment is also
 * added. Activity cases pad one view with the top inset above and the bottom inset below. Most
 * fragment cases split the work, giving a toolbar the top inset and a content or scroll view the
 * bottom inset. Each view reference is null-checked first, so views that do not exist yet are
 * skipped.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTab;
import com.ui.activity.PreviewImageActivity;
import com.ui.activity.PreviewImageActivityTab;
import com.ui.activity.SharedEditorActivity;
import com.ui.activity.SplashActivity;
import com.ui.eraser.EraserActivity;
import com.ui.eraser.EraserActivityTab;
import com.ui.eraser.eraser_user_guide.EraserUserGuideActivity;
import com.ui.eraser.eraser_user_guide.EraserUserGuideActivityTab;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;
import com.ui.social_share.activity.CreateYourPostActivity;
import com.ui.social_share.activity.ViewPostActivity;
import com.ui.social_share.activity.ViewPostActivityTab;
import com.ui.user_onboarding.OnBoardingQuestionsActivity;

public final class SystemBarInsetsListener implements InsetsListener {
    // Selects which kind of screen "target" is
    public final int type;
    /**
     * Must be an instance of the class that type selects; any other object makes the cast in
     * systemBarSpacing throw ClassCastException.
     */
    public final Object target;

    /**
     * Arguments come as target then type, the reverse of the field order.
     */
    public SystemBarInsetsListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Every case ends in a return, so cases never fall through; any type outside 0 to 22 reaches
     * the default case and is cast to WhyPostSchedulerFragment.
     */
    @Override
    public final void systemBarSpacing(int topInset, int bottomInset) {


        switch (this.type) {
            // Fragment pattern: liveness is checked on the fragment's baseActivity, then the
            // fragment must be added. setPadding replaces all four values, so the root loses any
            // left, right and top padding, and the toolbar any left, right and bottom padding.
            case 0:
                final AboutUsFragment aboutUsFragment = (AboutUsFragment) this.target;
                if (AppUtils2.isContextAlive(aboutUsFragment.baseActivity)) {
                    if (!aboutUsFragment.isAdded()) {
                        return;
                    }

                    if (aboutUsFragment.rootParentView != null) {
                        aboutUsFragment.rootParentView.setPadding(0, 0, 0, bottomInset);
                    }

                    if (aboutUsFragment.getToolbarView() != null) {
                        aboutUsFragment.getToolbarView().setPadding(0, topInset, 0, 0);
                    }
                }
                return;
            // Like type 0, but the scroll view takes the bottom padding. bottomAnchorView's height
            // is set to the bottom inset, giving a spacer of exactly that size; setLayoutParams is
            // what makes the changed height take effect.
            case 1:
                final SettingFragment settingFragment = (SettingFragment) this.target;
                if (AppUtils2.isContextAlive(settingFragment.baseActivity)) {
                    if (!settingFragment.isAdded()) {
                        return;
                    }
                    if (settingFragment.scrollView != null) {
                        settingFragment.scrollView.setPadding(0, 0, 0, bottomInset);
                    }

                    if (settingFragment.getToolbarView() != null) {
                        settingFragment.getToolbarView().setPadding(0, topInset, 0, 0);
                    }


                    if (settingFragment.bottomAnchorView != null) {
                        ViewGroup.LayoutParams params = settingFragment.bottomAnchorView.getLayoutParams();
                        params.height = bottomInset;
                        settingFragment.bottomAnchorView.setLayoutParams(params);
                    }
                }
                return;
            // Activity pattern: only the activity itself is checked for liveness, and one root
            // view gets both insets as top and bottom padding, with left and right padding set to
            // 0.
            case 2:
                BusinessCardMainActivity businessCardMainActivity = (BusinessCardMainActivity) this.target;
                if (AppUtils2.isContextAlive(businessCardMainActivity)) {
                    // The phone screen is the tablet screen's class, so it pads the same root view.
                    if (businessCardMainActivity.rootView != null) {
                        businessCardMainActivity.rootView.setPadding(0, topInset, 0, bottomInset);
                    }
                }
                return;            case 3:
                BusinessCardMainActivityTab businessCardMainActivityTab = (BusinessCardMainActivityTab) this.target;
                // The tab class of type 2 repeats the same root view padding.
                if (AppUtils2.isContextAlive(businessCardMainActivityTab)) {
                    if (businessCardMainActivityTab.rootView != null) {
                        businessCardMainActivityTab.rootView.setPadding(0, topInset, 0, bottomInset);
                    }
                }

                return;
            // Types 4 and 5 pad overlayView instead of a root view, so only that overlay moves
            // with the insets.
            case 4:
                CreatePostActivity createPostActivity = (CreatePostActivity) this.target;
                if (AppUtils2.isContextAlive(createPostActivity)) {
                    if (createPostActivity.overlayView != null) {
                        createPostActivity.overlayView.setPadding(0, topInset, 0, bottomInset);
                    }
                }

                return;

            case 5:
                CreatePostActivityTab createPostActivityTab = (CreatePostActivityTab) this.target;
                if (AppUtils2.isContextAlive(createPostActivityTab)) {
                    if (createPostActivityTab.overlayView != null) {
                        createPostActivityTab.overlayView.setPadding(0, topInset, 0, bottomInset);
                    }
                }

                return;
            // Type 6 pads its rootView like type 2.
            case 6:
                CreateYourPostActivity createYourPostActivity = (CreateYourPostActivity) this.target;
                if (AppUtils2.isContextAlive(createYourPostActivity)) {
                    if (createYourPostActivity.rootView != null) {
                        createYourPostActivity.rootView.setPadding(0, topInset, 0, bottomInset);
                    }
                }

                return;
            // Type 7 repeats the type 0 fragment steps on its own root parent view and toolbar.
            case 7:
                final CustomRatioFragment customRatioFragment = (CustomRatioFragment) this.target;
                if (AppUtils2.isContextAlive(customRatioFragment.baseActivity)) {
                    if (!customRatioFragment.isAdded()) {
                        return;
                    }

                    if (customRatioFragment.rootParentView != null) {
                        customRatioFragment.rootParentView.setPadding(0, 0, 0, bottomInset);
                    }


                    if (customRatioFragment.getToolbarView() != null) {
                        customRatioFragment.getToolbarView().setPadding(0, topInset, 0, 0);
                    }

                }
                return;
            // Types 8 to 14 all pad rootView with both insets; 9, 11 and 13 are the tab classes of
            // 8, 10 and 12.
            case 8:
                EditActivity editActivity = (EditActivity) this.target;
                if (AppUtils2.isContextAlive(editActivity)) {
                    if (editActivity.rootView != null) {
                        editActivity.rootView.setPadding(0, topInset, 0, bottomInset);
                    }

                }
                return;
            case 9:
                EditActivityTab editActivityTab = (EditActivityTab) this.target;
                if (AppUtils2.isContextAlive(editActivityTab)) {
                    if (editActivityTab.rootView != null) {
                        editActivityTab.rootView.setPadding(0, topInset, 0, bottomInset);
                    }

                }
                return;
            case 10:
                EraserActivity eraserActivity = (EraserActivity) this.target;
                if (AppUtils2.isContextAlive(eraserActivity)) {
                    if (eraserActivity.rootView != null) {
                        eraserActivity.rootView.setPadding(0, topInset, 0, bottomInset);
                    }

                }
                return;
            case 11:
                EraserActivityTab eraserActivityTab = (EraserActivityTab) this.target;
                if (AppUtils2.isContextAlive(eraserActivityTab)) {
                    if (eraserActivityTab.rootView != null) {
                        eraserActivityTab.rootView.setPadding(0, topInset, 0, bottomInset);
                    }


                }
                return;
            case 12:
                EraserUserGuideActivity eraserUserGuideActivity = (EraserUserGuideActivity) this.target;
                if (AppUtils2.isContextAlive(eraserUserGuideActivity)) {
                    if (eraserUserGuideActivity.rootView != null) {
                        eraserUserGuideActivity.rootView.setPadding(0, topInset, 0, bottomInset);
                    }

                }
                return;
            case 13:
                EraserUserGuideActivityTab eraserUserGuideActivityTab = (EraserUserGuideActivityTab) this.target;
                if (AppUtils2.isContextAlive(eraserUserGuideActivityTab)) {
                    if (eraserUserGuideActivityTab.rootView != null) {
                        eraserUserGuideActivityTab.rootView.setPadding(0, topInset, 0, bottomInset);
                    }

                }
                return;
            case 14:
                OnBoardingQuestionsActivity onBoardingQuestionsActivity = (OnBoardingQuestionsActivity) this.target;
                if (AppUtils2.isContextAlive(onBoardingQuestionsActivity)) {
                    if (onBoardingQuestionsActivity.rootView != null) {
                        onBoardingQuestionsActivity.rootView.setPadding(0, topInset, 0, bottomInset);
                    }

                }
                return;
            // Types 15 to 18 pad rootParentView rather than rootView, again with both insets.
            case 15:
                PreviewImageActivity previewImageActivity = (PreviewImageActivity) this.target;
                if (AppUtils2.isContextAlive(previewImageActivity)) {
                    if (previewImageActivity.rootParentView != null) {
                        previewImageActivity.rootParentView.setPadding(0, topInset, 0, bottomInset);
                    }

                }
                return;
            case 16:
                PreviewImageActivityTab previewImageActivityTab = (PreviewImageActivityTab) this.target;
                if (AppUtils2.isContextAlive(previewImageActivityTab)) {
                    if (previewImageActivityTab.rootParentView != null) {
                        previewImageActivityTab.rootParentView.setPadding(0, topInset, 0, bottomInset);
                    }

                }
                return;
            case 17:
                SharedEditorActivity sharedEditorActivity = (SharedEditorActivity) this.target;
                if (AppUtils2.isContextAlive(sharedEditorActivity)) {
                    if (sharedEditorActivity.rootParentView != null) {
                        sharedEditorActivity.rootParentView.setPadding(0, topInset, 0, bottomInset);
                    }

                }
                return;
            case 18:
                SplashActivity splashActivity = (SplashActivity) this.target;
                if (AppUtils2.isContextAlive(splashActivity)) {
                    if (splashActivity.rootParentView != null) {
                        splashActivity.rootParentView.setPadding(0, topInset, 0, bottomInset);
                    }

                }
                return;
            // Type 19 moves the toolbar with a top margin instead of padding, and the views that
            // take the bottom inset depend on the ad-free purchase state read from AppStateStore.
            case 19:
                final TextThemeFragment textThemeFragment = (TextThemeFragment) this.target;
                if (AppUtils2.isContextAlive(textThemeFragment.activity)) {
                    if (!textThemeFragment.isAdded()) {
                        return;
                    }

                    if (textThemeFragment.toolbarLayout != null) {
                        // The cast needs toolbarLayout's parent to supply margin-capable layout
                        // params; other params make it throw ClassCastException.
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textThemeFragment.toolbarLayout.getLayoutParams();
                        params.topMargin = topInset;
                        textThemeFragment.toolbarLayout.setLayoutParams(params);
                    }

                    // Without the ad-free purchase, only anchorLayout is padded at the bottom;
                    // with it, each page fragment's own views take the inset instead.
                    if (!AppStateStore.getInstance().isPurchasedAdFree()) {
                        if (textThemeFragment.anchorLayout != null) {
                            textThemeFragment.anchorLayout.setPadding(0, 0, 0, bottomInset);
                        }
                    } else {
                        // Changes only pages that are TextEffectListFragment instances whose
                        // activity is alive and which are added; every other page is skipped by
                        // the checks or by continue.
                        if (textThemeFragment.pagerAdapter != null && textThemeFragment.pagerAdapter.fragments.size() > 0) {
                            for (int index = 0; index < textThemeFragment.pagerAdapter.fragments.size(); index++) {
                                if (index < textThemeFragment.pagerAdapter.fragments.size() && textThemeFragment.pagerAdapter.getItem(index) != null) {
                                    Fragment fragment = textThemeFragment.pagerAdapter.getItem(index);
                                    if (fragment != null && fragment instanceof TextEffectListFragment) {
                                        TextEffectListFragment fragment1 = (TextEffectListFragment) fragment;
                                        if (AppUtils2.isContextAlive(fragment1.activity)) {
                                            if (!fragment1.isAdded()) {
                                                continue;
                                            }

                                            // The recycler view gets bottom padding, and
                                            // bottomTopImage's bottom margin is set to the same
                                            // inset.
                                            if (fragment1.recyclerView != null) {
                                                fragment1.recyclerView.setPadding(0, 0, 0, bottomInset);
                                            }
                                            if (fragment1.bottomTopImage != null) {
                                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fragment1.bottomTopImage.getLayoutParams();
                                                params.bottomMargin = bottomInset;
                                                fragment1.bottomTopImage.setLayoutParams(params);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Runs in both purchase branches, so this spacer's height follows the bottom
                    // inset either way.
                    if (textThemeFragment.bottomAnchorView != null) {
                        ViewGroup.LayoutParams params = textThemeFragment.bottomAnchorView.getLayoutParams();
                        params.height = bottomInset;
                        textThemeFragment.bottomAnchorView.setLayoutParams(params);
                    }

                }
                return;
            // Types 20 and 21 are ViewPostActivity and its tab class, and both pad rootView.
            case 20:
                ViewPostActivity viewPostActivity = (ViewPostActivity) this.target;
                if (AppUtils2.isContextAlive(viewPostActivity)) {
                    if (viewPostActivity.rootView != null) {
                        viewPostActivity.rootView.setPadding(0, topInset, 0, bottomInset);
                    }

                }
                return;
            case 21:
                ViewPostActivityTab viewPostActivityTab = (ViewPostActivityTab) this.target;
                if (AppUtils2.isContextAlive(viewPostActivityTab)) {
                    if (viewPostActivityTab.rootView != null) {
                        viewPostActivityTab.rootView.setPadding(0, topInset, 0, bottomInset);
                    }

                }
                return;
            // Type 22 gives the root scroll view the bottom inset and the toolbar parent view the
            // top inset, as types 0 and 7 do with their own views.
            case 22:
                final CompositionFragment compositionFragment = (CompositionFragment) this.target;
                if (AppUtils2.isContextAlive(compositionFragment.baseActivity)) {
                    if (!compositionFragment.isAdded()) {
                        return;
                    }

                    if (compositionFragment.rootScrollView != null) {
                        compositionFragment.rootScrollView.setPadding(0, 0, 0, bottomInset);
                    }
                    if (compositionFragment.toolbarParentView != null) {
                        compositionFragment.toolbarParentView.setPadding(0, topInset, 0, 0);
                    }


                }
                return;

            // Default case: the close image gets the top inset as its top margin, the nested
            // scroll view is padded with both insets, and the start card's bottom margin also
            // takes the bottom inset.
            default:
                final WhyPostSchedulerFragment whyPostSchedulerFragment = (WhyPostSchedulerFragment) this.target;
                if (AppUtils2.isContextAlive(whyPostSchedulerFragment.baseActivity)) {
                    if (!whyPostSchedulerFragment.isAdded()) {
                        return;
                    }
                    if (whyPostSchedulerFragment.imgCloseWhyPostScheduler != null) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) whyPostSchedulerFragment.imgCloseWhyPostScheduler.getLayoutParams();
                        // margin10 comes from dpToPxRounded with 10.0F and overwrites the bottom,
                        // left and right margins, while the top margin follows the top inset.
                        int margin10 = AppUtils.dpToPxRounded(whyPostSchedulerFragment.baseActivity, 10.0F);
                        params.topMargin = topInset;
                        params.bottomMargin = margin10;
                        params.leftMargin = margin10;
                        params.rightMargin = margin10;
                        whyPostSchedulerFragment.imgCloseWhyPostScheduler.setLayoutParams(params);
                    }
                    if (whyPostSchedulerFragment.rootNestedScrollView != null) {
                        whyPostSchedulerFragment.rootNestedScrollView.setPadding(0, topInset, 0, bottomInset);
                    }

                    if (whyPostSchedulerFragment.cardViewLetsStart != null) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) whyPostSchedulerFragment.cardViewLetsStart.getLayoutParams();
                        params.bottomMargin = bottomInset;
                        whyPostSchedulerFragment.cardViewLetsStart.setLayoutParams(params);
                    }

                }

        }


    }

}
