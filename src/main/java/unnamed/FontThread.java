package unnamed;

/** FontThread subclass is used to set background thread priority */
public final class FontThread extends Thread {
    public final int priority;

    public FontThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
        priority = android.os.Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public final void run() {
        // Set here rather than in the constructor, because setThreadPriority affects the calling
        // thread, which must be this new thread.
        android.os.Process.setThreadPriority(priority);
        super.run();
    }
}
