/*
 * MutableLiveData that marks each value as pending when it is set, and lets observers registered
 * through observe deliver it only while that mark is still set.
 */
package com.quanebex.filemanager.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveData<T> extends MutableLiveData<T> {
    /**
     * Raised by setValue and cleared atomically by the first wrapped observer that sees it, so a
     * second observer, or the replay of the last value after re-observing, is skipped.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * Emits null as an event, for cases where only the signal matters.
     */
    public void call() {
        setValue(null);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Each value set is delivered only once
        super.observe(owner, t -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(T value) {
        // The flag must be raised before super.setValue, because LiveData calls active observers
        // synchronously inside it.
        pending.set(true);
        super.setValue(value);
    }
}
