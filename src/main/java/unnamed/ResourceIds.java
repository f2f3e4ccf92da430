/*
 * Static aliases for two resource ids defined in the app's generated R class.
 */
package unnamed;

import com.bg.socialcardmaker.R;

public abstract class ResourceIds {
    public final static int report_drawn = R.id.report_drawn;// 2131365675
    public final static int view_tree_on_back_pressed_dispatcher_owner = R.id.view_tree_on_back_pressed_dispatcher_owner;
}
