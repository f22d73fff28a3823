/*
 * Fragment version of the photo-pick base: lifecycle and result callbacks are relayed to a lazily
 * made TakePhoto that reports back to this fragment, which also inherits BaseFragment2's
 * visibility hooks.
 */
package com.sq.yipincar.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.TResult;

/**
 * BaseFragment2 that can pick a photo: getTakePhoto() starts the camera or gallery, and the
 * result comes back to takeSuccess, takeFail or takeCancel.
 */
public class BaseTakePhotoFragment extends BaseFragment2 implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the helper can restore what onSaveInstanceState stored in
        // the same bundle.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees every result first, and super runs after it either way.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Passing this twice makes the fragment both the host and the result listener.
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showToast(msg);
    }

    @Override
    public void takeCancel() {
    }
}
