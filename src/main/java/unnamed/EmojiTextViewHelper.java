/*
 * Forwards text-view emoji settings to a TextViewMaskHelper only while EmojiCompat.k is non-null;
 * otherwise inputs pass through unchanged. Every method reads that field again on each call, so
 * behaviour switches as soon as it is set.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class EmojiTextViewHelper extends AppLog {
   public final TextViewMaskHelper delegate;

   public EmojiTextViewHelper(TextView textView) {
      this.delegate = new TextViewMaskHelper(textView);
   }

   @Override
   public final void setAllCaps(boolean allCaps) {
      // When the check fails the call is dropped, not recorded for later.
      boolean loaded = false;
      if (EmojiCompat.k != null) {
         loaded = true;
      }

      if (!loaded) {
         return;
      }

      this.delegate.setAllCaps(allCaps);
   }

   @Override
   public final void setMaskEnabled(boolean enabled) {
      boolean loaded = false;
      if (EmojiCompat.k != null) {
         loaded = true;
      }

      TextViewMaskHelper helper = this.delegate;
      if (!loaded) {
         // Stores the flag directly, without the helper's other work, so isMaskEnabled still
         // reports it.
         helper.maskEnabled = enabled;
      } else {
         helper.setMaskEnabled(enabled);
      }

   }

   @Override
   public final TransformationMethod wrapTransformation(TransformationMethod method) {
      boolean loaded = false;
      if (EmojiCompat.k != null) {
         loaded = true;
      }

      TransformationMethod result;
      // Returns the argument itself, so callers get back their original transformation or filter
      // array.
      if (!loaded) {
         result = method;
      } else {
         TextViewMaskHelper helper = this.delegate;
         result = helper.wrapTransformation(method);
      }

      return result;
   }

   @Override
   public final InputFilter[] updateFilters(InputFilter[] filters) {
      boolean loaded = false;
      if (EmojiCompat.k != null) {
         loaded = true;
      }

      InputFilter[] result;
      if (!loaded) {
         result = filters;
      } else {
         TextViewMaskHelper helper = this.delegate;
         result = helper.updateFilters(filters);
      }

      return result;
   }

   @Override
   public final boolean isMaskEnabled() {
      return this.delegate.maskEnabled;
   }
}
