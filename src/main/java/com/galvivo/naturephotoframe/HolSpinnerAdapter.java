/*
 * Spinner adapter over a list of HolItemData that shows each entry's font name drawn in that
 * entry's own font. getView inflates the row layout given as groupid, fills its R.id.text view and
 * loads the typeface from the assets fonts folder. The dropdown rows use the same view as the
 * closed spinner.
 */
package com.galvivo.naturephotoframe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class HolSpinnerAdapter extends ArrayAdapter<HolItemData>{
	ArrayList<HolItemData> list;
	Activity context;
	LayoutInflater inflater;
	int groupid;

	public HolSpinnerAdapter(Activity context,int groupid, int id, ArrayList<HolItemData> list)
	{
		super(context, id, list);
		this.list=list;
		this.context=context;
		// The inflater is fetched once here and reused by every getView call.
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.groupid=groupid;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A fresh row is inflated on every call without reusing convertView, and the typeface is
		// read from assets again each time.
		View itemView=inflater.inflate(groupid,parent,false);
		// getFontFile() must name a file under assets/fonts, or createFromAsset throws.
		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/"+list.get(position).getFontFile());

		TextView txt_font = itemView.findViewById(R.id.text);
		txt_font.setText(list.get(position).getFontName());

        txt_font .setTypeface(font);
		
		
		return itemView;
	}
	
	public View getDropDownView(int position, View convertView,ViewGroup parent) 
	{
		// Dropdown rows delegate to getView, so each name in the open list also appears in its own
		// font.
		return getView(position, convertView, parent);
	}
}
