/*
 * Supplies the font-picker fragments with their host activity's shared views and dialogs. onAttach
 * records the host and whether the screen is tablet-sized, and getRootview, getToolbarView and
 * setToolbarTitle cast that host to the tablet or phone base activity to reach its root, toolbar
 * and title views. The percentage dialog is created on first use, then updated or re-shown, and
 * onDestroy dismisses it. After onDetach clears baseActivity, the view getters return null and
 * setToolbarTitle does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;
import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivityTab;

public class BaseObFontFragment extends Fragment implements SerializableFragmentProvider {

    /**
     * Set only in onAttach and cleared in onDetach, so it is null whenever the host is not one of
     * the expected activity types.
     */
    protected Activity baseActivity;
    
    private boolean istabletSize = false;
    private ProgressDialog progress;
    private ProgressDialog progressPer;

    public BaseObFontFragment() {
       
    }

    /**
     * The tablet flag decides which host class is expected, so a tablet-sized screen hosted by the
     * phone activity yields null, and so does the reverse.
     */
    public View getRootview(){
        View v = null;
        if(istabletSize){
            if(baseActivity!=null&&baseActivity instanceof ObFontBaseFragmentActivityTab){
                ObFontBaseFragmentActivityTab a = (ObFontBaseFragmentActivityTab)baseActivity;
                if(a!=null){
                    v = a.rootParent;
                }
            }
        }
        else{
            if(baseActivity!=null&&baseActivity instanceof ObFontBaseFragmentActivity){
                ObFontBaseFragmentActivity a = (ObFontBaseFragmentActivity)baseActivity;
                if(a!=null){
                    v = a.rootParent;
                }
            }
        }
        return v;
    }
    public View getToolbarView(){
        View toolbar = null;
        if(istabletSize){
            if(baseActivity!=null&&baseActivity instanceof ObFontBaseFragmentActivityTab){
                ObFontBaseFragmentActivityTab a = (ObFontBaseFragmentActivityTab)baseActivity;
                if(a!=null){
                    toolbar = a.toolbarParent;
                }
            }
        }
        else{
            if(baseActivity!=null&&baseActivity instanceof ObFontBaseFragmentActivity){
                ObFontBaseFragmentActivity a = (ObFontBaseFragmentActivity)baseActivity;
                if(a!=null){
                    toolbar = a.toolbarParent;
                }
            }
        }
        return toolbar;
    }
    
    @Override
    public BaseObFontFragment createFragment(Bundle parent) {
        return null;
    }

    /**
     * Unlike the view getters, this ignores the tablet flag and tries the tab activity type first,
     * then the phone one.
     */
    public void setToolbarTitle(String title){
        if(baseActivity!=null&&baseActivity instanceof ObFontBaseFragmentActivityTab){
            ObFontBaseFragmentActivityTab a = (ObFontBaseFragmentActivityTab)baseActivity;
            if(a!=null&&a.toolBarTitleText!=null){
                a.toolBarTitleText.setText(title);
            }
        }
        else if(baseActivity!=null&&baseActivity instanceof ObFontBaseFragmentActivity){
            ObFontBaseFragmentActivity a = (ObFontBaseFragmentActivity)baseActivity;
            if(a!=null&&a.toolBarTitleText!=null){
                a.toolBarTitleText.setText(title);
            }
        }
    }
    /**
     * The first call builds a horizontal dialog with a 0–100 range that cannot be cancelled, and
     * later calls reuse it, updating the text and progress and re-showing it if it was dismissed.
     * An empty title or subtitle keeps the previous text, and a null one throws inside the try.
     * For example, a call with progress 40 shows 40%.
     */
    public void showDefaultProgressDialogWithoutHide(String title, String subtitle, int progress){
        try{
            if(ActivityUtils.isActivityAlive(baseActivity)){
                if(progressPer==null){
                    progressPer  = new ProgressDialog(baseActivity, ThemeResources.obFontPickerProgressDialog);
                    progressPer.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    if(progressPer!=null&&!title.isEmpty()){
                        progressPer.setTitle(title);
                    }
                    if(progressPer!=null&&!subtitle.isEmpty()){
                        progressPer.setMessage(subtitle);
                    }
                    progressPer.setMax(100);
                    progressPer.setProgress(progress);
                    progressPer.setCancelable(false);
                    progressPer.show();
                }
                else if(progressPer.isShowing()){
                    if(progressPer!=null&&!title.isEmpty()){
                        progressPer.setTitle(title);
                    }
                    if(progressPer!=null&&!subtitle.isEmpty()){
                        progressPer.setMessage(subtitle);
                    }
                    progressPer.setProgress(progress);
                }
                else if(!progressPer.isShowing()){
                    if(progressPer!=null&&!title.isEmpty()){
                        progressPer.setTitle(title);
                    }
                    if(progressPer!=null&&!subtitle.isEmpty()){
                        progressPer.setMessage(subtitle);
                    }
                    progressPer.setProgress(progress);
                    progressPer.show();
                }
            }
        }
        catch(Throwable e){
            e.printStackTrace();
        }
        // This dismisses only the separate spinner dialog held in progress, so the percentage
        // dialog stays up.
        hideProgressBar();

    }
    /**
     * progressPer is dismissed but kept, so the next show call goes through the not-showing branch
     * and reuses it.
     */
    public void hideDefaultProgressBar(){
        hideProgressBar();
        if(progressPer!=null){
            progressPer.setProgress(0);
            progressPer.dismiss();
        }
    }
    public void hideProgressBar(){
        Dialog progress = this.progress;
        if(progress!=null){
            progress.dismiss();
        }
    }
    @Override
    public void onAttach(Context activity){
        super.onAttach(activity);
        // baseActivity stays null unless the host is one of the font-picker activities (the menu
        // screens or the picker's main screen, whose pages are these fragments). The helpers then
        // do nothing or return null.
        istabletSize = ActivityUtils.isTabletSize(activity);
        if(activity instanceof ObFontBaseFragmentActivityTab){
            baseActivity  = (ObFontBaseFragmentActivityTab)activity;
        }
        else if(activity instanceof ObFontBaseFragmentActivity){
            baseActivity = (ObFontBaseFragmentActivity)activity;
        }
        else if(activity instanceof com.talrono.obfontpicker.ui.activity.ObFontMainActivity || activity instanceof com.talrono.obfontpicker.ui.activity.ObFontMainActivityTab){
            baseActivity = (Activity)activity;
        }
        
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        hideDefaultProgressBar();
    }
    @Override
    public void onDetach(){
        // Dropping the activity reference makes every helper a no-op or return null until the
        // fragment is attached again.
        baseActivity = null;
        progress = null;
        super.onDetach();
    }

}
