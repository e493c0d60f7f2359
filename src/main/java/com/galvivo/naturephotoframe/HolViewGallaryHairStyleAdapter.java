/*
 * Grid adapter for saved image files. Each cell loads one file path through Glide at a height of
 * half (portrait) or a quarter (landscape) of the screen width, and has delete and share controls.
 * Screen metrics and resources come from LovGallaryActivity's static getGallaryActivity accessor.
 * The delete and share handlers work on LovGallaryActivity's static FilePathStrings and
 * FileNameStrings lists and its static adapter, not on this adapter's own filepath list.
 */
package com.galvivo.naturephotoframe;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class HolViewGallaryHairStyleAdapter extends BaseAdapter {
	private Activity activity;
	private List<String> filepath;


	
	private LayoutInflater inflater = null;

	public HolViewGallaryHairStyleAdapter(Activity a, List<String> filpath, List<String> names) {
		activity = a;
		filepath = filpath;


		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return filepath.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the path at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Cell views are recycled and inflated only when convertView is null. Height and listeners
		// are set again on every call, so a recycled view acts on its new position.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.hol_item_view_gallery, null);
		}
		final ImageView image = vi.findViewById(R.id.image);

		final LinearLayout mLDelete = vi.findViewById(R.id.lvdelete);
		final LinearLayout mLvShare = vi.findViewById(R.id.lvshare);

		DisplayMetrics displaymetrics = new DisplayMetrics();

		LovGallaryActivity.getGallaryActivity().getWindowManager()
				.getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		if (LovGallaryActivity.getGallaryActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

			// Portrait takes 20px off the width and then halves it: 1080px gives (1080 - 20) / 2 =
			// 530px. Landscape divides by 4 instead: 1920px gives 475px.
			width = width - 20;


			width = width / 2;
			image.getLayoutParams().height = width;

		} else {

			width = width - 20;
			width = width / 4;

			image.getLayoutParams().height = width;

		}


		Uri mUri = Uri.fromFile(new File(filepath.get(position)));

		Glide.with(LovGallaryActivity.getGallaryActivity())

				.load(mUri)
				.into(image);



		mLDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Deletes the file at this index of the static FilePathStrings. On success, the
				// same index is removed from both static lists, the static adapter is refreshed,
				// and the gallery closes once the list is empty. On failure, the lists are left
				// unchanged and a toast is shown.
				File file =new File(LovGallaryActivity.FilePathStrings.get(position));
				Log.d("ViewGallaryPagerAdapter",""+LovGallaryActivity.FilePathStrings.size());
				if(	file.delete())
				{
					Toast.makeText(LovGallaryActivity.getGallaryActivity(), "Delete Successfully", Toast.LENGTH_LONG).show();
					LovGallaryActivity.FileNameStrings.remove(position);
					LovGallaryActivity.FilePathStrings.remove(position);
					Log.d("ViewGallaryPagerAdapter",""+LovGallaryActivity.FilePathStrings.size());

					LovGallaryActivity.adapter.notifyDataSetChanged();
					if(LovGallaryActivity.FilePathStrings.size() == 0)
					{
						LovGallaryActivity.getGallaryActivity().finish();
					}


				}
				else
				{
					Toast.makeText(LovGallaryActivity.getGallaryActivity(), "Some thing is wrong", Toast.LENGTH_LONG).show();

				}

			}
		});

		mLvShare.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										// Shares the path at this position through the gallery
										// activity's shareIt.
										LovGallaryActivity.getGallaryActivity().shareIt(LovGallaryActivity.FilePathStrings.get(position));

									}
								});

		return vi;
	}
}
