/*
 * Keeps one brand-profile icon in step with its text field, with fieldIndex fixing which field an
 * instance serves. On each text change, onTextChanged shows the field's icon when the text is
 * non-empty and hides it when empty. If the activity's brandProfile is loaded, it then passes the
 * new text and the stored value for that field to BrandProfileActivity.onBrandFieldEdited. The
 * other two TextWatcher callbacks do nothing, so all work happens on onTextChanged.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ui.fragment.brand_kit.BrandProfileActivity;

public final class ProfileFieldWatcher implements TextWatcher {
    /**
     * Field mapping: 0 is name, 1 email, 2 slogan, 3 website, 4 phone and 5 address. Any other
     * value, negative ones included, maps to contact person.
     */
    public final int fieldIndex;
    /**
     * Source of the icon views and of brandProfile, read anew on every change, so values set on
     * the activity later are picked up.
     */
    public final BrandProfileActivity activity;

    public ProfileFieldWatcher(BrandProfileActivity activity, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable)    { }
    @Override
    public final void beforeTextChanged(CharSequence seq, int s, int i, int after)  { }

    private void afterNameChanged(Editable e) {}
    private void beforeNameChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void onTextChanged(CharSequence seq, int s, int i, int after) {
        switch (fieldIndex) {
            case 0:
                // A null sequence ends handling for this change, skipping both the icon update and
                // the profile call.
                if (seq == null) return;
                // GONE hides the icon without reserving layout space, and a null icon view is
                // skipped without error. For example, typing one character gives length 1 and
                // shows the icon, and deleting it gives 0 and hides it again.
                if (seq.length() > 0 && activity.brandNameIcon != null) activity.brandNameIcon.setVisibility(View.VISIBLE);
                else if (seq.length() <= 0 && activity.brandNameIcon != null) activity.brandNameIcon.setVisibility(View.GONE);
                // Skipped while brandProfile is null. Otherwise the static helper receives the
                // activity, the new text and the stored brand name for the same field.
                if (activity.brandProfile != null)
                    BrandProfileActivity.onBrandFieldEdited(activity, seq.toString(), activity.brandProfile.getBrandName());
                break;
            case 1:
                if (seq == null) return;
                // Same pattern as case 0, using the email icon and the stored email.
                if (seq.length() > 0 && activity.brandEmailIcon != null) activity.brandEmailIcon.setVisibility(View.VISIBLE);
                else if (seq.length() <= 0 && activity.brandEmailIcon != null) activity.brandEmailIcon.setVisibility(View.GONE);
                if (activity.brandProfile != null)
                    BrandProfileActivity.onBrandFieldEdited(activity, seq.toString(), activity.brandProfile.getBrandEmail());
                break;
            case 2:
                if (seq == null) return;
                // Same pattern, using the slogan icon and the stored slogan.
                if (seq.length() > 0 && activity.brandSloganIcon != null) activity.brandSloganIcon.setVisibility(View.VISIBLE);
                else if (seq.length() <= 0 && activity.brandSloganIcon != null) activity.brandSloganIcon.setVisibility(View.GONE);
                if (activity.brandProfile != null)
                    BrandProfileActivity.onBrandFieldEdited(activity, seq.toString(), activity.brandProfile.getBrandSlogan());
                break;
            case 3:
                if (seq == null) return;
                // Same pattern, using the website icon and the stored website.
                if (seq.length() > 0 && activity.brandWebsiteIcon != null) activity.brandWebsiteIcon.setVisibility(View.VISIBLE);
                else if (seq.length() <= 0 && activity.brandWebsiteIcon != null) activity.brandWebsiteIcon.setVisibility(View.GONE);
                if (activity.brandProfile != null)
                    BrandProfileActivity.onBrandFieldEdited(activity, seq.toString(), activity.brandProfile.getBrandWebsite());
                break;
            case 4:
                if (seq == null) return;
                // Same pattern, using the phone icon and the stored phone.
                if (seq.length() > 0 && activity.brandPhoneIcon != null) activity.brandPhoneIcon.setVisibility(View.VISIBLE);
                else if (seq.length() <= 0 && activity.brandPhoneIcon != null) activity.brandPhoneIcon.setVisibility(View.GONE);
                if (activity.brandProfile != null)
                    BrandProfileActivity.onBrandFieldEdited(activity, seq.toString(), activity.brandProfile.getBrandPhone());
                break;
            case 5:
                if (seq == null) return;
                // Same pattern, using the address icon and the stored address.
                if (seq.length() > 0 && activity.brandAddressIcon != null) activity.brandAddressIcon.setVisibility(View.VISIBLE);
                else if (seq.length() <= 0 && activity.brandAddressIcon != null) activity.brandAddressIcon.setVisibility(View.GONE);
                if (activity.brandProfile != null)
                    BrandProfileActivity.onBrandFieldEdited(activity, seq.toString(), activity.brandProfile.getBrandAddress());
                break;
            default:
                if (seq == null) return;
                // Any unmatched index uses the contact-person icon and the stored contact person.
                if (seq.length() > 0 && activity.brandContactPersonIcon != null) activity.brandContactPersonIcon.setVisibility(View.VISIBLE);
                else if (seq.length() <= 0 && activity.brandContactPersonIcon != null) activity.brandContactPersonIcon.setVisibility(View.GONE);
                if (activity.brandProfile != null)
                    BrandProfileActivity.onBrandFieldEdited(activity, seq.toString(), activity.brandProfile.getBrandContactPerson());
                break;
        }
    }

    private void afterEmailChanged(Editable e) {}
    private void afterSloganChanged(Editable e) {}
    private void afterWebsiteChanged(Editable e) {}
    private void afterPhoneChanged(Editable e) {}
    private void afterAddressChanged(Editable e) {}
    private void afterContactPersonChanged(Editable e) {}
    private void beforeEmailChanged(CharSequence s, int start, int before, int count) {}
    private void beforeSloganChanged(CharSequence s, int start, int before, int count) {}
    private void beforeWebsiteChanged(CharSequence s, int start, int before, int count) {}
    private void beforePhoneChanged(CharSequence s, int start, int before, int count) {}
    private void beforeAddressChanged(CharSequence s, int start, int before, int count) {}
    private void beforeContactPersonChanged(CharSequence s, int start, int before, int count) {}
}
