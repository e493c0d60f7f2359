/*
 * Shows saved images in a RecyclerView grid, where each entry is either a drawable resource or an
 * image file. onBindViewHolder compares the position with resourceIdCount to pick the loading
 * path. For a resource entry, it parses the id, takes the drawable's bitmap and wraps it in a new
 * BitmapDrawable. For a file entry, it opens and closes the file as a readability check and then
 * decodes it with BitmapFactory.
 */
package com.galvivo.naturephotoframe.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.galvivo.naturephotoframe.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * Grid of saved images. The first resourceIdCount entries of filepath hold drawable resource ids
 * as decimal strings; the others hold file paths.
 */
public class LovMyRecyclerViewAdapterrrr extends RecyclerView.Adapter<LovMyRecyclerViewAdapterrrr.RecyclerViewGridHolderss> {
    private Activity activity;
    private List<String> filepath;
    private List<String> fname;
    /**
     * This is public, so callers can move the boundary after construction. A value of 0 makes
     * every entry a file path.
     */
    public int resourceIdCount=0;

    public LovMyRecyclerViewAdapterrrr(final Activity a, final List<String> filepath, List<String> fname, int resourceIdCount) {
        this.activity = a;
        this.filepath = filepath;
        this.resourceIdCount = resourceIdCount;
        this.fname = fname;

    }

    @Override
    public RecyclerViewGridHolderss onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).inflate(R.layout.hol_photo_list_item, parent, false);

        return new RecyclerViewGridHolderss(itemView);
    }

    /**
     * This returns the boxed position itself, not the path stored at that position.
     */
    public Object getItem(int i) {
        return i;
    }


    @Override
    public void onBindViewHolder(final RecyclerViewGridHolderss holder, final int position) {

        // Entries before resourceIdCount are drawable resource ids, the rest are file paths
        if (position < resourceIdCount) {
            try {

                // A non-numeric string throws NumberFormatException, and a drawable that is not a
                // BitmapDrawable throws ClassCastException. Both are caught below, so the holder
                // keeps whatever image it showed before.
                Bitmap bmp = ((BitmapDrawable) activity.getResources().getDrawable(Integer.parseInt(filepath.get(position)))).getBitmap();

                BitmapDrawable ob = new BitmapDrawable(bmp);
                holder.picture.setImageDrawable(ob);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            File imgFile = new File(filepath.get(position));

            try {
                // A missing file makes this throw FileNotFoundException, which skips the decode. A
                // file that exists but cannot be decoded gives a null bitmap, and the view is
                // cleared.
                FileInputStream fis = new FileInputStream(imgFile);
                fis.close();
                Bitmap bitmap = BitmapFactory.decodeFile(filepath.get(position));
                holder.picture.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    public static boolean isSdPresent() {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    @Override
    public int getItemCount() {
        return filepath.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an item's id changes whenever an earlier entry is
        // removed.
        return i;
    }

    public class RecyclerViewGridHolderss extends RecyclerView.ViewHolder {

        public ImageView picture, picture1;
        public ProgressBar progressBar, homeprogress;

        public RecyclerViewGridHolderss(View itemView) {
            super(itemView);

            picture = itemView.findViewById(R.id.picture);
            picture1 = itemView.findViewById(R.id.picture1);
            progressBar = itemView.findViewById(R.id.progress);
            homeprogress = itemView.findViewById(R.id.homeprogress);
        }
    }
}
