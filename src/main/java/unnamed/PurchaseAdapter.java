/*
 * Drives a RecyclerView for a purchase screen that mixes header rows with testimonial cards.
 * parseTestimonials fills the testimonial list and loadHeader fills the header texts, while
 * onboarding, screenType and intention steer layout choice. getItemViewType maps each position to
 * a view type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * fills it from the shared fields. The item count is the testimonial list size, and testimonial
 * cards index that list by adapter position. Exceptions during parsing or binding are printed and
 * swallowed, leaving earlier work in place.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds Testimonial objects and alone defines getItemCount, so it must be non-null before the
     * adapter is attached; header rows take positions out of the same count.
     */
    public ArrayList testimonials;
    /**
     * Selects the onboarding layouts in onCreateViewHolder and the shorter row table in
     * getItemViewType.
     */
    public boolean onboarding;
    public BannerClickListener helper;
    public ImageLoader3 imageLoader;
    /**
     * title, description and userName come from loadHeader and feed the review row; screenType and
     * intention choose the row types and intention images.
     */
    public String screenType, intention, title, description, userName;
    /**
     * Used for drawable and color lookups while binding, and checked for liveness before images
     * load.
     */
    public Context context;

    /**
     * Appends one Testimonial per array element without clearing the list or notifying the
     * adapter, so calling it twice duplicates entries. Every key read must exist, because
     * getString and getJSONObject throw JSONException on a missing key. The catch then ends the
     * loop, keeping the entries added before the failing one. A null array or a null list ends the
     * same way.
     */
    public final void parseTestimonials(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                JSONObject userJSONObject = object.getJSONObject("user_detail");
                String name, country, profession, title, description, thumbnailImage, redirectUrl;
                name = userJSONObject.getString("name");
                country = userJSONObject.getString("country");
                profession = userJSONObject.getString("profession");

                title = object.getString("title");
                description = object.getString("description");
                thumbnailImage = object.getString("thumbnail_image");
                redirectUrl = object.getString("rediret_url");

                TestimonialUser user = new TestimonialUser(name, country, profession);
                Testimonial testimonial = new Testimonial(user, title, description, thumbnailImage, redirectUrl);
                testimonials.add(testimonial);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Picks one header entry by using the stored purchase-screen open count as an index. When the
     * count runs past the array, it wraps to 0 and persists 0; for example, a count of 5 with 3
     * entries uses entry 0. The count is not incremented here, and the chosen values go to
     * userName, description and title.
     */
    public final void loadHeader(JSONArray jsonArray) {
        try {
            SharedPreferences preferences = (SharedPreferences) AppStateStore.getInstance().preferences;
            int index = preferences.getInt("purchase_screen_open_count", 0);
            // With an empty array, 0 >= 0 still resets the stored count, and the bounds check
            // below then sets nothing.
            if (index >= jsonArray.length()) {
                index = 0;
                AppStateStore store = AppStateStore.getInstance();
                ((SharedPreferences.Editor) store.editor).putInt("purchase_screen_open_count", 0);
                ((SharedPreferences.Editor) store.editor).apply();
            }
            String name, desc, title;
            // Also skips a negative stored count, which leaves the previous header text in place.
            if (index >= 0 && index < jsonArray.length()) {
                JSONObject object = jsonArray.getJSONObject(index);
                if (object != null) {
                    name = object.getString("name");
                    desc = object.getString("desc");
                    title = object.getString("title");
                    userName = name;
                    description = desc;
                    // this.title is needed because the local title shadows the field.
                    this.title = title;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Branches on the holder class rather than the view type. Each text is set only when both its
     * view and its source string are non-empty, so an empty value leaves whatever the view already
     * shows.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof ReviewViewHolder && (ReviewViewHolder) holder != null) {
                if (((ReviewViewHolder) holder).ratingDesc != null) {
                    if (description != null && !description.isEmpty()) {
                        ((ReviewViewHolder) holder).ratingDesc.setText(description);
                    }
                }
                if (((ReviewViewHolder) holder).header != null) {
                    if (title != null && !title.isEmpty()) {
                        ((ReviewViewHolder) holder).header.setText(title);
                    }
                }
                // The name is shown with a leading dash; for example, name X becomes "- X".
                if (((ReviewViewHolder) holder).userName != null) {
                    if (userName != null && !userName.isEmpty()) {
                        ((ReviewViewHolder) holder).userName.setText("- " + userName);
                    }
                }
            } else if (holder instanceof HappyUsersViewHolder && (HappyUsersViewHolder) holder != null) {
                if (holder.itemView != null)
                    holder.itemView.setOnTouchListener(new TouchListener(this, 14));
            } else if (holder instanceof IntentionViewHolder && (IntentionViewHolder) holder != null) {
                // Intention matching ignores case, so "boost traffic" picks the boost-traffic
                // drawable; a null or unrecognised intention falls back to the increase-followers
                // image.
                Drawable drawable = null;
                if (((IntentionViewHolder) holder).image != null) {
                    if (intention != null) {
                        if (intention.equalsIgnoreCase("Increase Engagement")) {
                            drawable = ResourceCompat.getDrawable(context, R.drawable.img_purchase_small_increase_engagement);
                        } else if (intention.equalsIgnoreCase("Reduce Workload")) {
                            drawable = ResourceCompat.getDrawable(context, R.drawable.img_purchase_small_reduce_workload);
                        } else if (intention.equalsIgnoreCase("Boost Traffic")) {
                            drawable = ResourceCompat.getDrawable(context, R.drawable.img_purchase_small_boost_traffic);
                        } else if (intention.equalsIgnoreCase("Generate New Leads")) {
                            drawable = ResourceCompat.getDrawable(context, R.drawable.img_purchase_small_generate_new_leads);
                        } else {
                            drawable = ResourceCompat.getDrawable(context, R.drawable.img_purchase_small_increase_followers);
                        }
                    } else
                        drawable = ResourceCompat.getDrawable(context, R.drawable.img_purchase_small_increase_followers);
                    ((IntentionViewHolder) holder).image.setImageDrawable(drawable);
                }
            } else if (holder instanceof OnboardingIntentionViewHolder && (OnboardingIntentionViewHolder) holder != null) {
                // Same mapping as the small intention row, using the larger onboarding drawables.
                Drawable drawable = null;
                if (((OnboardingIntentionViewHolder) holder).image != null) {
                    if (intention != null) {
                        if (intention.equalsIgnoreCase("Increase Engagement")) {
                            drawable = ResourceCompat.getDrawable(context, R.drawable.img_purchase_more_engagement);
                        } else if (intention.equalsIgnoreCase("Reduce Workload")) {
                            drawable = ResourceCompat.getDrawable(context, R.drawable.img_purchase_work_load);
                        } else if (intention.equalsIgnoreCase("Boost Traffic")) {
                            drawable = ResourceCompat.getDrawable(context, R.drawable.img_purchase_boost_traffic);
                        } else if (intention.equalsIgnoreCase("Generate New Leads")) {
                            drawable = ResourceCompat.getDrawable(context, R.drawable.img_purchase_more_leads);
                        } else {
                            drawable = ResourceCompat.getDrawable(context, R.drawable.img_purchase_increase_followers);
                        }
                    } else
                        drawable = ResourceCompat.getDrawable(context, R.drawable.img_purchase_increase_followers);
                    ((OnboardingIntentionViewHolder) holder).image.setImageDrawable(drawable);
                }
            } else if (holder instanceof PurchaseTestimonialHolder) {
                if ((PurchaseTestimonialHolder) holder != null) {
                    // The index is the adapter position itself; the size check skips positions
                    // beyond the list.
                    int pos = holder.getBindingAdapterPosition();
                    Testimonial object = null;
                    if (testimonials != null && !testimonials.isEmpty()) {
                        if (pos < testimonials.size() && testimonials.get(pos) != null)
                            object = (Testimonial) testimonials.get(pos);
                    }
                    if (object != null) {
                        String description, title, image, name;
                        description = object.getDescription();
                        title = object.getTitle();
                        image = object.getThumbnail_image();
                        TestimonialUser testimonialUser = object.getPurchaseTestimonialUser();
                        // The testimonial's user must be non-null here; a null user throws, and
                        // the outer catch ends binding for this row.
                        name = testimonialUser.getName();

                        if (((PurchaseTestimonialHolder) holder).description != null) {
                            if (description != null && !description.isEmpty())
                                ((PurchaseTestimonialHolder) holder).description.setText(description);
                        }
                        if (((PurchaseTestimonialHolder) holder).title != null) {
                            if (title != null && !title.isEmpty())
                                ((PurchaseTestimonialHolder) holder).title.setText(object.getTitle());
                        }
                        if (((PurchaseTestimonialHolder) holder).name != null) {
                            if (name != null && !name.isEmpty())
                                ((PurchaseTestimonialHolder) holder).name.setText("- " + name);
                        }
                        // Images load only when a URL is present, the owner's context is alive and
                        // a loader exists; the progress view is shown before the request, and the
                        // listener is given the holder.
                        if (image != null && !image.isEmpty()) {
                            PurchaseTestimonialHolder testimonialViewHolder = (PurchaseTestimonialHolder) holder;
                            if (AppUtils2.isContextAlive(testimonialViewHolder.owner.context)) {
                                if (testimonialViewHolder.owner.imageLoader != null) {
                                    if (testimonialViewHolder.progressView != null) {
                                        testimonialViewHolder.progressView.setVisibility(View.VISIBLE);
                                    }
                                    ImageRequestListener imageRequestListener = new ImageRequestListener(testimonialViewHolder, 13);
                                    testimonialViewHolder.owner.imageLoader.load(testimonialViewHolder.thumbnail, image,
                                            imageRequestListener, LoadPriority.IMMEDIATE);
                                }
                            }
                        }
                        if (((PurchaseTestimonialHolder) holder).card != null) {
                            if (((PurchaseTestimonialHolder) holder).quoteIcon != null) {
                                // Colors follow the position argument: positions 0 and 1 each have
                                // their own color and quote icon, and every later row uses the
                                // third pair; both card and quoteIcon must exist.
                                switch (position) {
                                    case 0:
                                        ((PurchaseTestimonialHolder) holder).card.setCardBackgroundColor(ResourceCompat.getColor(context, R.color.color_purchase_testimonial_1));
                                        ((PurchaseTestimonialHolder) holder).quoteIcon.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_purchase_quote_testimonial_1));
                                        break;
                                    case 1:
                                        ((PurchaseTestimonialHolder) holder).card.setCardBackgroundColor(ResourceCompat.getColor(context, R.color.color_purchase_testimonial_2));
                                        ((PurchaseTestimonialHolder) holder).quoteIcon.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_purchase_quote_testimonial_2));
                                        break;
                                    default:
                                        ((PurchaseTestimonialHolder) holder).card.setCardBackgroundColor(ResourceCompat.getColor(context, R.color.color_purchase_testimonial_3));
                                        ((PurchaseTestimonialHolder) holder).quoteIcon.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_purchase_quote_testimonial_3));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // Printing and continuing leaves a half-bound row as it is instead of crashing the
            // list.
            t.printStackTrace();
        }
        // Placed outside the try, so it is installed even when type-specific binding threw.
        if (holder.itemView != null) {
            holder.itemView.setOnTouchListener(new PurchaseTouchListener(this, holder, 1));
        }
    }

    /**
     * Clears the testimonial thumbnail through imageLoader before the holder is reused for another
     * position; other holder types need nothing here.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null) {
            if (holder instanceof PurchaseTestimonialHolder) {
                PurchaseTestimonialHolder testimonialViewHolder = (PurchaseTestimonialHolder) holder;
                if (imageLoader != null && testimonialViewHolder.thumbnail != null) {
                    imageLoader.clear(testimonialViewHolder.thumbnail);
                }
            }
        }
    }

    /**
     * View types 0 to 3 build header holders; any other value, which is 4 from getItemViewType,
     * builds a testimonial holder that keeps this adapter as owner for its context and loader.
     * Review, happy-users and testimonial rows pick onboarding or regular layouts from the
     * onboarding flag, while both intention layouts ignore it.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {//intention small
            View resourceView = layoutInflater.inflate(R.layout.item_view_purchase_user_intention, parent, false);
            IntentionViewHolder intentionViewHolder = new IntentionViewHolder(resourceView);
            intentionViewHolder.image = intentionViewHolder.itemView.findViewById(R.id.imgUserIntention);
            return intentionViewHolder;
        } else if (viewType == 0) {
            //onboarding intention
            View resourceView = layoutInflater.inflate(R.layout.item_view_purchase_onboarding_user_intention, parent, false);
            OnboardingIntentionViewHolder onboardingIntentionViewHolder = new OnboardingIntentionViewHolder(resourceView);
            onboardingIntentionViewHolder.image = onboardingIntentionViewHolder.itemView.findViewById(R.id.imgUserIntention);
            return onboardingIntentionViewHolder;
        } else if (viewType == 2) {//review
            View resourceView = null;
            if (onboarding)
                resourceView = layoutInflater.inflate(R.layout.item_view_purchase_onboarding_review, parent, false);
            else
                resourceView = layoutInflater.inflate(R.layout.item_view_purchase_review, parent, false);
            ReviewViewHolder reviewViewHolder = new ReviewViewHolder(resourceView);
            reviewViewHolder.ratingDesc = resourceView.findViewById(R.id.tvRatingDesc);
            reviewViewHolder.userName = resourceView.findViewById(R.id.tvUserName);
            reviewViewHolder.header = resourceView.findViewById(R.id.tvHeader);
            return reviewViewHolder;
        } else if (viewType == 3) {//happy users
            View resourceView = null;
            if (onboarding)
                resourceView = layoutInflater.inflate(R.layout.item_view_purchase_onboarding_happy_users, parent, false);
            else
                resourceView = layoutInflater.inflate(R.layout.item_view_purchase_happy_users, parent, false);
            return new HappyUsersViewHolder(resourceView);
        } else {
            View resourceView = null;
            if (onboarding)
                resourceView = layoutInflater.inflate(R.layout.item_view_purchase_onboarding_testimonials, parent, false);
            else
                resourceView = layoutInflater.inflate(R.layout.item_view_purchase_testimonials, parent, false);
            return new PurchaseTestimonialHolder(this, resourceView);
        }
    }

    /**
     * Codes are 0 for onboarding intention, 1 for small intention, 2 for review, 3 for happy users
     * and 4 for testimonial. A screenType of "Create a Post" in any case, or a null one, drops the
     * intention row; for example, onboarding with a null screenType gives 3, 4, 4 and so on.
     * Onboarding never returns 1 or 2, so it has no review row.
     */
    @Override
    public int getItemViewType(int position) {
        if (onboarding) {
            if (screenType != null && !screenType.equalsIgnoreCase("Create a Post")) {
                switch (position) {
                    case 0:
                        return 0;
                    case 1:
                        return 3;
                    default:
                        return 4;
                }
            } else {
                switch (position) {
                    case 0:
                        return 3;
                    default:
                        return 4;
                }
            }
        } else {
            // Outside onboarding, both intention and screenType must be set to get the intention
            // row; otherwise the order is happy users, review, then testimonials.
            if (intention != null && screenType != null && !screenType.equalsIgnoreCase("Create a Post")) {
                switch (position) {
                    case 0:
                        return 1;
                    case 1:
                        return 2;
                    case 2:
                        return 3;
                    default:
                        return 4;
                }
            } else {
                switch (position) {
                    case 0:
                        return 3;
                    case 1:
                        return 2;
                    default:
                        return 4;
                }
            }
        }
    }

    /**
     * Counts only testimonials, so with 5 entries and three header rows the list shows three
     * headers followed by two testimonial cards; a null list throws here.
     */
    @Override
    public int getItemCount() {
        return testimonials.size();
    }
}
