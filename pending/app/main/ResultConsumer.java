/*
 * On task completion, reads the result as a push token and registers it with the view model,
 * passing the force flag along.
 */
package app.main;

import tasks.OnCompleteListener;
import tasks.Task;

public final class ResultConsumer implements OnCompleteListener {
    public final MainViewModel owner;
    public final boolean forceUpdate;

    public ResultConsumer(MainViewModel maViewModel, boolean forceUpdate) {
        this.owner = maViewModel;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final void onComplete(Task task) {
        boolean forceUpdate = this.forceUpdate;
        MainViewModel owner = this.owner;
        try {
            String token = (String) task.getResult();
            // A null token is skipped. Any exception thrown while reading the result or
            // registering is printed, not rethrown.
            if (token != null) {
                owner.registerPushToken(token, forceUpdate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
