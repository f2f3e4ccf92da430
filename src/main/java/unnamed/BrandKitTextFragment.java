/*
 * Shows the stored brand kit as seven tappable rows (name, slogan, website, email, phone, address,
 * contact) and hands the tapped field to the editor. onCreateView inflates the layout.
 * onViewCreated looks up each row and its TextView and registers this fragment as the rows' click
 * handler. onResume parses the stored brand JSON into brandKit and fills each TextView with the
 * field or a placeholder word. onClick reads that same brandKit, so a tap sends whatever the last
 * resume parsed, and onDestroyView, onDestroy and onDetach drop the view, activity and brandKit
 * references so they are rebuilt later.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bg.socialcardmaker.R;

public class BrandKitTextFragment extends BaseFragment3 implements View.OnClickListener {

    /**
     * Receives row taps through addBrandItem; nothing in this class assigns it, and while it is
     * null onClick does nothing.
     */
    public EditorFragment listener;
    /**
     * Copied from baseActivity in onAttach and cleared in onDestroy and onDetach; no other method
     * here reads it.
     */
    public Activity activity;

    /**
     * Replaced in onResume whenever stored brand data is present; it keeps its previous value when
     * that data is null or empty, and is null until the first parse and again after onDestroy or
     * onDetach.
     */
    public BrandJsonList brandKit;

    /**
     * Clickable containers, one per brand field; their ids are the cases onClick switches on.
     */
    public LinearLayoutCompat nameRow,
            sloganRow, websiteRow, emailRow, phoneRow, addressRow, contactRow;

    /**
     * Display targets filled in onResume; the rows, not these views, carry the click handler.
     */
    public TextView
            nameView, sloganView, websiteView, emailView, phoneView, addressView, contactView;

    @Override
    public void onAttach(Context context) {
        // baseActivity is read after super.onAttach, so any value the superclass sets there is
        // already in place.
        super.onAttach(context);
        this.activity = baseActivity;
    }

    /**
     * Runs after onCreateView has inflated the layout; findViewById returns null for an id the
     * layout lacks, which the guarded registrations below allow for.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nameRow = view.findViewById(R.id.brand_name);
        sloganRow = view.findViewById(R.id.brand_slogan);
        websiteRow = view.findViewById(R.id.brand_website);
        emailRow = view.findViewById(R.id.brand_email);
        phoneRow = view.findViewById(R.id.brand_phone);
        addressRow = view.findViewById(R.id.brand_address);
        contactRow = view.findViewById(R.id.brand_contact);

        nameView = view.findViewById(R.id.txt_brand_name);
        addressView = view.findViewById(R.id.txt_brand_address);
        contactView = view.findViewById(R.id.txt_brand_contact);
        emailView = view.findViewById(R.id.txt_brand_email);
        sloganView = view.findViewById(R.id.txt_brand_slogan);
        websiteView = view.findViewById(R.id.txt_brand_website);
        phoneView = view.findViewById(R.id.txt_brand_phone);

        // Registration is skipped for a row missing from the layout so nothing throws here; such a
        // row simply never reaches onClick.
        if (nameRow != null) {
            nameRow.setOnClickListener(this);
        }

        if (sloganRow != null) {
            sloganRow.setOnClickListener(this);
        }

        if (websiteRow != null) {
            websiteRow.setOnClickListener(this);
        }

        if (emailRow != null) {
            emailRow.setOnClickListener(this);
        }

        if (phoneRow != null) {
            phoneRow.setOnClickListener(this);
        }

        if (addressRow != null) {
            addressRow.setOnClickListener(this);
        }

        if (contactRow != null) {
            contactRow.setOnClickListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_editor_text_brand_kit, container, false);
    }

    /**
     * Clears the same two references as onDetach; whichever runs first does the work and the other
     * finds them already null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }

        if (brandKit != null) {
            brandKit = null;
        }
    }

    /**
     * The view hierarchy can go away while the fragment instance stays, so every view reference is
     * released here; onViewCreated looks them all up again for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (nameRow != null) {
            nameRow.setOnClickListener(null);
            // removeAllViews empties the row before its reference is dropped; the same three steps
            // repeat for each row below.
            nameRow.removeAllViews();
            nameRow = null;
        }

        if (sloganRow != null) {
            sloganRow.setOnClickListener(null);
            sloganRow.removeAllViews();
            sloganRow = null;
        }

        if (websiteRow != null) {
            websiteRow.setOnClickListener(null);
            websiteRow.removeAllViews();
            websiteRow = null;
        }

        if (emailRow != null) {
            emailRow.setOnClickListener(null);
            emailRow.removeAllViews();
            emailRow = null;
        }

        if (phoneRow != null) {
            phoneRow.setOnClickListener(null);
            phoneRow.removeAllViews();
            phoneRow = null;
        }

        if (addressRow != null) {
            addressRow.setOnClickListener(null);
            addressRow.removeAllViews();
            addressRow = null;
        }

        if (contactRow != null) {
            contactRow.setOnClickListener(null);
            contactRow.removeAllViews();
            contactRow = null;
        }

        // The TextView fields are cleared the same way so no view of the destroyed layout stays
        // reachable from the fragment.
        if (nameView != null) {
            nameView.setOnClickListener(null);
            nameView = null;
        }

        if (sloganView != null) {
            sloganView.setOnClickListener(null);
            sloganView = null;
        }

        if (addressView != null) {
            addressView.setOnClickListener(null);
            addressView = null;
        }

        if (contactView != null) {
            contactView.setOnClickListener(null);
            contactView = null;
        }

        if (emailView != null) {
            emailView.setOnClickListener(null);
            emailView = null;
        }

        if (phoneView != null) {
            phoneView.setOnClickListener(null);
            phoneView = null;
        }

        if (websiteView != null) {
            websiteView.setOnClickListener(null);
            websiteView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }

        if (brandKit != null) {
            brandKit = null;
        }
    }

    /**
     * Maps the tapped row's id to a code from 1 to 7 in the order name, slogan, website, email,
     * phone, address, contact, and forwards it with that field's raw value. The value is sent
     * unchanged, so an empty field sends "" and an address keeps its line breaks; when brandKit or
     * the field is null, "" is sent instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.brand_name:
                if (listener != null) {
                    if (brandKit != null && brandKit.getBrandName() != null) {
                        listener.addBrandItem(1, brandKit.getBrandName());
                    } else {
                        listener.addBrandItem(1, "");
                    }
                }
                break;
            case R.id.brand_slogan:
                if (listener != null) {
                    if (brandKit != null && brandKit.getBrandSlogan() != null) {
                        listener.addBrandItem(2, brandKit.getBrandSlogan());
                    } else {
                        listener.addBrandItem(2, "");
                    }
                }
                break;
            case R.id.brand_website:
                if (listener != null) {
                    if (brandKit != null && brandKit.getBrandWebsite() != null) {
                        listener.addBrandItem(3, brandKit.getBrandWebsite());
                    } else {
                        listener.addBrandItem(3, "");
                    }
                }
                break;
            case R.id.brand_email:
                if (listener != null) {
                    if (brandKit != null && brandKit.getBrandEmail() != null) {
                        listener.addBrandItem(4, brandKit.getBrandEmail());
                    } else {
                        listener.addBrandItem(4, "");
                    }
                }
                break;
            case R.id.brand_phone:
                if (listener != null) {
                    if (brandKit != null && brandKit.getBrandPhone() != null) {
                        listener.addBrandItem(5, brandKit.getBrandPhone());
                    } else {
                        listener.addBrandItem(5, "");
                    }
                }
                break;
            case R.id.brand_address:
                if (listener != null) {
                    if (brandKit != null && brandKit.getBrandAddress() != null) {
                        listener.addBrandItem(6, brandKit.getBrandAddress());
                    } else {
                        listener.addBrandItem(6, "");
                    }
                }
                break;
            case R.id.brand_contact:
                if (listener != null) {
                    if (brandKit != null && brandKit.getBrandContactPerson() != null) {
                        listener.addBrandItem(7, brandKit.getBrandContactPerson());
                    } else {
                        listener.addBrandItem(7, "");
                    }
                }
                break;
        }
    }

    /**
     * Re-reads the stored brand data on every resume, so a change to it shows after the next
     * resume. When the stored string is null or empty nothing below runs: brandKit keeps its old
     * value and the TextViews keep their current text.
     */
    @Override
    public void onResume() {
        super.onResume();

        String brandKitData = AppStateStore.getInstance().getBrandData();

        if (brandKitData != null && !brandKitData.isEmpty()) {
            // The parsed object replaces brandKit outright, so onClick works from this latest
            // parse.
            brandKit = TypedHolder.getMainInstance().getExposeGson().fromJson(brandKitData, BrandJsonList.class);

            if (nameView != null) {
                // A null or empty field shows a placeholder word instead; for example a brandName
                // of "" displays "Name", yet a tap on that row still sends "".
                if (brandKit != null && brandKit.getBrandName() != null && !brandKit.getBrandName().isEmpty()) {
                    nameView.setText(brandKit.getBrandName());
                } else {
                    nameView.setText("Name");
                }
            }

            if (sloganView != null) {
                if (brandKit != null && brandKit.getBrandSlogan() != null && !brandKit.getBrandSlogan().isEmpty()) {
                    sloganView.setText(brandKit.getBrandSlogan());
                } else {
                    sloganView.setText("Slogan");
                }
            }

            if (websiteView != null) {
                if (brandKit != null && brandKit.getBrandWebsite() != null && !brandKit.getBrandWebsite().isEmpty()) {
                    websiteView.setText(brandKit.getBrandWebsite());
                } else {
                    websiteView.setText("Website");
                }
            }

            if (emailView != null) {
                if (brandKit != null && brandKit.getBrandEmail() != null && !brandKit.getBrandEmail().isEmpty()) {
                    emailView.setText(brandKit.getBrandEmail());
                } else {
                    emailView.setText("Email");
                }
            }

            if (phoneView != null) {
                if (brandKit != null && brandKit.getBrandPhone() != null && !brandKit.getBrandPhone().isEmpty()) {
                    phoneView.setText(brandKit.getBrandPhone());
                } else {
                    phoneView.setText("Phone");
                }
            }

            if (addressView != null) {
                if (brandKit != null && brandKit.getBrandAddress() != null && !brandKit.getBrandAddress().isEmpty()) {
                    // Line breaks become spaces for this one-line display only; the stored value
                    // is untouched, so "A\nB" shows as "A B" while a tap sends "A\nB".
                    addressView.setText(brandKit.getBrandAddress().replaceAll("\n", " "));
                } else {
                    addressView.setText("Address");
                }
            }

            if (contactView != null) {
                if (brandKit != null && brandKit.getBrandContactPerson() != null && !brandKit.getBrandContactPerson().isEmpty()) {
                    contactView.setText(brandKit.getBrandContactPerson());
                } else {
                    contactView.setText("Contact");
                }
            }
        }
    }
}
