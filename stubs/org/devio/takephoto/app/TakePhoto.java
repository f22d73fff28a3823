// Stand-in for TakePhoto's TakePhoto interface (not served): picking an image from the camera or the gallery.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

public interface TakePhoto {
    /** Starts the system camera, which writes the photo into outPutUri (a file:// Uri). */
    void onPickFromCapture(Uri outPutUri);

    /** Starts the system gallery for one image. */
    void onPickFromGallery();

    /** Makes later picks also write a compressed JPEG copy within the config's limits. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    /** Must receive the host's activity results; it answers only its own request codes. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
