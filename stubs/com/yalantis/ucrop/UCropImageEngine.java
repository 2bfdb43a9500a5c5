// Stand-in for the uCrop fork's image engine (com.yalantis.ucrop, not served): how the crop step
// loads the picked image.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface UCropImageEngine {
    /** Loads url at most about maxWidth x maxHeight and calls back on the main thread, with null on failure. */
    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
