/*
 * Reads and writes one of four accessibility attributes on a View, chosen by kind. Kind 0 is
 * screen-reader focusability, 1 the pane title, 2 the state description, and any other value the
 * heading flag. getValue and setValue pass straight to the API helper classes, casting the value
 * to Boolean or CharSequence. isValueDifferent compares flags with null counted as false, and
 * compares texts by content.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class ViewTagProperty extends ViewPropertyAccessor {
   public final int kind;

   public ViewTagProperty(int tagKey, Class valueType, int changeType, int minSdk, int kind) {
      // The superclass is built with 0, and then the inherited tag key, value type, change type
      // and minimum SDK are filled in.
      super(0);
      this.kind = kind;
      this.tagKey = tagKey;
      this.valueType = valueType;
      this.changeType = changeType;
      this.minSdk = minSdk;
   }

   @Override
   public final Object getValue(View view) {
      switch (this.kind) {
         case 0:
            return AccessibilityApi28.isScreenReaderFocusable(view);
         case 1:
            return AccessibilityApi28.getPaneTitle(view);
         case 2:
            return AccessibilityApi30.getStateDescription(view);
         default:
            return AccessibilityApi28.isAccessibilityHeading(view);
      }
   }

   @Override
   public final void setValue(View view, Object value) {
      switch (this.kind) {
         case 0:
            AccessibilityApi28.setScreenReaderFocusable(view, (Boolean)value);
            return;
         case 1:
            AccessibilityApi28.setPaneTitle(view, (CharSequence)value);
            return;
         case 2:
            AccessibilityApi30.setStateDescription(view, (CharSequence)value);
            return;
         default:
            AccessibilityApi28.setAccessibilityHeading(view, (Boolean)value);
            return;
      }
   }

   @Override
   public final boolean isValueDifferent(Object oldValue, Object newValue) {
      switch (this.kind) {
         case 0:
            {
               Boolean oldFlag = (Boolean)oldValue;
               Boolean newFlag = (Boolean)newValue;
               // Null and false both count as false. So null against FALSE is no change, while
               // TRUE against null is a change.
               return !((oldFlag != null && oldFlag.booleanValue() ? 1 : 0) == (newFlag != null && newFlag.booleanValue() ? 1 : 0));
            }
         case 1:
            // TextUtils.equals accepts nulls and compares contents, so two equal strings in
            // different objects count as unchanged.
            return !TextUtils.equals((CharSequence)oldValue, (CharSequence)newValue);
         case 2:
            return !TextUtils.equals((CharSequence)oldValue, (CharSequence)newValue);
         default:
            {
               Boolean oldFlag = (Boolean)oldValue;
               Boolean newFlag = (Boolean)newValue;
               return !((oldFlag != null && oldFlag.booleanValue() ? 1 : 0) == (newFlag != null && newFlag.booleanValue() ? 1 : 0));
            }
      }
   }
}
