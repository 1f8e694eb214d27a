/*
 * Sizes a pool from the processor count and holds a bounded work queue, a thread factory whose
 * counter starts at 1, a rejected-task handler and a static executor slot. The constructor calls
 * the native oo0O0OO.
 */
package analytics.threading;

import android.support.util.krPFq;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

   static {
      // Static initializers run in textual order, so this call finishes before CPU_COUNT and the
      // fields below are computed.
      krPFq.classes3Init0(4);
   }

   public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
   public static final int CORE_POOL_SIZE = CPU_COUNT;
   public static final int MAX_POOL_SIZE = (CPU_COUNT * 2);
   /**
    * The capacity equals CORE_POOL_SIZE, so on a 4-processor device the queue holds 4 waiting
    * tasks, and offer then returns false.
    */
   public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(CORE_POOL_SIZE);
   public static ThreadPoolManager instance;
   public static final ThreadFactory threadFactory = new ThreadFactory() {
      public final AtomicInteger threadCount = new AtomicInteger(1);

      static {
         krPFq.classes3Init0(906);
      }

      @Override
      public native Thread newThread(Runnable runnable);
   };


   public static class RejectedTaskHandler implements RejectedExecutionHandler {
      static {
         krPFq.classes3Init0(131);
      }

      public RejectedTaskHandler() {}

      public native void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor);
   }

   public static ExecutorService executor;

   public static native ThreadPoolManager o0OO0O0();

   public final native void oo0O0OO();


   public ThreadPoolManager() {
      // oo0O0OO is final, so this constructor call cannot dispatch into a subclass override before
      // that subclass is initialized.
      oo0O0OO();
   }

   public native void ooooO(Runnable runnable);

}
