/*
 * Handles clicks for several controls of a post list in one listener class, choosing the action
 * from the clickType fixed at construction. Types 0 and 2 ask the list fragment to edit the post,
 * and type 1 opens a popup menu whose three rows get new listeners of types 4, 5 and 6. Type 3
 * starts creating a post, while 4, 5 and any other value send a menu action and close the popup.
 * Post-specific actions go through adapter.listFragment and the holder's current binding position.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;

public final class PostActionClickListener implements View.OnClickListener {
	/**
	 * Selects the branch in onClick. The holder's runtime type must match it, because types 0, 2
	 * and 3 cast it to PostTextHolder, PostCardHolder and PostActionHolder.
	 */
	public final int clickType;
	public final PostAdapter adapter;
	public final RecyclerView.ViewHolder holder;

	public PostActionClickListener(PostAdapter adapter, RecyclerView.ViewHolder holder, int clickType) {
		this.clickType = clickType;
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		switch (clickType) {
			case 0:
				PostAdapter postAdapter = adapter;
				if (postAdapter.listFragment != null) {
					PostTextHolder postTextHolder = (PostTextHolder) holder;
					// A position of -1 means the holder is no longer bound to an item, so clicks
					// on a recycled or removed row are dropped.
					if (postTextHolder.getBindingAdapterPosition() > -1) {
						postAdapter.listFragment.onEditPostRequested(postTextHolder.getBindingAdapterPosition());
					}
				}
				return;
			case 1:
				PostAdapter postAdapter2 = adapter;
				Context context = postAdapter2.context;
				if (AppUtils2.isContextAlive(context)) {
					View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_menu_post_details, null);
					// The popup is kept on the adapter so the menu-row listeners, which share this
					// adapter, can dismiss it; opening another menu replaces the reference.
					postAdapter2.popupWindow = new PopupWindow(inflate, -2, -2, true);
					postAdapter2.popupWindow.setElevation(20.0f);
					int[] iArr = new int[2];
					view.getLocationInWindow(iArr);
					int x = iArr[0];
					int y = iArr[1];
					// The menu's top-left is offset from the clicked view's window position by
					// AppUtils.dpToPx of 106 to the left and of 22 downward.
					int dpToPx = (int) (((float) x) - AppUtils.dpToPx(context, 106.0f));
					int dpToPx2 = (int) (((float) y) + AppUtils.dpToPx(context, 22.0f));
					LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.linearViewPost);
					RecyclerView.ViewHolder holder = this.holder;
					if (linearLayout != null) {
						// Each row's listener keeps the same holder, so the chosen action applies
						// to the post whose menu was opened.
						linearLayout.setOnClickListener(new PostActionClickListener(postAdapter2, holder, 4));
					}
					LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.linearLinkPost);
					if (linearLayout2 != null) {
						linearLayout2.setOnClickListener(new PostActionClickListener(postAdapter2, holder, 5));
					}
					LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(R.id.linearShareLink);
					if (linearLayout3 != null) {
						linearLayout3.setOnClickListener(new PostActionClickListener(postAdapter2, holder, 6));
					}
					postAdapter2.popupWindow.showAtLocation(view, 0, dpToPx, dpToPx2);
				}
				return;
			case 2:
				PostAdapter postAdapter3 = adapter;
				if (postAdapter3.listFragment != null) {
					PostCardHolder postCardHolder = (PostCardHolder) holder;
					if (postCardHolder.getBindingAdapterPosition() > -1) {
						postAdapter3.listFragment.onEditPostRequested(postCardHolder.getBindingAdapterPosition());
					}
				}
				return;
			case 3:
				PostAdapter postAdapter4 = adapter;
				if (postAdapter4.listFragment != null) {
					PostActionHolder postActionHolder = (PostActionHolder) holder;
					if (postActionHolder.getBindingAdapterPosition() > -1) {
						SocialPostListFragment socialPostListFragment = postAdapter4.listFragment;
						postActionHolder.getBindingAdapterPosition();
						// Taps within 500 ms of the fragment's last accepted tap are ignored. With
						// the last accepted tap at 10,000 ms, a tap at 10,300 does nothing and one
						// at 10,600 proceeds.
						if (AppUtils2.isActivityAlive(socialPostListFragment.activity) && socialPostListFragment.isAdded() && SystemClock.elapsedRealtime() - socialPostListFragment.lastClickTime > 500) {
							socialPostListFragment.lastClickTime = SystemClock.elapsedRealtime();
							// createAction is set before the purchase check, so it is already 1
							// whichever branch follows.
							socialPostListFragment.createAction = 1;
							// Ad-free buyers go straight to post creation. Otherwise, a tablet
							// layout inside BusinessCardMainActivityTab calls onCardClick, a
							// BusinessCardMainActivity shows the purchase screen, and any other
							// host does nothing.
							if (AppStateStore.getInstance().isPurchasedAdFree()) {
								socialPostListFragment.openCreatePost();
								return;
							} else if (socialPostListFragment.useTabletLayout && (socialPostListFragment.activity instanceof BusinessCardMainActivityTab)) {
								((BusinessCardMainActivityTab) socialPostListFragment.activity).onCardClick();
								return;
							} else if (socialPostListFragment.activity instanceof BusinessCardMainActivity) {
								((BusinessCardMainActivity) socialPostListFragment.activity).showPurchaseScreen();
								return;
							} else {
								return;
							}
						} else {
							return;
						}
					} else {
						return;
					}
				} else {
					return;
				}
			case 4:
				PostAdapter postAdapter5 = adapter;
				if (postAdapter5.listFragment != null) {
					RecyclerView.ViewHolder postItemHolder = holder;
					if (postItemHolder.getBindingAdapterPosition() > -1) {
						postAdapter5.listFragment.onPostMenuAction(postItemHolder.getBindingAdapterPosition(), PublishPostAction.VIEW_YOUR_POST);
					}
				}
				// The popup closes even when no action was sent because the fragment is gone or
				// the position is -1.
				PopupWindow popupWindow = postAdapter5.popupWindow;
				if (popupWindow != null) {
					popupWindow.dismiss();
					return;
				}
				return;
			case 5:
				PostAdapter postAdapter6 = adapter;
				if (postAdapter6.listFragment != null) {
					RecyclerView.ViewHolder postItemHolder2 = holder;
					if (postItemHolder2.getBindingAdapterPosition() > -1) {
						postAdapter6.listFragment.onPostMenuAction(postItemHolder2.getBindingAdapterPosition(), PublishPostAction.COPY_PUBLISH_POST_LINK);
					}
				}
				PopupWindow popupWindow2 = postAdapter6.popupWindow;
				if (popupWindow2 != null) {
					popupWindow2.dismiss();
					return;
				}
				return;
			// Covers type 6, the share-link row, and any other type value.
			default:
				PostAdapter postAdapter7 = adapter;
				if (postAdapter7.listFragment != null) {
					RecyclerView.ViewHolder postItemHolder3 = holder;
					if (postItemHolder3.getBindingAdapterPosition() > -1) {
						postAdapter7.listFragment.onPostMenuAction(postItemHolder3.getBindingAdapterPosition(), PublishPostAction.SHARE_PUBLISH_POST_LINK);
					}
				}
				PopupWindow popupWindow3 = postAdapter7.popupWindow;
				if (popupWindow3 != null) {
					popupWindow3.dismiss();
					return;
				}
		}
	}
}
