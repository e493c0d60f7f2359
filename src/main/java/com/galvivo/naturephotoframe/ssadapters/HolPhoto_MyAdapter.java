/*
 * Adapts an array of drawable ids for a list: one row per id, inflated from hol_photo_list_item or
 * reused when the list passes back an old row. getItem returns the id itself, and getItemId
 * returns the position.
 */
package com.galvivo.naturephotoframe.ssadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvivo.naturephotoframe.R;

/**
 * Rows of the frame and effect lists: one square picture per drawable id.
 */
public class HolPhoto_MyAdapter extends BaseAdapter {
    private Context context;
    private int[] images;

    public HolPhoto_MyAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // parent supplies the layout params, and false leaves attaching the row to the list.
            view = LayoutInflater.from(context).inflate(R.layout.hol_photo_list_item, parent, false);
        }
        ImageView picture = view.findViewById(R.id.picture);
        // Set on every call, since a reused row still shows its previous picture.
        picture.setImageResource(images[position]);
        return view;
    }
}
