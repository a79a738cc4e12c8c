/*
 * Binds ModalComoleteIncomplete rows to list_syllabus_student rows, showing the grade in textdate
 * and the student name in texdiscription. The holder also caches texAcademicYear and
 * texSyllabuspathURL, but getView sets no text on them, so they keep the layout's own text.
 */
package com.lorsalix.sainikpublicschoolb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsalix.sainikpublicschoolb.R;
import com.lorsalix.sainikpublicschoolb.modal.ModalComoleteIncomplete;

import java.util.List;

public class CustomAdapterCompleteInComplete extends BaseAdapter {

	Context context;
	List<ModalComoleteIncomplete> rowItems;

	public CustomAdapterCompleteInComplete(Context context,
			List<ModalComoleteIncomplete> rowItems) {
		this.context = context;
		this.rowItems = rowItems;
	}

	/* private view holder class */
	private class ViewHolder {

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
		// Returns the first index of an equal row, so duplicates share an id.
		return rowItems.indexOf(getItem(position));
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// New rows are inflated and searched once; recycled rows reuse the holder from their tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_syllabus_student,
					null);
			holder = new ViewHolder();

			holder.textdate = convertView
					.findViewById(R.id.textdate);

			holder.texdiscription = convertView
					.findViewById(R.id.texdiscription);

			holder.texAcademicYear = convertView
					.findViewById(R.id.texAcademicYear);

			holder.texSyllabuspathURL = convertView
					.findViewById(R.id.texSyllabuspathURL);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		// The cast holds because getItem returns an element of rowItems, typed
		// ModalComoleteIncomplete.
		ModalComoleteIncomplete ros = (ModalComoleteIncomplete) getItem(position);
		holder.textdate.setText(ros.getGrade());
		holder.texdiscription.setText(ros.getStudentName());
	return convertView;}

}
