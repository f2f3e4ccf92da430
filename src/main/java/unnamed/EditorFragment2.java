package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import com.ui.view.CustomBorderImageView;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Objects;

/**
 * This fragment builds the editor canvas from a SavedProject, layering background, border, image
 * stickers, frames, stickers, pictograms and text in that order.
 */
public class EditorFragment2 extends CardEditorFragment {

    // One page of the multi-page editor. It is the page editor itself (the host casts it to
    // CardEditorFragment), so its canvas fields (density, backgroundView, stickerView,
    // backgroundInfo, stickerCount, ...) and its page renderer (renderPage) are CardEditorFragment's.

}
