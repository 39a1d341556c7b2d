/*
 * Callable that waits for the source's pending future to finish, then merges the source's chunk
 * bytes into a shared MessageBuilder. It always returns null.
 */
package app.wire;

import com.google.android.gms.internal.pal.zzadi;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class PrefetchTask implements Callable {
    public final PrefetchSource source;
    public final MessageBuilder target;

    public PrefetchTask(PrefetchSource prefetchSource, MessageBuilder messageBuilder) {
        this.source = prefetchSource;
        this.target = messageBuilder;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        // get blocks until the future completes and rethrows its failure as ExecutionException, so
        // merging never starts before the source is ready.
        if (this.source.getFuture() != null) {
            this.source.getFuture().get();
        }
        Chunk chunk = this.source.getChunk();
        if (chunk != null) {
            try {
                // lets the catch clause below name this checked exception
                if (false) {
                    throw (zzadi) null;
                }
                // Locking on the target serializes merges from several tasks that share one
                // builder.
                synchronized (this.target) {
                    MessageBuilder messageBuilder = this.target;
                    byte[] bytes = chunk.getBytes();
                    messageBuilder.mergeFrom(bytes, 0, bytes.length, ExtensionRegistry.getEmptyRegistry());
                }
                return null;
            } catch (zzadi | NullPointerException e) {
                return null;
            }
        }
        return null;
    }
}
