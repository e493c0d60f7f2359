/*
 * Backs an AdapterView list of saved images, each row carrying a delete button. getView reuses
 * recycled rows and loads each image either from a drawable resource id or from a file path, split
 * at resourceIdCount. The delete handler works on LovDownloadViewActivity's static state rather
 * than on this adapter's own lists. It deletes the file, removes the matching name and path
 * entries, refreshes the activity's adapter and finishes the activity once no paths remain.
 * changeExtension is a separate static helper.
 */
package com.galvivo.naturephotoframe.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvivo.naturephotoframe.R;
import com.galvivo.naturephotoframe.activity.LovDownloadViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * List of saved images with a delete button. The first resourceIdCount entries are drawable
 * resource ids as strings; the rest are file paths.
 */
public class LovViewGallaryHairStyleAdapterr extends BaseAdapter {
	private Activity activity;
	private List<String> filepath;
	private List<String> fname;
	private LayoutInflater inflater = null;
	public int resourceIdCount=0;

	public LovViewGallaryHairStyleAdapterr(Activity activityIn, List<String> filepathIn, List<String> fname, int resourceIdCountIn) {
		activity = activityIn;
		filepath = filepathIn;
		resourceIdCount = resourceIdCountIn;
		this.fname = fname;
		// The inflater is fetched once here and reused for every row that is not recycled.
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
		// A recycled row keeps its old image until a new one is set, so a failed load below leaves
		// the previous picture showing.
		if (convertViewIn == null) {
			vi = inflater.inflate(R.layout.hol_item_view_gallery12, null);
		}
		final ImageView img = vi.findViewById(R.id.image);
		LinearLayout btnDelete = vi.findViewById(R.id.lvdelete);
		LinearLayout btnShare = vi.findViewById(R.id.lvshare);

		// Entries before resourceIdCount are drawable resource ids, the rest are file paths
		if (position < resourceIdCount) {
			try {
				// This uses the same resource path as the grid adapter. A parse or cast failure is
				// caught, and the row's image is left unchanged.
				Bitmap bmp = ((BitmapDrawable) activity.getResources().getDrawable(Integer.parseInt(filepath.get(position)))).getBitmap();
				BitmapDrawable ob = new BitmapDrawable(bmp);
				img.setImageDrawable(ob);

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			File imgFile = new File(filepath.get(position));

			try {
				// Opening the stream only checks that the file exists. A missing file throws
				// FileNotFoundException and skips the decode.
				FileInputStream fis = new FileInputStream(imgFile);
				fis.close();
				Bitmap bitmap = BitmapFactory.decodeFile(filepath.get(position));
				img.setImageBitmap(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// A new listener is set on every getView, so a recycled row deletes by its current
		// position and not by the one it was first built for.
		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row's position indexes the activity's static path list, not filepath.
				File file = new File(LovDownloadViewActivity.FilePathStrings.get(position));
				Log.d("ViewGallaryPagerAdapter",""+LovDownloadViewActivity.FilePathStrings.size());
				boolean deleted = file.delete();
				if (deleted) {
					Toast.makeText(LovDownloadViewActivity.getDownloadViewActivity(), "Delete Successfully", Toast.LENGTH_LONG).show();

					// Names and paths are removed at the same index so the two static lists stay
					// aligned.
					LovDownloadViewActivity.FileNameStrings.remove(position);
					LovDownloadViewActivity.FilePathStrings.remove(position);
					Log.d("ViewGallaryPagerAdapter",""+LovDownloadViewActivity.FilePathStrings.size());
					LovDownloadViewActivity.adapter.notifyDataSetChanged();
					if (LovDownloadViewActivity.FilePathStrings.size()==0){
						// When the last file is deleted, the activity is closed.
						LovDownloadViewActivity.getDownloadViewActivity().finish();
					}
				} else {
					// File.delete returns false when the file is missing or cannot be removed, and
					// in that case neither list is changed.
					Toast.makeText(LovDownloadViewActivity.getDownloadViewActivity(), "Some thing is wrong", Toast.LENGTH_LONG).show();
				}

			}
		});

		return vi;
	}

	/**
	 * "a.jpg" with ".png" gives "<parent>/a.png", so ext must include its dot. For a name with no
	 * dot, lastIndexOf returns -1, and substring throws StringIndexOutOfBoundsException.
	 */
	public static File changeExtension(File f, String ext) {
		int dotat = f.getName().lastIndexOf('.');

		String name = f.getName();
		name = name.substring(0, dotat);

		return new File(f.getParent() + "/" + name + ext);
	}
}
