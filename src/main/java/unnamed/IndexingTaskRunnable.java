/*
 * A Runnable that forwards to one of two static ViewIndexer calls, chosen by the constructor that
 * built it. kind records the choice: 0 for the indexing-task constructor and 1 for the String
 * constructor. task holds whichever argument was given.
 */
package unnamed;

import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.codeless.ViewIndexer$schedule$indexingTask$1;

public final class IndexingTaskRunnable implements Runnable {
    public final ViewIndexer viewIndexer;
    public final Object task;
    public final int kind;

    public IndexingTaskRunnable(ViewIndexer viewIndexer, ViewIndexer$schedule$indexingTask$1 task) {
        this.kind = 0;
        this.viewIndexer = viewIndexer;
        this.task = task;
    }

    public IndexingTaskRunnable(String task, ViewIndexer viewIndexer) {
        this.kind = 1;
        this.task = task;
        this.viewIndexer = viewIndexer;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                ViewIndexer.b(this.viewIndexer, ((ViewIndexer$schedule$indexingTask$1)this.task));
                break;
            }
            // Any kind other than 0 casts task to String, and only the second constructor stores a
            // String there.
            default: {
                ViewIndexer.a(((String)this.task), this.viewIndexer);
                break;
            }
        }
    }
}
