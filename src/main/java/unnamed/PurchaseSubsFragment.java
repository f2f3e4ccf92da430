/*
 * Shows a plan picker with one one-time purchase card and four subscription cards (week, month,
 * six months, twelve months). onCreateView binds every view to a public field, and releaseViews
 * unbinds them. The host object in purchaseListener pushes prices and container visibility in
 * through the set...Prices and set...Visible methods. Taps go back to the host through onClick as
 * a PurchaseType. updatePlanSelection repaints all cards from selectedPlan and the host's current
 * purchase type. Nearly every method checks context and attachment first and null-checks each
 * view, so a call that arrives before binding or after release leaves that view untouched.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;

/**
 * Extends BaseFragment3 and acts as the click listener for its own five plan rows. The view fields
 * are public so the host can reach them. Each field is null before onCreateView runs and null
 * again after releaseViews.
 */
public class PurchaseSubsFragment extends BaseFragment3 implements View.OnClickListener {
    
    /**
     * Host screen that receives plan taps and supplies the current purchase type. It must be set
     * before onViewCreated, which writes selectedPurchaseType into it without a null check. If it
     * is null, the catch there swallows the exception and the first repaint and visibility refresh
     * never happen.
     */
    public PurchaseFragment purchaseListener;
    /**
     * Checked by every guard through AppUtils2.isContextAlive. It is also the source for every
     * ResourceCompat drawable and colour lookup in the repaint methods.
     */
    public Context context;
    
    // UI Components
    public CardView cardOneTime;
    /**
     * Elevation on these cards encodes state in updatePlanSelection: 0 after a reset, 3 for the
     * selected plan, 7 for the purchased plan.
     */
    public CardView cardOneWeek, cardOneMonth, cardSixMonth, cardTwelveMonth;
    
    
    /**
     * Clickable rows inside the cards. onViewCreated routes their clicks to this fragment. Their
     * backgrounds switch between the unselected, selected and purchased drawables.
     */
    public LinearLayout layOneTime, layOneWeek, layOneMonths, laySixMonths, layTwelveMonths;
    
    /**
     * Outer blocks shown or hidden by the set...ContainerVisible methods. updatePlanSelection also
     * hides containerOneTimePurchase whenever the host reports any purchase type it checks for.
     */
    public RelativeLayout containerOneTimePurchase, layParentOneWeek, layParentOneMonth, layParentSixMonths, layParentTwelveMonths;
    /**
     * Shown or hidden as one block by setSubPurchaseVisible.
     */
    public LinearLayout containerSubPurchase;

    
    /**
     * setOneTimePrices fills the price, original price and offer texts. The selection methods
     * recolour the price, original price and header text.
     */
    public TextView txtOneTimePurchasePrice, txtPerOneTime, txtOneTimePriceOriginal ,txtOneTimePurchaseHeaderText, txtOneTimeOffer;
    public LinearLayout linearOneTimeOffer;
    public TextView txtOneTimeHeader;
    
    
    /**
     * The weekly card has no offer block and no per-unit price row, so setOneWeekPrices takes only
     * price and currency.
     */
    public TextView txtOneWeekCurrency, txtOneWeekFullPrice, txtPerOneWeek, txtOneWeekHeader;
    public TextView txtOneWeekActivePlan;
    
    /**
     * Monthly texts. txtOneMonthOffer lives inside linearOneMonthOffer, and the setter shows or
     * hides that whole block.
     */
    public TextView txtOneMonthCurrency, txtOneMonthFullPrice, txtPerOneMonth, txtOneMonthHeader, txtOneMonthOffer;
    public LinearLayout linearOneMonthOffer;
    /**
     * The monthly label switches between the monthly style (on reset or selection) and the
     * active-plan style with white text (when it is the purchased plan).
     */
    public TextView txtOneMonthActivePlan, txtOneMonthOfferLable;
    /**
     * Visible only when setOneMonthPrices receives a non-empty per-week string.
     */
    public TextView txtPerWeekPriceForOneMonth;
    
    /**
     * Six-month texts. Their colours are set by resetAllPlans and by the six-month highlight
     * branch.
     */
    public TextView txtSixMonthCurrency, txtSixMonthFullPrice, txtPerSixMonth, txtSixMonthHeader, txtSixMonthOffer;
    public LinearLayout linearSixMonthOffer;
    public TextView txtSixMonthActivePlan, txtSixMonthOfferLable;
    /**
     * Visible only when setSixMonthPrices receives a non-empty per-month string. It is also
     * recoloured on selection, unlike the monthly per-week row.
     */
    public TextView txtPerMonthPriceForSixMonth;
    
    public TextView txtTwelveMonthCurrency, txtTwelveMonthFullPrice, txtPerYear, txtTwelveMonthHeader, txtTwelveMonthOffer;
    public LinearLayout linearTwelveMonthOffer;
    /**
     * The yearly label switches between the yearly style and the active-plan style, in the same
     * way as the monthly label.
     */
    public TextView txtTwelveMonthActivePlan, txtTwaleMonthOfferLable;
    public TextView txtPerMonthPriceForTwelveMonth;
    
    /**
     * Read by updatePlanSelection; the twelve-month plan is picked on opening, and onViewCreated
     * hands it to the purchase screen, so Continue buys the plan shown as picked.
     */
    public PurchaseType selectedPlan = PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE;
    
    /**
     * Inflates the layout with attachToRoot false, because the fragment system adds the returned
     * view itself. It then binds each field in one pass. An id missing from the layout leaves its
     * field null, and every later access tolerates that.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_purchase_subs, container, false);
        
        // Initialize views
        containerOneTimePurchase = view.findViewById(R.id.containerOneTimePurchase);
        cardOneTime = view.findViewById(R.id.cardOneTime);
        layOneTime = view.findViewById(R.id.layOneTime);
        txtOneTimePurchasePrice = view.findViewById(R.id.txtOneTimePurchasePrice);
        txtPerOneTime = view.findViewById(R.id.txtPerOneTime);
        txtOneTimeHeader = view.findViewById(R.id.txtOneTimeHeader);
        txtOneTimePriceOriginal = view.findViewById(R.id.txtOneTimePriceOriginal);
        txtOneTimePurchaseHeaderText = view.findViewById(R.id.txtOneTimePurchaseHeaderText);
        linearOneTimeOffer = view.findViewById(R.id.linearOneTimeOffer);
        txtOneTimeOffer = view.findViewById(R.id.txtOneTimeOffer);
        
        // Subscription group fields are bound from the twelve-month card down to the weekly card.
        // The release order in releaseViews follows the same sequence.
        containerSubPurchase = view.findViewById(R.id.containerSubPurchase);
        layParentTwelveMonths = view.findViewById(R.id.layParentTwelveMonths);
        cardTwelveMonth = view.findViewById(R.id.cardTwelveMonth);
        layTwelveMonths = view.findViewById(R.id.layTwelveMonths);
        txtTwelveMonthCurrency = view.findViewById(R.id.txtTwelveMonthCurrency);
        txtTwelveMonthFullPrice = view.findViewById(R.id.txtTwelveMonthFullPrice);
        txtPerYear = view.findViewById(R.id.txtPerYear);
        txtTwelveMonthHeader = view.findViewById(R.id.txtTwelveMonthHeader);
        txtPerMonthPriceForTwelveMonth = view.findViewById(R.id.txtPerMonthPriceForTwelveMonth);
        linearTwelveMonthOffer = view.findViewById(R.id.linearTwelveMonthOffer);
        txtTwelveMonthOffer = view.findViewById(R.id.txtTwelveMonthOffer);
        txtTwelveMonthActivePlan = view.findViewById(R.id.txtTwelveMonthActivePlan);
        txtTwaleMonthOfferLable = view.findViewById(R.id.txtTwaleMonthOfferLable);
        
        layParentSixMonths = view.findViewById(R.id.layParentSixMonths);
        cardSixMonth = view.findViewById(R.id.cardSixMonth);
        laySixMonths = view.findViewById(R.id.laySixMonths);
        txtSixMonthCurrency = view.findViewById(R.id.txtSixMonthCurrency);
        txtSixMonthFullPrice = view.findViewById(R.id.txtSixMonthFullPrice);
        txtPerSixMonth = view.findViewById(R.id.txtPerSixMonth);
        txtSixMonthHeader = view.findViewById(R.id.txtSixMonthHeader);
        txtPerMonthPriceForSixMonth = view.findViewById(R.id.txtPerMonthPriceForSixMonth);
        linearSixMonthOffer = view.findViewById(R.id.linearSixMonthOffer);
        txtSixMonthOffer = view.findViewById(R.id.txtSixMonthOffer);
        txtSixMonthActivePlan = view.findViewById(R.id.txtSixMonthActivePlan);
        txtSixMonthOfferLable = view.findViewById(R.id.txtSixMonthOfferLable);
        
        layParentOneMonth = view.findViewById(R.id.layParentOneMonth);
        cardOneMonth = view.findViewById(R.id.cardOneMonth);
        layOneMonths = view.findViewById(R.id.layOneMonths);
        txtOneMonthCurrency = view.findViewById(R.id.txtOneMonthCurrency);
        txtOneMonthFullPrice = view.findViewById(R.id.txtOneMonthFullPrice);
        txtPerOneMonth = view.findViewById(R.id.txtPerOneMonth);
        txtOneMonthHeader = view.findViewById(R.id.txtOneMonthHeader);
        txtPerWeekPriceForOneMonth = view.findViewById(R.id.txtPerWeekPriceForOneMonth);
        linearOneMonthOffer = view.findViewById(R.id.linearOneMonthOffer);
        txtOneMonthOffer = view.findViewById(R.id.txtOneMonthOffer);
        txtOneMonthActivePlan = view.findViewById(R.id.txtOneMonthActivePlan);
        txtOneMonthOfferLable = view.findViewById(R.id.txtOneMonthOfferLable);
        
        layParentOneWeek = view.findViewById(R.id.layParentOneWeek);
        cardOneWeek = view.findViewById(R.id.cardOneWeek);
        layOneWeek = view.findViewById(R.id.layOneWeek);
        txtOneWeekCurrency = view.findViewById(R.id.txtOneWeekCurrency);
        txtOneWeekFullPrice = view.findViewById(R.id.txtOneWeekFullPrice);
        txtPerOneWeek = view.findViewById(R.id.txtPerOneWeek);
        txtOneWeekHeader = view.findViewById(R.id.txtOneWeekHeader);
        txtOneWeekActivePlan = view.findViewById(R.id.txtOneWeekActivePlan);
        
        return view;
    }
    
    /**
     * Runs after onCreateView, so the fields are already bound. It wires clicks, hands the default
     * plan to the host, paints the cards, then asks the host to refresh subscription visibility.
     * Any Throwable, including one from the host, is printed and swallowed, so the steps after the
     * failing one are skipped.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Set click listeners
            if (layOneWeek != null) {
                // Each row is null-checked on its own, so a missing row does not stop the others
                // from getting a listener.
                layOneWeek.setOnClickListener(this);
            }
            if (layOneMonths != null) {
                layOneMonths.setOnClickListener(this);
            }
            if (laySixMonths != null) {
                laySixMonths.setOnClickListener(this);
            }
            if (layTwelveMonths != null) {
                layTwelveMonths.setOnClickListener(this);
            }
            if (layOneTime != null) {
                layOneTime.setOnClickListener(this);
            }
            
            // The host and this fragment start from the same plan. With the default value, the
            // host holds TWELVE_MONTHLY_SUBS_PURCHASE and the twelve-month card is the one
            // highlighted next.
            purchaseListener.selectedPurchaseType = selectedPlan;
            // The first repaint uses the default selectedPlan. Later repaints happen only when
            // something calls updatePlanSelection again.
            updatePlanSelection();
            
            // Runs after the repaint, so anything the host changes in the containers here is
            // applied on top of the freshly painted state.
            if (purchaseListener != null) {
                purchaseListener.updateSubsVisibility();
            }
            
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Releases again in case the view teardown did not already do it. The second call finds every
     * field null and changes nothing, because each step is null-checked.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseViews();
    }
    
    /**
     * Drops the view references when the hierarchy goes away while the fragment object may
     * survive. Setters and repaints called after this return early or skip the null fields.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }
    
    /**
     * For each of the five clickable rows, clears the click listener. Empties each ViewGroup field
     * with removeAllViews, then nulls every view field. Each step is guarded by a null check,
     * which makes the method idempotent: onDestroyView and onDestroy can both call it in either
     * order. Afterwards onClick still works, because it reads only v.getId() and the host, but no
     * view can be repainted until onCreateView binds fresh ones.
     */
    public final void releaseViews() {
        if (containerOneTimePurchase != null) {
            containerOneTimePurchase.removeAllViews();
            containerOneTimePurchase = null;
        }
        if (cardOneTime != null) {
            cardOneTime.removeAllViews();
            cardOneTime = null;
        }
        if (layOneTime != null) {
            // The listener is cleared before the field is nulled, so the row no longer holds a
            // reference back to this fragment.
            layOneTime.setOnClickListener(null);
            layOneTime.removeAllViews();
            layOneTime = null;
        }
        // TextViews are not ViewGroups and have no children to remove, so they are only nulled.
        // The null check in front is not needed for correctness.
        if (txtOneTimePurchasePrice != null)
            txtOneTimePurchasePrice = null;
        if (txtPerOneTime != null)
            txtPerOneTime = null;
        if (txtOneTimeHeader != null)
            txtOneTimeHeader = null;
        if (txtOneTimePriceOriginal != null)
            txtOneTimePriceOriginal = null;
        if (txtOneTimePurchaseHeaderText != null)
            txtOneTimePurchaseHeaderText = null;
        // The offer block is a LinearLayout, so its child views are removed before the field is
        // dropped.
        if (linearOneTimeOffer != null) {
            linearOneTimeOffer.removeAllViews();
            linearOneTimeOffer = null;
        }
        if (txtOneTimeOffer != null)
            txtOneTimeOffer = null;
        
        // Same pattern for the subscription group: containers and cards are emptied, rows lose
        // their listener, texts are nulled.
        if (containerSubPurchase != null) {
            containerSubPurchase.removeAllViews();
            containerSubPurchase = null;
        }
        if (layParentTwelveMonths != null) {
            layParentTwelveMonths.removeAllViews();
            layParentTwelveMonths = null;
        }
        if (cardTwelveMonth != null) {
            cardTwelveMonth.removeAllViews();
            cardTwelveMonth = null;
        }
        if (layTwelveMonths != null) {
            layTwelveMonths.setOnClickListener(null);
            layTwelveMonths.removeAllViews();
            layTwelveMonths = null;
        }
        if (txtTwelveMonthCurrency != null)
            txtTwelveMonthCurrency = null;
        if (txtTwelveMonthFullPrice != null)
            txtTwelveMonthFullPrice = null;
        if (txtPerYear != null)
            txtPerYear = null;
        if (txtTwelveMonthHeader != null)
            txtTwelveMonthHeader = null;
        if (txtPerMonthPriceForTwelveMonth != null)
            txtPerMonthPriceForTwelveMonth = null;
        if (linearTwelveMonthOffer != null) {
            linearTwelveMonthOffer.removeAllViews();
            linearTwelveMonthOffer = null;
        }
        if (txtTwelveMonthOffer != null)
            txtTwelveMonthOffer = null;
        if (txtTwelveMonthActivePlan != null)
            txtTwelveMonthActivePlan = null;
        if (txtTwaleMonthOfferLable != null)
            txtTwaleMonthOfferLable = null;
        
        // The six-month card is released the same way as the twelve-month card, including its
        // offer block and label.
        if (layParentSixMonths != null) {
            layParentSixMonths.removeAllViews();
            layParentSixMonths = null;
        }
        if (cardSixMonth != null) {
            cardSixMonth.removeAllViews();
            cardSixMonth = null;
        }
        if (laySixMonths != null) {
            laySixMonths.setOnClickListener(null);
            laySixMonths.removeAllViews();
            laySixMonths = null;
        }
        if (txtSixMonthCurrency != null)
            txtSixMonthCurrency = null;
        if (txtSixMonthFullPrice != null)
            txtSixMonthFullPrice = null;
        if (txtPerSixMonth != null)
            txtPerSixMonth = null;
        if (txtSixMonthHeader != null)
            txtSixMonthHeader = null;
        if (txtPerMonthPriceForSixMonth != null)
            txtPerMonthPriceForSixMonth = null;
        if (linearSixMonthOffer != null) {
            linearSixMonthOffer.removeAllViews();
            linearSixMonthOffer = null;
        }
        if (txtSixMonthOffer != null)
            txtSixMonthOffer = null;
        if (txtSixMonthActivePlan != null)
            txtSixMonthActivePlan = null;
        if (txtSixMonthOfferLable != null)
            txtSixMonthOfferLable = null;
        
        // The monthly card also releases its per-week price row and offer block.
        if (layParentOneMonth != null) {
            layParentOneMonth.removeAllViews();
            layParentOneMonth = null;
        }
        if (cardOneMonth != null) {
            cardOneMonth.removeAllViews();
            cardOneMonth = null;
        }
        if (layOneMonths != null) {
            layOneMonths.setOnClickListener(null);
            layOneMonths.removeAllViews();
            layOneMonths = null;
        }
        if (txtOneMonthCurrency != null)
            txtOneMonthCurrency = null;
        if (txtOneMonthFullPrice != null)
            txtOneMonthFullPrice = null;
        if (txtPerOneMonth != null)
            txtPerOneMonth = null;
        if (txtOneMonthHeader != null)
            txtOneMonthHeader = null;
        if (txtPerWeekPriceForOneMonth != null)
            txtPerWeekPriceForOneMonth = null;
        if (linearOneMonthOffer != null) {
            linearOneMonthOffer.removeAllViews();
            linearOneMonthOffer = null;
        }
        if (txtOneMonthOffer != null)
            txtOneMonthOffer = null;
        if (txtOneMonthActivePlan != null)
            txtOneMonthActivePlan = null;
        if (txtOneMonthOfferLable != null)
            txtOneMonthOfferLable = null;
        
        // The weekly card has no offer views, so only its container, card, row and texts are
        // released.
        if (layParentOneWeek != null) {
            layParentOneWeek.removeAllViews();
            layParentOneWeek = null;
        }
        if (cardOneWeek != null) {
            cardOneWeek.removeAllViews();
            cardOneWeek = null;
        }
        if (layOneWeek != null) {
            layOneWeek.setOnClickListener(null);
            layOneWeek.removeAllViews();
            layOneWeek = null;
        }
        if (txtOneWeekCurrency != null)
            txtOneWeekCurrency = null;
        if (txtOneWeekFullPrice != null)
            txtOneWeekFullPrice = null;
        if (txtPerOneWeek != null)
            txtPerOneWeek = null;
        if (txtOneWeekHeader != null)
            txtOneWeekHeader = null;
        if (txtOneWeekActivePlan != null)
            txtOneWeekActivePlan = null;
        
    }
    
    /**
     * Turns a tapped row into a PurchaseType and passes it to the host; selectedPlan is not
     * changed here. Taps are dropped when the context is not alive, the fragment is detached, or
     * the host is null. They are also dropped while BillingManager reports a purchase flow that is
     * not idle, so tapping another plan during checkout does nothing. An id with no case falls out
     * of the switch with no effect.
     */
    @Override
    public final void onClick(View v) {
        // This guard runs before any host access, so a late tap delivered after detachment cannot
        // reach the host.
        if (!AppUtils2.isContextAlive(context) || !isAdded())
            return;
        
        if (purchaseListener == null)
            return;
        
        // Each case checks isPurchaseFlowIdle at tap time, because the flow can start or end
        // between two taps.
        switch (v.getId()) {
            
            // Example: tapping layOneWeek while the flow is idle calls
            // selectPurchaseType(WEEKLY_SUBS_PURCHASE), and the other rows map the same way.
            case R.id.layOneWeek:
                if (BillingManager.getInstance().isPurchaseFlowIdle()) {
                    purchaseListener.selectPurchaseType(PurchaseType.WEEKLY_SUBS_PURCHASE);
                }
                break;
            case R.id.layOneMonths:
                if (BillingManager.getInstance().isPurchaseFlowIdle()) {
                    purchaseListener.selectPurchaseType(PurchaseType.MONTHLY_SUBS_PURCHASE);
                }
                break;
            case R.id.laySixMonths:
                if (BillingManager.getInstance().isPurchaseFlowIdle()) {
                    purchaseListener.selectPurchaseType(PurchaseType.SIX_MONTHLY_SUBS_PURCHASE);
                }
                break;
            case R.id.layTwelveMonths:
                if (BillingManager.getInstance().isPurchaseFlowIdle()) {
                    purchaseListener.selectPurchaseType(PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE);
                }
                break;
            // The one-time row maps to IN_APP_PURCHASE, behind the same idle check as the
            // subscription rows.
            case R.id.layOneTime:
                if (BillingManager.getInstance().isPurchaseFlowIdle()) {
                    purchaseListener.selectPurchaseType(PurchaseType.IN_APP_PURCHASE);
                }
                break;
        }
    }
    
    /**
     * Writes the three strings as given and never changes visibility. Unlike the monthly,
     * six-month and twelve-month setters, an empty offer string here leaves linearOneTimeOffer
     * showing an empty text. Any exception is printed and swallowed.
     */
    public final void setOneTimePrices(String fullPrice, String originalPrice, String represent) {
        try {
            if (!AppUtils2.isContextAlive(context) || !isAdded())
                return;
            
            if (txtOneTimePurchasePrice != null)
                txtOneTimePurchasePrice.setText(fullPrice);
            
            if (txtOneTimePriceOriginal != null) {
                txtOneTimePriceOriginal.setText(originalPrice);
            }
            if (txtOneTimeOffer != null) {
                txtOneTimeOffer.setText(represent);
            }
            
            
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    /**
     * true maps to VISIBLE and false to GONE. A hidden block gives up its layout space instead of
     * leaving a gap. Before binding or after release, the call has no effect.
     */
    public final void setOneTimeContainerVisible(boolean visible) {
        if (!AppUtils2.isContextAlive(context) || !isAdded()) {
            return;
        }
        if (containerOneTimePurchase != null)
            containerOneTimePurchase.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Same mapping for the subscription group. Its effect combines with each card's own setter,
     * because hiding this block hides the cards laid out in it regardless of their own visibility.
     */
    public final void setSubPurchaseVisible(boolean visible) {
        if (!AppUtils2.isContextAlive(context) || !isAdded()) {
            return;
        }
        if (containerSubPurchase != null)
            containerSubPurchase.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Sets price and currency, then shows each optional row only for a non-empty string. For
     * example, a pricePerWeek of "" hides txtPerWeekPriceForOneMonth, and a null offerText hides
     * the whole linearOneMonthOffer block. Calling this after updatePlanSelection with an offer
     * text shows the block again, even if the repaint hid it for a purchased monthly plan.
     */
    public final void setOneMonthPrices(String fullPrice, String currency, String pricePerWeek, String offerText) {
        try {
            if (!AppUtils2.isContextAlive(context) || !isAdded()) {
                return;
            }
            if (txtOneMonthFullPrice != null) {
                txtOneMonthFullPrice.setText(fullPrice);
            }
            
            if (txtOneMonthCurrency != null) {
                txtOneMonthCurrency.setText(currency);
            }
            
            // Per week price
            if (txtPerWeekPriceForOneMonth != null) {
                // Null and empty are handled the same way: both hide the row, so the layout never
                // shows a blank per-week line.
                if (pricePerWeek != null && !pricePerWeek.isEmpty()) {
                    txtPerWeekPriceForOneMonth.setVisibility(View.VISIBLE);
                    txtPerWeekPriceForOneMonth.setText(pricePerWeek);
                } else {
                    txtPerWeekPriceForOneMonth.setVisibility(View.GONE);
                }
            }
            
            
            // Offer
            if (txtOneMonthOffer != null && linearOneMonthOffer != null) {
                if (offerText != null && !offerText.isEmpty()) {
                    linearOneMonthOffer.setVisibility(View.VISIBLE);
                    txtOneMonthOffer.setText(offerText);
                } else {
                    linearOneMonthOffer.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Hides the entire monthly card, which also hides any active-plan badge drawn inside it by
     * updatePlanSelection.
     */
    public final void setOneMonthContainerVisible(boolean visible) {
        if (!AppUtils2.isContextAlive(context) || !isAdded()) {
            return;
        }
        if (layParentOneMonth != null)
            layParentOneMonth.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Weekly has no optional rows, so the two texts are written directly. Empty strings show as
     * blank text rather than hiding anything.
     */
    public final void setOneWeekPrices(String fullPrice, String currency) {
        try {
            if (!AppUtils2.isContextAlive(context) || !isAdded()) {
                return;
            }
            if (txtOneWeekFullPrice != null) {
                txtOneWeekFullPrice.setText(fullPrice);
            }
            
            if (txtOneWeekCurrency != null) {
                txtOneWeekCurrency.setText(currency);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    public final void setOneWeekContainerVisible(boolean visible) {
        if (!AppUtils2.isContextAlive(context) || !isAdded()) {
            return;
        }
        if (layParentOneWeek != null)
            layParentOneWeek.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Same rules as the monthly setter. resetAllPlans also writes linearSixMonthOffer (VISIBLE),
     * and the purchased pass writes it (GONE), so whichever call runs last sets what the user
     * sees. An empty offer hidden here is shown again by the next repaint.
     */
    public final void setSixMonthPrices(String fullPrice, String currency, String pricePerMonth, String offerText) {
        try {
            if (!AppUtils2.isContextAlive(context) || !isAdded()) {
                return;
            }
            if (txtSixMonthFullPrice != null) {
                txtSixMonthFullPrice.setText(fullPrice);
            }
            
            if (txtSixMonthCurrency != null) {
                txtSixMonthCurrency.setText(currency);
            }
            
            
            // Per month price
            if (txtPerMonthPriceForSixMonth != null) {
                if (pricePerMonth != null && !pricePerMonth.isEmpty()) {
                    txtPerMonthPriceForSixMonth.setVisibility(View.VISIBLE);
                    txtPerMonthPriceForSixMonth.setText(pricePerMonth);
                } else {
                    txtPerMonthPriceForSixMonth.setVisibility(View.GONE);
                }
            }
            
            // Offer
            if (txtSixMonthOffer != null && linearSixMonthOffer != null) {
                if (offerText != null && !offerText.isEmpty()) {
                    linearSixMonthOffer.setVisibility(View.VISIBLE);
                    txtSixMonthOffer.setText(offerText);
                } else {
                    linearSixMonthOffer.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    public final void setSixMonthsContainerVisible(boolean visible) {
        if (!AppUtils2.isContextAlive(context) || !isAdded()) {
            return;
        }
        if (layParentSixMonths != null)
            layParentSixMonths.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Same rules as the six-month setter. linearTwelveMonthOffer is also set VISIBLE by
     * resetAllPlans and GONE for a purchased yearly plan, so the last writer wins.
     */
    public final void setTwelveMonthPrices(String fullPrice, String currency, String pricePerMonth, String offerText) {
        try {
            if (!AppUtils2.isContextAlive(context) || !isAdded()) {
                return;
            }
            if (txtTwelveMonthFullPrice != null) {
                txtTwelveMonthFullPrice.setText(fullPrice);
            }
            
            if (txtTwelveMonthCurrency != null) {
                txtTwelveMonthCurrency.setText(currency);
            }
            
            // Per month price
            if (txtPerMonthPriceForTwelveMonth != null) {
                if (pricePerMonth != null && !pricePerMonth.isEmpty()) {
                    txtPerMonthPriceForTwelveMonth.setVisibility(View.VISIBLE);
                    txtPerMonthPriceForTwelveMonth.setText(pricePerMonth);
                } else {
                    txtPerMonthPriceForTwelveMonth.setVisibility(View.GONE);
                }
            }
            
            // Offer
            if (txtTwelveMonthOffer != null && linearTwelveMonthOffer != null) {
                if (offerText != null && !offerText.isEmpty()) {
                    linearTwelveMonthOffer.setVisibility(View.VISIBLE);
                    txtTwelveMonthOffer.setText(offerText);
                } else {
                    linearTwelveMonthOffer.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    /**
     * true gives VISIBLE and false gives GONE for the yearly card, and the call is skipped before
     * binding or after release.
     */
    public final void setTwelveMonthContainerVisible(boolean visible) {
        if (!AppUtils2.isContextAlive(context) || !isAdded()) {
            return;
        }
        if (layParentTwelveMonths != null)
            layParentTwelveMonths.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Repaints in three passes, and their order matters. First it clears the one-time card and all
     * subscription cards, then highlights selectedPlan, then overlays the host's current purchase.
     * Because the purchase pass runs last, it wins: if both are TWELVE_MONTHLY_SUBS_PURCHASE, the
     * twelve-month row ends with the purchased background and elevation 7, not the selected one
     * and 3. synchronized stops two callers on this instance from interleaving the passes.
     */
    public final synchronized void updatePlanSelection() {
        if (!AppUtils2.isContextAlive(context) || !isAdded()) {
            return;
        }
        // Reset all
        deselectOneTimePlan();
        // Clears backgrounds, elevations, active-plan badges and label styles on all four
        // subscription cards, so nothing from the previous selection or purchase remains.
        resetAllPlans();
        // Highlight the selected plan
        if (selectedPlan == PurchaseType.IN_APP_PURCHASE) {
            
            // Only the one-time card is highlighted, and every subscription card stays in its
            // reset state.
            selectOneTimePlan();
        } else if (selectedPlan == PurchaseType.WEEKLY_SUBS_PURCHASE) {
            
            if (layOneWeek != null) {
                layOneWeek.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_purchase_selected_plan));
            }
            if (txtOneWeekHeader != null) {
                txtOneWeekHeader.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
            }
            if (txtOneWeekCurrency != null) {
                txtOneWeekCurrency.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
            }
            if (txtOneWeekFullPrice != null) {
                txtOneWeekFullPrice.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
            }
            if (txtPerOneWeek != null) {
                txtPerOneWeek.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
            }
            
            if (cardOneWeek != null) {
                // Elevation 3 marks the selected card, above the reset value 0 and below the
                // purchased value 7.
                cardOneWeek.setCardElevation(3f);
            }
            
        } else if (selectedPlan == PurchaseType.MONTHLY_SUBS_PURCHASE) {
            
            // Shows the monthly label in its normal monthly style. resetAllPlans applies the same
            // style but never changes this label's visibility.
            if (txtOneMonthOfferLable != null) {
                txtOneMonthOfferLable.setVisibility(View.VISIBLE);
                txtOneMonthOfferLable.setBackgroundResource(R.drawable.bg_purchase_offer_label_monthly);
                txtOneMonthOfferLable.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_one_month_offer_label_txt));
            }
            
            if (layOneMonths != null) {
                layOneMonths.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_purchase_selected_plan));
            }
            if (txtOneMonthHeader != null) {
                txtOneMonthHeader.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
            }
            if (txtOneMonthCurrency != null) {
                txtOneMonthCurrency.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
            }
            if (txtOneMonthFullPrice != null) {
                txtOneMonthFullPrice.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
            }
            if (txtPerOneMonth != null) {
                txtPerOneMonth.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
            }
            
            if (cardOneMonth != null) {
                cardOneMonth.setCardElevation(3f);
            }
            
        } else if (selectedPlan == PurchaseType.SIX_MONTHLY_SUBS_PURCHASE) {
            
            // Selecting six months hides its offer label. Neither resetAllPlans nor any other
            // shown method sets it visible again, so it stays hidden after a later selection.
            if (txtSixMonthOfferLable != null) {
                txtSixMonthOfferLable.setVisibility(View.GONE);
            }
            if (laySixMonths != null) {
                laySixMonths.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_purchase_selected_plan));
            }
            if (txtSixMonthHeader != null) {
                txtSixMonthHeader.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
            }
            if (txtSixMonthCurrency != null) {
                txtSixMonthCurrency.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
            }
            if (txtSixMonthFullPrice != null) {
                txtSixMonthFullPrice.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
            }
            if (txtPerSixMonth != null) {
                txtPerSixMonth.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
            }
            // The six-month and twelve-month branches also recolour their per-month price rows;
            // the monthly branch leaves its per-week row alone.
            if (txtPerMonthPriceForSixMonth != null) {
                txtPerMonthPriceForSixMonth.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
            }
            
            if (cardSixMonth != null) {
                cardSixMonth.setCardElevation(3f);
            }
            
        } else {
            
            // This branch takes every selectedPlan not matched above: TWELVE_MONTHLY_SUBS_PURCHASE,
            // the plan picked on opening.
            if (txtTwaleMonthOfferLable != null) {
                // Shows the yearly label in the same text colour and drawable that resetAllPlans
                // gives it.
                txtTwaleMonthOfferLable.setVisibility(View.VISIBLE);
                txtTwaleMonthOfferLable.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_twelve_month_offer_label_txt));
                txtTwaleMonthOfferLable.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_purchase_offer_label_yearly));
                
            }
            
            if (layTwelveMonths != null) {
                layTwelveMonths.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_purchase_selected_plan));
            }
            if (txtTwelveMonthHeader != null) {
                txtTwelveMonthHeader.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
            }
            if (txtTwelveMonthCurrency != null) {
                txtTwelveMonthCurrency.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
            }
            if (txtTwelveMonthFullPrice != null) {
                txtTwelveMonthFullPrice.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
            }
            if (txtPerYear != null) {
                txtPerYear.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
            }
            if (txtPerMonthPriceForTwelveMonth != null) {
                txtPerMonthPriceForTwelveMonth.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
            }
            
            if (cardTwelveMonth != null) {
                cardTwelveMonth.setCardElevation(3f);
            }
            
        }
        // Second pass: the host's purchased plan overrides the selection styling. Each of the five
        // types checked here hides containerOneTimePurchase. A null or unlisted type changes
        // nothing.
        if (purchaseListener != null) {
            // Read again on every call, so a repaint always reflects the host's current value,
            // independent of selectedPlan.
            PurchaseType purchaseType = purchaseListener.getCurrentPurchaseType();
            if (purchaseType == PurchaseType.WEEKLY_SUBS_PURCHASE) {
                if (txtOneWeekActivePlan != null) {
                    txtOneWeekActivePlan.setVisibility(View.VISIBLE);
                }
                if (layOneWeek != null)
                    layOneWeek.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_purchase_purchased_plan));
                if (cardOneWeek != null)
                    cardOneWeek.setCardElevation(7f);
                
                if (containerOneTimePurchase != null) {
                    containerOneTimePurchase.setVisibility(View.GONE);
                }
            } else if (purchaseType == PurchaseType.MONTHLY_SUBS_PURCHASE) {
                if (txtOneMonthActivePlan != null) {
                    txtOneMonthActivePlan.setVisibility(View.VISIBLE);
                }
                if (txtOneMonthOfferLable != null) {
                    // Active-plan style for the label. The next repaint restores the monthly style
                    // through resetAllPlans.
                    txtOneMonthOfferLable.setBackgroundResource(R.drawable.bg_purchase_offer_label_active_plan);
                    txtOneMonthOfferLable.setTextColor(ResourceCompat.getColor(context, R.color.white));
                }
                if (linearOneMonthOffer != null) {
                    // Hidden for the purchased monthly plan. resetAllPlans has no matching step
                    // for this block, so only setOneMonthPrices can show it again.
                    linearOneMonthOffer.setVisibility(View.GONE);
                }
                if (layOneMonths != null) {
                    layOneMonths.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_purchase_purchased_plan));
                }
                if (cardOneMonth != null)
                    cardOneMonth.setCardElevation(7f);
                
                if (containerOneTimePurchase != null) {
                    containerOneTimePurchase.setVisibility(View.GONE);
                }
            } else if (purchaseType == PurchaseType.SIX_MONTHLY_SUBS_PURCHASE) {
                if (txtSixMonthActivePlan != null) {
                    txtSixMonthActivePlan.setVisibility(View.VISIBLE);
                }
                if (linearSixMonthOffer != null) {
                    linearSixMonthOffer.setVisibility(View.GONE);
                }
                if (laySixMonths != null) {
                    laySixMonths.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_purchase_purchased_plan));
                }
                if (cardSixMonth != null)
                    cardSixMonth.setCardElevation(7f);
                
                if (containerOneTimePurchase != null) {
                    containerOneTimePurchase.setVisibility(View.GONE);
                }
            } else if (purchaseType == PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE) {
                if (txtTwelveMonthActivePlan != null) {
                    txtTwelveMonthActivePlan.setVisibility(View.VISIBLE);
                    
                }
                
                // Active-plan colours on the yearly label. resetAllPlans restores the yearly style
                // on the next repaint.
                if (txtTwaleMonthOfferLable != null) {
                    txtTwaleMonthOfferLable.setTextColor(ResourceCompat.getColor(context, R.color.white));
                    txtTwaleMonthOfferLable.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_purchase_offer_label_active_plan));
                }
                if (linearTwelveMonthOffer != null) {
                    linearTwelveMonthOffer.setVisibility(View.GONE);
                }
                if (layTwelveMonths != null) {
                    layTwelveMonths.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_purchase_purchased_plan));
                }
                if (cardTwelveMonth != null)
                    cardTwelveMonth.setCardElevation(7f);
                
                if (containerOneTimePurchase != null) {
                    containerOneTimePurchase.setVisibility(View.GONE);
                }
            } else if (purchaseType == PurchaseType.IN_APP_PURCHASE) {
                if (containerOneTimePurchase != null) {
                    containerOneTimePurchase.setVisibility(View.GONE);
                }
            }
        }
        
    }
    
    /**
     * Returns the four subscription cards to the plain state: unselected background, elevation 0,
     * active-plan badges GONE, labels in their default monthly or yearly style, and the six-month
     * and twelve-month offer blocks VISIBLE. Text colours are written with
     * color_purchase_plan_selected, the same resource the highlight branches use. Between a plain
     * card and a selected one, only the background and elevation differ. The one-time card is
     * handled separately.
     */
    public final void resetAllPlans() {
        if (!AppUtils2.isContextAlive(context) || !isAdded()) {
            return;
        }
        if (layOneWeek != null) {
            layOneWeek.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_purchase_unselected_plan));
        }
        if (layOneMonths != null) {
            layOneMonths.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_purchase_unselected_plan));
        }
        if (laySixMonths != null) {
            laySixMonths.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_purchase_unselected_plan));
        }
        if (layTwelveMonths != null) {
            layTwelveMonths.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_purchase_unselected_plan));
        }
        
        if (cardOneWeek != null) {
            cardOneWeek.setCardElevation(0f);
        }
        if (cardOneMonth != null) {
            cardOneMonth.setCardElevation(0f);
        }
        if (cardSixMonth != null) {
            cardSixMonth.setCardElevation(0f);
        }
        if (cardTwelveMonth != null) {
            cardTwelveMonth.setCardElevation(0f);
        }
        
        
        // Weekly texts take the same colour resource as in the weekly highlight branch, so they
        // look the same whether selected or not.
        if (txtOneWeekHeader != null) {
            txtOneWeekHeader.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtOneWeekCurrency != null) {
            txtOneWeekCurrency.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtOneWeekFullPrice != null) {
            txtOneWeekFullPrice.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtPerOneWeek != null) {
            txtPerOneWeek.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtOneWeekActivePlan != null) {
            txtOneWeekActivePlan.setVisibility(View.GONE);
        }
        if (txtOneMonthHeader != null) {
            txtOneMonthHeader.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtOneMonthCurrency != null) {
            txtOneMonthCurrency.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtOneMonthFullPrice != null) {
            txtOneMonthFullPrice.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtPerOneMonth != null) {
            txtPerOneMonth.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        // Restores the monthly label style that the purchased pass may have replaced. Its
        // visibility is left as it is.
        if (txtOneMonthOfferLable != null) {
            txtOneMonthOfferLable.setBackgroundResource(R.drawable.bg_purchase_offer_label_monthly);
            txtOneMonthOfferLable.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_one_month_offer_label_txt));
        }
        if (txtOneMonthActivePlan != null) {
            txtOneMonthActivePlan.setVisibility(View.GONE);
        }
        
        if (txtSixMonthHeader != null) {
            txtSixMonthHeader.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtSixMonthCurrency != null) {
            txtSixMonthCurrency.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtSixMonthFullPrice != null) {
            txtSixMonthFullPrice.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtPerSixMonth != null) {
            txtPerSixMonth.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtPerMonthPriceForSixMonth != null) {
            txtPerMonthPriceForSixMonth.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtSixMonthActivePlan != null) {
            txtSixMonthActivePlan.setVisibility(View.GONE);
        }
        // Shows again the offer block the purchased pass may have hidden, even if
        // setSixMonthPrices hid it for an empty offer.
        if (linearSixMonthOffer != null) {
            linearSixMonthOffer.setVisibility(View.VISIBLE);
        }
        
        if (txtTwelveMonthHeader != null) {
            txtTwelveMonthHeader.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtTwelveMonthCurrency != null) {
            txtTwelveMonthCurrency.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtTwelveMonthFullPrice != null) {
            txtTwelveMonthFullPrice.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtPerYear != null) {
            txtPerYear.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtPerMonthPriceForTwelveMonth != null) {
            txtPerMonthPriceForTwelveMonth.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtTwelveMonthActivePlan != null) {
            txtTwelveMonthActivePlan.setVisibility(View.GONE);
        }
        // Sets the yearly label back to its yearly text colour and drawable, undoing the
        // active-plan style.
        if (txtTwaleMonthOfferLable != null) {
            txtTwaleMonthOfferLable.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_twelve_month_offer_label_txt));
            txtTwaleMonthOfferLable.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_purchase_offer_label_yearly));
        }
        if (linearTwelveMonthOffer != null) {
            linearTwelveMonthOffer.setVisibility(View.VISIBLE);
        }
        
    }
    
    /**
     * One-time counterpart of the highlight branches: selected background, recoloured texts and
     * elevation 3. It only affects the one-time card, so updatePlanSelection calls it after both
     * resets.
     */
    public final void selectOneTimePlan() {
        if (!AppUtils2.isContextAlive(context) || !isAdded()) {
            return;
        }
        if (layOneTime != null) {
            layOneTime.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_purchase_selected_plan));
        }
        if (txtOneTimePurchaseHeaderText != null) {
            txtOneTimePurchaseHeaderText.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtOneTimePriceOriginal != null) {
            txtOneTimePriceOriginal.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtOneTimePurchasePrice != null) {
            txtOneTimePurchasePrice.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        
        if (cardOneTime != null) {
            cardOneTime.setCardElevation(3f);
        }
        
    }
    
    /**
     * Sets the unselected background and elevation 0 back on the one-time card. The texts get the
     * same colour resource that selectOneTimePlan uses, so their colour does not change.
     */
    public final void deselectOneTimePlan() {
        if (!AppUtils2.isContextAlive(context) || !isAdded()) {
            return;
        }
        if (layOneTime != null) {
            layOneTime.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_purchase_unselected_plan));
        }
        if (txtOneTimePurchaseHeaderText != null) {
            txtOneTimePurchaseHeaderText.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtOneTimePriceOriginal != null) {
            txtOneTimePriceOriginal.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        if (txtOneTimePurchasePrice != null) {
            txtOneTimePurchasePrice.setTextColor(ResourceCompat.getColor(context, R.color.color_purchase_plan_selected));
        }
        
        
        if (cardOneTime != null) {
            cardOneTime.setCardElevation(0f);
        }
        
    }
    
}
