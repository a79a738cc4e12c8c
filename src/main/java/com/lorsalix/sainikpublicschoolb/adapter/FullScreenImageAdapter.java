/*
 * Builds each pager page on demand. instantiateItem inflates fullscreen_image, decodes the file at
 * that position's path into its ImageView, wires Close and adds the page to the container.
 * destroyItem removes the page when the pager drops it. The page view itself is the key object,
 * which isViewFromObject checks by identity.
 */
package com.lorsalix.sainikpublicschoolb.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.lorsalix.sainikpublicschoolb.R;

import java.util.ArrayList;

/**
 * Full-screen pages of the picture files at the given paths; Close ends the screen.
 */
public class FullScreenImageAdapter extends PagerAdapter {

    private Activity _activity;
    private ArrayList<String> _imagePaths;
    private LayoutInflater inflater;

    public FullScreenImageAdapter(Activity activity, ArrayList<String> imagePaths) {
        this._activity = activity;
        this._imagePaths = imagePaths;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return this._imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View viewLayout = inflater.inflate(R.layout.fullscreen_image, container, false);

        ImageView imgDisplay = viewLayout.findViewById(R.id.imgDisplay);
        Button btnClose = viewLayout.findViewById(R.id.btnClose);

        // ARGB_8888 uses four bytes per pixel, and the file is decoded at full size. A 4000 by
        // 3000 picture therefore takes 4000 × 3000 × 4 = 48,000,000 bytes.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // decodeFile returns null for a missing or undecodable file, which leaves the ImageView
        // empty.
        Bitmap bitmap = BitmapFactory.decodeFile(_imagePaths.get(position), options);
        imgDisplay.setImageBitmap(bitmap);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close finishes the whole hosting activity, not just this page.
                _activity.finish();
            }
        });

        container.addView(viewLayout);
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
