/*
 * Holds one process-wide executor and exposes it as an RxJava Scheduler, so network requests run
 * off the caller's thread.
 */
package votes.dehradhun.data;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CustomScheduler {
    private static CustomScheduler customScheduler;
    public static ScheduledThreadPoolExecutor threadPoolExecutor_lifter;


    public static CustomScheduler getInstance() {
        if (customScheduler == null) {
            customScheduler = new CustomScheduler();

        }
        return customScheduler;
    }

    static {
        // The processor count sets the first core size, but setCorePoolSize(1) below lowers it. A
        // scheduled pool never grows past its core size, so tasks run on one worker thread, which
        // may exit after 30 idle seconds.
        threadPoolExecutor_lifter = new ScheduledThreadPoolExecutor(Runtime.getRuntime()
                .availableProcessors());
        threadPoolExecutor_lifter.prestartCoreThread();
        threadPoolExecutor_lifter.setKeepAliveTime(30, TimeUnit.SECONDS);
        threadPoolExecutor_lifter.allowCoreThreadTimeOut(true);
        threadPoolExecutor_lifter.setCorePoolSize(1);
    }

    /**
     * Each call wraps the same static executor in a new Scheduler.
     */
    public static Scheduler getLifterScheduler() {
        return Schedulers.from(threadPoolExecutor_lifter);
    }
}
