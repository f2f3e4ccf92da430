package com.core.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.core.database.providers.BusinessCardContentProvider;

import unnamed.EditorSession;
import unnamed.MultiPageJsonList;

/**
 * Background auto-save of the design open in the editor (unique work
 * "auto_save_worker_request"). The editor leaves the pages and the saved design's id in
 * {@link EditorSession} before queueing this; the worker writes the pages over that saved design.
 * A design that has no saved row yet is left to the editor's own save, so no second copy is made.
 */
public class AutoSaveWorker extends Worker {

    public AutoSaveWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Context context = getApplicationContext();
            EditorSession session = EditorSession.getInstance();
            MultiPageJsonList pages = session.getMultiPageJsonList();
            int reEditId = session.getReEditId();
            if (pages == null || reEditId <= 0) {
                return Result.success();
            }
            Boolean exists = session.getDatabaseUtilsInstance(context).recordExists(BusinessCardContentProvider.CONTENT_URI, (long) reEditId);
            if (exists != null && exists) {
                String json = session.getGsonInstance().toJson(pages, MultiPageJsonList.class);
                session.getReEditDAOInstance(context).updateDesign(reEditId, json);
            }
            return Result.success();
        } catch (Throwable t) {
            t.printStackTrace();
            return Result.failure();
        }
    }
}
