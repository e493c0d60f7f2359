/*
 * Shows a fixed array of drawable resource ids in a RecyclerView grid, with one image per cell
 * chosen by position.
 */
package com.galvivo.naturephotoframe.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.galvivo.naturephotoframe.R;

public class LovRecyclerViewGridAdapter extends RecyclerView.Adapter<LovRecyclerViewGridAdapter.RecyclerViewGridHolders>{
    private Context context;
    private int[] resImages;

    public LovRecyclerViewGridAdapter(Context context, int[] resImages) {
        this.resImages = resImages;
        this.context = context;
    }

    @Override
    public LovRecyclerViewGridAdapter.RecyclerViewGridHolders onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.hol_item_frame_sele, null);

        return new LovRecyclerViewGridAdapter.RecyclerViewGridHolders(itemView);
    }


    @Override
    public void onBindViewHolder(final RecyclerViewGridHolders holder, final int position)
    {
        // The position stays within bounds because getItemCount reports resImages.length.
        holder.picture.setImageResource(resImages[position]);


    }

    @Override
    public int getItemCount() {
        return resImages.length;
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, which works because the array is never changed by this adapter.
        return i;
    }

    public class RecyclerViewGridHolders extends RecyclerView.ViewHolder {

        public ImageView picture;
        public ProgressBar progressBar;

        public RecyclerViewGridHolders(View itemView) {
            super(itemView);

            picture = itemView.findViewById(R.id.picture);
            progressBar = itemView.findViewById(R.id.progress);
        }
    }
}
