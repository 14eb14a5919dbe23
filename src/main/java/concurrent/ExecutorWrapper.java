/*
 * Threading, ordering and rejection all come from the delegate, since execute adds nothing; kind
 * is kept but never read here.
 */
package concurrent;

import java.util.concurrent.Executor;

/** Executor that hands every task to the executor it wraps. */
public final class ExecutorWrapper implements Executor {
    public final int kind;

    public final Executor delegate;

    public ExecutorWrapper(int kind, Executor delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
