/*
 * A request manager whose builders are ImageRequestBuilder instances made by createBuilder. Each
 * as/load override returns its result as ImageRequestBuilder: asDrawable calls createBuilder
 * directly, while the others call the base method and cast what it returns. Listeners are added
 * while holding this manager's lock. Options that are not already a RequestOptions are applied
 * onto a new RequestOptions first.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class ImageRequestManager extends RequestManagerBase {
    @Override // unnamed.RequestManagerBase
    public final BaseRequestBuilder createBuilder(Class cls) {
        return new ImageRequestBuilder(glide, this, cls, this.context);
    }

    @Override // unnamed.RequestManagerBase
    public final BaseRequestBuilder asBitmap() {
        return (ImageRequestBuilder) super.asBitmap();
    }

    @Override // unnamed.RequestManagerBase
    public final BaseRequestBuilder asDrawable() {
        // Goes straight to createBuilder with Drawable.class, so the builder is always this
        // class's ImageRequestBuilder.
        return (ImageRequestBuilder) createBuilder(Drawable.class);
    }

    @Override // unnamed.RequestManagerBase
    public final BaseRequestBuilder loadUri(Uri uri) {
        return (ImageRequestBuilder) super.loadUri(uri);
    }

    @Override // unnamed.RequestManagerBase
    public final BaseRequestBuilder loadResourceId(Integer num) {
        return (ImageRequestBuilder) super.loadResourceId(num);
    }

    @Override // unnamed.RequestManagerBase
    public final BaseRequestBuilder loadString(String str) {
        return (ImageRequestBuilder) super.loadString(str);
    }

    @Override // unnamed.RequestManagerBase
    public final RequestManagerBase addRequestListener(RequestListener2 requestListener2) {
        // Adding a listener holds this manager's monitor for the duration of the base call.
        synchronized (this) {
            super.addRequestListener(requestListener2);
        }
        return this;
    }

    @Override // unnamed.RequestManagerBase
    public final void setRequestOptions(RequestListener2 requestListener2) {
        // A RequestOptions is passed on as it is. Anything else is applied onto a new
        // RequestOptions, and that new object is stored.
        if (requestListener2 instanceof RequestOptions) {
            super.setRequestOptions(requestListener2);
        } else {
            super.setRequestOptions(new RequestOptions().applyOptions(requestListener2));
        }
    }

    public ImageRequestManager(com.bumptech.glide.Glide glide, RequestLifecycle lifecycle, RequestTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
