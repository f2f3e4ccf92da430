package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * One handler type serves many callback interfaces; actionType picks the behaviour, and any type
 * without its own case takes the default branch.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class ActionHandler implements DialogClickListener, ErrorCallback, PermissionRequestErrorListener
{
   public final int actionType;

   public ActionHandler(int actionType)
   {
      this.actionType = actionType;
   }

   @Override
   public void onDialogClick(DialogInterface dialog, int which, Integer ignored)
   {
      // Only type 24 reacts here, and only the positive button dismisses the dialog; every other
      // type and button does nothing.
      switch (actionType)
      {
        case 24:

           if (which == DialogInterface.BUTTON_POSITIVE)
           {
              dialog.dismiss();
           }
           return;
      }
   }

   public void onIndexChanged(int callId)
   {
   }

   public void onEnabledChanged(boolean enabled)
   {
   }
   
   private final void handleObject(Object value)
   {
   }

   private final void handleDialogClick(DialogInterface dialog, int id, Integer ignored)
   {
   }

   @Override
   public void onError(DexterError error)
   {
   }
}
