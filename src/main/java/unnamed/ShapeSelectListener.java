/*
 * Receives a chosen shape URL from the shape list screen and, if the activity is still valid,
 * opens the shape editor with a bundle holding the URL and an image path. Assertions.isTablet
 * picks the tablet or phone editor, which is started for a result.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivityTab;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;

public final class ShapeSelectListener implements StringResultCallback {
    public final ObCShapeListActivityTab activity;

    public ShapeSelectListener(ObCShapeListActivityTab obCShapeListActivity) {
        this.activity = obCShapeListActivity;
    }

    @Override
    public final void onResult(String shapeUrl) {
        ObCShapeListActivityTab obCShapeListActivity = this.activity;
        if (Assertions.isActivityValid(obCShapeListActivity)) {
            Bundle bundle = AnalyticsLogger.bundleOf("shapeUrl", shapeUrl);
            // The phone screen keeps the image path it read from AppConfig; the tablet screen reads it
            // there directly.
            bundle.putString("img_path", obCShapeListActivity instanceof ObCShapeListActivity
                    ? ((ObCShapeListActivity) obCShapeListActivity).imagePath : AppConfig.getInstance().shapePath);
            Intent intent = new Intent(obCShapeListActivity, Assertions.isTablet(obCShapeListActivity) ? ObCShapeMainActivityTab.class : ObCShapeMainActivity.class);
            intent.putExtra("bundle", bundle);
            // The list activity has to match request code 1001 in onActivityResult to receive the
            // editor's result.
            obCShapeListActivity.startActivityForResult(intent, 1001);
        }
    }
}
