// Stand-in for the uCrop fork's crop screen (com.yalantis.ucrop, not served), with no screen: it loads
// the image through the engine given to UCrop, crops it (see UCrop), writes it to the output Uri as
// PNG for a .png name, else JPEG, and finishes with RESULT_OK, or UCrop.RESULT_ERROR and the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final int MAX_SIZE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        if (UCrop.imageEngine == null || input == null) {
            fail(new IllegalStateException("UCrop needs an image engine and an input Uri"));
            return;
        }
        UCrop.imageEngine.loadImage(this, input, MAX_SIZE, MAX_SIZE, bitmap -> {
            if (bitmap == null) {
                fail(new IOException("Cannot load " + input));
            } else {
                crop(bitmap);
            }
        });
    }

    private void crop(Bitmap bitmap) {
        boolean square = getIntent().getBooleanExtra(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, false);
        int width = square ? Math.min(bitmap.getWidth(), bitmap.getHeight()) : bitmap.getWidth();
        int height = square ? width : bitmap.getHeight();
        int x = (bitmap.getWidth() - width) / 2;
        int y = (bitmap.getHeight() - height) / 2;
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // A file Uri is written as a file: Robolectric on JDK 17 can't close ContentResolver's stream for it.
        try (OutputStream out = "file".equals(output.getScheme())
                ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            Bitmap.CompressFormat format = output.toString().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            if (!Bitmap.createBitmap(bitmap, x, y, width, height).compress(format, 90, out)) {
                throw new IOException("Cannot write " + output);
            }
        } catch (IOException | RuntimeException e) {
            fail(e);
            return;
        }
        setResult(RESULT_OK, new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, width / (float) height)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, width)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, height)
                .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, x)
                .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, y));
        finish();
    }

    private void fail(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
