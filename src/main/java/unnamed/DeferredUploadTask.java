/*
 * Serves two unrelated roles, chosen by the constructor used, and stores both in the same
 * Object-typed fields. As a critical section, execute passes the uploader, events, transport
 * context and timestamp to Uploader.b. As a deferred handler, handle passes the session id,
 * installation id, expiration seconds, session data and provider to
 * CrashlyticsNativeComponentDeferredProxy.a. Calling the method for the other role fails with
 * ClassCastException.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class DeferredUploadTask
   implements Deferred.DeferredHandler, SynchronizationGuard.CriticalSection {
  public final Object eventsOrAppId;
  public final Object uploaderOrSessionId;
  public final Object contextOrSessionData;
  /**
   * Holds the upload timestamp in the first role and the expiration seconds in the second.
   */
  public final long timestamp;

  public DeferredUploadTask(
      Uploader uploader,
      Iterable events,
      TransportContext contextOrSessionData,
      long timestamp) {
    this.uploaderOrSessionId = uploader;
    this.eventsOrAppId = events;
    this.contextOrSessionData = contextOrSessionData;
    this.timestamp = timestamp;
  }

  public DeferredUploadTask(
      String sessionId, String firebaseInstallationId, long expirationTimestampSeconds, StaticSessionData sessionData
  ) {
    this.uploaderOrSessionId = sessionId;
    this.eventsOrAppId = firebaseInstallationId;
    this.timestamp = expirationTimestampSeconds;
    this.contextOrSessionData = sessionData;
  }

  @Override
  public Object execute() {
    // Valid only on an instance built with the Uploader constructor.
    Iterable eventInternalIt = (Iterable) eventsOrAppId;
    return Uploader.b(((Uploader) uploaderOrSessionId), eventInternalIt, (TransportContext) contextOrSessionData, timestamp);
  }

  @Override
  public void handle(Provider provider) {
    // Valid only on an instance built with the session-id constructor.
    CrashlyticsNativeComponentDeferredProxy.a(
        ((String) uploaderOrSessionId), ((String) eventsOrAppId), timestamp, (StaticSessionData) contextOrSessionData, provider);
  }
}
