/*
 * Passes all seven constructor arguments straight to ThreadPoolExecutor and replaces only execute,
 * with a native method.
 */
package analytics.threading;

import android.support.util.krPFq;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor extends ThreadPoolExecutor {

   static {
      krPFq.classes3Init0(343);
   }

   public TaskExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
      super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
   }

   /**
    * The inherited submit methods route through execute, so tasks handed over that way also reach
    * this native method.
    */
   public native void execute(Runnable runnable);
}
