/*
 * Task base type carrying a fixed key of type K.
 */
package app.tasks;

import app.core.BaseTask;

public abstract class KeyedTask<K, T> extends BaseTask<T> {

    public final K key;

    public KeyedTask(K key) {
        this.key = key;
    }
}
