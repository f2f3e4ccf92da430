/*
 * Handles a failed request for a page of category templates once the fragment's screen is ready.
 * Whatever the error, it updates the items for that page with the flag set to true and shows the
 * no-internet templates message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

public final class TemplateErrorListener2 implements Response.ErrorListener {
  public final CategoryImageListFragment owner;
  
  public final int page;
  
  public TemplateErrorListener2(CategoryImageListFragment owner, int page) {
    this.owner = owner;
    this.page = page;
  }
  
  @Override
  public final void onErrorResponse(VolleyError error) {
    CategoryImageListFragment categoryImageListFragment = this.owner;
    if (!categoryImageListFragment.isScreenReady())
      return; 
    AppUtils3.getErrorMessage(error);
    CategoryImageListFragment.updateItems(categoryImageListFragment, this.page, true);
    categoryImageListFragment.showMessage(categoryImageListFragment.getString(R.string.err_no_internet_templates));
  }
}
