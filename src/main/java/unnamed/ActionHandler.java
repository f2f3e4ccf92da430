package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.karumi.dexter.listener.DexterError;
import com.ui.view.BorderView;
import com.ui.view.sticker.CustomImageView;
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
 * Type 13 turns the framed image of a BorderView by its rotate handle, type 0 scales it by its
 * scale handle (BorderTouchListener).
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class ActionHandler implements DialogClickListener, ErrorCallback, PermissionRequestErrorListener, BorderTouchListener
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

   @Override
   public void onActionDown(BorderView view, MotionEvent event)
   {
      // Type 13 (the rotation gesture) only marks the view as touching. Other types also record
      // the image size, which onActionMove uses as the base for scaling.
      switch (actionType)
      {
         case 13:
            if (view != null)
            {
               view.isTouching = true;
            }
            return;
         default:
            if (view != null && event != null)
            {
               view.isTouching = true;
               if (view.imageView != null)
               {
                  // Taken on touch down and kept during the drag: onActionMove scales these.
                  view.startWidth = view.imageView.getWidth();
                  view.startHeight = view.imageView.getHeight();
               }
            }
      }
   }

   @Override
   public void onActionMove(BorderView borderView, MotionEvent motionEvent)
   {
      if (borderView == null || motionEvent == null || borderView.imageView == null)
      {
         return;
      }
      switch (actionType)
      {
         case 13:
         {
            // The matrix is reset to downMatrix on every move, so the turn is measured from the
            // start of the gesture: startAngle 30 and a current angle of 75 turn the image 45
            // degrees about the centre.
            PointF center = borderView.centerPoint;
            float angle = BorderView.calculateRotation(center.x, center.y, motionEvent.getX(), motionEvent.getY());
            Matrix matrix = borderView.moveMatrix;
            matrix.set(borderView.downMatrix);
            matrix.postRotate(angle - borderView.startAngle, center.x, center.y);
            CustomImageView image = borderView.imageView;
            float imageAngle = image.getMatrixAngle(matrix);
            borderView.applyRotation(imageAngle, imageAngle);
            image.setRotation(imageAngle);
            return;
         }
         default:
         {
            // Scale is the current distance from the centre over startDistance: 150 / 100 gives 1.5.
            float newDist = BorderView.calculateDistance(borderView.centerPoint.x, borderView.centerPoint.y,
                  motionEvent.getX(), motionEvent.getY());
            float scale = newDist / borderView.startDistance;
            borderView.moveMatrix.set(borderView.downMatrix);
            borderView.moveMatrix.postScale(scale, scale, borderView.centerPoint.x, borderView.centerPoint.y);
            CustomImageView image = borderView.imageView;
            int newWidth = (int) (borderView.startWidth * scale);
            int newHeight = (int) (borderView.startHeight * scale);
            // Moves the image by half of its growth so it stays centred: 100 to 150 wide shifts x by -25.
            image.setX(image.getX() - ((newWidth - image.getWidth()) / 2.0f));
            image.setY(image.getY() - ((newHeight - image.getHeight()) / 2.0f));
            image.getLayoutParams().width = newWidth;
            image.getLayoutParams().height = newHeight;
            image.requestLayout();
         }
      }
   }

   @Override
   public void onActionUp(BorderView view, MotionEvent event)
   {
      if (view == null)
      {
         return;
      }
      view.isTouching = false;
      // Both run only when an operation listener is set; after a turn the current size becomes
      // the base for the next scale.
      if (view.imageView != null && view.imageView.getOnStickerOperationListener() != null)
      {
         if (actionType == 13)
         {
            view.startWidth = view.imageView.getWidth();
            view.startHeight = view.imageView.getHeight();
         }
         view.imageView.getOnStickerOperationListener().onStickerChanged();
         view.invalidate();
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
