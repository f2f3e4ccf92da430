/*
 * Keeps a color picker's channel values in step with its text fields, one watcher per field with
 * kind naming the field: 0 and 1 the primary and secondary inputs, 2 to 4 blue, green and red,
 * anything else alpha. Before each edit the watcher notifies the picker and, when trackFocus is
 * set, records its field as activeInput; after the edit the blue, green, red and alpha watchers
 * store the parsed channel, and every kind calls onChannelChanged. The TextWatcher contract runs
 * beforeTextChanged first, so with trackFocus set, activeInput already points at the edited field
 * when onChannelChanged runs.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class ColorFieldWatcher implements TextWatcher {
   public final int kind;
   public final ColorPickerDialog owner;

   public ColorFieldWatcher(ColorPickerDialog owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   private final void ignorePrimaryText(CharSequence text, int start, int before, int count) {
   }

   private final void ignoreSecondaryText(CharSequence text, int start, int before, int count) {
   }

   private final void ignoreBlueText(CharSequence text, int start, int before, int count) {
   }

   private final void ignoreGreenText(CharSequence text, int start, int before, int count) {
   }

   private final void ignoreRedText(CharSequence text, int start, int before, int count) {
   }

   private final void ignoreAlphaText(CharSequence text, int start, int before, int count) {
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // value is shared by the parsing branches; Integer.parseInt throws NumberFormatException for
      // text that is not a plain integer, such as a lone minus sign, and then neither the channel
      // is stored nor onChannelChanged is called.
      String value;
      switch(this.kind) {
      // The primary and secondary fields parse no value here and only trigger onChannelChanged.
      case 0:
         ColorPickerDialog.onChannelChanged(this.owner);
         return;
      case 1:
         ColorPickerDialog.onChannelChanged(this.owner);
         return;
      case 2: {
         ColorPickerDialog picker = this.owner;
         // The text is trimmed before the emptiness check and before parsing, so " 128
         // " becomes 128 and is passed through AssetReader.toChannel.
         if (editable != null && !editable.toString().trim().isEmpty()) {
            value = editable.toString().trim();
            picker.blue = AssetReader.toChannel(Integer.parseInt(value));
         } else {
            // Clearing the field or leaving only spaces stores 0, while the alpha case below
            // stores 255 instead.
            picker.blue = 0;
         }

         ColorPickerDialog.onChannelChanged(picker);
         return;
      }
      case 3: {
         ColorPickerDialog picker = this.owner;
         if (editable != null && !editable.toString().trim().isEmpty()) {
            value = editable.toString().trim();
            picker.green = AssetReader.toChannel(Integer.parseInt(value));
         } else {
            picker.green = 0;
         }

         ColorPickerDialog.onChannelChanged(picker);
         return;
      }
      case 4: {
         ColorPickerDialog picker = this.owner;
         if (editable != null && !editable.toString().trim().isEmpty()) {
            value = editable.toString().trim();
            picker.red = AssetReader.toChannel(Integer.parseInt(value));
         } else {
            picker.red = 0;
         }

         ColorPickerDialog.onChannelChanged(picker);
         return;
      }
      default: {
         ColorPickerDialog picker = this.owner;
         if (editable != null && !editable.toString().trim().isEmpty()) {
            value = editable.toString().trim();
            picker.alpha = AssetReader.toChannel(Integer.parseInt(value));
         } else {
            // An empty alpha field means fully opaque.
            picker.alpha = 255;
         }

         ColorPickerDialog.onChannelChanged(picker);
      }
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
      ColorPickerDialog picker;
      // Each branch notifies the picker before recording the field, so onChannelEditing sees the
      // previous activeInput.
      switch(this.kind) {
      case 0:
         picker = this.owner;
         ColorPickerDialog.onChannelEditing(picker);
         // With trackFocus off, activeInput keeps its earlier value.
         if (picker.trackFocus) {
            picker.activeInput = picker.primaryInput;
         }
         break;
      case 1:
         picker = this.owner;
         ColorPickerDialog.onChannelEditing(picker);
         if (picker.trackFocus) {
            picker.activeInput = picker.secondaryInput;
         }
         break;
      case 2:
         picker = this.owner;
         ColorPickerDialog.onChannelEditing(picker);
         if (picker.trackFocus) {
            picker.activeInput = picker.blueInput;
         }
         break;
      case 3:
         picker = this.owner;
         ColorPickerDialog.onChannelEditing(picker);
         if (picker.trackFocus) {
            picker.activeInput = picker.greenInput;
         }
         break;
      case 4:
         picker = this.owner;
         ColorPickerDialog.onChannelEditing(picker);
         if (picker.trackFocus) {
            picker.activeInput = picker.redInput;
         }
         break;
      default:
         picker = this.owner;
         ColorPickerDialog.onChannelEditing(picker);
         if (picker.trackFocus) {
            picker.activeInput = picker.alphaInput;
         }
      }

   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      // No work is done during the change itself; parsing waits for afterTextChanged, when the
      // whole new text is available.
      int kind = this.kind;
   }
}
