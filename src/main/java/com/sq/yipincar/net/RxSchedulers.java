package com.sq.yipincar.net;

import android.content.Context;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers its results on the main thread. The callers
 * show and hide their own waiting dialogs and handle errors, so the context is not used.
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> compose(Context context) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
