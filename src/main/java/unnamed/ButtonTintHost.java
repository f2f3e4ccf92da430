/*
 * Declares how to read and set a button's tint color list and how to set its tint blend mode.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface ButtonTintHost {
    ColorStateList getSupportButtonTintList();

    void setSupportButtonTintList(ColorStateList buttonTintList);

    void setSupportButtonTintMode(PorterDuff.Mode buttonTintMode);
}
