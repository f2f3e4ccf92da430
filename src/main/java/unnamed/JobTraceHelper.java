/*
 * Sets a trace tag on a JobInfo builder through the platform setter.
 */
package unnamed;

import android.app.job.JobInfo;

public abstract class JobTraceHelper {
   public static void applyTraceTag(JobInfo.Builder builder, String traceTag) {
      builder.setTraceTag(traceTag);
   }
}
