/*
 * Models the state of a piece of work as one of three outcomes: in progress, success, or failure
 * with its cause. In-progress and success carry no data, so one shared instance of each serves
 * every caller.
 */
package app.work;

public interface WorkResult {
    public static final Outcome.InProgress IN_PROGRESS = new Outcome.InProgress();
    public static final Outcome.Success SUCCESS = new Outcome.Success();

    public static abstract class Outcome {

        public static final class Failure extends Outcome {
            public final Throwable cause;

            public Failure(Throwable th) {
                this.cause = th;
            }

            @Override
            public final String toString() {
                // Only the cause's message is shown, so a cause with no message prints "FAILURE
                // (null)"; the cause itself must be non-null.
                return "FAILURE (" + this.cause.getMessage() + ")";
            }
        }

        public static final class InProgress extends Outcome {
            @Override
            public final String toString() {
                return "IN_PROGRESS";
            }
        }

        public static final class Success extends Outcome {
            @Override
            public final String toString() {
                return "SUCCESS";
            }
        }
    }
}
