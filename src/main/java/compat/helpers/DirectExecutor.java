/*
 * Runs each command on the calling thread before execute returns, so any exception from it reaches
 * the caller.
 */
package compat.helpers;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable command) {
        int kind = this.kind;
        command.run();
    }
}
