package com.fenmevik.component.commonsdk.http.Interceptor;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer of one request: onSuccess with the answer, onFail with the error.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onFail(Throwable e);

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(e);
    }

    @Override
    public void onComplete() {

    }
}
