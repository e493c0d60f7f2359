/*
 * Binds a list of frame models to grid cells. Each cell loads its frame image over the network
 * with Glide and hides the cell's progress bar when that load either succeeds or fails. It also
 * shows a download icon or a check icon, depending on whether a matching file exists in a folder
 * that it creates on demand. That folder sits under external storage when it is mounted, and under
 * the app's internal files directory otherwise.
 */
package com.galvivo.naturephotoframe.Adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvivo.naturephotoframe.Model.LovPhotoFrameModel;
import com.galvivo.naturephotoframe.R;

import java.io.File;
import java.util.ArrayList;

public class LovMyRecyclerViewAdapterr extends RecyclerView.Adapter<LovMyRecyclerViewAdapterr.RecyclerViewGridHolderss> {
    public Context context;
    public ArrayList<LovPhotoFrameModel> frameList;
    /**
     * This is static, so every instance shares it. It stays null until the first bind, and each
     * bind sets it again from the string resource.
     */
    private static String directoryName = null;


    public LovMyRecyclerViewAdapterr(ArrayList<LovPhotoFrameModel> frameList, Context context) {
        this.frameList = frameList;
        this.context = context;
    }

    @Override
    public LovMyRecyclerViewAdapterr.RecyclerViewGridHolderss onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.hol_item_frame_sele1, parent, false);

        return new LovMyRecyclerViewAdapterr.RecyclerViewGridHolderss(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewGridHolderss holder, final int position) {
        // The address is the url string resource with the model's image path appended directly,
        // with no separator added between them.
        Glide.with(context).load(context.getString(R.string.url) + frameList.get(position).getPhoto_f_img())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.homeprogress.setVisibility(View.GONE);
                        // Returning false tells Glide the failure was not handled here, so Glide
                        // carries on with its own error handling for the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                        // The progress bar is hidden in both callbacks, so the spinner disappears
                        // whether the load ends in success or in failure.
                        holder.homeprogress.setVisibility(View.GONE);

                        // Returning false lets Glide go on to place the drawable into
                        // holder.picture itself.
                        return false;
                    }
                }).into(holder.picture);

        directoryName = context.getString(R.string.app_name12);

        // The name ends in a bare dot with no extension, so a frame named "sunset" is looked up as
        // "mdidm_sunset.".
        String fileName = "mdidm_" + frameList.get(position).getPhoto_f_name() + ".";

        // If external storage is mounted, its root is used. In any other state, such as read-only
        // or removed, the app's private files directory is used instead.
        String rootPath = isSdPresent() ? Environment.getExternalStorageDirectory().toString() : context.getFilesDir().toString();

        File file = new File(rootPath, directoryName);
        if (!file.exists()) {
            // mkdir creates only the last path segment, so the root must already exist. Its result
            // is only logged. If creation fails, the exists check below finds nothing and the
            // download icon is shown.
            boolean isCreated = file.mkdir();
            if (isCreated)
                Log.d("Directory Create ", "successfully created");
            else
                Log.d("directory", "Not created");
        }

        // Shows whether this frame has already been downloaded
        File file_name = new File(file, fileName);
        if (!file_name.exists()) {
            holder.picture1.setImageResource(R.drawable.ic_file_download_white);
        } else {
            holder.picture1.setImageResource(R.drawable.ic_check_white);
        }

    }

    /**
     * This is true only for the MEDIA_MOUNTED state, so read-only media (MEDIA_MOUNTED_READ_ONLY)
     * counts as absent.
     */
    public static boolean isSdPresent() {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    @Override
    public int getItemCount() {
        return frameList.size();
    }

    public class RecyclerViewGridHolderss extends RecyclerView.ViewHolder {

        /**
         * picture receives the remote frame image and picture1 the download status icon.
         */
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
