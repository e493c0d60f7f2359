/*
 * Follows the same flow as the effect chooser, but over HolPhoto_AppConstants.Frame. The list
 * shows each frame, and a tap records its index in HolPhoto_Session, then opens
 * Hol_Photo_ImageActivity with the frame array as "SELECTIMAGE".
 */
package com.galvivo.naturephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvivo.naturephotoframe.ssadapters.HolPhoto_MyAdapter;
import com.galvivo.naturephotoframe.ssconstants.HolPhoto_AppConstants;
import com.galvivo.naturephotoframe.sssessions.HolPhoto_Session;

import java.io.File;

public class Lov_Photo_ListChoiceActivity extends Activity implements AdapterView.OnItemClickListener {
	File makeImageFolder;
	public int[] resImage;
	Resources res;
	ListView list;
	HolPhoto_Session session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hol_photo_listview);
		session = HolPhoto_Session.getInstance();

		resImage = HolPhoto_AppConstants.Frame;

		list = findViewById(R.id.list);
		list.setAdapter(new HolPhoto_MyAdapter(this, resImage));
		list.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getApplicationContext(), Hol_Photo_ImageActivity.class);
		// The index and the array travel separately. The effect list writes this same session
		// field, so the value only has meaning when paired with the array sent alongside it.
		session.setImagePosition(position);
		intent.putExtra("SELECTIMAGE", resImage);
		// If Hol_Photo_ImageActivity is already in the task, the activities above it are cleared
		// instead of another copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
