/*
 * Forwards each value delivered to this lifecycle observer into the held state object through its
 * setValue, without changing it.
 */
package app.livedata;

import androidx.lifecycle.Observer;

import r0.m1_2;

public final class LiveDataObserver implements Observer {
    public final m1_2 liveData;

    public LiveDataObserver(m1_2 mutableState) {
        this.liveData = mutableState;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        this.liveData.setValue(value);
    }
}
