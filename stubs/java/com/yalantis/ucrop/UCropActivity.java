// Stand-in for com.yalantis.ucrop.UCropActivity (uCrop; only 2.2.0-native is on Maven Central and it lacks
// methods the app calls). Shows the source image with the crop frame of the chosen ratio (the frame can
// be dragged; with free-style crop, EXTRA_FREE_STYLE_CROP, its edges and corners can be dragged too),
// lets the user pick one of the ratio choices, and on "done" really crops: it cuts the frame out of the
// image, scales it down to the max result size, writes it to the destination URI in the chosen format
// and quality, and returns RESULT_OK with the output URI (UCrop.getOutput). A failure returns
// UCrop.RESULT_ERROR with the error (UCrop.getError). Back or "cancel" returns RESULT_CANCELED.
// The app's manifest must declare this activity.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.yalantis.ucrop.model.AspectRatio;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

/** The crop screen. */
public class UCropActivity extends Activity {
    public static final String TAG_DONE = "ucrop_done";
    public static final String TAG_CANCEL = "ucrop_cancel";

    private Uri inputUri;
    private Uri outputUri;
    private Bitmap source;
    private float fixedRatio;
    private final ArrayList<AspectRatio> ratioChoices = new ArrayList<>();
    private int selectedChoice;
    private CropView cropView;
    private final ArrayList<Button> ratioButtons = new ArrayList<>();
    private int activeColor = 0xFFFF6E40;
    private int widgetColor = Color.WHITE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float x = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float y = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        fixedRatio = x > 0 && y > 0 ? x / y : 0f;
        ArrayList<AspectRatio> choices = intent.getParcelableArrayListExtra(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS);
        // With no ratio choices in the intent the stub keeps an empty list, so the frame takes the
        // image's own ratio and no ratio bar is shown, unlike uCrop, which falls back to its own
        // default set of ratio choices.
        if (fixedRatio == 0f && choices != null && !choices.isEmpty()) {
            ratioChoices.addAll(choices);
            selectedChoice = Math.min(intent.getIntExtra(UCrop.Options.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, 0), choices.size() - 1);
        }
        activeColor = intent.getIntExtra(UCrop.Options.EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE, activeColor);
        widgetColor = intent.getIntExtra(UCrop.Options.EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, widgetColor);
        if (intent.hasExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(intent.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, Color.BLACK));
        }
        applyBarAppearance(intent.getBooleanExtra(UCrop.Options.EXTRA_STATUS_BAR_LIGHT, false),
                intent.getBooleanExtra(UCrop.Options.EXTRA_NAVIGATION_BAR_LIGHT, false));

        if (inputUri == null || outputUri == null) {
            finishWithError(new NullPointerException("Both input and output Uri must be specified"));
            return;
        }
        try {
            // The image is decoded here on the calling thread before the layout is built, unlike
            // uCrop, which loads it in a background task.
            source = decode(inputUri, Math.max(intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0)));
        } catch (Exception e) {
            finishWithError(e);
            return;
        }
        if (source == null) {
            finishWithError(new IllegalArgumentException("Cannot decode image: " + inputUri));
            return;
        }
        setContentView(buildLayout(intent));
        cropView.setRatio(currentRatio());
    }

    private void applyBarAppearance(boolean lightStatusBar, boolean lightNavigationBar) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        flags = lightNavigationBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(flags);
    }

    private View buildLayout(Intent intent) {
        Context c = this;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        LinearLayout toolbar = new LinearLayout(c);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setBackgroundColor(intent.getIntExtra(UCrop.Options.EXTRA_TOOL_BAR_COLOR, 0xFF212121));
        Button cancel = toolbarButton("\u2715", TAG_CANCEL);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        TextView title = new TextView(c);
        title.setTextColor(widgetColor);
        title.setTextSize(18f);
        // The title is always "Crop" in this stub; the toolbar title option that uCrop reads from
        // the intent is ignored.
        title.setText("Crop");
        Button done = toolbarButton("\u2713", TAG_DONE);
        done.setOnClickListener(v -> cropAndSaveImage());
        toolbar.addView(cancel);
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        toolbar.addView(done);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cropView = new CropView(c, source, intent.getBooleanExtra(UCrop.Options.EXTRA_FREE_STYLE_CROP, false));
        root.addView(cropView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        boolean hideControls = intent.getBooleanExtra(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false);
        // Only ratio buttons are offered here; uCrop's bottom controls also carry rotate and scale
        // tabs, which this stub lacks.
        if (!hideControls && ratioChoices.size() > 1) {
            LinearLayout bar = new LinearLayout(c);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER);
            for (int i = 0; i < ratioChoices.size(); i++) {
                AspectRatio r = ratioChoices.get(i);
                Button b = new Button(c);
                b.setText(label(r));
                b.setTag("ucrop_ratio_" + i);
                final int index = i;
                b.setOnClickListener(v -> selectRatio(index));
                ratioButtons.add(b);
                bar.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            highlightRatio();
        }
        return root;
    }

    private Button toolbarButton(String text, String tag) {
        Button b = new Button(this);
        b.setText(text);
        b.setTag(tag);
        b.setContentDescription(tag);
        b.setTextColor(widgetColor);
        b.setBackgroundColor(Color.TRANSPARENT);
        return b;
    }

    private static String label(AspectRatio r) {
        if (r.getAspectRatioTitle() != null) {
            return r.getAspectRatioTitle();
        }
        return String.format(Locale.US, "%d:%d", (int) r.getAspectRatioX(), (int) r.getAspectRatioY());
    }

    private void selectRatio(int index) {
        selectedChoice = index;
        highlightRatio();
        cropView.setRatio(currentRatio());
    }

    private void highlightRatio() {
        for (int i = 0; i < ratioButtons.size(); i++) {
            ratioButtons.get(i).setTextColor(i == selectedChoice ? activeColor : Color.GRAY);
        }
    }

    /** The ratio width/height of the crop frame; 0:0 and "no ratio" mean the image's own ratio. */
    private float currentRatio() {
        if (fixedRatio > 0) {
            return fixedRatio;
        }
        if (!ratioChoices.isEmpty()) {
            AspectRatio r = ratioChoices.get(selectedChoice);
            if (r.getAspectRatioX() > 0 && r.getAspectRatioY() > 0) {
                return r.getAspectRatioX() / r.getAspectRatioY();
            }
        }
        return (float) source.getWidth() / source.getHeight();
    }

    /** Crops the frame out of the image, scales to the max size, writes it and returns the output URI. */
    public void cropAndSaveImage() {
        Intent intent = getIntent();
        try {
            // Cropping, scaling and writing all run on the calling thread before finish, unlike
            // uCrop, which does the crop in a background task and reports back through a callback.
            Rect crop = cropView.cropRectInImage();
            Bitmap cropped = Bitmap.createBitmap(source, crop.left, crop.top, crop.width(), crop.height());
            int maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
            int maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            if (maxX > 0 && maxY > 0 && (cropped.getWidth() > maxX || cropped.getHeight() > maxY)) {
                float scale = Math.min((float) maxX / cropped.getWidth(), (float) maxY / cropped.getHeight());
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                        Math.max(1, Math.round(cropped.getHeight() * scale)), true);
            }
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            String formatName = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
            if (formatName != null) {
                format = Bitmap.CompressFormat.valueOf(formatName);
            }
            int quality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
            try (OutputStream out = openOutput(outputUri)) {
                if (out == null || !cropped.compress(format, quality, out)) {
                    throw new java.io.IOException("Cannot write " + outputUri);
                }
            }
            // uCrop's result also carries the crop's X and Y offsets; this stub puts only these
            // four extras.
            setResult(RESULT_OK, new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri)
                    .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) crop.width() / crop.height())
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth())
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight()));
            finish();
        } catch (Exception | OutOfMemoryError e) {
            finishWithError(e);
        }
    }

    private void finishWithError(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }

    /** file: URIs are opened as files, others through the content resolver. */
    private InputStream openInput(Uri uri) throws java.io.IOException {
        if ("file".equals(uri.getScheme())) {
            return new java.io.FileInputStream(uri.getPath());
        }
        // Like uCrop, a remote image (http or https) is downloaded first.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return new java.net.URL(uri.toString()).openStream();
        }
        return getContentResolver().openInputStream(uri);
    }

    private OutputStream openOutput(Uri uri) throws java.io.IOException {
        if ("file".equals(uri.getScheme())) {
            return new java.io.FileOutputStream(uri.getPath());
        }
        return getContentResolver().openOutputStream(uri);
    }

    /** Decodes the image, sampled down when much larger than needed, turned upright per its EXIF data. */
    private Bitmap decode(Uri uri, int maxSide) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = openInput(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int limit = Math.max(maxSide > 0 ? maxSide * 2 : 2048, 512);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= limit || bounds.outHeight / (sample * 2) >= limit) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = openInput(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        }
        if (bitmap == null) {
            return null;
        }
        int rotation = 0;
        try (InputStream in = openInput(uri)) {
            if (in != null) {
                switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90: rotation = 90; break;
                    case ExifInterface.ORIENTATION_ROTATE_180: rotation = 180; break;
                    case ExifInterface.ORIENTATION_ROTATE_270: rotation = 270; break;
                    default: break;
                }
            }
        } catch (Exception ignored) {
            // No readable EXIF data: the image stays as decoded.
        }
        if (rotation != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        return bitmap;
    }

    /**
     * Draws the image fitted in the view and the crop frame over it; dragging inside the frame
     * moves it. With free-style crop a drag that starts on an edge or a corner moves that edge or
     * those two edges, so the frame takes any size and shape.
     */
    static final class CropView extends View {
        private static final int LEFT = 1;
        private static final int TOP = 2;
        private static final int RIGHT = 4;
        private static final int BOTTOM = 8;
        private final Bitmap image;
        private final boolean freeStyle;
        private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint dimPaint = new Paint();
        private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /** How near an edge (view pixels) a touch takes hold of it. */
        private final float grab;
        /** The frame in image coordinates. */
        private final RectF frame = new RectF();
        /** The edges a drag moves (LEFT | TOP | RIGHT | BOTTOM), 0 for the whole frame. */
        private int dragEdges;
        private float lastX;
        private float lastY;

        CropView(Context context, Bitmap image, boolean freeStyle) {
            super(context);
            this.image = image;
            this.freeStyle = freeStyle;
            grab = 24f * context.getResources().getDisplayMetrics().density;
            frame.set(0, 0, image.getWidth(), image.getHeight());
            dimPaint.setColor(0x8C000000);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setColor(Color.WHITE);
            framePaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
        }

        /** The largest frame of the ratio that fits the image, around the frame's centre. */
        void setRatio(float ratio) {
            float w = image.getWidth();
            float h = image.getHeight();
            float cw = w / h > ratio ? h * ratio : w;
            float ch = w / h > ratio ? h : w / ratio;
            frame.set(frame.centerX() - cw / 2f, frame.centerY() - ch / 2f, frame.centerX() + cw / 2f, frame.centerY() + ch / 2f);
            moveBy(0, 0);
            invalidate();
        }

        /** Moves the frame, kept inside the image. */
        private void moveBy(float dx, float dy) {
            frame.offset(Math.max(-frame.left, Math.min(dx, image.getWidth() - frame.right)),
                    Math.max(-frame.top, Math.min(dy, image.getHeight() - frame.bottom)));
        }

        Rect cropRectInImage() {
            int left = Math.max(0, Math.min(Math.round(frame.left), image.getWidth() - 1));
            int top = Math.max(0, Math.min(Math.round(frame.top), image.getHeight() - 1));
            return new Rect(left, top, Math.max(left + 1, Math.min(Math.round(frame.right), image.getWidth())),
                    Math.max(top + 1, Math.min(Math.round(frame.bottom), image.getHeight())));
        }

        private RectF imageBounds() {
            float scale = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
            float dw = image.getWidth() * scale;
            float dh = image.getHeight() * scale;
            float left = (getWidth() - dw) / 2f;
            float top = (getHeight() - dh) / 2f;
            return new RectF(left, top, left + dw, top + dh);
        }

        /** The frame in view coordinates. */
        private RectF frameInView() {
            RectF dst = imageBounds();
            float scale = dst.width() / image.getWidth();
            return new RectF(dst.left + frame.left * scale, dst.top + frame.top * scale,
                    dst.left + frame.right * scale, dst.top + frame.bottom * scale);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (getWidth() == 0 || getHeight() == 0) {
                return;
            }
            RectF dst = imageBounds();
            canvas.drawBitmap(image, null, dst, imagePaint);
            RectF f = frameInView();
            canvas.drawRect(dst.left, dst.top, dst.right, f.top, dimPaint);
            canvas.drawRect(dst.left, f.bottom, dst.right, dst.bottom, dimPaint);
            canvas.drawRect(dst.left, f.top, f.left, f.bottom, dimPaint);
            canvas.drawRect(f.right, f.top, dst.right, f.bottom, dimPaint);
            canvas.drawRect(f, framePaint);
        }

        /**
         * Touches move or resize the frame over a still image, unlike uCrop, where the frame stays
         * put and drags, pinches and twists pan, zoom and rotate the image beneath it.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    dragEdges = 0;
                    RectF f = frameInView();
                    if (freeStyle && lastX > f.left - grab && lastX < f.right + grab && lastY > f.top - grab && lastY < f.bottom + grab) {
                        dragEdges = (Math.abs(lastX - f.left) <= grab ? LEFT : 0) | (Math.abs(lastX - f.right) <= grab ? RIGHT : 0)
                                | (Math.abs(lastY - f.top) <= grab ? TOP : 0) | (Math.abs(lastY - f.bottom) <= grab ? BOTTOM : 0);
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float scale = imageBounds().width() / image.getWidth();
                    if (scale > 0) {
                        float dx = (event.getX() - lastX) / scale;
                        float dy = (event.getY() - lastY) / scale;
                        if (dragEdges == 0) {
                            moveBy(dx, dy);
                        } else {
                            resize(dx, dy, 2f * grab / scale);
                        }
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        /** Moves the held edges inside the image, keeping the frame at least min wide and high. */
        private void resize(float dx, float dy, float min) {
            float m = Math.min(min, Math.min(image.getWidth(), image.getHeight()));
            if ((dragEdges & LEFT) != 0) {
                frame.left = Math.max(0, Math.min(frame.left + dx, frame.right - m));
            } else if ((dragEdges & RIGHT) != 0) {
                frame.right = Math.min(image.getWidth(), Math.max(frame.right + dx, frame.left + m));
            }
            if ((dragEdges & TOP) != 0) {
                frame.top = Math.max(0, Math.min(frame.top + dy, frame.bottom - m));
            } else if ((dragEdges & BOTTOM) != 0) {
                frame.bottom = Math.min(image.getHeight(), Math.max(frame.bottom + dy, frame.top + m));
            }
        }
    }
}
