/*
 * Shrinks and re-encodes an image file as JPEG at quality 90 in the app cache's images folder. It
 * first reads only the bounds to choose a power-of-two sample size for the 500×500 limit, then
 * decodes at that size. It rotates the pixels to match the EXIF orientation tag before writing.
 * decodeScaled returns the same rotated bitmap without writing a file.
 */
package com.landemex.android.Utils.Utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

    /**
     * The output keeps the source file's name, so a later image with the same name overwrites the
     * earlier one in the cache folder.
     */
    public static File compressImage(File imageFile) throws IOException {
        return compressToCacheFile(imageFile, imageFile.getName());
    }

    private ImageCompressor() {
    }

    private static int maxWidth = 500;

    private static int maxHeight = 500;

    private static Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    private static int quality = 90;

    /**
     * Resolved once when the class loads, so the application context must already exist.
     */
    private static String cacheDir = LandemexApplication.getAppContext().getCacheDir().getPath() + File.separator + "images";

    private static File compressToFile(File imageFile, int maxWidth, int maxHeight,
            Bitmap.CompressFormat compressFormat, int quality, String destinationPath) throws IOException {

        // Creates the destination's parent directory, such as cache/images, on first use.
        File file = new File(destinationPath).getParentFile();
        if (!file.exists()) {
            file.mkdirs();
        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(destinationPath);
            // An undecodable file leaves the bitmap null, so decodeSampledRotated throws
            // NullPointerException and nothing valid is written.
            decodeSampledRotated(imageFile, maxWidth, maxHeight)
                    .compress(compressFormat, quality, fileOutputStream);
        } finally {
            // The stream is flushed and closed even when decoding or compressing throws, which
            // leaves an empty or partial file at the destination.
            if (fileOutputStream != null) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        }

        return new File(destinationPath);
    }

    private static Bitmap decodeSampledRotated(File imageFile, int reqWidth, int reqHeight)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, and
        // calculateInSampleSize needs those values.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;

        Bitmap sourceBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

        ExifInterface ei = new ExifInterface(imageFile.getAbsolutePath());
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);

        Matrix matrix = new Matrix();
        // EXIF orientations 6, 3 and 8 mean rotate 90, 180 and 270 degrees. Any other value,
        // including the mirrored ones, leaves the identity matrix.
        if (orientation == 6) {
            matrix.postRotate(90);
        } else if (orientation == 3) {
            matrix.postRotate(180);
        } else if (orientation == 8) {
            matrix.postRotate(270);
        }
        // Runs for every orientation. With the identity matrix it can return the source bitmap
        // unchanged.
        sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                matrix, true);

        return sourceBitmap;
    }

    /**
     * Doubles the sample size while both halved dimensions divided by it stay at or above the
     * limit. For 4000×3000 against 500×500, the halves are 2000×1500: size 1 passes, size 2 gives
     * 1000×750 and passes, size 4 gives 500×375 and stops. The result is 4, so the decode is about
     * 1000×750, and the output can still be larger than the limits.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // If both sides are already within the limits, the size stays 1 and the image decodes at
        // full size.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static File compressToCacheFile(File imageFile, String fileName) throws IOException {
        return compressToFile(imageFile, maxWidth, maxHeight, format, quality, cacheDir + File.separator + fileName);
    }

    public static Bitmap decodeScaled(File imageFile) throws IOException {
        return decodeSampledRotated(imageFile, maxWidth, maxHeight);
    }

}
