package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;

/**
 * Row clicks of list adapters, chosen by kind. kind 23: a learn-design blog row (ItemAdapter)
 * opens that blog in the fragment host screen (the tablet host on tablets), with the blog id and
 * its title text under "bundle" and fragment code 9. Rows with id -1 or no title do nothing.
 */
public final class InitWorkspaceStopRecord implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public InitWorkspaceStopRecord(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 23: {
                LearnDesignFragment fragment = ((ItemAdapter) target).itemClickListener;
                BlogListResult blog = (BlogListResult) data;
                if (fragment == null || blog == null || blog.getBlogId() == null || blog.getBlogId() == -1) {
                    return;
                }
                String title = ItemAdapter.parseTextConfig(blog.getTitle() == null ? "" : blog.getTitle()).getTextValue();
                if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded() || title == null || title.isEmpty()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("blog_id", blog.getBlogId());
                bundle.putString("blog_title", title);
                Intent intent = new Intent(fragment.baseActivity,
                        fragment.isTablet ? BaseFragmentActivityTab.class : BaseFragmentActivity.class);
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
