/*
 * Receives a share intent, keeps its action, its MIME type and one stream Uri, and hands them on
 * to the editor. onCreate extracts the values into fields. Once the window gains focus,
 * onWindowFocusChanged logs analytics and starts EditorActivityTab on tablets or EditorActivity
 * otherwise, passing the same action, type and Uri. It then finishes itself.
 */
package com.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import unnamed.AppCallbacks;
import unnamed.AppUtils2;
import unnamed.AssetReader;
import unnamed.BaseActivity;
import unnamed.DelayedAction;
import unnamed.Logger4;
import unnamed.TypedHolder;

public class SharedEditorActivity extends BaseActivity {
    public String sharedAction;
    public String sharedMimeType;
    public View rootParentView;
    public Uri sharedUri;
    /**
     * Set in onCreate; it also decides which editor activity is launched.
     */
    public boolean isTabletLayout = false;

    public SharedEditorActivity() {
        super(0);
        this.sharedAction = null;
        this.sharedMimeType = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_your_post);
        rootParentView = findViewById(R.id.rootParentView);
        AppCallbacks.getInstance().setPaddingInsetsListener(rootParentView, new DelayedAction(this, 17));
        isTabletLayout = AppUtils2.isTablet(this);
        if (!isTabletLayout) {
            // Phones are locked to portrait, since 1 is SCREEN_ORIENTATION_PORTRAIT; tablets keep
            // any orientation.
            setRequestedOrientation(1);
        }
        Logger4.launchSource = "";
        Intent receivedIntent = getIntent();
        if (receivedIntent != null) {
            try {
                this.sharedAction = receivedIntent.getAction();
                this.sharedMimeType = receivedIntent.getType();
                // A Uri is read only when both the action and the type are non-empty; otherwise
                // the editor still opens, but with no stream extra.
                if (this.sharedAction != null && !this.sharedAction.isEmpty() && this.sharedMimeType != null && !this.sharedMimeType.isEmpty()) {
                    if ("android.intent.action.SEND".equals(this.sharedAction)) {
                        this.sharedUri = (Uri) receivedIntent.getParcelableExtra("android.intent.extra.STREAM");
                    } else if ("android.intent.action.SEND_MULTIPLE".equals(this.sharedAction)) {
                        // Only the first non-null entry is kept, so for [null, a, b] sharedUri
                        // becomes a. The return ends onCreate early, which skips nothing because
                        // this loop is the last step.
                        ArrayList<Uri> uriList = receivedIntent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                        if (uriList != null && !uriList.isEmpty()) {
                            for (int i = 0; i < uriList.size(); i++) {
                                if (uriList.get(i) != null) {
                                    this.sharedUri = uriList.get(i);
                                    return;
                                }
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The launch waits for window focus, so it happens after the window is shown; finish()
        // follows so this activity leaves at once.
        if (hasFocus) {
            Logger4.editorSource = "cyo";
            Logger4.editorSourceDetail = "cyo_edit_with_postwizz";
            TypedHolder.getSharedInstance();
            if (FirebaseCrashlytics.getInstance() != null) {
                FirebaseCrashlytics.getInstance().setCustomKey("app_open_from", "edit_with_postwizz");
            }
            Bundle openSplashScreenEventBundle = AssetReader.buildEditorScreenBundle();
            TypedHolder.getSharedInstance().sendAnalyticsEvent("open_editor_screen", openSplashScreenEventBundle);
            Intent openEditor = null;
            if (isTabletLayout) {
                openEditor = new Intent(this, EditorActivityTab.class);
            } else {
                openEditor = new Intent(this, EditorActivity.class);
            }
            // Each value is copied onto the editor intent only when non-empty, under the same key
            // or slot it arrived in.
            if (this.sharedMimeType != null && !this.sharedMimeType.isEmpty()) {
                openEditor.setType(this.sharedMimeType);
            }
            if (this.sharedAction != null && !this.sharedAction.isEmpty()) {
                openEditor.setAction(this.sharedAction);
            }
            if (this.sharedUri != null && !this.sharedUri.toString().isEmpty()) {
                openEditor.putExtra("android.intent.extra.STREAM", this.sharedUri);
            }
            startActivity(openEditor);
            finish();
        }
    }
}
