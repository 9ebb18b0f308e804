package com.base.core.net;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Collects the requests of one screen so they can be cancelled together when it closes.
 */
public class RxManager {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Cancels every request added so far; the manager stays usable.
     */
    public void unSubscribe() {
        disposables.clear();
    }
}
