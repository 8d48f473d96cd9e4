package hk.teldato.swedawatch.buttons;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public final class BitmapUtils {
	/**
	 * Returns a 96x96 bitmap cropped from the centre of the photo, or null when nothing could be
	 * decoded. The EXIF thumbnail is used instead of the full file when, after sampling, it is at
	 * least as wide.
	 */
	public static Bitmap loadScaledBitmap(String photoPath) {
		Bitmap loadedBitmap = null;

		// Try to extract a thumbnail from the file.
		ThumbnailResult result = new ThumbnailResult();
		if (photoPath != null) {
			byte[] thumbnail = null;
			try {
				// A read failure only loses the thumbnail. The full file is still tried below.
				ExifInterface exifInterface = new ExifInterface(photoPath);
				thumbnail = exifInterface.getThumbnail();
			} catch (IOException ex) {
				Log.w("BitmapUtils", ex);
			}

			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			BitmapFactory.Options thumbnailOptions = new BitmapFactory.Options();
			int thumbnailWidth = 0;
			int bitmapWidth = 0;

			// See if the thumbnail is big enough to use.
			if (thumbnail != null) {
				// A bounds-only pass returns no bitmap. It fills outWidth and outHeight, which
				// calculateInSampleSize reads.
				thumbnailOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length,
						thumbnailOptions);
				// calculateInSampleSize never returns less than 1, so the division below is safe.
				thumbnailOptions.inSampleSize = calculateInSampleSize(thumbnailOptions);
				thumbnailWidth = thumbnailOptions.outWidth
						/ thumbnailOptions.inSampleSize;
			}
			bitmapOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(photoPath, bitmapOptions);
			bitmapOptions.inSampleSize = calculateInSampleSize(bitmapOptions);
			bitmapWidth = bitmapOptions.outWidth / bitmapOptions.inSampleSize;

			// The thumbnail wins only when its sampled width is not smaller than the file's.
			// Example: a 160-wide thumbnail sampled by 1 beats a 4000-wide file sampled by 32
			// (125).
			if (thumbnail == null || thumbnailWidth < bitmapWidth) {
				bitmapOptions.inJustDecodeBounds = false;
				result.bitmap = BitmapFactory
						.decodeFile(photoPath, bitmapOptions);
			} else {
				// Decode the thumbnail.
				int width = thumbnailOptions.outWidth;
				int height = thumbnailOptions.outHeight;

				// width and height were taken from the bounds pass. The decode below applies
				// inSampleSize, so the bitmap can be smaller than these values.
				thumbnailOptions.inJustDecodeBounds = false;
				result.bitmap = BitmapFactory.decodeByteArray(thumbnail, 0,
						thumbnail.length, thumbnailOptions);
				if (result.bitmap != null) {
					result.thumbnail = thumbnail;
					result.width = width;
					result.height = height;
				}
			}
		}

		// If nothing could be decoded yet, read the file through its
		// descriptor, scaled down by the computed sample size.
		loadedBitmap = result.bitmap;
		// Last attempt, used when a path is given and both decodes above returned null.
		if (loadedBitmap == null && photoPath != null) {
			FileInputStream in = null;
			try {
				in = new FileInputStream(photoPath);
				FileDescriptor descriptor = in.getFD();

				// Read the bounds first, then decode with the computed sample size.
				BitmapFactory.Options imageOptions = new BitmapFactory.Options();
				imageOptions.inSampleSize = 1;
				imageOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFileDescriptor(descriptor, null,
						imageOptions);
				// An outWidth or outHeight of -1 means the bounds could not be read. Returning
				// here skips the final decode.
				if (imageOptions.mCancel || imageOptions.outWidth == -1
						|| imageOptions.outHeight == -1) {
					return null;
				}

				imageOptions.inSampleSize = calculateInSampleSize(imageOptions);
				imageOptions.inJustDecodeBounds = false;
				imageOptions.inDither = false;
				imageOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
				loadedBitmap = BitmapFactory.decodeFileDescriptor(descriptor,
						null, imageOptions);
			} catch (IOException ex) {
				Log.e("BitmapUtils", "", ex);
			} catch (OutOfMemoryError e) {
				// Catching OutOfMemoryError makes an oversized image yield null instead of ending
				// the process.
				Log.e("BitmapUtils", "Unable to decode file " + photoPath
						+ ". OutOfMemoryError.", e);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException ex) {
						Log.e("BitmapUtils", "", ex);
					}
				}
			}
		}
		// Target side length. It must match maxSideLength in calculateInSampleSize.
		float maxImageSideLength = 96;
		// Now that we have a loaded bitmap, create a scaled down and cropped
		// version
		Bitmap scaledBitmap = null;
		if (loadedBitmap != null) {
			// Create a scaled bitmap where the smaller side of the bitmap is
			// the requested max length.
			float scaleRatio = 0;
			// Maps the shorter side to 96. Example: for 400x300, the ratio is 96/300 = 0.32,
			// giving 128x96.
			if (loadedBitmap.getWidth() < loadedBitmap.getHeight()) {
				scaleRatio = maxImageSideLength / loadedBitmap.getWidth();
			} else {
				scaleRatio = maxImageSideLength / loadedBitmap.getHeight();
			}
			// Create the matrix to scale the bitmap.
			Matrix scaleMatrix = new Matrix();
			scaleMatrix.setScale(scaleRatio, scaleRatio);

			// Rescale against the shorter side; scaling is skipped when the
			// ratio is between 0.9 and 1.0.
			int intermediateWidth = loadedBitmap.getWidth();
			int intermediateHeight = loadedBitmap.getHeight();
			// A square image (ratio exactly 1) takes the width branch.
			float newAspectRatio = intermediateWidth / (float) intermediateHeight;
			// Landscape image.
			if (newAspectRatio > 1) {
				// Scale it to fix the height and adjust the width.
				scaleRatio = maxImageSideLength / intermediateHeight;
				// Scaling is skipped when the ratio is between 0.9 and 1.0, i.e. when the shorter
				// side is between 96 and about 106 px. Cropping alone then trims it.
				if (scaleRatio < 0.90F || scaleRatio > 1.00F) {
					// Scale to the right aspect ratio, up or down.
					scaleMatrix.setScale(scaleRatio, scaleRatio);
				} else {
					scaleMatrix = null;
				}
			} else {
				// Scale it to fix the width and adjust the height.
				scaleRatio = maxImageSideLength / intermediateWidth;
				if (scaleRatio < 0.90F || scaleRatio > 1.00F) {
					// Scale to the right aspect ratio, up or down.
					scaleMatrix.setScale(scaleRatio, scaleRatio);
				} else {
					scaleMatrix = null;
				}
			}

			// filter=true gives bilinear filtering while scaling.
			if (scaleMatrix != null) {
				// Create a bitmap with the correct aspect ratio.
				scaledBitmap = Bitmap.createBitmap(loadedBitmap,
						0,
						0,
						loadedBitmap.getWidth(),
						loadedBitmap.getHeight(),
						scaleMatrix,
						true);
			} else {
				// The ratio was within a threshold and we will
				// not perform scaling.
				scaledBitmap = loadedBitmap;
			}

			// Free this bitmap since we don't reuse it anymore.
			if (scaledBitmap != loadedBitmap) {
				// createBitmap can hand back its source. Only a distinct source is recycled, so
				// the returned bitmap stays usable.
				loadedBitmap.recycle();
				loadedBitmap = null;
			}
			// Trim the width and height of the bitmap.
			int shrinkWidth = Math.max(
					0,
					scaledBitmap.getWidth() - (int) maxImageSideLength);
			int shrinkHeight = Math.max(0,
					scaledBitmap.getHeight() - (int) maxImageSideLength);
			// Centre crop: half of each side's excess over 96 is cut from each edge. Example: for
			// 128x96, shrinkWidth is 32 and x starts at 16. Both sides must be at least 96, or
			// createBitmap throws.
			Bitmap scaledAndCropped = Bitmap
					.createBitmap(scaledBitmap,
							shrinkWidth / 2,
							shrinkHeight / 2,
							(int) maxImageSideLength,
							(int) maxImageSideLength);

			// When the crop covers the whole bitmap, createBitmap may return the same instance,
			// which must not be recycled.
			if (scaledAndCropped != scaledBitmap) {
				scaledBitmap.recycle();
			}
			scaledBitmap = scaledAndCropped;
		}
		return scaledBitmap;
	}

	/**
	 * Sample size is the larger of two values. The first is ceil(sqrt(w*h/19200)), where 19200 =
	 * 640*30. The second is min(floor(w/96), floor(h/96)). The result is then rounded up. Example:
	 * for 4000x3000, the values are 25 and 31, so 31 is rounded up to 32.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options) {
		final double width = options.outWidth;
		final double height = options.outHeight;
		final int maxSideLength = 96;
		final double maxNumOfPixels = 640 * 30;
		final double requestedSize = width * height;

		// Smallest sample size that keeps the pixel count within
		// maxNumOfPixels.
		int initialSize = (int) Math.ceil(Math.sqrt(requestedSize / maxNumOfPixels));

		// Largest sample size that keeps both sides at least maxSideLength;
		// the larger of the two sample sizes is used.
		int bestSampleSize = (int) Math.min(Math.floor(width
				/ maxSideLength), Math.floor(height / maxSideLength));
		if (bestSampleSize < initialSize) {
			bestSampleSize = initialSize;

		}

		// roundBy starts at 1 and only grows, so the result is at least 1, even for zero or -1
		// bounds.
		int roundBy = 1;
		// Up to 8, the result is rounded up to a power of two (5 becomes 8). Above 8, it is
		// rounded up to a multiple of 8 (31 becomes 32).
		if (bestSampleSize <= 8) {
			// Round up to the next power of 2.
			roundBy = 1;
			while (roundBy < bestSampleSize) {
				roundBy = roundBy << 1;
			}
		} else {
			// Round up to the next multiple of 8.
			roundBy = (bestSampleSize + 7) / 8 * 8;
		}
		return roundBy;
	}
}
