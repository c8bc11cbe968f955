/*
 * Loads an image from a content Uri and shrinks it to fit a longest-side limit and a JPEG byte
 * budget. compress decodes with power-of-two subsampling, rescales so neither side exceeds
 * maxDimension, and checks the size at quality 100. Only if the image is over budget does it
 * binary-search a JPEG quality and decode the re-encoded bytes. lastQuality holds the quality
 * chosen by the latest search, or 100 before any search. Decode and search failures return null.
 */
package com.didi.safety.onesdk.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;

public class ImageCompressor {

    /**
     * Stays at 100; it is used only for the first size check in fitsSizeLimit.
     */
    private int quality = 100;
    private Context context;
    private double maxSizeMb;
    private double maxDimension;
    private int lastQuality;

    public ImageCompressor(Context context, double maxDimension, double maxSizeMb) {
        this.context = context;
        this.maxSizeMb = maxSizeMb;
        this.maxDimension = maxDimension;
        this.lastQuality = 100;
    }

    public Bitmap compress(Uri uri) {
        Bitmap scaledBitmap = decodeScaled(uri, context);
        if (scaledBitmap == null) {
            return null;
        }
        // When the quality-100 JPEG already fits, the scaled bitmap is returned without
        // re-encoding and lastQuality is left unchanged.
        if (fitsSizeLimit(scaledBitmap)) {
            return scaledBitmap;
        }
        Bitmap compressed = compressToSize(scaledBitmap, maxSizeMb);
        // compressToSize returns a new bitmap decoded from bytes, so the scaled source is freed
        // here even when that result is null.
        if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
            scaledBitmap.recycle();
        }
        return compressed;
    }

    private boolean fitsSizeLimit(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        int byteSize = baos.size();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: maxSizeMb 0.5 gives a limit of 524288 bytes.
        double maxBytes = maxSizeMb * 1024 * 1024;
        return (double) byteSize <= maxBytes;
    }

    private android.graphics.Bitmap decodeScaled(android.net.Uri uri, Context context) {
        ParcelFileDescriptor descriptor = null;
        Bitmap decoded = null;
        Bitmap finalBitmap = null;
        try {
            descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (descriptor == null) return null;
            FileDescriptor fd = descriptor.getFileDescriptor();

            BitmapFactory.Options bo = new BitmapFactory.Options();
            bo.inJustDecodeBounds = true;
            // This first pass reads only the dimensions, so the sample size is chosen before any
            // pixels are allocated.
            BitmapFactory.decodeFileDescriptor(fd, null, bo);
            if (bo.outWidth <= 0 || bo.outHeight <= 0) return null;

            bo.inSampleSize = calcSampleSize(bo, maxDimension);
            bo.inJustDecodeBounds = false;
            // If this decode returns null, getWidth throws and the catch block returns null.
            decoded = BitmapFactory.decodeFileDescriptor(fd, null, bo);
            int srcW = decoded.getWidth();
            int srcH = decoded.getHeight();
            if (srcW <= 0 || srcH <= 0) return null;

            if (srcW > maxDimension || srcH > maxDimension) {
                // Example: a 3000x2000 source is decoded at sample size 2 to 1500x1000; with
                // maxDimension 1024 the scale is 0.6827, giving 1024x683.
                float scale = (float) maxDimension / (srcW > srcH ? (float) srcW : srcH);
                int dstW = Math.round(srcW * scale);
                int dstH = Math.round(srcH * scale);
                if (dstW <= 0 || dstH <= 0) return null;
                finalBitmap = Bitmap.createScaledBitmap(decoded, dstW, dstH, true);
            } else {
                // createBitmap may return the same object as decoded, which is why the finally
                // block compares the two before recycling.
                finalBitmap = Bitmap.createBitmap(decoded);
            }
            return finalBitmap;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            // Recycle the intermediate bitmap unless it is the one being returned
            if (decoded != null && decoded != finalBitmap && !decoded.isRecycled()) {
                decoded.recycle();
            }
        }
    }

    /**
     * Doubles the sample size until the longest side fits, then steps back one power of two if it
     * now falls below maxDim, so the decode stays at or above the limit and decodeScaled does the
     * exact scaling. Example: longest side 3000 and maxDim 1024 gives 2, then 4 (750 px), then
     * back to 2 (1500 px).
     */
    private int calcSampleSize(BitmapFactory.Options options, double maxDim) {
        double largest = Math.max(options.outHeight, options.outWidth);
        int sampleSize = 1;
        while (largest / sampleSize > maxDim) {
            sampleSize *= 2;
        }
        if (largest / sampleSize < maxDim && sampleSize > 1) {
            sampleSize /= 2;
        }
        return sampleSize;
    }

    public int getLastQuality() {
        return this.lastQuality;
    }

    /**
     * Binary search over JPEG quality from 0 to 100 that accepts any size between 90% and 100% of
     * the target. Example with a 1 MB target: 50 is tried first; if that gives 1.2 MB, the upper
     * bound becomes 50 and 25 is tried next. After six tries the last encoding is decoded even if
     * it missed the window.
     */
    public Bitmap compressToSize(Bitmap bmp, double targetMb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int qualityLow = 0;
        int qualityHigh = 100;
        int desiredQuality = 0;
        try {
            // Binary search on the JPEG quality, at most 6 steps
            for (int i = 0; i < 6; i++) {
                desiredQuality = ((qualityLow + qualityHigh) / 2);
                baos.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, desiredQuality, baos);
                double sizeBytes = (double) baos.size();
                double targetBytes = targetMb * 1024 * 1024;
                if (sizeBytes < targetBytes * 0.9) {
                    qualityLow = desiredQuality;
                } else if (baos.size() > targetBytes) {
                    qualityHigh = desiredQuality;
                } else {
                    break;
                }
            }
            if (desiredQuality != 0) {
                this.lastQuality = desiredQuality;
            }
            Bitmap result = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
