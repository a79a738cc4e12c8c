/*
 * The ListView form of the homework rows. getView inflates item_home_work_check only when no
 * recycled view is offered and caches the five TextViews in a ViewHolder stored as the view's tag.
 * It then fills them from the ModalHomeWorkCheck at that position. getCount reads the shared
 * list's size on each call, getItem returns its element and getItemId returns the position.
 */
package com.lorsalix.sainikpublicschoolb.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsalix.sainikpublicschoolb.R;
import com.lorsalix.sainikpublicschoolb.modal.ModalHomeWorkCheck;

import java.util.List;

/**
 * HomeWorkCheck's list of homework for a class and section. The rows hold only text, so the list's
 * own item click (HomeWorkCheck) gets the taps.
 */
public class CustomAdapterHomeWorkCheckNew extends BaseAdapter {

    Context context;
    List<ModalHomeWorkCheck> rowItems;

    public CustomAdapterHomeWorkCheckNew(Context context, List<ModalHomeWorkCheck> rowItems) {
        this.context = context;
        this.rowItems = rowItems;
    }

    /* private view holder class */
    private class ViewHolder {
        /**
         * These are filled once when a row is inflated, then reached through the row's tag on
         * later binds.
         */
        TextView tv_class;
        TextView tv_subject;
        TextView tv_description;
        TextView tv_publish_date;
        TextView tv_submission_date;
    }

    public int getCount() {
        return rowItems.size();
    }

    public Object getItem(int position) {
        return rowItems.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means the ListView has no row to recycle. Otherwise the tag set here
        // on first inflation holds the cached lookups that the else branch casts back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_work_check, parent, false);
            holder = new ViewHolder();
            holder.tv_class = convertView.findViewById(R.id.tv_hwc_class);
            holder.tv_subject = convertView.findViewById(R.id.tv_hwc_subject);
            holder.tv_description = convertView.findViewById(R.id.tv_hwc_description);
            holder.tv_publish_date = convertView.findViewById(R.id.tv_hwc_publish_date);
            holder.tv_submission_date = convertView.findViewById(R.id.tv_hwc_submission_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ModalHomeWorkCheck ros = (ModalHomeWorkCheck) getItem(position);
        // The same format strings as the RecyclerView adapter. classes_hwc_class takes the class
        // and subclass names as its two arguments.
        holder.tv_class.setText(context.getString(R.string.classes_hwc_class, ros.getClassName(), ros.getSubclassName()));
        holder.tv_subject.setText(context.getString(R.string.classes_hwc_subject, ros.getSubjectName()));
        // The description's HTML tags are rendered as styled text rather than shown as markup.
        holder.tv_description.setText(Html.fromHtml(ros.getHomeWorkDescription()));
        holder.tv_publish_date.setText(context.getString(R.string.classes_hwc_publish_date, ros.getHomeworkPublishDate()));
        holder.tv_submission_date.setText(context.getString(R.string.classes_hwc_submission_date, ros.getHomeWorkSubmissionDate()));

        return convertView;
    }
}
