package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import android.content.Context;
import android.opengl.Matrix;
import android.os.Looper;
import android.os.Trace;
import android.util.SparseArray;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Each constructor fills lock, source and buffer with different types, and each method casts them
 * back to the types its own constructor stored. Calling a method on an instance built by another
 * constructor throws ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class FlowStateHolder implements Supplier, ExtractorOutput {
    public final Object lock;
    public final Object source;
    public final Object buffer;
    public boolean dirty;
    /**
     * All three arrays share one length: current counts, whether each count was positive at the
     * last check, and the change codes. dirty starts false, so getChangedIndices returns null
     * until something sets it.
     */
    public FlowStateHolder(int size) {
        this.source = new long[size];
        this.buffer = new boolean[size];
        this.lock = new int[size];
    }

    /**
     * Two 16-element float arrays, the size of a 4x4 matrix.
     */
    public FlowStateHolder() {
        this.lock = new PathParser(6, false);
        this.source = new float[16];
        this.buffer = new float[16];
    }

    public FlowStateHolder(DiskCache diskCache, DiskCacheEntry entry) {
        this.lock = diskCache;
        this.source = entry;
        // buffer stays null for an entry that is already readable. getCacheFile only writes to
        // buffer when the entry is not readable, so the null is never indexed.
        this.buffer = entry.readable ? null : new boolean[diskCache.valueCount];
    }

    public FlowStateHolder(ReferenceOwner call, RouteFinder finder, ExchangeCodec exchange) {
        Preconditions2.checkNotNull(call, "call");
        Preconditions2.checkNotNull(finder, "finder");
        this.source = call;
        this.buffer = finder;
        this.lock = exchange;
    }

    /**
     * Shared by the setup and product-details callbacks. For setup, source holds a
     * BillingErrorSource and buffer an ActionType. For product details, source holds the
     * ActionType and buffer the plan type string. dirty carries the first-time flag in both.
     */
    public FlowStateHolder(BillingManager billingManager, boolean flag, Enum flowType, Object flowDetail) {
        this.lock = billingManager;
        this.dirty = flag;
        this.source = flowType;
        this.buffer = flowDetail;
    }

    public FlowStateHolder(Context context, Looper looper, Looper looper2, SurfaceCallbacks surfaceCallbacks,
            HandlerFactory handlerFactory) {
        // The application context is kept, not the given one.
        this.source = context.getApplicationContext();
        this.lock = handlerFactory.createHandler(looper, null);
        this.buffer = new AudioNoisyReceiver(this, handlerFactory.createHandler(looper2, null), surfaceCallbacks);
    }

    public FlowStateHolder(com.bumptech.glide.Glide orihinal, List prepend, Preconditions2 diskCacheStrategy) {
        this.source = orihinal;
        this.buffer = prepend;
        this.lock = diskCacheStrategy;
    }

    public FlowStateHolder(FlowDelegate connectedStartFlow, FlowConfig mWrapper) {
        // The observer is built around this instance, so it exists from construction onward.
        this.lock = new StateObserver(this, 1);
        this.buffer = connectedStartFlow;
        this.source = mWrapper;
    }

    public FlowStateHolder(ExtractorOutput extractorOutput, TrackFactory trackFactory) {
        this.source = extractorOutput;
        this.buffer = trackFactory;
        this.lock = new SparseArray();
    }

    /**
     * Writes a rotation about the Y axis into the column-major indices 0, 2, 8 and 10. The Y row
     * and column keep their identity values. gravity needs at least 11 elements. Example:
     * gravity[10]=3 and gravity[8]=4 give mag 5 and entries 0.6, 0.8, -0.8, 0.6. When both values
     * are 0, mag is 0 and every entry becomes NaN.
     */
    public static void buildRotationMatrix(float[] rotationMatrix, float[] gravity) {
        android.opengl.Matrix.setIdentityM(rotationMatrix, 0);

        float mag = (float) Math.sqrt(gravity[10] * gravity[10] + gravity[8] * gravity[8]);
        rotationMatrix[0] = gravity[10] / mag;
        rotationMatrix[2] = gravity[8] / mag;
        rotationMatrix[8] = -gravity[8] / mag;
        rotationMatrix[10] = gravity[10] / mag;
    }

    public final void commit() throws IOException {
        DiskCache.completeEdit((DiskCache) this.lock, this, false);
    }

    public RealConnection getConnection() {
        Connection c = ((ExchangeCodec) this.lock).connection();
        RealConnection r = c instanceof RealConnection ? (RealConnection) c : null;
        if (r != null) {
            return r;
        }
        // Thrown whenever the codec's connection is not a RealConnection.
        throw new IllegalStateException("no connection for CONNECT tunnels");
    }

    public final File getCacheFile() {
        // Holds the cache lock so the current-editor check and the written flag stay consistent
        // with other edits.
        synchronized (((DiskCache) this.lock)) {
            DiskCacheEntry diskCacheEntry = (DiskCacheEntry)this.source;
            if (diskCacheEntry.currentEditor != this) {
                // This editor has been replaced or finished, so it may no longer write.
                throw new IllegalStateException();
            }
            // Marks index 0 as written for a new entry. Only index 0 is ever handed out here.
            if (!diskCacheEntry.readable) {
                ((boolean[]) this.buffer)[0] = true;
            }
            File file = diskCacheEntry.dirtyFiles[0];
            ((DiskCache) this.lock).directory.mkdirs();
            return file;
        }
    }


    // Returns per index 0 (unchanged), 1 (became positive) or 2 (became non-positive), or null if nothing is pending.
    public final synchronized int[] getChangedIndices() {
        int[] changes = null;
        // dirty must be set after the counts change. This method clears it, so a second call with
        // no new change returns null. Example: last flag false and count 3 gives code 1; last flag
        // true and count 0 gives code 2.
        if (this.dirty) {
            long[] counts = (long[]) this.source;

            for (int index = 0; index < counts.length; ++index) {
                long value = counts[index];
                if (((boolean[]) this.buffer)[index] != (value > 0L)) {
                    ((int[]) this.lock)[index] = value > 0 ? 1 : 2;
                } else {
                    ((int[]) this.lock)[index] = 0;
                }

                ((boolean[]) this.buffer)[index] = value > 0;
            }

            this.dirty = false;
            // Returns a copy, because the internal array is overwritten on the next call.
            changes = (int[]) ((int[]) this.lock).clone();
        }

        return changes;
    }

    public void reportFlowState() {
        String retryReason = "Flow: establishConnection() " +
                "\n> onBillingServiceDisconnected() " +
                " \n> Current ReconnectMilliseconds: " + ((BillingManager) this.lock).retryDelayMs +
                "\n> Action_Type: " + ((ActionType) this.buffer) +
                " \n> RetryComeFrom: " + ((BillingErrorSource) this.source);
        ((BillingManager) this.lock).scheduleRetry(this.dirty, (BillingErrorSource) this.source, (ActionType) this.buffer, retryReason);
    }

    public void handleSetupResult(BillingResult billingResult) {
        // Response code 0 is the billing library's OK result. Success resets the retry delay to
        // 1000 ms.
        if (billingResult.getResponseCode() == 0) {
            ((BillingManager) this.lock).flowInProgress = false;
            ((BillingManager) this.lock).retryDelayMs = 1000L;

            boolean isFirstTime = this.dirty;
            ActionType actionType = (ActionType) this.buffer;
            BillingErrorSource billingErrorSource = (BillingErrorSource) this.source;

            // Continue with the flow that asked for the connection
            switch (billingErrorSource) {
                case QUERY_INVENTORY:
                    ((BillingManager) this.lock).queryProductDetails(isFirstTime, actionType);
                    return;
                case QUERY_PURCHASE:
                    ((BillingManager) this.lock).queryPurchasesAsync(isFirstTime, actionType);
                    return;
                case PURCHASE_FLOW_IN_APP:
                    if (actionType == ActionType.PURCHASE_IN_APP) {
                        // Details are already loaded, so only the loading state is ended.
                        // Otherwise they are queried first.
                        if (((BillingManager) this.lock).productDetailsMap != null && !((BillingManager) this.lock).productDetailsMap.isEmpty()) {
                            ((BillingManager) this.lock).hideLoading();
                            ((BillingManager) this.lock).flowInProgress = false;
                            return;
                        } else {
                            ((BillingManager) this.lock).flowInProgress = false;
                            ((BillingManager) this.lock).queryProductDetails(isFirstTime, actionType);
                            return;
                        }
                    }
                    ((BillingManager) this.lock).hideLoading();
                    ((BillingManager) this.lock).flowInProgress = false;
                    return;

                case PURCHASE_FLOW_SUBS:
                    if (actionType == ActionType.PURCHASE_SUBS) {
                        if (((BillingManager) this.lock).productDetailsMap != null && !((BillingManager) this.lock).productDetailsMap.isEmpty()) {
                            ((BillingManager) this.lock).hideLoading();
                            ((BillingManager) this.lock).flowInProgress = false;
                            return;
                        } else {
                            ((BillingManager) this.lock).flowInProgress = false;
                            ((BillingManager) this.lock).queryProductDetails(isFirstTime, actionType);
                            return;
                        }

                    }
                    ((BillingManager) this.lock).hideLoading();
                    ((BillingManager) this.lock).flowInProgress = false;
                    return;
                default:
                    // A pending inventory query is reset to NONE before it runs, so it is not
                    // started twice.
                    if (((BillingManager) this.lock).productType == BillingErrorSource.QUERY_INVENTORY) {
                        ((BillingManager) this.lock).productType = BillingErrorSource.NONE;
                        ((BillingManager) this.lock).queryProductDetails(isFirstTime, actionType);
                        return;
                    }
                    ((BillingManager) this.lock).hideLoading();
                    ((BillingManager) this.lock).flowInProgress = false;
                    return;
            }
        }

        ((BillingManager) this.lock).flowInProgress = false;
        boolean isFirstTime = this.dirty;
        ActionType actionType = (ActionType) this.buffer;
        BillingErrorSource billingErrorSource = (BillingErrorSource) this.source;
        String retryReason = "Flow: establishConnection() " +
                "\n> onBillingSetupFinished() " +
                " \n> Action_Type: " + actionType +
                "\n> RetryComeFrom: " + billingErrorSource +
                "\n> Current ReconnectMilliseconds: " + ((BillingManager) this.lock).retryDelayMs +
                "\n> BillingResult ResponseCode: " + billingResult.getResponseCode() +
                "\n> BillingResult DebugMessage: " + billingResult.getDebugMessage();
        ((BillingManager) this.lock).scheduleRetry(isFirstTime, billingErrorSource, actionType, retryReason);
    }

    @Override
    public Object get() {
        // dirty guards against re-entry while the registry is being built. The finally block
        // resets it even when building throws, so a later call can try again.
        if (!this.dirty) {
            Trace.beginSection(ActivityStateUtils.sectionName("Glide registry"));
            this.dirty = true;
            try {
                return ActivityStateUtils.createRegistry((com.bumptech.glide.Glide) this.source, (List) this.buffer, (Preconditions2) this.lock);
            } finally {
                this.dirty = false;
                Trace.endSection();
            }
        }
        throw new IllegalStateException(
                "Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
    }

    public void handleProductDetails(BillingResult billingResult, ArrayList productDetailsList) {
        if (billingResult.getResponseCode() == 0) {
            if (((BillingManager) this.lock).productDetailsList == null) {
                ((BillingManager) this.lock).productDetailsList = StringUtils.newList();
            }

            if (productDetailsList.size() > 0 && ((BillingManager) this.lock).productDetailsList != null) {

                // The list is cleared unless this is the second, subscription pass after an in-app
                // query. In that case the subscription results are appended to the in-app ones.
                if (!(((BillingManager) this.lock).isInAppSelected()) || ((((BillingManager) this.lock).isInAppSelected()) && !((BillingManager) this.lock).pendingFlag)) {
                    synchronized (((BillingManager) this.lock).productDetailsList) {
                        ((BillingManager) this.lock).productDetailsList.clear();
                    }
                }

                synchronized (((BillingManager) this.lock).productDetailsList) {
                    ((BillingManager) this.lock).productDetailsList.addAll(productDetailsList);
                }
            }

            // The first in-app result sets pendingFlag and starts the subs query. Its response
            // takes the else branch.
            if (((BillingManager) this.lock).isInAppSelected() && !((BillingManager) this.lock).pendingFlag) {
                ((BillingManager) this.lock).pendingFlag = true;
                ((BillingManager) this.lock).queryProductDetailsForType(this.dirty, "subs", ((BillingManager) this.lock).subsProductList, (ActionType) this.source);
            } else {
                ((BillingManager) this.lock).hideLoading();
                ((BillingManager) this.lock).flowInProgress = false;
                ((BillingManager) this.lock).productDetailsList.size();


                if (((BillingManager) this.lock).productDetailsList != null && ((BillingManager) this.lock).productDetailsList.size() != 0) {
                    if (((BillingManager) this.lock).productDetailsMap == null) {
                        ((BillingManager) this.lock).productDetailsMap = new HashMap<>();
                    }

                    // Keyed by productId, so a later entry with the same id replaces the earlier
                    // one.
                    for (int i = 0; i < ((BillingManager) this.lock).productDetailsList.size(); ++i) {
                        ProductDetails productDetails = (ProductDetails) ((BillingManager) this.lock).productDetailsList.get(i);
                        if (productDetails != null) {

                            ((BillingManager) this.lock).productDetailsMap.put(productDetails.getProductId(), productDetails);
                        }
                    }

                    // The callback gets a copy, so a later clear of productDetailsList does not
                    // empty what it received.
                    List<ProductDetails> dataList = Collections.synchronizedList(new ArrayList(((BillingManager) this.lock).productDetailsList));
                    if (((BillingManager) this.lock).billingCallback != null) {
                        ((BillingManager) this.lock).billingCallback.onProductDetailsResponse(dataList, (ActionType) this.source, this.dirty);
                    }

                }

            }
        } else {
            ((BillingManager) this.lock).hideLoading();
            ((BillingManager) this.lock).flowInProgress = false;
            if (((BillingManager) this.lock).productDetailsList == null) {
                ((BillingManager) this.lock).productDetailsList = StringUtils.newList();
            }


            // On failure the list and the map are emptied, so stale details are not reused.
            synchronized (((BillingManager) this.lock).productDetailsList) {
                ((BillingManager) this.lock).productDetailsList.clear();
            }

            if (((BillingManager) this.lock).productDetailsMap != null && ((BillingManager) this.lock).productDetailsMap.size() > 0) {
                ((BillingManager) this.lock).productDetailsMap.clear();
            }

            if (((BillingManager) this.lock).billingCallback != null) {
                String retryReason = "Flow: queryInventory() " +
                        "\n> queryProductDetailsAsync()" +
                        "\n> Action_Type: " + ((ActionType) this.source) +
                        "\n> Plan Type: " + ((String) this.buffer) +
                        "\n> BillingResult ResponseCode: " + billingResult.getResponseCode() +
                        "\n> BillingResult DebugMessage: " + billingResult.getDebugMessage();
                ((BillingManager) this.lock).billingCallback.onProductDetailsFailed(billingResult, retryReason, (ActionType) this.source);
            }

        }
    }

    @Override
    public void endTracks() {
        ((ExtractorOutput) this.source).endTracks();
        // dirty is set only when a track of a type other than 3 was requested. Only then are the
        // wrapped tracks marked finished.
        if (this.dirty) {
            int i = 0;
            while (true) {
                SparseArray<TrackOutputWrapper> sparseArray = (SparseArray) this.lock;
                if (i >= sparseArray.size()) {
                    break;
                }
                sparseArray.valueAt(i).finished = true;
                i++;
            }
        }
    }

    public TimedZoneValue openResponseStream(Request response) throws IOException {
        ExchangeCodec codec = (ExchangeCodec) this.lock;
        try {
            String contentType = response.headers.get("Content-Type");
            String mediaType = contentType;
            long contentLength = codec.responseContentLength(response);
            Source source = codec.openResponseSource(response);
            TrackingSource trackingSource = new TrackingSource(this, source, contentLength);
            return new TimedZoneValue(mediaType, contentLength, Okio.buffer(trackingSource));
        } catch (IOException e) {
            // The call is checked for null before the failure is reported. The exception is then
            // rethrown to the caller.
            Preconditions2.checkNotNull((ReferenceOwner)this.source, "call");
            handleFailure(e);
            throw e;
        }
    }

    public final void setSuspended(boolean suspended) {

        // Only a real transition posts an action, so repeated calls with the same value do
        // nothing. Action 0 suspends and action 1 resumes.
        if (suspended == this.dirty) {
            return;
        }

        if (suspended) {
            ((MessagePoster)this.lock).post(
                new SuspendAction(this, 0)
            );
            this.dirty = true;
        } else {
            ((MessagePoster)this.lock).post(
                new SuspendAction(this, 1)
            );
            this.dirty = false;
        }
    }

    public void handleFailure(IOException exception) {

        // dirty is set before the failure is reported to the connection.
        this.dirty = true;
        ((ExchangeCodec)this.lock).connection().reportFailure((ReferenceOwner)this.source, exception);

    }

    @Override
    public final SampleSink track(int id, int type) {

        ExtractorOutput extractorOutput = (ExtractorOutput)this.source;

        // Other track types pass straight through and mark dirty.
        if (type != 3) {
            this.dirty = true;
            return extractorOutput.track(id, type);
        }

        SparseArray<TrackOutputWrapper> trackOutputWrappers =
            (SparseArray<TrackOutputWrapper>)this.lock;

        // A type 3 track is wrapped once per id, and repeated calls return the same wrapper.
        TrackOutputWrapper existing = trackOutputWrappers.get(id);
        if (existing != null) {
            return existing;
        }

        TrackOutputWrapper trackOutputWrapper =
            new TrackOutputWrapper(extractorOutput.track(id, type),
            (TrackFactory)this.buffer);

        trackOutputWrappers.put(id, trackOutputWrapper);

        return trackOutputWrapper;
    }

    @Override
    public final void seekMap(Callback3 seekMap) {

        ((ExtractorOutput)this.source).seekMap(seekMap);
    }

}
