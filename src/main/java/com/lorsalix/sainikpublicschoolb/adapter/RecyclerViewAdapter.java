/*
 * Lists gallery rows, each with an event name and a picture that LoadImageTask loads from its
 * path. Two lists are kept: getDataAdapter is the full list passed in, and filteredList is what
 * the rows show. They start as the same object, and the filter later points filteredList at a new
 * subset or back at the full list. Each bind starts a fresh load and tags the ImageView with its
 * path.
 */
package com.lorsalix.sainikpublicschoolb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsalix.sainikpublicschoolb.R;
import com.lorsalix.sainikpublicschoolb.modal.ModalGallery;
import com.lorsalix.sainikpublicschoolb.utility.LoadImageTask;

import java.util.ArrayList;
import java.util.List;

/**
 * GallerySchool's photo rows. getFilter() keeps the rows of one event name; an empty name keeps all.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> implements Filterable {

    Context context;
    List<ModalGallery> getDataAdapter;
    List<ModalGallery> filteredList;

    /**
     * Until a filter runs, filteredList is the caller's own list, so the caller's changes show
     * directly after a notify.
     */
    public RecyclerViewAdapter(List<ModalGallery> getDataAdapter, Context context) {
        this.getDataAdapter = getDataAdapter;
        this.filteredList = getDataAdapter;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_gallery_image, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The position indexes filteredList, which is also what getItemCount counts.
        ModalGallery galleryItem = filteredList.get(position);
        final String imagePath = galleryItem.getImagePath();

        holder.eventName.setText(galleryItem.getEventName());

        // A recycled row may get an older picture back late, so the row keeps the path it shows now.
        holder.imageView.setImageDrawable(null);
        holder.imageView.setTag(imagePath);
        new LoadImageTask(new LoadImageTask.Listener() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                // For example, a row bound to path A and then rebound to B before A loads has tag
                // B. When A's bitmap arrives it fails this check and is dropped.
                if (imagePath.equals(holder.imageView.getTag())) {
                    holder.imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onError() {
            }
        }).execute(imagePath);
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ModalGallery> result;
                // A null or empty constraint returns the full list object itself, not a copy.
                if (TextUtils.isEmpty(constraint)) {
                    result = getDataAdapter;
                } else {
                    result = new ArrayList<ModalGallery>();
                    for (ModalGallery row : getDataAdapter) {
                        // The match is exact and case-sensitive on the event name, so "Sports"
                        // does not keep rows named "sports".
                        if (constraint.toString().equals(row.getEventName())) {
                            result.add(row);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                // count fills the FilterResults contract; publishResults reads only values.
                filterResults.count = result.size();
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter runs performFiltering on a worker thread and publishResults on the UI
                // thread. The list the rows read is replaced only here, on the UI thread.
                filteredList = (List<ModalGallery>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView eventName;
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            eventName = itemView.findViewById(R.id.tv_gallery_event_name);
            imageView = itemView.findViewById(R.id.imv_gallery_image);
        }
    }
}
