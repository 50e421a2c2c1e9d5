/*
 * Stand-in for ParaCamera (com.mindorks:paracamera, not served here): takePicture asks the camera
 * app for a picture written to <directory>/<name>.<format> in the app's storage, and
 * getCameraBitmap decodes that file, turned upright by its EXIF orientation when asked to. As with
 * the library, the app declares a FileProvider with the authority <package>.fileprovider.
 */
package com.mindorks.paracamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class Camera {
    public static final int REQUEST_TAKE_PHOTO = 1234;

    private final Activity activity;
    private final int requestCode;
    private final boolean resetOrientation;
    private final File file;

    private Camera(Builder builder, Activity activity) {
        this.activity = activity;
        this.requestCode = builder.requestCode;
        this.resetOrientation = builder.resetOrientation;
        File directory = activity.getExternalFilesDir(builder.directory);
        directory.mkdirs();
        this.file = new File(directory, builder.name + "." + builder.format);
    }

    /** The camera app writes the picture straight to the file that this instance decodes. */
    public void takePicture() {
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Null while no picture has been written. */
    public Bitmap getCameraBitmap() {
        // The stub decodes the file at full size, while the library's builder also takes a
        // compression and an image height that it scales the picture to.
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        if (bitmap == null || !resetOrientation) {
            return bitmap;
        }
        int degrees;
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            degrees = 0;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static class Builder {
        private int requestCode = REQUEST_TAKE_PHOTO;
        private boolean resetOrientation;
        private String directory = "pictures";
        private String name = "photo";
        private String format = "jpg";

        public Builder resetToCorrectOrientation(boolean reset) {
            this.resetOrientation = reset;
            return this;
        }

        public Builder setTakePhotoRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setImageFormat(String format) {
            this.format = format;
            return this;
        }

        public Camera build(Activity activity) {
            return new Camera(this, activity);
        }
    }
}
