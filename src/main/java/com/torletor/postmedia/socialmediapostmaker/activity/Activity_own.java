/*
 * Shows the images saved in the app's "My Image" folder on external storage as a two-column grid,
 * under a banner ad. When there is nothing to list, a label is shown instead. getData lists the
 * folder into the shared files array and builds a new adapter over it. The inner adapter loads
 * each file with Glide and opens DisplayImageActivity with the file's path when a tile is tapped.
 * After a confirmed delete it calls getData again, so the grid follows what is on disk.
 */
package com.torletor.postmedia.socialmediapostmaker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;
import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.adsmodel.loadads;

import java.io.File;

public class Activity_own extends AppCompatActivity {

    RecyclerView rvSavedImages;
    /**
     * Result of the latest folder listing. It is null when the folder is missing or cannot be
     * read, and tile positions index into it.
     */
    File[] files;

    TextView txt_label;

    public static File share_file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the slide-in transition as this screen opens.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_own);

        System.gc();


        txt_label = findViewById(R.id.txt_lable);
        rvSavedImages = findViewById(R.id.PhoneVideoList);
        bannerads();

        getData();

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    private void bannerads() {

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(loadads.getInstance().addbanner(this));

    }

    public void getData() {

        // Path is the external storage root, then a folder named after the app_name string, then
        // "My Image".
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + "/My Image" + File.separator);

        try {
            // listFiles returns null when the folder does not exist. files becomes null first,
            // then files.length throws and the catch swallows it, so the empty label below is
            // shown.
            files = file.listFiles();
            Log.d("Files", "Size: " + files.length);
            for (int i = 0; i < files.length; i++) {
                Log.d("Files", "FileName:" + files[i].getName());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        if (files != null && files.length > 0) {
            txt_label.setVisibility(View.GONE);
            // A new layout manager and adapter are created on each call, so after a delete the
            // grid is rebuilt from the fresh listing.
            rvSavedImages.setLayoutManager(new GridLayoutManager(this, 2));
            MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(this, files);
            rvSavedImages.setAdapter(adapter);
        } else {
            txt_label.setVisibility(View.VISIBLE);
            // Removing the adapter clears the old tiles when the last image has just been deleted.
            rvSavedImages.setAdapter(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private File[] mData;

        // data is passed into the constructor
        MyRecyclerViewAdapter(Context context, File[] data) {
            this.mInflater = LayoutInflater.from(context);
            this.mData = data;
        }

        // inflates the row layout from xml when needed
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.row_save, parent, false);
            return new ViewHolder(view);
        }

        // binds the image file to the ImageView in each row
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // position is captured by the listeners below and later used to index files. This
            // works because a delete rebuilds the adapter, so indexes never refer to an older
            // listing.
            Glide.with(Activity_own.this).load(mData[position]).into(holder.img_data);

            holder.cvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new FancyAlertDialog.Builder(Activity_own.this)
                            .setTitle("Delete Image")
                            .setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent))
                            .setMessage("Are you sure you want delete image?")
                            .setPositiveBtnBackground(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent))
                            .setPositiveBtnText("Yes")
                            .setAnimation(Animation.POP)
                            .isCancellable(false)
                            .setNegativeBtnText("No")
                            .setIcon(R.mipmap.ic_delete, Icon.Visible)
                            .OnPositiveClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick() {
                                    // Picks the file from the activity's current listing, the same
                                    // array this adapter was built over.
                                    File file = files[position];
                                    if (file != null && file.exists()) {
                                        // After the delete, getData re-lists the folder whatever
                                        // delete returned, so the grid shows what is actually left
                                        // on disk.
                                        file.deleteOnExit();
                                        file.delete();
                                    }
                                    getData();
                                }
                            })
                            .OnNegativeClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick() {
                                }
                            })
                            .build();
                }
            });

            holder.cvMainClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DisplayImageActivity receives the image as an absolute path under the extra
                    // key "file".
                    startActivity(new Intent(Activity_own.this, DisplayImageActivity.class).putExtra("file", files[position].getAbsolutePath()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the activity's files rather than mData; both point to the same array while
            // this adapter is in use.
            return files.length;
        }


        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView img_data;
            CardView cvDelete, cvMainClick;

            ViewHolder(View itemView) {
                super(itemView);
                cvDelete = itemView.findViewById(R.id.cvDelete);
                img_data = itemView.findViewById(R.id.img_list_image);
                cvMainClick = itemView.findViewById(R.id.cvMainClick);
            }

            @Override
            public void onClick(View view) {

            }
        }


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation as this screen closes.
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_out_right);

    }
}
