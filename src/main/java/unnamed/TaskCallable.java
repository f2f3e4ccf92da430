/*
 * Packs one of several deferred jobs into a Callable: kind selects the job, and first and second
 * are its two arguments, cast to whatever that job expects. Kinds 0 to 5 forward directly to
 * static helpers. Kind 6 loads an animation composition from an asset. Any other kind applies a
 * work result to WorkManager's stored work spec and returns a Boolean saying whether the work is
 * rescheduled. A mismatched kind and argument pair only fails when call runs, as a
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.internal.LockOnGetVariable;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.CustomSignals;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    /**
     * The types first and second must have depend entirely on kind.
     */
    public final Object first;
    public final int kind;
    public final Object second;

    public TaskCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() throws Exception {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                // Kinds 0 to 5 only cast their arguments and delegate the work to the target
                // class.
                return Callables.c((Supplier) first, (Callable) second);
            case 1:
                return ConfigCacheClient.b((ConfigCacheClient) first, (ConfigContainer) second);
            case 2:
                return FcmBroadcastProcessor.b((Context) first, (Intent) second);
            case 3:
                return FirebaseRemoteConfig.c((FirebaseRemoteConfig) first, (CustomSignals) second);
            case 4:
                return FirebaseRemoteConfig.a((FirebaseRemoteConfig) first, (FirebaseRemoteConfigSettings) second);
            case 5:
                return LockOnGetVariable.a((LockOnGetVariable) first, (Callable) second);
            case 6: {
                LottieAnimationView view = (LottieAnimationView) first;
                String assetName = (String) second;
                // When the view's p flag is true, the parser gets the cache key "asset_" plus the
                // asset name, so the same asset always maps to the same key; otherwise a null key
                // is passed.
                if (view.p) {
                    Context context = view.getContext();
                    HashMap cache = CompositionParser.cache;
                    StringBuilder cacheKey = new StringBuilder();
                    cacheKey.append("asset_");
                    cacheKey.append(assetName);
                    return CompositionParser.fromAsset(context, assetName, cacheKey.toString());
                } else {
                    return CompositionParser.fromAsset(view.getContext(), assetName, (String) null);
                }
            }
            default: {
                // In the default branch, first is the work result and second the run context. The
                // outcome starts false and stays false for FinishedResult.
                WorkResult workResult = (WorkResult) first;
                LoadContext loadContext = (LoadContext) second;
                boolean rescheduled = true;
                boolean outcome = false;
                // For a TaskHolder result, the spec's state is read before the row is touched. A
                // pooled statement bound to the spec id then runs inside a transaction.
                if (workResult instanceof TaskHolder) {
                    WorkerResult result = ((TaskHolder) workResult).task;
                    WorkSpecDao workSpecDao = loadContext.workSpecDao;
                    String workSpecId = loadContext.workSpecId;
                    WorkInfoState state = workSpecDao.getState(workSpecId);
                    DatabaseHolder holder = loadContext.database.getHolder();
                    RoomDatabase db = (WorkDatabase_Impl) holder.db;
                    db.assertNotMainThread();
                    StatementPool statementPool = (WorkStatement) holder.statementPool;
                    WorkBatch statement = statementPool.acquire();
                    statement.bindString(1, workSpecId);

                    // The nested finally blocks end the transaction and return the statement to
                    // the pool whether or not the update throws.
                    try {
                        db.beginTransaction();

                        try {
                            statement.executeUpdateDelete();
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    } finally {
                        statementPool.release(statement);
                    }

                    // No state, or a finished state, gives false. A state other than RUNNING that
                    // is not finished sets stop reason -512 and gives true.
                    if (state != null) {
                        if (state == WorkInfoState.RUNNING) {
                            boolean succeeded = result instanceof WorkerSuccess;
                            RequestContext requestContext = loadContext.requestContext;
                            // Success while running: a stopped request is retried instead;
                            // otherwise the spec is marked SUCCEEDED, its output stored and its
                            // dependents checked. In both cases there is no reschedule.
                            if (succeeded) {
                                int tag = TagHolder.value;
                                Logger5.get().getClass();
                                if (requestContext.isStopped()) {
                                    loadContext.retry();
                                } else {
                                    workSpecDao.setState(WorkInfoState.SUCCEEDED, workSpecId);
                                    Data outputData = ((WorkerSuccess) result).outputData;
                                    Preconditions2.checkNotNull(outputData, "success.outputData");
                                    workSpecDao.setOutput(workSpecId, outputData);
                                    loadContext.clock.getClass();
                                    long currentTimeMillis = System.currentTimeMillis();
                                    CompositeHandler handler = loadContext.handler;
                                    // Each BLOCKED spec that lists this one as a prerequisite is
                                    // checked with the query, which yields nonzero once no
                                    // prerequisite remains outside state 2. Only then is the spec
                                    // moved to ENQUEUED, using the one timestamp taken before the
                                    // loop.
                                    for (String dependentId : (ArrayList<String>) handler.getWorkSpecIdsByPrerequisite(workSpecId)) {
                                        if (workSpecDao.getState(dependentId) == WorkInfoState.BLOCKED) {
                                            SqlQuery query = SqlQuery.acquire(1,
                                                    "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                                            query.bindString(1, dependentId);
                                            RoomDatabase handlerDb = (WorkDatabase_Impl) handler.database;
                                            handlerDb.assertNotMainThread();
                                            Cursor cursor = handlerDb.query(query, null);
                                            int unblocked;
                                            try {
                                                // An empty cursor counts as still blocked.
                                                if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                                                    unblocked = 1;
                                                } else {
                                                    unblocked = 0;
                                                }
                                            } finally {
                                                // The cursor is closed and the query released even
                                                // if reading throws.
                                                cursor.close();
                                                query.release();
                                            }
                                            if (unblocked != 0) {
                                                int enqueueTag = TagHolder.value;
                                                Logger5.get().getClass();
                                                workSpecDao.setState(WorkInfoState.ENQUEUED, dependentId);
                                                workSpecDao.setLastEnqueueTime(currentTimeMillis, dependentId);
                                            }
                                        }
                                    }
                                }
                                rescheduled = false;
                            } else if (result instanceof WorkerRetry) {
                                int tag = TagHolder.value;
                                Logger5.get().getClass();
                                loadContext.setStopReason(-256);
                            } else {
                                int tag = TagHolder.value;
                                Logger5.get().getClass();
                                if (requestContext.isStopped()) {
                                    loadContext.retry();
                                } else {
                                    loadContext.finish(result);
                                }
                                rescheduled = false;
                            }
                        } else if (!state.isFinished()) {
                            loadContext.setStopReason(-512);
                        } else {
                            rescheduled = false;
                        }
                    } else {
                        rescheduled = false;
                    }
                    outcome = rescheduled;
                } else if (workResult instanceof FinishedResult) {
                    // FinishedResult only hands its result to finish and returns false.
                    loadContext.finish(((FinishedResult) workResult).result);
                } else {
                    if (!(workResult instanceof ResetResult)) {
                        // Only TaskHolder, FinishedResult and ResetResult are accepted; any other
                        // type throws.
                        throw new NoBranchMatchedException();
                    }

                    int count = ((ResetResult) workResult).count;
                    WorkSpecDao workSpecDao = loadContext.workSpecDao;
                    String workSpecId = loadContext.workSpecId;
                    WorkInfoState state = workSpecDao.getState(workSpecId);
                    // An unfinished spec is re-enqueued with the given run attempt count and
                    // schedule time -1, giving true. A missing or finished spec gives false.
                    if (state != null && !state.isFinished()) {
                        int tag = TagHolder.value;
                        Logger5 logger = Logger5.get();
                        state.toString();
                        logger.getClass();
                        workSpecDao.setState(WorkInfoState.ENQUEUED, workSpecId);
                        workSpecDao.setRunAttemptCount(count, workSpecId);
                        workSpecDao.setScheduleRequestedAt(-1L, workSpecId);
                    } else {
                        int tag = TagHolder.value;
                        Logger5 logger = Logger5.get();
                        Objects.toString(state);
                        logger.getClass();
                        rescheduled = false;
                    }

                    outcome = rescheduled;
                }

                return outcome;
            }
        }
    }
}
