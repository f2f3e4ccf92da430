package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;

public final class ShapeSelectListener implements StringResultCallback {
    public final ObCShapeListActivity activity;

    public ShapeSelectListener(ObCShapeListActivity obCShapeListActivity) {
        this.activity = obCShapeListActivity;
    }

    @Override
    public final void onResult(String str) {
        ObCShapeListActivity obCShapeListActivity = this.activity;
        // Does nothing once the activity is no longer valid. Tablets get the tab layout, and
        // request code 1001 identifies the result when it comes back.
        if (Assertions.isActivityValid(obCShapeListActivity)) {
            Bundle bundle = AnalyticsLogger.bundleOf("shapeUrl", str);
            bundle.putString("img_path", obCShapeListActivity.imagePath);
            Intent intent = new Intent(obCShapeListActivity, Assertions.isTablet(obCShapeListActivity) ? ObCShapeMainActivityTab.class : ObCShapeMainActivity.class);
            intent.putExtra("bundle", bundle);
            obCShapeListActivity.startActivityForResult(intent, 1001);
        }
    }
}
