/*
 * Pager adapter for a rate-us dialog that shows one page per image resource id. instantiateItem
 * inflates a page layout, sets that position's image, attaches listeners, adds the page to the
 * pager and returns the inflated view as the page key. destroyItem removes that same view when the
 * pager drops the page.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public final class ImagePagerAdapter extends BasePagerAdapter {
    public final RateUsDialog dialog;

    public ImagePagerAdapter(RateUsDialog rateUsDialog, Context context, int[] iArr) {
        this.dialog = rateUsDialog;
        // The array is kept as passed, so getCount follows its length, and a position outside it
        // throws in instantiateItem.
        this.imageResIds = iArr;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final void destroyItem(ViewPager viewPager, int position, Object object) {
        // The key is the inflated root returned by instantiateItem, cast here to LinearLayout, so
        // that root must be a LinearLayout or this throws ClassCastException.
        viewPager.removeView((LinearLayout) object);
    }

    @Override
    public final int getCount() {
        return this.imageResIds.length;
    }

    @Override
    public final Object instantiateItem(ViewPager viewPager, int position) {
        View viewInflate = this.inflater.inflate(LayoutResources.include_ob_rate_us_playstore, viewPager, false);
        ImageView imageView = (ImageView) viewInflate.findViewById(ViewIds.imageViewMain);
        LinearLayout linearLayout = (LinearLayout) viewInflate.findViewById(ViewIds.mainView);
        imageView.setImageResource(this.imageResIds[position]);
        // Adds the page before returning it, because the pager expects instantiateItem to attach
        // its own view.
        viewPager.addView(viewInflate);
        imageView.setOnClickListener(new ClickHandler3(this, 1));
        imageView.setOnTouchListener(new TouchListener(this, 9));
        return viewInflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem uses the page view itself as the key.
        return view == object;
    }

    public final int[] imageResIds;
    public final LayoutInflater inflater;
}
