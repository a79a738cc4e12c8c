/*
 * Builds one pager page per ImageModel. instantiateItem inflates pager_slide_image, sets the
 * model's drawable resource into its ImageView and adds the page to the container. destroyItem
 * removes it again. The returned page view doubles as the key object the pager tracks.
 */
package com.lorsalix.sainikpublicschoolb.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorsalix.sainikpublicschoolb.R;
import com.lorsalix.sainikpublicschoolb.modal.ImageModel;

import java.util.ArrayList;

/**
 * Pages of Login's picture slider, one drawable each.
 */
public class SlidingImage_Adapter extends PagerAdapter {

    private ArrayList<ImageModel> imageModelArrayList;
    private LayoutInflater inflater;

    public SlidingImage_Adapter(Context context, ArrayList<ImageModel> imageModelArrayList) {
        this.imageModelArrayList = imageModelArrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageModelArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.pager_slide_image, view, false);
        ImageView imageView = imageLayout.findViewById(R.id.imv_slide_image);
        imageView.setImageResource(imageModelArrayList.get(position).getImage_drawable());
        // The page is inserted as the container's first child, and the same view is returned as
        // the key.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // View does not override equals, so this is an identity check, just as in
        // FullScreenImageAdapter.
        return view.equals(object);
    }
}
