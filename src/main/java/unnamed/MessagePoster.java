/*
 * Wraps an Android Handler to post runnables, send and remove messages, and wrap obtained Messages
 * in PooledMessage objects. The PooledMessage objects come from a static pool shared by every
 * instance.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class MessagePoster {
  public static final ArrayList messagePool = new ArrayList(50);
  
  public final Handler handler;
  
  public MessagePoster(Handler handler) {
    this.handler = handler;
  }
  
  // Reuses a pooled message wrapper when one is available.
  public static PooledMessage obtain() {
    ArrayList arrayList = messagePool;
    // Locks the shared list itself and takes from its end, so concurrent callers never receive the
    // same pooled object.
    synchronized (arrayList) {
      if (arrayList.isEmpty())
        return new PooledMessage(); 
      return (PooledMessage) arrayList.remove(arrayList.size() - 1);
    } 
  }
  
  public final PooledMessage obtainMessage(int what, Object obj) {
    PooledMessage pooled = obtain();
    pooled.message = this.handler.obtainMessage(what, obj);
    return pooled;
  }
  
  public final boolean post(Runnable runnable) {
    return this.handler.post(runnable);
  }
  
  public final void removeMessages(int what) {
    // what must be nonzero before matching messages are removed.
    Assertions.checkArgument(what != 0);
    this.handler.removeMessages(what);
  }
  
  public final boolean sendEmptyMessage(int what) {
    return this.handler.sendEmptyMessage(what);
  }
}
