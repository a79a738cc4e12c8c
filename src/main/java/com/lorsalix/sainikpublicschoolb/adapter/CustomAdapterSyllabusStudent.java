/*
 * Fills list_syllabus_student rows from ModalSyllabusStudent items for a ListView. The four
 * TextView lookups are cached in a ViewHolder kept as each row's tag, so recycled rows skip
 * findViewById. getCount and getItem read the caller's list directly.
 */
package com.lorsalix.sainikpublicschoolb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsalix.sainikpublicschoolb.R;
import com.lorsalix.sainikpublicschoolb.modal.ModalSyllabusStudent;

import java.util.List;

/**
 * Syllabus rows (list_syllabus_student): subject, class, academic year and the syllabus file's
 * address.
 */
public class CustomAdapterSyllabusStudent extends BaseAdapter {

    Context context;
    List<ModalSyllabusStudent> rowItems;

    public CustomAdapterSyllabusStudent(Context context, List<ModalSyllabusStudent> rowItems) {
        this.context = context;
        this.rowItems = rowItems;
    }

    /* private view holder class */
    private class ViewHolder {
        /**
         * Per getView: textdate receives the class name, texdiscription the subject name,
         * texAcademicYear the year and texSyllabuspathURL the file path.
         */
        TextView textdate;
        TextView texdiscription;
        TextView texAcademicYear;
        TextView texSyllabuspathURL;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_syllabus_student, parent, false);
            holder = new ViewHolder();
            holder.textdate = convertView.findViewById(R.id.textdate);
            holder.texdiscription = convertView.findViewById(R.id.texdiscription);
            holder.texAcademicYear = convertView.findViewById(R.id.texAcademicYear);
            holder.texSyllabuspathURL = convertView.findViewById(R.id.texSyllabuspathURL);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getItem returns the list element as Object, so it is cast back here.
        ModalSyllabusStudent ros = (ModalSyllabusStudent) getItem(position);

        holder.texdiscription.setText(ros.getSubjectName());
        holder.textdate.setText(ros.getClassName());
        holder.texAcademicYear.setText(ros.getAcademicYear());
        // The path is shown as plain text only; nothing in this adapter opens it.
        holder.texSyllabuspathURL.setText(ros.getSyllabuspathURL());

        return convertView;
    }
}
