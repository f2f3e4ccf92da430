/*
 * Performs one UI update on a PostCalendarFragment, chosen by action: appending or removing a
 * trailing null loading entry in its posts list, showing a fresh please-wait dialog, dismissing
 * that dialog, or by default appending a TemplateModel marker with id -11. The list cases notify
 * the post adapter of the exact index inserted or removed, and they print any thrown error instead
 * of passing it on.
 */
package unnamed;

import android.content.Context;

import com.bg.socialcardmaker.R;

public final class UiUpdateRunnable implements Runnable
{
    public final int action;
    public final PostCalendarFragment host;

    public UiUpdateRunnable(PostCalendarFragment host, int action)
    {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run()
    {
        switch (action)
        {
            case 0:
                try
                {
                    host.posts.add(null);
                    host.postAdapter.notifyItemInserted(host.posts.size() - 1);
                }
                catch (final Throwable t)
                {
                    t.printStackTrace();
                }
                break;
            case 1:
                try
                {
                    // Removes the last entry and notifies at the new size, which is the old last
                    // index: with 5 posts, index 4 is removed and 4 is notified. On an empty list
                    // the remove throws, and the error is only printed.
                    host.posts.remove(host.posts.size() - 1);
                    host.postAdapter.notifyItemRemoved(host.posts.size());
                }
                catch (final Throwable t)
                {
                    t.printStackTrace();
                }
                break;
            case 2:
                if (!AppUtils2.isContextAlive(host.activity)||!host.isAdded()) return;
                // A dialog that is already showing is hidden first, so only the new one stays
                // referenced in progressDialog.
                if (host.progressDialog != null&&host.progressDialog.isShowing()) host.hideProgressBarDialog();
                Context context = host.activity;
                String message = context.getResources().getString(R.string.please_wait);
                if (message == null||message.isEmpty()) message = context.getResources().getString(R.string.please_wait);
                host.progressDialog = new ProgressDialog2(context, message);
                host.progressDialog.show();
                break;
            case 3:
                if (!AppUtils2.isContextAlive(host.activity)||!host.isAdded()) return;
                if (host.progressDialog != null&&host.progressDialog.isShowing()) host.progressDialog.dismiss();
                break;
            default:
                try
                {
                    // only append the -11 marker once, and not after a loading placeholder
                    if (host.posts.size() != 0)
                    {
                        if (host.posts.get(host.posts.size() - 1) == null) return;
                        if (host.posts.get(host.posts.size() - 1).getJsonId() == -11) return;
                    }
                    // -11 becomes the model's JSON id, the value the check above compares against.
                    host.posts.add(new TemplateModel(-11));
                    host.postAdapter.notifyItemInserted(host.posts.size() - 1);
                }
                catch (final Throwable t)
                {
                    t.printStackTrace();
                }
                break;
        }
    }
}
