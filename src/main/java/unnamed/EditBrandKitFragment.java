/*
 * Fragment with a single edit button that opens the brand profile screen. It starts the tabbed
 * activity when the attached context counts as a tablet and the plain activity otherwise. The
 * button is found in onCreateView, gets this fragment as its click listener in onViewCreated, and
 * is unhooked and dropped in onDestroyView, so the listener exists only while the view does.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.ui.fragment.brand_kit.BrandProfileActivity;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;

public class EditBrandKitFragment extends BaseFragment3 implements View.OnClickListener {
    public TextView editButton;
    public boolean useTabbedProfile = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Worked out on every attach, before the view exists, so onClick always reads a value
        // taken from the current context.
        this.useTabbedProfile = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View view) {
        // Navigates only when the clicked view is the edit button, AppUtils2.isContextAlive
        // accepts the activity, and the fragment is added, so no activity is started from a
        // fragment that has been removed.
        if (view.getId() == R.id.btn_profile_edit && AppUtils2.isContextAlive(activity) && isAdded()) {
            if (this.useTabbedProfile) {
                startActivity(new Intent(activity, BrandProfileActivityTab.class));
            } else {
                startActivity(new Intent(activity, BrandProfileActivity.class));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_editor_edit_brand_kit, viewGroup, false);
        // If the lookup fails, the error is printed and editButton stays null. The null checks in
        // onViewCreated and onDestroyView then leave the fragment showing no working button.
        try {
            this.editButton = (TextView) inflate.findViewById(R.id.btn_profile_edit);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.editButton != null) {
            // Clearing the listener and the field drops the view reference between view
            // destruction and any later onCreateView.
            this.editButton.setOnClickListener(null);
            this.editButton = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.editButton != null) {
            this.editButton.setOnClickListener(this);
        }
    }
}
