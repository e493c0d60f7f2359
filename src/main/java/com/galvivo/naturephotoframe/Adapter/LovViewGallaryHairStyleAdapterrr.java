/*
 * Backs an AdapterView list of saved images in which every entry is a file path. getView decodes
 * each file straight from an open stream. The delete button removes the file and its entries from
 * LovDownloadViewActivity's static name and path lists, then refreshes that activity's adapter.
 * When no paths remain, it opens HolStartActivity before finishing the download view.
 */
package com.galvivo.naturephotoframe.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvivo.naturephotoframe.HolStartActivity;
import com.galvivo.naturephotoframe.R;
import com.galvivo.naturephotoframe.activity.LovDownloadViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class LovViewGallaryHairStyleAdapterrr extends BaseAdapter {
	private Activity activity;
	private List<String> filepath;
	private List<String> fname;
	private LayoutInflater inflater = null;
	/**
	 * The constructor never sets this, so it stays 0, and getView treats every entry as a file.
	 */
	public int resourceIdCount=0;

	public LovViewGallaryHairStyleAdapterrr(Activity activityIn, List<String> filepathIn, List<String> fname) {
		activity = activityIn;
		filepath = filepathIn;
		this.fname = fname;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return filepath.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertViewIn, ViewGroup parent) {
		View vi = convertViewIn;
		if (convertViewIn == null) {
			// When convertView is null a new row is inflated; otherwise the recycled row,
			// including its previous image, is reused.
			vi = inflater.inflate(R.layout.hol_item_view_gallery123, null);
		}
		final ImageView img = vi.findViewById(R.id.image);
		LinearLayout btnDelete = vi.findViewById(R.id.lvdelete);
		LinearLayout btnShare = vi.findViewById(R.id.lvshare);


			File imgFile = new File(filepath.get(position));

			try {
				FileInputStream fis = new FileInputStream(imgFile);
				// The bitmap is decoded before the stream is closed. Content that cannot be
				// decoded yields null and clears the view. A missing file throws
				// FileNotFoundException from the constructor above, and the old image stays.
				Bitmap bitmap = BitmapFactory.decodeStream(fis);
				fis.close();
				img.setImageBitmap(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}

		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is an index into the activity's static path list, and the click
				// reads the list as it stands at that moment.
				File file = new File(LovDownloadViewActivity.FilePathStrings.get(position));
				Log.d("ViewGallaryPagerAdapter",""+LovDownloadViewActivity.FilePathStrings.size());
				boolean deleted = file.delete();
				if (deleted) {
					Toast.makeText(LovDownloadViewActivity.getDownloadViewActivity(), "Delete Successfully", Toast.LENGTH_LONG).show();

					// Both static lists lose the same index, so names and paths stay paired.
					LovDownloadViewActivity.FileNameStrings.remove(position);
					LovDownloadViewActivity.FilePathStrings.remove(position);
					Log.d("ViewGallaryPagerAdapter",""+LovDownloadViewActivity.FilePathStrings.size());
					LovDownloadViewActivity.adapter.notifyDataSetChanged();
					if (LovDownloadViewActivity.FilePathStrings.size()==0){
						LovDownloadViewActivity li = LovDownloadViewActivity.getDownloadViewActivity();
						// The start screen is launched before this activity finishes, so deleting
						// the last file leads there instead of back to the previous screen.
						li.startActivity(new Intent(li, HolStartActivity.class));
						li.finish();
					}
				} else {
					// A false result from delete leaves both lists and the displayed rows
					// unchanged.
					Toast.makeText(LovDownloadViewActivity.getDownloadViewActivity(), "Some thing is wrong", Toast.LENGTH_LONG).show();
				}

			}
		});

		return vi;
	}

	/**
	 * This replaces everything after the last dot. For example, "x.tmp" with ".jpg" gives
	 * "<parent>/x.jpg". A name with no dot throws StringIndexOutOfBoundsException.
	 */
	public static File changeExtension(File f, String ext) {
		int dotat = f.getName().lastIndexOf('.');

		String name = f.getName();
		name = name.substring(0, dotat);

		return new File(f.getParent() + "/" + name + ext);
	}
}
