/*
 * Binds ModalHomeWorkCheck items to item_home_work_check rows in a RecyclerView.
 * onCreateViewHolder inflates a row and caches its five TextViews in a DataObjectHolder, and
 * onBindViewHolder fills them from the item at that position. The adapter holds the caller's list
 * itself, so later changes to it appear only after the owner calls a notify method.
 */
package com.lorsalix.sainikpublicschoolb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsalix.sainikpublicschoolb.R;
import com.lorsalix.sainikpublicschoolb.modal.ModalHomeWorkCheck;

import java.util.ArrayList;

/**
 * The same homework rows as CustomAdapterHomeWorkCheckNew, for a RecyclerView.
 */
public class CustomAdapterHomeWorkCheck extends RecyclerView.Adapter<CustomAdapterHomeWorkCheck.DataObjectHolder> {

    private ArrayList<ModalHomeWorkCheck> mDataset;

    /**
     * The five lookups happen once per inflated row, so rebinding a recycled row does no
     * findViewById.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView tv_class;
        TextView tv_subject;
        TextView tv_description;
        TextView tv_publish_date;
        TextView tv_submission_date;

        public DataObjectHolder(View itemView) {
            super(itemView);
            tv_class = itemView.findViewById(R.id.tv_hwc_class);
            tv_subject = itemView.findViewById(R.id.tv_hwc_subject);
            tv_description = itemView.findViewById(R.id.tv_hwc_description);
            tv_publish_date = itemView.findViewById(R.id.tv_hwc_publish_date);
            tv_submission_date = itemView.findViewById(R.id.tv_hwc_submission_date);
        }
    }

    public CustomAdapterHomeWorkCheck(ArrayList<ModalHomeWorkCheck> myDataset) {
        mDataset = myDataset;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_work_check, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // The adapter is built without a Context, so the row view supplies one for resource
        // strings.
        Context context = holder.itemView.getContext();
        ModalHomeWorkCheck ros = mDataset.get(position);
        // The values go into resource format strings as arguments: class name and subclass name
        // fill the two placeholders of classes_hwc_class, and each other string takes one value.
        holder.tv_class.setText(context.getString(R.string.classes_hwc_class, ros.getClassName(), ros.getSubclassName()));
        holder.tv_subject.setText(context.getString(R.string.classes_hwc_subject, ros.getSubjectName()));
        // The description arrives as HTML. Html.fromHtml renders its tags as styled text instead
        // of showing them literally.
        holder.tv_description.setText(Html.fromHtml(ros.getHomeWorkDescription()));
        holder.tv_publish_date.setText(context.getString(R.string.classes_hwc_publish_date, ros.getHomeworkPublishDate()));
        holder.tv_submission_date.setText(context.getString(R.string.classes_hwc_submission_date, ros.getHomeWorkSubmissionDate()));
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
