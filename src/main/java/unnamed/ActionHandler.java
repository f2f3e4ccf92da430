/*
 * Routes touch, dialog and error callbacks to behaviour chosen by a fixed integer type. For a
 * BorderView, type 13 turns a drag into a rotation of the attached image, and every other type
 * turns it into a uniform resize about the view's center. A down event marks the view as touched.
 * A move rebuilds moveMatrix from downMatrix. An up clears the flag and calls onStickerChanged on
 * the image's listener when one is set. Dialog clicks dismiss only for type 24, and errors passed
 * to accept go to ContextUtils.reportError.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.ui.view.BorderView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;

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
public final class ActionHandler implements StickerTouchListener2, BorderTouchListener,
   ErrorConsumer, DialogClickListener, ErrorCallback, PermissionRequestErrorListener
{
   /**
    * Set once at construction; every callback switches on it, so one instance behaves the same way
    * across all the interfaces it implements.
    */
   public final int actionType;

   public ActionHandler(int actionType)
   {
      this.actionType = actionType;
   }

   @Override
   public void onDialogClick(DialogInterface dialog, int which, Integer ignored)
   {
      switch (actionType)
      {
        case 24:

           // Only the positive button dismisses here; other buttons, and every type except 24, do
           // nothing in this method.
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
   
   @Override
   public void onActionDown(BorderView view, MotionEvent event)
   {
      switch (actionType)
      {
         case 13:
         {
            // The rotate type only flags the touch here; it re-records the image size on action up
            // instead.
            if (view != null)
            {
               view.isTouching = true;
            }
            return;
         }
          default:
          {
            if (view != null && event != null)
            {
               view.isTouching = true;

               // startWidth and startHeight are the base that the resize branch of onActionMove
               // multiplies, so they have to be taken here before any move event arrives.
               if (view.imageView != null)
               {
                  view.startWidth = view.imageView.getWidth();
                  view.startHeight = view.imageView.getHeight();
                  event.getX();
                  event.getY();
               }
            }
          }
      }
   }

   @Override
   public void onActionDown(StickerView stickerView, MotionEvent motionEvent)
   {
   }

   @Override
   public void onActionMove(BorderView borderView, MotionEvent motionEvent)
   {
      switch (actionType)
      {
         case 13:
         {
            if (borderView != null && motionEvent != null && borderView.imageView != null)
            {
               // Angle of the touch point around the view's center; subtracting startAngle gives
               // the turn relative to the stored starting angle.
               PointF center = borderView.centerPoint;
               float angle = BorderView.calculateRotation(center.x, center.y,
                  motionEvent.getX(), motionEvent.getY());

               Matrix matrix = borderView.moveMatrix;
               // Rebuilding from downMatrix on each move applies the total turn once, instead of
               // adding it again on every event.
               matrix.set(borderView.downMatrix);

               matrix.postRotate(angle - borderView.startAngle, borderView.centerPoint.x, borderView.centerPoint.y);

               borderView.applyRotation(borderView.imageView.getMatrixAngle(matrix), borderView.imageView.getMatrixAngle(matrix));
               borderView.imageView.getMatrixAngle(matrix);

               CustomImageView v = borderView.imageView;
               v.setRotation(v.getMatrixAngle(matrix));
            }
            return;
         }
          default:
          {
            if (borderView != null && motionEvent != null)
            {
               // Scale is the ratio of the current touch distance from the center to
               // startDistance. For example, startDistance 100 and newDist 150 give 1.5, so a
               // 200-pixel startWidth becomes 300.
               float newDist = BorderView.calculateDistance(borderView.centerPoint.x, borderView.centerPoint.y,
                  motionEvent.getX(), motionEvent.getY());

               borderView.moveMatrix.set(borderView.downMatrix);

               borderView.moveMatrix.postScale(newDist / borderView.startDistance, newDist / borderView.startDistance, borderView.centerPoint.x, borderView.centerPoint.y);

               float scale = newDist / borderView.startDistance;

               float oldWidth = borderView.imageView.getWidth();
               float oldHeight = borderView.imageView.getHeight();

               // The casts truncate to whole pixels, matching the layout params set below.
               float newWidth = (int) (borderView.startWidth * scale);
               float newHeight = (int) (borderView.startHeight * scale);

               CustomImageView v = borderView.imageView;
               // Shifting by half the size change keeps the image centered: growing from 200 to
               // 300 wide moves x left by 50.
               v.setX(v.getX() - ((newWidth - oldWidth) / 2.0f));

               CustomImageView v2 = borderView.imageView;
               v2.setY(v2.getY() - ((newHeight - oldHeight) / 2.0f));

               borderView.imageView.getLayoutParams().width = (int) (borderView.startWidth * scale);
               borderView.imageView.getLayoutParams().height = (int) (borderView.startHeight * scale);
               borderView.imageView.requestLayout();
            }
          }
      }
   }

   @Override
   public void onActionMove(StickerView stickerView, MotionEvent motionEvent)
   {
   }

   @Override
   public void onActionUp(BorderView view, MotionEvent event)
   {
      switch (actionType)
      {
         case 13:
         {
            if (view != null)
            {
               view.isTouching = false;

               // Only when the image has a sticker listener is the size re-recorded, the listener
               // told and the view redrawn; the new size then becomes the base for the next
               // resize.
               if (view.imageView != null && view.imageView.getOnStickerOperationListener() != null)
               {
                  view.startWidth = view.imageView.getWidth();
                  view.startHeight = view.imageView.getHeight();
                  view.imageView.getOnStickerOperationListener().onStickerChanged();
                  view.invalidate();
               }
            }
            return;
         }
          default:
          {
            if (view != null)
            {
               view.isTouching = false;

               if (view.imageView != null && view.imageView.getOnStickerOperationListener() != null)
               {
                  view.imageView.getOnStickerOperationListener().onStickerChanged();
                  view.invalidate();
               }
            }
          }
      }
   }

   @Override
   public void onActionUp(StickerView stickerView, MotionEvent motionEvent)
   {
      // Every type resets the sticker view's touch mode to 1 on release.
      stickerView.setTouchMode(1);
   }

   @Override
   public void accept(Object error)
   {
      // The cast throws ClassCastException for anything that is not a Throwable.
      Throwable throwable = (Throwable) error;
      ContextUtils.reportError(throwable);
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
