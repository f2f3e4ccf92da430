package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;

/**
 * Row clicks of the learn-tools list. Kind 4: a tool row opens its blog page (blog id and title)
 * in the fragment host activity, as the learn-design rows do; loading and refresh rows and blog id
 * -1 do nothing.
 */
public final class LearnToolsItemClickListener {
    public final LearnToolsFragment fragment;
    public final int kind;

    public LearnToolsItemClickListener(LearnToolsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public void onItemClick(View view, int position, Object item) {
        switch (kind) {
            case 4: {
                if (!(item instanceof BlogListResult)) {
                    return;
                }
                BlogListResult blog = (BlogListResult) item;
                Integer blogId = blog.getBlogId();
                if (blogId == null || blogId == -1 || blogId == -11 || blog.getTitle() == null) {
                    return;
                }
                String title = ReelSearchFilter.parseTextConfig(blog.getTitle()).getTextValue();
                if (title == null || title.isEmpty() || !AppUtils2.isContextAlive(fragment.activity)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("blog_id", blogId);
                bundle.putString("blog_title", title);
                Intent intent = new Intent(fragment.activity,
                        fragment.tabletLayout ? BaseFragmentActivityTab.class : BaseFragmentActivity.class);
                intent.putExtra("bundle", bundle);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 9);
                fragment.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
