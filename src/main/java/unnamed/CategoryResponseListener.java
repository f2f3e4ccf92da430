/*
 * Filters a category response down to its featured entries (isFeatured == 1) and can move the
 * user's saved personalized category to the front. Each kept entry is numbered with a gradient id
 * taken from the shared CategoryState. The response's list is rewritten in place, and the same
 * response object goes to state.listener.onResult; any failed precondition reports onError
 * instead. gradientIndex lives on the state, so numbering carries on across responses that share
 * it.
 */
package unnamed;

import android.content.SharedPreferences;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Volley listener that keeps only featured categories, gives each a gradient id and passes the
 * trimmed response to state.listener.
 */
public final class CategoryResponseListener implements Response.Listener {
    public final CategoryState state;
    public final boolean personalized;

    public CategoryResponseListener(CategoryState state, boolean personalized) {
        this.state = state;
        this.personalized = personalized;
    }

    @Override
    public final void onResponse(Object response) {
        CategoryResponse packChain = (CategoryResponse) response;
        final CategoryState state = this.state;
        boolean personalized = this.personalized;

        if (AppUtils2.isContextAlive(state.context) && packChain != null && packChain.getData() != null && packChain.getData().getCategoryList() != null && !packChain.getData().getCategoryList().isEmpty()) {
            packChain.getData().getCategoryList().size();
            final ArrayList arrayList = new ArrayList();
            Category category = null;
            // A missing key reads as 0, and any value of 0 or less skips the reordering branch.
            int personalizedCategoryId = ((SharedPreferences) UserSession.getInstance().preferences).getInt("personalized_category_id", 0);
            if (personalizedCategoryId > 0 && personalized) {
                // Reordering also clears the onboarding selection-updated flag; apply() writes it
                // asynchronously.
                UserSession userSession = UserSession.getInstance();
                ((SharedPreferences.Editor) userSession.editor).putBoolean("user_onboarding_category_selection_updated", false);
                ((SharedPreferences.Editor) userSession.editor).apply();
                ArrayList arrayList2 = new ArrayList();
                for (Category category2 : packChain.getData().getCategoryList()) {
                    if (category2.getIsFeatured().intValue() == 1) {
                        arrayList2.add(category2);
                    }
                }
                Iterator it = arrayList2.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Category next = (Category) it.next();
                        // Integer.equals compares by value, so boxed ids match; a null catalog id
                        // never matches.
                        if (Integer.valueOf(personalizedCategoryId).equals(next.getCatalogId())) {
                            category = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Move the personalized category to the front
                if (category != null) {
                    state.personalizedApplied = true;
                    // Removing before inserting keeps it from appearing twice; for example [A, B,
                    // P] becomes [P, A, B].
                    arrayList2.remove(category);
                    arrayList2.add(0, category);
                }
                Iterator featuredIterator = arrayList2.iterator();
                while (featuredIterator.hasNext()) {
                    Category featured = (Category) featuredIterator.next();
                    if (featured.getIsFeatured().intValue() == 1) {
                        // Gradient ids cycle through 0..9
                        if (state.gradientIndex == 10) {
                            state.gradientIndex = 0;
                        }
                        // The reset runs before the assignment, so ids stay within 0..9; with
                        // gradientIndex at 8 and three featured entries they get 8, 9, 0 and the
                        // index ends at 1.
                        featured.setGradient_id(state.gradientIndex);
                        state.gradientIndex++;
                        arrayList.add(featured);
                    }
                }
                // In this branch the list becomes the reordered featured list, and this in-place
                // change is what onResult sees.
                packChain.getData().getCategoryList().clear();
                packChain.getData().getCategoryList().addAll(arrayList2);
            } else {
                // Without reordering, non-featured entries are dropped and the rest keep their
                // original order.
                for (Category next3 : packChain.getData().getCategoryList()) {
                    if (next3.getIsFeatured().intValue() == 1) {
                        if (state.gradientIndex == 10) {
                            state.gradientIndex = 0;
                        }
                        next3.setGradient_id(state.gradientIndex);
                        state.gradientIndex++;
                        arrayList.add(next3);
                    }
                }
                packChain.getData().getCategoryList().clear();
                packChain.getData().getCategoryList().addAll(arrayList);
            }
            ResultCallback5 resultCallback5 = state.listener;
            if (resultCallback5 != null) {
                resultCallback5.onResult(state.personalizedApplied, packChain);
                return;
            }
            return;
        }
        // Reached when the context is gone or the data, the list or its contents are missing,
        // always with an empty message.
        ResultCallback5 resultCallback52 = state.listener;
        if (resultCallback52 != null) {
            resultCallback52.onError("");
        }
    }
}
