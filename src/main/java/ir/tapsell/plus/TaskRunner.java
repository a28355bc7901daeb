package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs SDK work on the main looper: post always queues, the others run at once when already on
 * the UI thread.
 */
public class TaskRunner {
    /**
     * Built when the class loads and always tied to the main looper, whatever thread loads it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable finishes before this method returns. Elsewhere it is
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static void run(Runnable runnable) {
        // run and execute both behave exactly like runOnUiThread.
        runOnUiThread(runnable);
    }

    public static void execute(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
