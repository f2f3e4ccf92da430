package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import android.graphics.Bitmap;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.SSLSocket;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import kotlin.jvm.internal.Intrinsics;

/**
 * Behaviour is picked by kind, fixed at construction; only the methods that switch on kind depend
 * on it.
 */
public class TypedFactory
  implements ItemFactory, Transformation2, Key2, MenuCallback, ItemEventListener2, SocketProvider, Refreshable, Recyclable, Resettable, PermissionRequestErrorListener, FeedbackPrompt, Disposable, BitmapPool, ResourceLoader
{
  public TypedFactory(int kind) {
    this.kind = kind;
  }
  
  private final void onDestroyed() {}
  
  private final void onStopped() {}
  
  private final void onPaused() {}
  
  private final void handleRejected(DexterError error) {}
  
  private final void handleDenied(DexterError error) {}
  
  private final void handleUnknown(DexterError error) {}
  
  private final void handlePending(DexterError error) {}
  
  private final void handleRevoked(DexterError error) {}
  
	@Override
  public void refresh() {
    int kind = this.kind;
  }
  
  @Override
  public Object wrapBytes(byte[] bytes) {
    switch (kind) {
      default: 
        return new ByteArrayInputStream(bytes);
      case 26: 
      	return ByteBuffer.wrap(bytes);
    }
    
  }
  
	@Override
  public LoaderHandle create(LoadContext loadContext) {
    // Kind 27 wraps a ByteBuffer factory (kind 26), kind 2 returns the shared NoopFlow, and every
    // other kind wraps an InputStream factory (kind 28).
    switch (kind) {
      default: 
        return new LoaderWrapper(new TypedFactory(28), 0);
      case 27: 
        return new LoaderWrapper(new TypedFactory(26), 0);
      case 2: 
        return NoopFlow.INSTANCE;
    }
  }
  
  /** As a Glide bitmap pool it keeps nothing: every request gets a new bitmap. */
  @Override
  public Bitmap get(int width, int height, Bitmap.Config config) {
    return Bitmap.createBitmap(width, height, config);
  }

  @Override
  public long getMaxSize() {
    return 0;
  }

  @Override
  public void setSizeMultiplier(float sizeMultiplier) {}

  @Override
  public void clearMemory() {}

  @Override
  public void trimMemory(int level) {}
  
  @Override
  public Class getElementClass() {
    switch (kind) {
      default: 
        return InputStream.class;
      case 26: 
        return ByteBuffer.class;
    } 
  }
  
  /** A bitmap handed back to the pool is recycled at once. */
  @Override
  public void put(Bitmap bitmap) {
    bitmap.recycle();
  }
  
	@Override
	public void setLevel(int level) {}
  
  @Override
  public Resource transform(Resource value, Options options) {
    return value;
  }
  
  @Override
  public long passThrough(long timestamp) {
    return timestamp;
  }
  
  @Override
  public Keyframe getCachePolicy() {
    throw new IllegalStateException("not implemented");
  }
  
  @Override
  public boolean canHandleScale(float scale) {
    throw new IllegalStateException("not implemented");
  }
  
  @Override
  public boolean canClose(MenuBuilder menu) {
    return false;
  }
  
  @Override
  public void onAttached(StartListener listener) {}
  
  @Override
  public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {}
  
	@Override
  public void onError(DexterError error) {
    int kind = this.kind;
  }
  
  @Override
  public void onReset() {}
  
	@Override
  public boolean isEmpty() {
    return true;
  }
  
  @Override
  public boolean isOverThreshold(float value) {
    return false;
  }
  
  @Override
  public boolean isSupported(SSLSocket sslSocket) {
    return StringsKt.startsWith(sslSocket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
  }
  
  @Override
  public float getDefaultFloat() {
    return 0.0F;
  }
  
  @Override
  public float getScale() {
    return 1.0F;
  }
  
	@Override
  public void startWith(StartListener listener) {
    listener.onStart();
  }
  
  @Override
  public SocketAdapter createProvider(SSLSocket sslSocket) throws NoSuchMethodException {
    // The socket's own class is checked first, then each superclass in turn. The walk ends with an
    // AssertionError once the chain runs out.
    Class<?> socketClass = sslSocket.getClass();
    Class<?> superclass = socketClass;
    while (!superclass.getSimpleName().equals("OpenSSLSocketImpl")) {
      superclass = superclass.getSuperclass();
      if (superclass == null) {
        throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
      }
    }
    return new OpenSslSocketAdapter(superclass);
  }
  
  @Override
  public Bitmap getDirty(int width, int height, Bitmap.Config config) {
    return get(width, height, config);
  }
  
  public final int kind;
  public static final TypedFactory KIND_1 = new TypedFactory(1);
  public static final TypedFactory KIND_2 = new TypedFactory(2);
  public static final TypedFactory KIND_3 = new TypedFactory(3);
  public static final TypedFactory KIND_4 = new TypedFactory(4);
  public static final TypedFactory KIND_5 = new TypedFactory(5);

  public static boolean isWhitespace(char c) {
    return c == ' ' || c == '\t' || c == '\r' || c == '\n';
  }

  /**
   * Callers must hold AsyncTimeout.lock, because signalling a ReentrantLock condition without it
   * throws IllegalMonitorStateException. The first call creates the head sentinel and starts the
   * daemon watchdog thread.
   */
  public static final void scheduleTimeout(AsyncTimeout node, long timeoutNanos, boolean hasDeadline) {
    ReentrantLock lock = AsyncTimeout.lock;
    if (AsyncTimeout.head == null) {
      AsyncTimeout.head = new AsyncTimeout();
      Thread watchdog = new WorkerThread("Okio Watchdog");
      watchdog.setDaemon(true);
      watchdog.start();
    }
    long now = System.nanoTime();
    // With both a timeout and a deadline, the earlier one wins. Example: now 100, timeout 50,
    // deadline 120 gives min(50, 20) = 20, so timeoutAt is 120. With neither set, the call fails.
    if ((timeoutNanos != 0L) && (hasDeadline)) {
      node.timeoutAt = (now + Math.min(timeoutNanos, node.deadlineNanoTime() - now));
    } else {
      if (timeoutNanos != 0L) {
        node.timeoutAt = (now + timeoutNanos);
      } else if (hasDeadline) {
        node.timeoutAt = node.deadlineNanoTime();
      } else {
        throw new AssertionError();
      }
    }
    // Nodes are ordered by time left from now rather than by raw timeoutAt, since nanoTime values
    // may wrap and only their differences are meaningful.
    long remainingNanos = node.timeoutAt - now;

    // Insert the node so that the queue stays sorted by time left until the timeout.
    AsyncTimeout prev = AsyncTimeout.head;
    Intrinsics.checkNotNull(prev);
    for (;;)
    {
      AsyncTimeout next = prev.next;
      if ((next == null) || (remainingNanos < next.timeoutAt - now))
      {
        node.next = next;
        prev.next = node;
        // Only a new first node can shorten the watchdog's wait, so the watchdog is woken only
        // then.
        if (prev == AsyncTimeout.head) {
          AsyncTimeout.condition.signal();
        }
        return;
      }
      Intrinsics.checkNotNull(next);
      prev = next;
    }
  }

  /**
   * Needs the lock held. Returns the due node, head itself when the queue stayed empty for the
   * whole idle period, or null when the caller should check again.
   */
  public static AsyncTimeout awaitTimeout() throws InterruptedException {
    AsyncTimeout head = AsyncTimeout.head;
    Intrinsics.checkNotNull(head);
    AsyncTimeout node = head.next;
    if (node == null)
    {
      long startNanos = System.nanoTime();
      AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
      AsyncTimeout current = AsyncTimeout.head;
      Intrinsics.checkNotNull(current);
      if ((current.next == null) && (System.nanoTime() - startNanos >= AsyncTimeout.IDLE_TIMEOUT_NANOS)) {
        return AsyncTimeout.head;
      }
      return null;
    }
    long waitNanos = node.timeoutAt - System.nanoTime();
    // The first node is not due yet, and the queue may change while waiting, so the caller gets
    // null and re-checks.
    if (waitNanos > 0L) {
      AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS);
      return null;
    }
    head = AsyncTimeout.head;
    Intrinsics.checkNotNull(head);
    head.next = node.next;
    node.next = null;
    // timed out
    node.state = 2;
    return node;
  }
}
