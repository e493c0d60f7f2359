/*
 * Splash screen that sets the title font, animates the logo in, then opens HolStartActivity and
 * finishes itself. onCreate starts a two-second drop-and-fade animation, and its end listener
 * chains a one-second shrink-and-grow pulse. onCreate also schedules run() on the content view
 * after a fixed delay. The application context is kept in a static field and read back through
 * getContext.
 */
package com.galvivo.naturephotoframe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

public class HolSplashActivity extends Activity implements Runnable {

	private static Context mContext;

	// Single object
	private static HolSplashActivity instance;
	public static HolSplashActivity getInstance() {
		return instance;
	}

	public static Context getContext() {
		return mContext;
	}

	ImageView ivLogo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hol_activity_splash);

		// The application context is stored rather than the activity, so the static field does not
		// hold on to this short-lived screen.
		mContext = getApplicationContext();

		ivLogo = findViewById(R.id.ivLogo);
		TextView appTitle = findViewById(R.id.tvAppTitle);

		Typeface font = Typeface.createFromAsset(getAssets(),"fonts/stylishfont.ttf");
		appTitle.setTypeface(font);

		AnimatorSet set = new AnimatorSet();
		// The logo moves from 1000px above its place down to its place while fading from 0 to 1.
		// The translationX track runs from 0 to 0, so it never moves sideways.
		set.playTogether(
				ObjectAnimator.ofFloat(ivLogo, "translationY", -1000, 0),
				ObjectAnimator.ofFloat(ivLogo, "alpha", 0, 1),
				ObjectAnimator.ofFloat(ivLogo, "translationX", 0, 0)
		);
		set.setInterpolator(new DecelerateInterpolator());
		set.setDuration(2000);
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				AnimatorSet set = new AnimatorSet();
				set.playTogether(
						ObjectAnimator.ofFloat(ivLogo, "scaleX", 1, 0.5f, 1),
						ObjectAnimator.ofFloat(ivLogo, "scaleY", 1, 0.5f, 1)
				);
				set.setInterpolator(new AccelerateInterpolator());
				set.setDuration(1000);
				set.start();
			}
		});
		set.start();

		// Both branches post the same 4000 ms delay, so connectivity does not change what happens.
		// After 2000 ms of entry and 1000 ms of pulse, run() fires about one second after the
		// pulse ends.
		if(isConnectingToInternet()){
			findViewById(android.R.id.content).postDelayed(this, 4000);
		}else {
			findViewById(android.R.id.content).postDelayed(this, 4000);
		}

	}

	@Override
	public void run() {
		// finish() removes the splash, so pressing Back on the start screen does not come back
		// here.
		Intent i = new Intent(this, HolStartActivity.class);
		startActivity(i);
		finish();
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onStop() {
		super.onStop();
	}
	@SuppressWarnings("deprecation")
	public boolean isConnectingToInternet() {
		ConnectivityManager cmanager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cmanager != null) {
			NetworkInfo[] info = cmanager.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
