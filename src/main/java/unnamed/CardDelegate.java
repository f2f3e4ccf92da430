/*
 * Declares the card operations an implementation must supply: setup, background colour, corner
 * radius, elevation and maximum elevation, minimum width and height, padding and shadow refresh.
 * Every method except initializeCardView takes the CardState it acts on rather than keeping one
 * itself.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

public interface CardDelegate {
   void initialize(CardState card);

   void initializeCardView(androidx.cardview.widget.a cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

   void setMaxElevation(CardState card, float maxElevation);

   float getMaxElevation(CardState card);

   float getMinWidth(CardState card);

   float getMinHeight(CardState card);

   void updatePadding(CardState card);

   void setCardBackground(CardState card, ColorStateList color);

   ColorStateList getCardBackgroundColor(CardState card);

   void setRadius(CardState card, float radius);

   float getRadius(CardState card);

   void setElevation(CardState card, float elevation);

   float getElevation(CardState card);

   void refreshShadow(CardState card);
}
