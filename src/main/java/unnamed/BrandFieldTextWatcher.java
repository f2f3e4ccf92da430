/*
 * Keeps one brand profile text field in step with its clear button and with the tab's record of
 * unsaved edits. fieldIndex picks the field: 0 company name, 1 email, 2 slogan, 3 website, 4
 * phone, 5 address, and any other value the contact person. Each text change shows or hides that
 * field's clear view and, when saved brand data exists, passes the new text and the saved value to
 * updateChangedState. Only onTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ui.fragment.brand_kit.BrandProfileActivityTab;

public final class BrandFieldTextWatcher implements TextWatcher {

    /**
     * Owner whose clear views and brandData are read on every change; any of them may be null and
     * is then skipped.
     */
    public final BrandProfileActivityTab tab;
    /**
     * Fixed at construction; values outside 0 to 5 fall to the contact-person branch.
     */
    public final int fieldIndex;

    public BrandFieldTextWatcher(BrandProfileActivityTab tab, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.tab = tab;
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every case has the same shape, and a null sequence does nothing, so neither the clear
        // view nor the changed state moves.
        switch (this.fieldIndex) {
            case 0:
                if (s != null) {
                    // Non-empty text shows the clear view; empty text hides it with GONE, so it
                    // takes no layout space.
                    if (s.length() > 0) {
                        if (this.tab.clearCompanyNameView != null) {
                            this.tab.clearCompanyNameView.setVisibility(View.VISIBLE);
                        }
                    } else if (this.tab.clearCompanyNameView != null) {
                        this.tab.clearCompanyNameView.setVisibility(View.GONE);
                    }
                    if (tab.brandData != null) {
                        // Compares the current text with the stored company name, so the tab can
                        // tell whether this field differs from what was loaded.
                        BrandProfileActivityTab.updateChangedState(tab, s.toString(), tab.brandData.getBrandName());
                    }
                }
                break;
            case 1:
                if (s != null) {
                    if (s.length() > 0) {
                        if (this.tab.clearEmailView != null) {
                            this.tab.clearEmailView.setVisibility(View.VISIBLE);
                        }
                    } else if (this.tab.clearEmailView != null) {
                        this.tab.clearEmailView.setVisibility(View.GONE);
                    }
                    if (tab.brandData != null) {
                        // The same comparison against the saved email; each case checks only its
                        // own saved value.
                        BrandProfileActivityTab.updateChangedState(tab, s.toString(), tab.brandData.getBrandEmail());
                    }
                }
                break;
            case 2:
                if (s != null) {
                    if (s.length() > 0) {
                        if (this.tab.clearSloganView != null) {
                            this.tab.clearSloganView.setVisibility(View.VISIBLE);
                        }
                    } else if (this.tab.clearSloganView != null) {
                        this.tab.clearSloganView.setVisibility(View.GONE);
                    }
                    if (tab.brandData != null) {
                        BrandProfileActivityTab.updateChangedState(tab, s.toString(), tab.brandData.getBrandSlogan());
                    }
                }
                break;
            case 3:
                if (s != null) {
                    if (s.length() > 0) {
                        if (this.tab.clearWebsiteView != null) {
                            this.tab.clearWebsiteView.setVisibility(View.VISIBLE);
                        }
                    } else if (this.tab.clearWebsiteView != null) {
                        this.tab.clearWebsiteView.setVisibility(View.GONE);
                    }
                    if (tab.brandData != null) {
                        BrandProfileActivityTab.updateChangedState(tab, s.toString(), tab.brandData.getBrandWebsite());
                    }
                }
                break;
            case 4:
                if (s != null) {
                    if (s.length() > 0) {
                        if (this.tab.clearPhoneView != null) {
                            this.tab.clearPhoneView.setVisibility(View.VISIBLE);
                        }
                    } else if (this.tab.clearPhoneView != null) {
                        this.tab.clearPhoneView.setVisibility(View.GONE);
                    }
                    if (tab.brandData != null) {
                        BrandProfileActivityTab.updateChangedState(tab, s.toString(), tab.brandData.getBrandPhone());
                    }
                }
                break;
            case 5:
                if (s != null) {
                    if (s.length() > 0) {
                        if (this.tab.clearAddressView != null) {
                            this.tab.clearAddressView.setVisibility(View.VISIBLE);
                        }
                    } else if (this.tab.clearAddressView != null) {
                        this.tab.clearAddressView.setVisibility(View.GONE);
                    }
                    if (tab.brandData != null) {
                        BrandProfileActivityTab.updateChangedState(tab, s.toString(), tab.brandData.getBrandAddress());
                    }
                }
                break;
            // Covers index 6 and any other value, including negatives.
            default:
                if (s != null) {
                    if (s.length() > 0) {
                        if (this.tab.clearContactView != null) {
                            this.tab.clearContactView.setVisibility(View.VISIBLE);
                        }
                    } else if (this.tab.clearContactView != null) {
                        this.tab.clearContactView.setVisibility(View.GONE);
                    }
                    if (tab.brandData != null) {
                        BrandProfileActivityTab.updateChangedState(tab, s.toString(), tab.brandData.getBrandContactPerson());
                    }
                }
        }
    }


}
