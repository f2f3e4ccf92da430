/*
 * Bundles small callbacks whose behaviour is picked by the kind passed to the constructor,
 * alongside static helpers: decoding a base64 image data URL into an in-memory stream, a lazily
 * created shared instance, and attaching window-insets listeners to views through ViewCompat.
 * Instances share nothing but the static instance field.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Base64;
import android.view.View;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;

/**
 * One class serves several callback roles, and kind selects behaviour where it differs.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class AppCallbacks
  implements     SharedConstants2,
          DialogClickListener,
           ItemEventListener2,
      PermissionRequestErrorListener
{
    /**
     * Fixed at construction; onDialogClick switches on it, though both of its branches do the same
     * thing.
     */
    public final int kind;
    public static
    AppCallbacks instance = null;
  public AppCallbacks(int i) {
    this.kind = i;
  }

    @Override // unnamed.DialogClickListener
    public void onDialogClick(DialogInterface dialogInterface, int i, Integer num) {
        switch (kind) {
            case 6: {
                // -1 is DialogInterface.BUTTON_POSITIVE, so only the positive button dismisses the
                // dialog; any other button leaves it open.
                if (i != -1) {
                    break;
                }
                if (dialogInterface == null) break;
                dialogInterface.dismiss();
                break;
            }
            default: {
                if (i != -1) {
                    break;
                }
                if (dialogInterface == null) break;
                dialogInterface.dismiss();
                break;
            }
        }
    }

  /**
   * Accepts only strings that start with data:image and carry ;base64 directly before the first
   * comma, e.g. data:image/png;base64,<payload> gives the prefix data:image/png;base64 and decodes
   * only <payload>. Each failed check throws IllegalArgumentException, as does Android's Base64 on
   * malformed input; a null argument fails at the first call.
   */
  public static ByteArrayInputStream decodeDataUrl(String dataUrl)
  {
    if (!dataUrl.startsWith("data:image")) {
      throw new IllegalArgumentException("Not a valid image data URL.");
    }

    int commaIndex = dataUrl.indexOf(',');
    if (commaIndex == -1) {
      throw new IllegalArgumentException("Missing comma in data URL.");
    }

    String prefix = dataUrl.substring(0, commaIndex);
    if (!prefix.endsWith(";base64")) {
      throw new IllegalArgumentException("Not a base64 image data URL.");
    }

    String base64Image = dataUrl.substring(commaIndex + 1);
    byte[] decodedBytes = Base64.decode(base64Image, Base64.DEFAULT);
    return new ByteArrayInputStream(decodedBytes);
  }

  @Override
  public void onError(DexterError dexterError) {
    int kind = this.kind;
  }

  public static
  AppCallbacks getInstance() {
    // Created with kind 13 on the first call and returned unchanged afterwards; because the field
    // is public it can also be replaced directly.
    if (instance == null) {
      instance = new AppCallbacks(13);
    }

    return instance;
  }

  public static void setLayoutInsetsListener(View targetView, InsetsListener insetsListener) {
    // A null view is ignored. The caller's listener is wrapped in a TaggedHolder2 built with code
    // 15 before it is installed, replacing any insets listener the view already had.
    if (targetView != null) {
      TaggedHolder2 holder = new TaggedHolder2(insetsListener, 15);
      WeakHashMap viewMap = ViewRegistry.views;
      androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(targetView, holder);
    }
  }

  public static void setPaddingInsetsListener(View view, InsetsListener listener) {
    // Same pattern as setLayoutInsetsListener, but the wrapper is a CallbackHolder built with code
    // 19.
    if (view != null) {
      CallbackHolder holder = new CallbackHolder(listener, 19);
      androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, holder);
    }
  }

  private final void onPermissionError(DexterError dexterError) {
  }

  private final void onDetach() {
  }

  private final void onAttach() {
  }

  private final void onPermissionDenied(DexterError dexterError) {
  }

  @Override
  public void onDialogClosed() {
    int kind = this.kind;
  }
}
