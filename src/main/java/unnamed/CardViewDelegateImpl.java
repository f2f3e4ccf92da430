/*
 * Keeps a card's corner radius, shadow size and background color in a CardBackground drawable set
 * as the view's background, and derives the card's padding from them. initializeCardView must run
 * first, because it is what stores the drawable on the card state; every other method reaches it
 * again through getCardBackground. Setters touch the drawable only when a value differs, then
 * rebuild its shadow path and invalidate it. setMaxElevation always ends in refreshShadow, so the
 * padding follows the new shadow size and the view's compat-padding and corner-overlap flags.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.cardview.widget.CardView;

public final class CardViewDelegateImpl implements CardDelegate {
   /**
    * Casts the card state to the androidx card class and returns its a field as the drawable, so
    * it relies on initializeCardView having stored a CardBackground there.
    */
   public static CardBackground getCardBackground(CardState card) {
      return (CardBackground)((androidx.cardview.widget.a)card).a;
   }

   @Override
   public void setRadius(CardState card, float radius) {
      CardBackground background = getCardBackground(card);
      // Equal radii are skipped, so repeated calls neither rebuild the shadow path nor trigger a
      // redraw.
      if (radius != background.radius) {
         background.radius = radius;
         background.updateShadowPath(null);
         background.invalidateSelf();
      }
   }

   @Override
   public float getRadius(CardState card) {
      return getCardBackground(card).radius;
   }

   @Override
   public void initialize(CardState card) {
      this.setMaxElevation(card, getCardBackground(card).shadowSize);
   }

   @Override
   public void refreshShadow(CardState card) {
      androidx.cardview.widget.a delegate = (androidx.cardview.widget.a)card;
      // Without compat padding all four sides get 0. With it, left and right share one value and
      // top and bottom share another, both computed from the current shadow size and radius.
      if (!delegate.b.getUseCompatPadding()) {
         delegate.a(0, 0, 0, 0);
      } else {
         float shadowSize = getCardBackground(card).shadowSize;
         float radius = getCardBackground(card).radius;
         CardView cardView = delegate.b;
         // Math.ceil rounds a fractional inset up rather than truncating it, so 3.2 becomes 4.
         int horizontalPadding = (int)Math.ceil((double)ShadowMath.calculateHorizontalPadding(shadowSize, radius, cardView.getPreventCornerOverlap()));
         int verticalPadding = (int)Math.ceil((double)ShadowMath.calculateVerticalPadding(shadowSize, radius, cardView.getPreventCornerOverlap()));
         delegate.a(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
      }
   }

   @Override
   public float getMaxElevation(CardState card) {
      return getCardBackground(card).shadowSize;
   }

   @Override
   public ColorStateList getCardBackgroundColor(CardState card) {
      return getCardBackground(card).backgroundColor;
   }

   @Override
   public float getMinWidth(CardState card) {
      // Two radii are the smallest width that fits both rounded corners, so radius 8 gives 16;
      // getMinHeight uses the same rule.
      return getCardBackground(card).radius * 2.0F;
   }

   @Override
   public void setElevation(CardState card, float elevation) {
      ((androidx.cardview.widget.a)card).b.setElevation(elevation);
   }

   @Override
   public float getMinHeight(CardState card) {
      return getCardBackground(card).radius * 2.0F;
   }

   @Override
   public void updatePadding(CardState card) {
      // Reapplies the current shadow size, which still re-reads the view's flags and recomputes
      // the padding through setMaxElevation.
      this.setMaxElevation(card, getCardBackground(card).shadowSize);
   }

   @Override
   public float getElevation(CardState card) {
      return ((androidx.cardview.widget.a)card).b.getElevation();
   }

   @Override
   public void setCardBackground(CardState card, ColorStateList color) {
      CardBackground background = getCardBackground(card);
      ColorStateList backgroundColor = color;
      // A null color becomes a single-color list of value 0, so getColorForState below always has
      // a list to read.
      if (color == null) {
         background.getClass();
         backgroundColor = ColorStateList.valueOf(0);
      }

      background.backgroundColor = backgroundColor;
      // Takes the color for the drawable's current state, falling back to the list's default, and
      // sets it on the paint at once rather than waiting for the next state change.
      int colorForState = backgroundColor.getColorForState(background.getState(), background.backgroundColor.getDefaultColor());
      background.paint.setColor(colorForState);
      background.invalidateSelf();
   }

   @Override
   public void initializeCardView(androidx.cardview.widget.a delegate, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
      CardBackground background = new CardBackground(radius, backgroundColor);
      // The drawable must be stored on the state before setMaxElevation, which looks it up through
      // getCardBackground.
      delegate.a = background;
      View cardView = delegate.b;
      cardView.setBackgroundDrawable(background);
      cardView.setClipToOutline(true);
      cardView.setElevation(elevation);
      this.setMaxElevation(delegate, maxElevation);
   }

   @Override
   public void setMaxElevation(CardState card, float shadowSize) {
      CardBackground background = getCardBackground(card);
      androidx.cardview.widget.a delegate = (androidx.cardview.widget.a)card;
      boolean useCompatPadding = delegate.b.getUseCompatPadding();
      boolean preventCornerOverlap = delegate.b.getPreventCornerOverlap();
      // The two flags are compared too, so toggling compat padding or corner overlap on the view
      // rebuilds the path even when the shadow size is unchanged.
      if (shadowSize != background.shadowSize || background.compatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
         background.shadowSize = shadowSize;
         background.compatPadding = useCompatPadding;
         background.preventCornerOverlap = preventCornerOverlap;
         background.updateShadowPath(null);
         background.invalidateSelf();
      }

      // Runs even when nothing changed, so the padding is recomputed on every call.
      this.refreshShadow(card);
   }
}
