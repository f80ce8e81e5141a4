/*
 * Runs each submitted command synchronously on the thread that calls execute.
 */
package compat.helpers;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
