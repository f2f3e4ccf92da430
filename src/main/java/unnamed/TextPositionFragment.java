/*
 * Panel of ten image buttons that call the EditorFragment given to newInstance. Six of them align
 * the current sticker to a position, and four move it through layers: one up, one down, to the top
 * or to the bottom. Views are looked up in onCreateView, given this fragment as click listener in
 * onViewCreated, and released in onDestroyView. Clicks, visibility changes and tablet
 * configuration changes each post a TaskRunnable3 to a Handler.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bg.socialcardmaker.R;

public class TextPositionFragment extends BaseFragment3 implements View.OnClickListener {
    /**
     * Each field stays null when the inflated layout lacks its id, and it is null again after
     * onDestroyView, which is why every use is null-checked.
     */
    public ImageView topImage, leftImage, middleImage, centerImage, bottomImage, rightImage;
    public ImageView swipeTopImage, swipeBottomImage;
    public ImageView oneUpImage, oneDownImage;
    /**
     * Set only through newInstance. It is not kept in the arguments bundle, so a fragment the
     * system recreates has a null callback, and its clicks only post refreshes.
     */
    public EditorFragment callback;
    /**
     * Set in onAttach, before onCreateView reads it to choose the tablet or phone layout.
     */
    public boolean isTablet = false;

    public static TextPositionFragment newInstance(EditorFragment callback, String name) {
        TextPositionFragment fragment = new TextPositionFragment();
        fragment.callback = callback;
        Bundle args = new Bundle();
        args.putString("analytic_event_param_name", name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wraps postUpdate so that a failure while posting is printed instead of propagated, which
     * keeps view creation and configuration changes going.
     */
    public final void updateSafely() {
        try {
            postUpdate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void postUpdate() {
        // A Handler made without a looper argument binds to the calling thread's looper. The
        // TaskRunnable3 therefore runs on that thread after the current callback returns.
        new Handler().post(new TaskRunnable3(this, 29));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isTablet = AppUtils2.isTablet(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Both layouts need the same view ids. A missing id leaves its field null and its button
        // without a listener.
        if (isTablet)
            view = inflater.inflate(R.layout.text_position_fragment_tab, container, false);
        else
            view = inflater.inflate(R.layout.text_position_fragment, container, false);
        topImage = view.findViewById(R.id.layTop);
        leftImage = view.findViewById(R.id.layLeft);
        middleImage = view.findViewById(R.id.layMiddle);
        centerImage = view.findViewById(R.id.layCenter);
        bottomImage = view.findViewById(R.id.layBottom);
        rightImage = view.findViewById(R.id.layRight);
        swipeTopImage = view.findViewById(R.id.laySwipeTop);
        swipeBottomImage = view.findViewById(R.id.laySwipeBottom);
        oneUpImage = view.findViewById(R.id.layOneUp);
        oneDownImage = view.findViewById(R.id.layOneDown);
        // The refresh is posted, not run directly, so it happens after this view has been
        // returned.
        updateSafely();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Listeners are cleared and fields set to null so the fragment stops holding the destroyed
        // views. The next onCreateView looks them up again.
        super.onDestroyView();
        if (topImage != null) {
            topImage.setOnClickListener(null);
            topImage = null;
        }
        if (leftImage != null) {
            leftImage.setOnClickListener(null);
            leftImage = null;
        }
        if (middleImage != null) {
            middleImage.setOnClickListener(null);
            middleImage = null;
        }
        if (centerImage != null) {
            centerImage.setOnClickListener(null);
            centerImage = null;
        }
        if (bottomImage != null) {
            bottomImage.setOnClickListener(null);
            bottomImage = null;
        }
        if (rightImage != null) {
            rightImage.setOnClickListener(null);
            rightImage = null;
        }
        if (swipeTopImage != null) {
            swipeTopImage.setOnClickListener(null);
            swipeTopImage = null;
        }
        if (swipeBottomImage != null) {
            swipeBottomImage.setOnClickListener(null);
            swipeBottomImage = null;
        }
        if (oneUpImage != null) {
            oneUpImage.setOnClickListener(null);
            oneUpImage = null;
        }
        if (oneDownImage != null) {
            oneDownImage.setOnClickListener(null);
            oneDownImage = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Phones skip this refresh. Tablets refresh only while the activity is alive and the
        // fragment is added.
        if (AppUtils2.isContextAlive(activity) && isAdded() && isTablet)
            updateSafely();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are wired here, after onCreateView has filled the fields, and onDestroyView
        // undoes the wiring.
        if (topImage != null)
            topImage.setOnClickListener(this);
        if (leftImage != null)
            leftImage.setOnClickListener(this);
        if (middleImage != null)
            middleImage.setOnClickListener(this);
        if (centerImage != null)
            centerImage.setOnClickListener(this);
        if (bottomImage != null)
            bottomImage.setOnClickListener(this);
        if (rightImage != null)
            rightImage.setOnClickListener(this);
        if (swipeTopImage != null)
            swipeTopImage.setOnClickListener(this);
        if (swipeBottomImage != null)
            swipeBottomImage.setOnClickListener(this);
        if (oneUpImage != null)
            oneUpImage.setOnClickListener(this);
        if (oneDownImage != null)
            oneDownImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each button acts only while its ViewDefaults flag is false, and then posts a refresh.
        switch (view.getId()) {
            case R.id.layBottom:
                // For example, a tap on layBottom while ViewDefaults.isDragging is true does
                // nothing at all, not even a refresh.
                if (!ViewDefaults.isDragging) {
                    // With no callback, the tap still posts a refresh.
                    if (callback != null)
                        callback.alignCurrentSticker("Bottom");
                    postUpdate();
                }
                break;
            case R.id.layCenter:
                if (!ViewDefaults.isStriped) {
                    if (callback != null)
                        callback.alignCurrentSticker("Center");
                    postUpdate();
                }
                break;
            case R.id.layLeft:
                if (!ViewDefaults.isRounded) {
                    if (callback != null)
                        callback.alignCurrentSticker("Left");
                    postUpdate();
                }
                break;
            case R.id.layMiddle:
                if (!ViewDefaults.isFocused) {
                    if (callback != null)
                        callback.alignCurrentSticker("Middle");
                    postUpdate();
                }
                break;
            case R.id.layOneDown:
                if (!ViewDefaults.isUnderlined) {
                    // The layer buttons pass fixed keys to changeLayer, while the alignment
                    // buttons pass position words to alignCurrentSticker.
                    if (callback != null)
                        callback.changeLayer("1_layer_down");
                    postUpdate();
                }
                break;
            case R.id.layOneUp:
                if (!ViewDefaults.isItalic) {
                    if (callback != null)
                        callback.changeLayer("1_layer_up");
                    postUpdate();
                }
                break;
            case R.id.layRight:
                if (!ViewDefaults.isDashed) {
                    if (callback != null)
                        callback.alignCurrentSticker("Right");
                    postUpdate();
                }
                break;
            case R.id.laySwipeBottom:
                if (!ViewDefaults.isBold) {
                    if (callback != null) {
                        callback.changeLayer("bottom_layer");
                    }
                    postUpdate();
                }
                break;
            case R.id.laySwipeTop:
                if (!ViewDefaults.isGlowing) {
                    if (callback != null) {
                        callback.changeLayer("top_layer");
                    }
                    postUpdate();
                }
                break;
            case R.id.layTop:
                if (!ViewDefaults.isChecked) {
                    if (callback != null)
                        callback.alignCurrentSticker("Top");
                    postUpdate();
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Posts a refresh on every visibility change, shown or hidden, without the try/catch that
        // updateSafely adds.
        postUpdate();
    }
}
