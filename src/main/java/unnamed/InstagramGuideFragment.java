/*
 * Fragment for one guide page: an image and a description, both supplied through the constructor.
 * onCreateView inflates the layout and looks up the image and text views. onViewCreated then sets
 * the text if it is non-empty and asks dataSource to load the drawable resource imgRes at
 * immediate priority, passing a ResourceReadyDispatcher built with this fragment and code 6 to
 * receive the result. onDestroyView drops the view references, and onDetach and onDestroy clear
 * the tag string.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bg.socialcardmaker.R;

public final class InstagramGuideFragment extends androidx.fragment.app.Fragment {

    public String tag = InstagramGuideFragment.class.getSimpleName();

    public ImageView imgPostInfoImg;
    public TextView txtPostInfoDesc;

    public final ImageLoader3 dataSource;
    public final String desc;
    public final int imgRes;

    /**
     * With this constructor dataSource and desc are null and imgRes is 0, so onViewCreated sets no
     * text and starts no load.
     */
    public InstagramGuideFragment() {
        this(null, null, 0);
    }

    public InstagramGuideFragment(ImageLoader3 dataSource, String desc, int imgRes) {
        this.dataSource = dataSource;
        this.desc = desc;
        this.imgRes = imgRes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_guide_instagram_personal_post, container, false);

        imgPostInfoImg = rootView.findViewById(R.id.imgIGPostInfoImg);
        txtPostInfoDesc = rootView.findViewById(R.id.txtIGPostInfoDesc);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An exception while binding is printed and not rethrown, so the page still shows with
        // whatever the layout gave it.
        try {
            String description = desc;
            if (description != null && !description.isEmpty()) {
                txtPostInfoDesc.setText(description);
            }
            // dataSource must be an ImageLoader3; any other type throws on the cast, which the
            // catch below absorbs, leaving the image empty.
            if (dataSource != null) {
                dataSource.loadDrawable(imgRes, new ResourceReadyDispatcher(this, 6), LoadPriority.IMMEDIATE);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (imgPostInfoImg != null)
            imgPostInfoImg = null;
        if (txtPostInfoDesc != null)
            txtPostInfoDesc = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (tag != null)
            tag = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tag != null)
            tag = null;
    }
}
