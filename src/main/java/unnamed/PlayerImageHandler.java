/*
 * A dynamic-proxy handler that reacts only to onImageAvailable calls: it casts the second argument
 * to a Bitmap and posts a TaskRunnable2 (kind 12) with the player view and bitmap through
 * playerView.F. Every call returns null.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.media3.ui.PlayerView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class PlayerImageHandler implements InvocationHandler {

  public final PlayerView playerView;

  public PlayerImageHandler(final PlayerView playerView) {
    this.playerView = playerView;
  }

  @Override
  public final Object invoke(final Object proxy, final Method method, final Object[] args) {
    final int i = PlayerView.a0;
    final PlayerView playerView = this.playerView;

    if (method.getName().equals("onImageAvailable")) {
      final Bitmap bitmap = (Bitmap) args[1];
      playerView.F.post(new TaskRunnable2(12, playerView, bitmap));
    }

    return null;
  }
}
