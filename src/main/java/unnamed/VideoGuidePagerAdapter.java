package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pager of the video guide sheet: one page per entry of VideoGuideFragment.videoUrls, in that
 * order (the sheet plays the video of the shown page by its position). The video itself plays in
 * the sheet's own player view; a page only carries its position and video address.
 */
public class VideoGuidePagerAdapter extends FragmentStatePagerAdapter {

    public VideoGuidePagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public int getCount() {
        String[] urls = VideoGuideFragment.videoUrls;
        return urls == null ? 0 : urls.length;
    }

    @Override
    public Fragment getItem(int position) {
        return Page.newInstance(position, VideoGuideFragment.videoUrls[position]);
    }

    /** One guide page: an empty frame the sheet's player shows over; keeps its index and video. */
    public static class Page extends Fragment {

        public static Page newInstance(int position, String videoUrl) {
            Page page = new Page();
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putString("video_url", videoUrl);
            page.setArguments(args);
            return page;
        }

        public int getPosition() {
            return getArguments() == null ? 0 : getArguments().getInt("position");
        }

        public String getVideoUrl() {
            return getArguments() == null ? null : getArguments().getString("video_url");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return frame;
        }
    }
}
