/*
 * Binds a list of ModalAssignment rows to list_assignment_student rows, filling one text view per
 * assignment field and wiring two buttons per row. Views are reused through a ViewHolder tag, so
 * each bind rewrites every field and listener. The download button passes the row's URL and name
 * to AssignmentStudent.DownloadFile. The view button re-raises the tap as an item click on the
 * parent list, so that list's item click listener decides what happens.
 */
package com.lorsalix.sainikpublicschoolb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsalix.sainikpublicschoolb.AssignmentStudent;
import com.lorsalix.sainikpublicschoolb.R;
import com.lorsalix.sainikpublicschoolb.modal.ModalAssignment;

import java.util.List;

public class CoustomAdapterAssignment extends BaseAdapter {

	Context context;
	List<ModalAssignment> rowItems;

	public CoustomAdapterAssignment(Context context,
			List<ModalAssignment> rowItems) {
		this.context = context;
		this.rowItems = rowItems;
	}

	/* private view holder class */
	private class ViewHolder {
		TextView tv_AssignmentDescription;
		TextView tv_AssignmentAssignmentName;
		TextView tv_AssignmentcreatedDate;
		TextView tv_AssignmentStartDate;
		TextView tv_AssignmentSubjectName;
		TextView tv_AssignmentSubmissionDate;
		TextView tv_AssignmenturlPdf;
		 
		TextView bt_view;
		TextView bt_downloade;
	}

	public int getCount() {
		return rowItems.size();
	}

	public Object getItem(int position) {
		return rowItems.get(position);
	}

	public long getItemId(int position) {
		// indexOf finds the first equal element, so with duplicate rows the id is the first
		// duplicate's position rather than position itself.
		return rowItems.indexOf(getItem(position));
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A fresh row is inflated and its child views looked up once; the holder stored in the tag
		// lets recycled rows skip findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_assignment_student,
					null);
			holder = new ViewHolder();

			holder.tv_AssignmentDescription = convertView
					.findViewById(R.id.tv_AssignmentDescription);

			holder.tv_AssignmentAssignmentName = convertView
					.findViewById(R.id.tv_AssignmentAssignmentName);

			holder.tv_AssignmentcreatedDate = convertView
					.findViewById(R.id.tv_AssignmentcreatedDate);

			holder.tv_AssignmentStartDate = convertView
					.findViewById(R.id.tv_AssignmentStartDate);

			holder.tv_AssignmentSubjectName = convertView
					.findViewById(R.id.tv_AssignmentSubjectName);

			holder.tv_AssignmentSubmissionDate = convertView
					.findViewById(R.id.tv_AssignmentSubmissionDate);

			holder.tv_AssignmenturlPdf = convertView
					.findViewById(R.id.tv_AssignmenturlPdf);  
			
			holder.bt_view = convertView.findViewById(R.id.bt_view);
			holder.bt_downloade = convertView
					.findViewById(R.id.bt_downloade);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		ModalAssignment ros = (ModalAssignment) getItem(position);

		holder.tv_AssignmentDescription.setText( ros.getAssignmentDescription());
		// These labels show a leading ": " before the value, while the description and URL are
		// shown bare.
		holder.tv_AssignmentAssignmentName.setText(": "+ros.getAssignmentName());
		holder.tv_AssignmentcreatedDate.setText(": "+ros.getCreatedDate());
		holder.tv_AssignmentStartDate.setText(": "+ros.getStartDate());
		holder.tv_AssignmentSubjectName.setText(": "+ros.getSubjectName());
		holder.tv_AssignmentSubmissionDate.setText(": "+ros.getSubmissionDate());
		holder.tv_AssignmenturlPdf.setText(ros.getAssignmentUrl()); 

		
		// Copied into final locals so the click listeners below capture this row's values, not
		// whatever the recycled view shows later.
		final String StrFileUrl=ros.getAssignmentUrl();
		final String StrFileName=ros.getAssignmentName();
		final View row = convertView;
		holder.bt_downloade.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AssignmentStudent.DownloadFile(context).execute(StrFileUrl, StrFileName);
			}
		});
		// Assumes parent is an AdapterView; position and the id from getItemId are passed on
		// unchanged.
		holder.bt_view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((AdapterView<?>) parent).performItemClick(row, position, getItemId(position));
			}
		});

	return convertView;
	} 
}
