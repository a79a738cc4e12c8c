/*
 * Shows the images at the file paths returned by Utils, one per page in a ViewPager. It opens at
 * the index given in the "position" extra, or at the first image if that extra is missing.
 */
package com.lorsalix.sainikpublicschoolb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.lorsalix.sainikpublicschoolb.adapter.FullScreenImageAdapter;
import com.lorsalix.sainikpublicschoolb.utility.Utils;

public class FullScreenViewActivity extends Activity {
	
	private Utils utils;
	private FullScreenImageAdapter adapter;
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_view);
		
		viewPager = findViewById(R.id.pager);
		utils = new Utils(getApplicationContext());

		// get intent data
		Intent i = getIntent();
		
		// Selected image id
		int position = i.getIntExtra("position", 0);
		
		// The page index from the intent must match the order of getFilePaths, since the pager
		// shows them in that order.
		adapter = new FullScreenImageAdapter(FullScreenViewActivity.this,
				utils.getFilePaths());

		viewPager.setAdapter(adapter);

		// displaying selected image first
		viewPager.setCurrentItem(position);
	}

}
