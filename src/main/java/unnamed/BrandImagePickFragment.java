/*
 * Shows the saved brand images and brand colors as two horizontal lists, and when a list is empty
 * it shows an add layout that opens the brand profile screen. onAttach records the host activity
 * and whether tablet screens are used, onCreate builds the image loader from that activity,
 * onViewCreated creates fresh lists and adapters, and onResume refills those same lists from the
 * brand JSON in AppStateStore each time the fragment resumes. returnSelectedImage hands a chosen
 * image or color back as an activity result. onDestroyView drops views and lists, and
 * releaseResources drops adapters and their callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.fragment.background.BackgroundActivity;
import com.ui.fragment.background.BackgroundActivityTab;
import com.ui.fragment.brand_kit.BrandProfileActivity;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;

import java.util.ArrayList;

public class BrandImagePickFragment extends BaseFragment3 implements View.OnClickListener
{
    public Activity activity;
    public ImageLoader3 imageLoader;
    public RecyclerView imagesView, colorsView;
    public MultiTypeAdapter imageAdapter;
    public MultiViewTypeAdapter colorAdapter;
    public LinearLayout addImagesLayout, addColorLayout;
    public ArrayList brandImages = new ArrayList(), brandColors = new ArrayList();
    public BrandJsonList brandData;
    public boolean useTabs = false;

    /**
     * Builds the result intent for the tablet or phone background screen, chosen by useTabs, with
     * the image path, color, type and a fixed orientation of 1, then finishes the host activity.
     * Returns early when AppUtils2.isContextAlive rejects the stored activity.
     */
    public static void returnSelectedImage(final BrandImagePickFragment fragment, final String path, final int bgColor, final int bgType)
    {
        if (!AppUtils2.isContextAlive(fragment.activity)) return;
        Intent intent;
        if (fragment.useTabs) intent = new Intent(fragment.baseActivity, BackgroundActivityTab.class);
        else intent = new Intent(fragment.baseActivity, BackgroundActivity.class);
        intent.putExtra("img_path", path);
        intent.putExtra("bg_color", bgColor);
        intent.putExtra("bg_type", bgType);
        intent.putExtra("orientation", 1);
        fragment.activity.setResult(Activity.RESULT_OK, intent);
        fragment.activity.finish();
    }

    /**
     * Called from both onDestroy and onDetach; the null checks make the second call a no-op.
     * Clearing the adapters' callback fields detaches the listener objects that reference this
     * fragment.
     */
    public final void releaseResources()
    {
        if (activity != null) activity = null;
        if (imageLoader != null) imageLoader = null;
        if (colorAdapter != null)
        {
            colorAdapter.dataSource = null;
            colorAdapter = null;
        }
        if (imageAdapter != null)
        {
            imageAdapter.host = null;
            imageAdapter = null;
        }
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // Both onClick and returnSelectedImage pick the tablet or phone activity from this value.
        useTabs = AppUtils2.isTablet(context);
        // onCreate builds the image loader from this field, so onAttach must run before it.
        activity = baseActivity;
    }

    @Override
    public final void onClick(final View v)
    {
        switch (v.getId())
        {
            case R.id.lay_add_images:
            case R.id.lay_add_color:
                if (!AppUtils2.isContextAlive(baseActivity)||!isAdded()) return;
                Intent intent;
                if (useTabs) intent = new Intent(baseActivity, BrandProfileActivityTab.class);
                else intent = new Intent(baseActivity, BrandProfileActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        imageLoader = new ImageLoader3(activity.getApplicationContext());
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.background_fragment_pick_image, container, false);
        imagesView = view.findViewById(R.id.lay_images);
        colorsView = view.findViewById(R.id.lay_colors);
        addImagesLayout = view.findViewById(R.id.lay_add_images);
        addColorLayout = view.findViewById(R.id.lay_add_color);
        return view;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Views and lists are released along with the view; if the view is rebuilt, onViewCreated
        // creates new lists and adapters.
        if (imagesView != null)
        {
            imagesView.removeAllViews();
            imagesView = null;
        }
        if (colorsView != null)
        {
            colorsView.removeAllViews();
            colorsView = null;
        }
        if (addImagesLayout != null)
        {
            addImagesLayout.removeAllViews();
            addImagesLayout = null;
        }
        if (addColorLayout != null)
        {
            addColorLayout.removeAllViews();
            addColorLayout = null;
        }
        if (brandImages != null)
        {
            if (brandImages.size() > 0) brandImages.clear();
            brandImages = null;
        }
        if (brandColors != null)
        {
            if (brandColors.size() > 0) brandColors.clear();
            brandColors = null;
        }
        if (brandData != null) brandData = null;
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        releaseResources();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // The lists are cleared and refilled rather than replaced, because the adapters hold these
        // exact list objects from onViewCreated and would not see a new list.
        if (brandImages != null&&brandImages.size() > 0) brandImages.clear();
        if (brandColors != null&&brandColors.size() > 0) brandColors.clear();
        final AppStateStore appDataHandler = AppStateStore.getInstance();
        final String brandDataString = appDataHandler.getBrandData();
        if (brandDataString != null&&!brandDataString.isEmpty())
        {
            // Parsed with the Gson instance from TypedHolder; each list is filled only when its
            // adapter exists and the parsed list is non-empty.
            brandData = TypedHolder.getMainInstance().getExposeGson().fromJson(brandDataString, BrandJsonList.class);
            if (brandData != null)
            {
                if (imageAdapter != null&&brandImages != null&&brandData.getBrandImages() != null&&brandData.getBrandImages().size() > 0)
                    brandImages.addAll(brandData.getBrandImages());
                if (colorAdapter != null&&brandColors != null&&brandData.getBrandColors() != null&&brandData.getBrandColors().size() > 0)
                    brandColors.addAll(brandData.getBrandColors());
            }
        }
        if (imageAdapter != null) imageAdapter.notifyDataSetChanged();
        if (colorAdapter != null) colorAdapter.notifyDataSetChanged();
        // An add layout shows exactly when its list ends up empty. For example, stored JSON with
        // images but no colors hides the images prompt and shows the colors prompt.
        if (brandImages != null&&brandImages.size() > 0) addImagesLayout.setVisibility(View.GONE);
        else addImagesLayout.setVisibility(View.VISIBLE);
        if (brandColors != null&&brandColors.size() > 0) addColorLayout.setVisibility(View.GONE);
        else addColorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (addImagesLayout != null) addImagesLayout.setOnClickListener(this);
        if (addColorLayout != null) addColorLayout.setOnClickListener(this);
        // Visibility is set from the list before the list is replaced. On a rebuilt view the list
        // is null after onDestroyView, so the add layout starts visible until onResume fills it.
        if (AppUtils2.isContextAlive(activity)&&isAdded())
        {
            if (brandColors != null&&brandColors.size() > 0) addColorLayout.setVisibility(View.GONE);
            else addColorLayout.setVisibility(View.VISIBLE);
            // This new list is the one shared with the adapter and refilled by onResume.
            brandColors = new ArrayList<>();
            colorAdapter = new MultiViewTypeAdapter(0);
            new ArrayList<>();
            colorAdapter.items = brandColors;
            // Color picks route through ColorSelectListener with this fragment; releaseResources
            // later clears this reference.
            colorAdapter.dataSource = new ColorSelectListener(this, 17);
            colorsView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            colorsView.setAdapter(colorAdapter);
        }
        if (AppUtils2.isContextAlive(activity)&&isAdded())
        {
            if (brandImages != null&&brandImages.size() > 0) addImagesLayout.setVisibility(View.GONE);
            else addImagesLayout.setVisibility(View.VISIBLE);
            brandImages = new ArrayList<>();
            imageAdapter = new MultiTypeAdapter(0);
            new ArrayList<>();
            imageAdapter.holderSource = imageLoader;
            imageAdapter.items = brandImages;
            imageAdapter.host = new ImageSelectListener(this, 22);
            imagesView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            imagesView.setAdapter(imageAdapter);
        }
    }
}
