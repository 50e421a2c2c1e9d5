/*
 * Lets the user choose a background image from the gallery, the camera, or a grid of categorized
 * images, crops it with UCrop to the requested aspect ratio, and passes the cropped file on. The
 * category list is fetched once as JSON from the URL returned by the native Background method and
 * kept in the static arrayCat; the horizontal strip shows the categories and the grid shows
 * arrayWallpaper, which the category loaders refill. Each path first gets a content URI, either
 * directly from the gallery or by writing a temporary file and running the media scanner, and then
 * calls startCrop. The crop result returns through onActivityResult to handleCropResult, which
 * opens ActivityImageEditor or, in edit mode, returns the URI to the caller. sdImageMainDirectory
 * holds the latest temporary file and links the writing step to the cleanup after cropping.
 */
package com.torletor.postmedia.socialmediapostmaker.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mindorks.paracamera.Camera;
import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.adapter.CatAdapter;
import com.torletor.postmedia.socialmediapostmaker.adapter.CatImageAdapter;
import com.torletor.postmedia.socialmediapostmaker.adsmodel.fullads;
import com.torletor.postmedia.socialmediapostmaker.adsmodel.loadads;
import com.torletor.postmedia.socialmediapostmaker.model.BackgroundMainModel;
import com.torletor.postmedia.socialmediapostmaker.model.CatBackgroundModel;
import com.torletor.postmedia.socialmediapostmaker.model.CatModel;
import com.torletor.postmedia.socialmediapostmaker.view.loadpopup;
import com.yalantis.ucrop.UCrop;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives grid taps through CatImageAdapter.ClickImage: clickImage crops a bundled resource
 * image, and clickImageDownload fetches the remote image first.
 */
public class BackgroundImagePickActivity extends AppCompatActivity implements CatImageAdapter.ClickImage {

    /**
     * Every crop writes to this one name in the cache directory, so each new crop overwrites the
     * previous output file.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    private static final int REQUEST_SELECT_PICTURE = 1;
    private static final int REQUEST_SELECT_PICTURE_FOR_FRAGMENT = 2;
    /**
     * Request code for the gallery permission prompt; when it is granted,
     * onRequestPermissionsResult calls pickFromGallery again.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 1001;
    /**
     * Request code for the camera permission prompt; when it is granted,
     * onRequestPermissionsResult calls pickFromCamera again.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION_CAMERA = 1002;
    /**
     * Static, so the parsed categories outlive this activity instance within the process; onCreate
     * reuses them and makes the network call only while the list is empty.
     */
    static ArrayList<BackgroundMainModel> arrayCat = new ArrayList<>();
    private static String FOLDER = "";
    public static int CAMERA_PREVIEW_RESULT = 1;
    Activity activity;
    TextView tvSize;
    RecyclerView rvImage, rvCat;
    /**
     * The grid adapter is built on this exact list object, so the loaders clear and refill it in
     * place and never reassign it.
     */
    ArrayList<CatBackgroundModel> arrayWallpaper = new ArrayList<>();
    ArrayList<CatModel> arrayBokeh = new ArrayList<>();
    CatImageAdapter catImageAdapter;
    /**
     * Output width and height taken from the launching intent, 1080 by default. They serve as the
     * size label and as the crop aspect ratio.
     */
    int ratio1, ratio2;
    CatAdapter catAdapter;
    /**
     * Kept as a field because onActivityResult reads the captured bitmap from the same instance
     * that pickFromCamera built.
     */
    Camera camera;
    /**
     * Request code for the gallery chooser. onActivityResult compares it with the camera and crop
     * codes in order, and the first match wins.
     */
    private int requestMode = 1005;
    /**
     * The most recent temporary image written by clickImage, the camera result or the download
     * task. The scan uses its path, and handleCropResult deletes it after a successful crop.
     */
    File sdImageMainDirectory = null;
    /**
     * True when the caller opened this screen to swap a background. The crop result is then
     * returned with setResult, and the slide animations are skipped.
     */
    boolean isEdit = false;

    static {
        // Loads the native library that implements Background. It runs in a static initializer, so
        // it is loaded before any instance can call that method.
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_image_pick);
        tvSize = findViewById(R.id.tvSize);
        rvImage = findViewById(R.id.rvImage);
        rvCat = findViewById(R.id.rvCat);
        activity = BackgroundImagePickActivity.this;
        bannerads();

        // The width and height come from two extras named "size_first" and "size2"; a missing
        // extra falls back to 1080.
        ratio1 = getIntent().getIntExtra("size_first", 1080);
        ratio2 = getIntent().getIntExtra("size2", 1080);
        isEdit = getIntent().getBooleanExtra("isEditPage", false);

        // The entry animation is only used on the normal path. onBackPressed applies the same
        // check to the exit animation.
        if (!isEdit) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // For example, extras of 1080 and 1920 show "Size: 1080 * 1920".
        tvSize.setText("Size: " + ratio1 + " * " + ratio2);

        findViewById(R.id.llGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFromGallery();
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.llCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFromCamera();
            }
        });
        // Three-column vertical grid for the images of the selected category.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false);
        rvImage.setLayoutManager(gridLayoutManager);

        // Horizontal strip for the category names.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvCat.setLayoutManager(linearLayoutManager);

        // A cached list from an earlier visit is shown at once; otherwise GetData loads it, and
        // its success handler calls setData.
        if (arrayCat.size() > 0) {
            setData();
        } else {
            GetData();
        }
        // Asks for storage access up front with request code 6. onRequestPermissionsResult sends
        // that code to its default branch, so nothing is retried from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
            }
        }
    }

    /**
     * Adds the banner view supplied by the loadads singleton into the banner container of the
     * layout.
     */
    private void bannerads() {
        LinearLayout lblbanner = findViewById(R.id.banner_container);
        lblbanner.addView(loadads.getInstance().addbanner(activity));
    }

    /**
     * Each category loader refills arrayWallpaper in place from the first category whose name
     * matches, ignoring case. The adapter keeps this same list, so notifyDataSetChanged is enough
     * once the first call has created it. If no name matches, the grid comes out empty.
     */
    public void Birthday() {
        arrayWallpaper.clear();
        for (int i = 0; i < arrayCat.size(); i++) {
            if (arrayCat.get(i).getName().equalsIgnoreCase("birthday")) {
                arrayWallpaper.addAll(arrayCat.get(i).getWallpaper());
                break;
            }
        }
        if (catImageAdapter != null) {
            catImageAdapter.notifyDataSetChanged();
        } else {
            catImageAdapter = new CatImageAdapter(activity, arrayWallpaper);
            rvImage.setAdapter(catImageAdapter);
            catImageAdapter.RegisterClickIn(this);
        }
    }

    /**
     * setData calls this loader directly, so on the first display it is the call that creates the
     * grid adapter and registers this activity for its clicks.
     */
    public void Bokeh() {
        arrayWallpaper.clear();
        for (int i = 0; i < arrayCat.size(); i++) {
            if (arrayCat.get(i).getName().equalsIgnoreCase("Bokeh")) {
                arrayWallpaper.addAll(arrayCat.get(i).getWallpaper());
                break;
            }
        }
        if (catImageAdapter != null) {
            catImageAdapter.notifyDataSetChanged();
        } else {
            catImageAdapter = new CatImageAdapter(activity, arrayWallpaper);
            rvImage.setAdapter(catImageAdapter);
            catImageAdapter.RegisterClickIn(this);
        }
    }

    public void Brick() {
        arrayWallpaper.clear();
        for (int i = 0; i < arrayCat.size(); i++) {
            if (arrayCat.get(i).getName().equalsIgnoreCase("Brick")) {
                arrayWallpaper.addAll(arrayCat.get(i).getWallpaper());
                break;
            }
        }
        if (catImageAdapter != null) {
            catImageAdapter.notifyDataSetChanged();
        } else {
            catImageAdapter = new CatImageAdapter(activity, arrayWallpaper);
            rvImage.setAdapter(catImageAdapter);
            catImageAdapter.RegisterClickIn(this);
        }
    }

    public void Cats() {
        arrayWallpaper.clear();
        for (int i = 0; i < arrayCat.size(); i++) {
            if (arrayCat.get(i).getName().equalsIgnoreCase("Cats")) {
                arrayWallpaper.addAll(arrayCat.get(i).getWallpaper());
                break;
            }
        }
        if (catImageAdapter != null) {
            catImageAdapter.notifyDataSetChanged();
        } else {
            catImageAdapter = new CatImageAdapter(activity, arrayWallpaper);
            rvImage.setAdapter(catImageAdapter);
            catImageAdapter.RegisterClickIn(this);
        }
    }

    public void Chevron() {
        arrayWallpaper.clear();
        for (int i = 0; i < arrayCat.size(); i++) {
            if (arrayCat.get(i).getName().equalsIgnoreCase("Chevron")) {
                arrayWallpaper.addAll(arrayCat.get(i).getWallpaper());
                break;
            }
        }
        if (catImageAdapter != null) {
            catImageAdapter.notifyDataSetChanged();
        } else {
            catImageAdapter = new CatImageAdapter(activity, arrayWallpaper);
            rvImage.setAdapter(catImageAdapter);
            catImageAdapter.RegisterClickIn(this);
        }
    }

    public void Dogs() {
        arrayWallpaper.clear();
        for (int i = 0; i < arrayCat.size(); i++) {
            if (arrayCat.get(i).getName().equalsIgnoreCase("Dogs")) {
                arrayWallpaper.addAll(arrayCat.get(i).getWallpaper());
                break;
            }
        }
        if (catImageAdapter != null) {
            catImageAdapter.notifyDataSetChanged();
        } else {
            catImageAdapter = new CatImageAdapter(activity, arrayWallpaper);
            rvImage.setAdapter(catImageAdapter);
            catImageAdapter.RegisterClickIn(this);
        }
    }

    public void Fall() {
        arrayWallpaper.clear();
        for (int i = 0; i < arrayCat.size(); i++) {
            if (arrayCat.get(i).getName().equalsIgnoreCase("Fall")) {
                arrayWallpaper.addAll(arrayCat.get(i).getWallpaper());
                break;
            }
        }
        if (catImageAdapter != null) {
            catImageAdapter.notifyDataSetChanged();
        } else {
            catImageAdapter = new CatImageAdapter(activity, arrayWallpaper);
            rvImage.setAdapter(catImageAdapter);
            catImageAdapter.RegisterClickIn(this);
        }
    }

    public void Flower() {
        arrayWallpaper.clear();
        for (int i = 0; i < arrayCat.size(); i++) {
            if (arrayCat.get(i).getName().equalsIgnoreCase("Flower")) {
                arrayWallpaper.addAll(arrayCat.get(i).getWallpaper());
                break;
            }
        }
        if (catImageAdapter != null) {
            catImageAdapter.notifyDataSetChanged();
        } else {
            catImageAdapter = new CatImageAdapter(activity, arrayWallpaper);
            rvImage.setAdapter(catImageAdapter);
            catImageAdapter.RegisterClickIn(this);
        }
    }

    public void Glitter() {
        arrayWallpaper.clear();
        for (int i = 0; i < arrayCat.size(); i++) {
            if (arrayCat.get(i).getName().equalsIgnoreCase("Glitter")) {
                arrayWallpaper.addAll(arrayCat.get(i).getWallpaper());
                break;
            }
        }
        if (catImageAdapter != null) {
            catImageAdapter.notifyDataSetChanged();
        } else {
            catImageAdapter = new CatImageAdapter(activity, arrayWallpaper);
            rvImage.setAdapter(catImageAdapter);
            catImageAdapter.RegisterClickIn(this);
        }
    }

    public void Halloween() {
        arrayWallpaper.clear();
        for (int i = 0; i < arrayCat.size(); i++) {
            if (arrayCat.get(i).getName().equalsIgnoreCase("Halloween")) {
                arrayWallpaper.addAll(arrayCat.get(i).getWallpaper());
                break;
            }
        }
        if (catImageAdapter != null) {
            catImageAdapter.notifyDataSetChanged();
        } else {
            catImageAdapter = new CatImageAdapter(activity, arrayWallpaper);
            rvImage.setAdapter(catImageAdapter);
            catImageAdapter.RegisterClickIn(this);
        }
    }

    public void Love() {
        arrayWallpaper.clear();
        for (int i = 0; i < arrayCat.size(); i++) {
            if (arrayCat.get(i).getName().equalsIgnoreCase("Love")) {
                arrayWallpaper.addAll(arrayCat.get(i).getWallpaper());
                break;
            }
        }
        if (catImageAdapter != null) {
            catImageAdapter.notifyDataSetChanged();
        } else {
            catImageAdapter = new CatImageAdapter(activity, arrayWallpaper);
            rvImage.setAdapter(catImageAdapter);
            catImageAdapter.RegisterClickIn(this);
        }
    }

    /**
     * setData matches "WaterColor" before calling this loader. Both comparisons ignore case, so
     * they accept the same category name.
     */
    public void Watercolor() {
        arrayWallpaper.clear();
        for (int i = 0; i < arrayCat.size(); i++) {
            if (arrayCat.get(i).getName().equalsIgnoreCase("Watercolor")) {
                arrayWallpaper.addAll(arrayCat.get(i).getWallpaper());
                break;
            }
        }
        if (catImageAdapter != null) {
            catImageAdapter.notifyDataSetChanged();
        } else {
            catImageAdapter = new CatImageAdapter(activity, arrayWallpaper);
            rvImage.setAdapter(catImageAdapter);
            catImageAdapter.RegisterClickIn(this);
        }
    }

    public void Wood() {
        arrayWallpaper.clear();
        for (int i = 0; i < arrayCat.size(); i++) {
            if (arrayCat.get(i).getName().equalsIgnoreCase("Wood")) {
                arrayWallpaper.addAll(arrayCat.get(i).getWallpaper());
                break;
            }
        }
        if (catImageAdapter != null) {
            catImageAdapter.notifyDataSetChanged();
        } else {
            catImageAdapter = new CatImageAdapter(activity, arrayWallpaper);
            rvImage.setAdapter(catImageAdapter);
            catImageAdapter.RegisterClickIn(this);
        }
    }

    public void Fun() {
        arrayWallpaper.clear();
        for (int i = 0; i < arrayCat.size(); i++) {
            if (arrayCat.get(i).getName().equalsIgnoreCase("Fun")) {
                arrayWallpaper.addAll(arrayCat.get(i).getWallpaper());
                break;
            }
        }
        if (catImageAdapter != null) {
            catImageAdapter.notifyDataSetChanged();
        } else {
            catImageAdapter = new CatImageAdapter(activity, arrayWallpaper);
            rvImage.setAdapter(catImageAdapter);
            catImageAdapter.RegisterClickIn(this);
        }
    }

    public void Mix() {
        arrayWallpaper.clear();
        for (int i = 0; i < arrayCat.size(); i++) {
            if (arrayCat.get(i).getName().equalsIgnoreCase("Mix")) {
                arrayWallpaper.addAll(arrayCat.get(i).getWallpaper());
                break;
            }
        }
        if (catImageAdapter != null) {
            catImageAdapter.notifyDataSetChanged();
        } else {
            catImageAdapter = new CatImageAdapter(activity, arrayWallpaper);
            rvImage.setAdapter(catImageAdapter);
            catImageAdapter.RegisterClickIn(this);
        }
    }

    @Override
    public void clickImage(int position) {
        // The image is read from the app's own resources: the model's getImage_def value is
        // appended as the path of an android.resource URI under the package name.
        Uri address = Uri.parse("android.resource://com.torletor.postmedia.socialmediapostmaker/" + arrayWallpaper.get(position).getImage_def());

        try {
            // The second-level timestamp gives each copy its own name. Two copies made within the
            // same second share a name, and the second overwrites the first.
            String timeStamp = new SimpleDateFormat(
                    "yyyyMMdd_HHmmss").format(new Date());
            // If this open fails, the exception skips the inner blocks, so nothing is written or
            // scanned and no crop starts.
            InputStream input = getContentResolver().openInputStream(address);
            try {
                // The copy is placed in a "drawable" folder under a directory named after app_name
                // on external storage. handleCropResult later tries to remove both the file and
                // that folder.
                File storage = new File(Environment.getExternalStorageDirectory()
                        + File.separator + getString(R.string.app_name)
                        + "/drawable" + File.separator);
                // mkdirs returns false when the folder already exists; that result is ignored, and
                // the file open below fails if the folder is truly missing.
                storage.mkdirs();

                sdImageMainDirectory = new File(
                        storage,
                        "tempImg" + timeStamp + ".jpg");

                OutputStream output = new FileOutputStream(sdImageMainDirectory);
                try {
                    // Copies in 4 KB chunks until read returns -1 at the end of the stream. Each
                    // chunk writes only the count bytes it actually read.
                    byte data[] = new byte[4096];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }

                    output.flush();
                } finally {
                    output.close();
                }
            } finally {
                // the copied file is scanned and cropped even if copying failed part way
                input.close();
                // Scanning registers the copy in the media store. The callback receives a media
                // URI for it, and that URI, rather than the file path, goes to startCrop.
                MediaScannerConnection.scanFile(BackgroundImagePickActivity.this,
                        new String[]{sdImageMainDirectory.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, final Uri uri) {
                                startCrop(uri);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clickImageDownload(int position) {
        // Only the remote image URL is passed. The task saves it, scans it and starts the crop
        // when it finishes.
        new DownloadFileFromURL().execute(arrayWallpaper.get(position).getImage());
    }

    @Override
    public void onBackPressed() {
        // The superclass finishes the activity first; the slide-out animation is then applied to
        // that exit on the normal path only.
        super.onBackPressed();
        if (!isEdit) {
            overridePendingTransition(R.anim.slide_out_right, R.anim.slide_out_right);
        }
    }

    /**
     * On Android 6.0 and later the chooser opens only once read access is granted. Otherwise both
     * storage permissions are requested, and a grant brings control back here through
     * onRequestPermissionsResult.
     */
    private void pickFromGallery() {
        // Check for the external storage permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            } else {
                // Choose image from Gallery
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The pick returns to onActivityResult under requestMode, with the chosen image's
                // content URI as the result data.
                startActivityForResult(Intent.createChooser(intent, "Image"), requestMode);
            }
        } else {
            // Below Android 6.0, permissions are granted at install time, so the chooser opens
            // without a check.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(intent, "Image"), requestMode);
        }
    }

    private void pickFromCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only CAMERA is checked here, yet all three permissions are requested. On the answer,
            // only grantResults[2], the camera permission, decides whether to retry.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_STORAGE_READ_ACCESS_PERMISSION_CAMERA);
            } else {
                // The request code set here, Camera.REQUEST_TAKE_PHOTO, is the one
                // onActivityResult checks before it reads the bitmap from this same camera
                // instance.
                camera = new Camera.Builder()
                        .resetToCorrectOrientation(true)
                        .setTakePhotoRequestCode(Camera.REQUEST_TAKE_PHOTO)
                        .setDirectory("pics")
                        .setName("photo_" + System.currentTimeMillis())
                        .setImageFormat("jpg")
                        .build(this);
                try {
                    // Starts the capture. A failure to launch is only printed, and no result
                    // arrives.
                    camera.takePicture();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            camera = new Camera.Builder()
                    .resetToCorrectOrientation(true)
                    .setTakePhotoRequestCode(Camera.REQUEST_TAKE_PHOTO)
                    .setDirectory("pics")
                    .setName("photo_" + System.currentTimeMillis())
                    .setImageFormat("jpg")
                    .build(this);
            try {
                camera.takePicture();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Only the two retry codes are handled here; every other code goes to the superclass.
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                // Index 0 is READ_EXTERNAL_STORAGE because the permissions were requested in that
                // order. A denial does nothing further.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Success
                    pickFromGallery();
                }
                break;
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION_CAMERA:
                if (grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    // Success
                    pickFromCamera();
                }
                break;
            default:
                // Code 6 from onCreate lands here, so the answer to the startup permission prompt
                // triggers no action in this activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Only successful results are routed by request code; cancelled picks, captures and crops
        // fall through without any action.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestMode) {
                // The gallery returns the picked image as the intent data. A null URI is reported
                // instead of cropped.
                Uri uri = result.getData();
                if (uri != null) {
                    startCrop(uri);
                } else {
                    Toast.makeText(activity, "try to different image", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == Camera.REQUEST_TAKE_PHOTO) {
                // The camera path names its copy with the same timestamp pattern and places it in
                // the same "drawable" folder as clickImage.
                String timeStamp = new SimpleDateFormat(
                        "yyyyMMdd_HHmmss").format(new Date());
                // Reads the photo captured by the camera instance that pickFromCamera built. A
                // null bitmap means no picture is available, which is reported by the toast below.
                Bitmap bitmap = camera.getCameraBitmap();

                if (bitmap != null) {
                    try {
                        File storage = new File(Environment.getExternalStorageDirectory()
                                + File.separator + getString(R.string.app_name)
                                + "/drawable" + File.separator);
                        storage.mkdirs();

                        sdImageMainDirectory = new File(
                                storage,
                                "tempImg" + timeStamp + ".jpg");

                        FileOutputStream fos = new FileOutputStream(sdImageMainDirectory);
                        // Re-encodes the captured bitmap as JPEG at quality 90 before it is
                        // scanned and cropped.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.flush();
                        fos.close();

                        // As in clickImage, the scan callback provides the media URI that
                        // startCrop opens.
                        MediaScannerConnection.scanFile(BackgroundImagePickActivity.this,
                                new String[]{sdImageMainDirectory.getAbsolutePath()}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, final Uri uri) {
                                        startCrop(uri);
                                    }
                                });
                    } catch (IOException e) {
                        // A failure while writing is only printed, so the crop never starts and no
                        // message is shown.
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Picture not taken!", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(result);
            }
        }
        // This is checked outside the RESULT_OK block because UCrop reports a failed crop with its
        // own result code instead of RESULT_OK.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(result);
        }
    }

    /**
     * Every source path ends here. The crop writes to the fixed cache file and returns through
     * onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCrop(@NonNull Uri uri) {
        try {
            String destinationFileName = SAMPLE_CROPPED_IMAGE_NAME;
            destinationFileName += ".jpg";
            UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
            // The frame takes the requested proportions: for example, 1080 and 1920 give a 9:16
            // portrait frame, and 1080 by 1080 gives a square.
            uCrop = uCrop.withAspectRatio(ratio1, ratio2);
            // Adds the toolbar colors and the free-style crop setting from advancedConfig before
            // the crop starts.
            uCrop = advancedConfig(uCrop);
            uCrop.start(BackgroundImagePickActivity.this);
        } catch (Exception e) {
            // If the crop cannot start, the exception is only printed, and the user stays on the
            // picker.
            e.printStackTrace();
        }
    }

    private void handleCropError(@NonNull Intent result) {
        // UCrop stores the failure in the result intent. When none is present, a generic message
        // is shown instead.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("eror", "handleCropError: ", cropError);
            Toast.makeText(activity, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropResult(@NonNull Intent result) {
        // The output is a file URI for the cache file set in startCrop. Nothing happens unless
        // that file exists on disk.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            File f = new File(resultUri.getPath());
            if (f.exists()) {
                // After a successful crop the temporary source copy is no longer needed, so it is
                // deleted.
                if (sdImageMainDirectory != null) {
                    sdImageMainDirectory.delete();
                    sdImageMainDirectory.deleteOnExit();

                    // File.delete removes a directory only when it is empty, so the Camera and
                    // drawable folders disappear only if nothing else is left in them.
                    File file = new File(Environment.getExternalStorageDirectory()
                            + File.separator + getString(R.string.app_name)
                            + "/Camera" + File.separator);
                    file.delete();
                    file = new File(Environment.getExternalStorageDirectory()
                            + File.separator + getString(R.string.app_name)
                            + "/drawable" + File.separator);
                    file.delete();
                }
                // Navigation waits until the full-screen ad reports back through its callback.
                fullads.getInstance().showad(activity, new fullads.MyCallbackfinal() {
                    @Override
                    public void callbackCallfinal() {
                        // On the normal path the cropped image opens in the editor as "imageUri".
                        // In edit mode the URI is put into the launching intent as "url", returned
                        // with RESULT_OK, and the picker closes.
                        if (!isEdit) {
                            Intent intent = new Intent(activity, ActivityImageEditor.class);
                            intent.putExtra("imageUri", resultUri.toString());
                            startActivity(intent);
                        } else {
                            Intent intent = getIntent();
                            intent.putExtra("url", resultUri.toString());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }
        } else {
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Styles the crop screen with the app colors, keeps the bottom controls visible, and enables
     * free-style cropping on top of the requested aspect ratio.
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white));
        return uCrop.withOptions(options);
    }

    /**
     * Fetches the category list from the URL returned by the native Background method. A progress
     * popup is shown until any response handler hides it.
     */
    public void GetData() {
        loadpopup.getInstance().showprogress(activity);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Background(), null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                loadpopup.getInstance().hideprogress();
                Log.e("onSuccess", response.toString());
                try {
                    // Cleared before the refill, so a repeated load replaces the cached categories
                    // instead of appending duplicates.
                    arrayCat.clear();
                    JSONArray result = response.getJSONArray("data");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject jsonObject = result.getJSONObject(i);
                        // Each element of "data" is mapped with Gson onto BackgroundMainModel; the
                        // name and the wallpaper list read by the loaders come from here.
                        BackgroundMainModel categoryModel = new Gson().fromJson(jsonObject.toString(), BackgroundMainModel.class);
                        // Exactly the Bokeh entry is flagged selected, which matches the Bokeh
                        // grid that setData shows first.
                        if (categoryModel.getName().equalsIgnoreCase("bokeh")) {
                            categoryModel.setSelected(true);
                        } else {
                            categoryModel.setSelected(false);
                        }
                        arrayCat.add(categoryModel);
                    }
                    setData();
                } catch (JSONException e) {
                    // If "data" is missing or malformed, setData is never reached, and the screen
                    // shows no categories.
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray timeline) {
                loadpopup.getInstance().hideprogress();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                loadpopup.getInstance().hideprogress();
            }

            // A body that is not JSON, such as an HTML error page, arrives here.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                loadpopup.getInstance().hideprogress();
            }
        });
    }


    /**
     * Builds the category strip from arrayCat and wires taps to the matching category loader. The
     * first grid shown is the Bokeh category, the entry that GetData flags selected.
     */
    public void setData() {
        // The category strip shares the static arrayCat, so selection flags set on its entries are
        // visible to the click handler below.
        catAdapter = new CatAdapter(activity, arrayCat);
        catAdapter.RegisterClickIn(new CatAdapter.ClickCat() {
            @Override
            public void click() {
                catAdapter = new CatAdapter(activity, arrayCat);
                // The loop dispatches on the first entry flagged selected and then breaks. A
                // selected name that matches no branch calls no loader, so the grid keeps its
                // earlier images.
                for (int i = 0; i < arrayCat.size(); i++) {
                    if (arrayCat.get(i).isSelected()) {
                        String name = arrayCat.get(i).getName();
                        if (name.equalsIgnoreCase("Birthday")) {
                            Birthday();
                            break;
                        } else if (name.equalsIgnoreCase("Bokeh")) {
                            Bokeh();
                            break;
                        } else if (name.equalsIgnoreCase("Brick")) {
                            Brick();
                            break;
                        } else if (name.equalsIgnoreCase("Cats")) {
                            Cats();
                            break;
                        } else if (name.equalsIgnoreCase("Chevron")) {
                            Chevron();
                            break;
                        } else if (name.equalsIgnoreCase("Dogs")) {
                            Dogs();
                            break;
                        } else if (name.equalsIgnoreCase("Fall")) {
                            Fall();
                            break;
                        } else if (name.equalsIgnoreCase("Flower")) {
                            Flower();
                            break;
                        } else if (name.equalsIgnoreCase("Glitter")) {
                            Glitter();
                            break;
                        } else if (name.equalsIgnoreCase("Halloween")) {
                            Halloween();
                            break;
                        } else if (name.equalsIgnoreCase("Love")) {
                            Love();
                            break;
                        } else if (name.equalsIgnoreCase("WaterColor")) {
                            Watercolor();
                            break;
                        } else if (name.equalsIgnoreCase("Wood")) {
                            Wood();
                            break;
                        } else if (name.equalsIgnoreCase("Fun")) {
                            Fun();
                            break;
                        } else if (name.equalsIgnoreCase("Mix")) {
                            Mix();
                            break;
                        }
                    }
                }

            }
        });
        rvCat.setAdapter(catAdapter);
        // Scrolls the strip to each selected entry; after GetData only the Bokeh entry is flagged,
        // so the strip ends on it.
        for (int i = 0; i < arrayCat.size(); i++) {
            if (arrayCat.get(i).isSelected()) {
                rvCat.smoothScrollToPosition(i);
            }
        }
        Bokeh();
    }

    /**
     * Implemented in native-lib, loaded by the static initializer; GetData uses its return value
     * as the request URL.
     */
    public native String Background();

    /**
     * Downloads a remote image to a fixed file in the Camera folder, reports progress as a
     * percentage on a pie HUD, and then scans and crops the saved file.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        String pkg, appname;
        KProgressHUD hud;
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The HUD is created on the UI thread before the background work starts; a maximum of
            // 100 lets the published percentages map straight onto it.
            hud = KProgressHUD.create(activity)
                    .setStyle(KProgressHUD.Style.PIE_DETERMINATE)
                    .setLabel("Please wait")
                    .setDetailsLabel("Downloading Image");
            hud.setMaxProgress(100);
            hud.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // Only the first URL argument is used.
                URL url = new URL(f_url[0]);
                // This connection supplies the content length; the bytes themselves are read
                // through the separate stream opened by url.openStream.
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);


                File storage = new File(Environment.getExternalStorageDirectory()
                        + File.separator + getString(R.string.app_name)
                        + "/Camera" + File.separator);
                storage.mkdirs();

                // The fixed name means each download overwrites the previous one. The shared field
                // is set here on the worker thread and read later by onPostExecute and
                // handleCropResult.
                sdImageMainDirectory = new File(
                        storage,
                        "temp.png");

                // Output stream to write file
                OutputStream output = new FileOutputStream(sdImageMainDirectory);

                // Copies in 1 KB chunks, publishing progress after each chunk.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // Progress is the running total as a share of the content length: for example,
                    // 51200 of 204800 bytes publishes "25".
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // Returning the path signals success to onPostExecute.
                return sdImageMainDirectory.getAbsolutePath();
            } catch (Exception e) {
                // Any exception in the download lands here and leads to a null result, which
                // onPostExecute reports as a failed download.
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            hud.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            try {
                // Dismissed first, so the HUD is closed on both the success path and the failure
                // path.
                hud.dismiss();
                // A failed download returns no path: nothing is cropped.
                if (file_url == null) {
                    Toast.makeText(activity, "Image not downloaded!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The scan adds the file to the media store; its callback then starts the crop on
                // the media URI.
                MediaScannerConnection.scanFile(activity,
                        new String[]{sdImageMainDirectory.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, final Uri uri) {
                                startCrop(uri);
                            }
                        });
            } catch (Exception e) {
                // An exception while scanning is only printed; the HUD is already closed, and no
                // crop starts.
                e.printStackTrace();
            }
        }

    }

}
