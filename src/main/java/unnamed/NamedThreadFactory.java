/*
 * Creates named threads in one of three naming schemes, selected by kind. Each name is numbered
 * from a counter, so successive threads get increasing suffixes. The int constructor sets kind and
 * creates its own AtomicInteger counter. The AtomicLong constructor uses kind 2 with a counter
 * supplied by the caller.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final Number counter;
    @Override
    public final Thread newThread(Runnable r) {
        switch(kind){
            case 1:{
                return new Thread(r, "ModernAsyncTask #" + ((AtomicInteger)this.counter).getAndIncrement());
            }
            case 0:{
                Thread thread = new Thread(r);
                thread.setName("arch_disk_io_" + ((AtomicInteger)this.counter).getAndIncrement());
                return thread;
            }
            default:{
                // Runs r inside a WrappedRunnable and takes the other thread defaults from
                // Executors.defaultThreadFactory.
                final Thread newThread = Executors.defaultThreadFactory().newThread(new WrappedRunnable(r, 0));
                newThread.setName("awaitEvenIfOnMainThread task continuation executor" + ((AtomicLong) this.counter).getAndIncrement());

                return newThread;
            }
        }

    }

    public NamedThreadFactory(final int kind) {
        this.kind = kind;
        if(kind == 1){
            // Kind 1 numbers from 1, e.g. the first thread is "ModernAsyncTask #1"; the other
            // kinds start at 0.
            this.counter = new AtomicInteger(1);
        }else{
            this.counter = new AtomicInteger(0);
        }
    }

    public NamedThreadFactory(AtomicLong counter) {
        this.kind = 2;
        this.counter = counter;
    }
}
