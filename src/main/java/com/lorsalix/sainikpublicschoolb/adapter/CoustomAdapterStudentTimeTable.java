/*
 * Binds ModalAllStudentTimeTable rows to list_student_time_table rows using a ViewHolder cached in
 * each row's tag. The model's getters map to the views as they stand: getWednesday to the day
 * field, getMonday to subject, getPeriodTime to time, getSaturday to both teacher name and class,
 * getThursday to section, and getTuesday to the period name.
 */
package com.lorsalix.sainikpublicschoolb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsalix.sainikpublicschoolb.R;
import com.lorsalix.sainikpublicschoolb.modal.ModalAllStudentTimeTable;

import java.util.List;

public class CoustomAdapterStudentTimeTable extends BaseAdapter {

	Context context;
	List<ModalAllStudentTimeTable> rowItems;

	public CoustomAdapterStudentTimeTable(Context context,
			List<ModalAllStudentTimeTable> rowItems) {
		this.context = context;
		this.rowItems = rowItems;
	}

	/* private view holder class */
	private class ViewHolder {

		TextView tv_day;
		TextView tv_subject;
		TextView tv_Time;
        TextView tv_teacherName;
        TextView tv_class;
        TextView tv_section;
        TextView PeriodName;
	}

	public int getCount() {
		return rowItems.size();
	}

	public Object getItem(int position) {
		return rowItems.get(position);
	}

	public long getItemId(int position) {
		// Returns the index of the first equal row, which differs from position only when rows
		// repeat.
		return rowItems.indexOf(getItem(position));
	}
 
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Only new rows are inflated and searched; reused rows get their holder back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_student_time_table,
					null);
			holder = new ViewHolder();

			holder.tv_day = convertView.findViewById(R.id.tv_day);

			holder.tv_subject = convertView
					.findViewById(R.id.tv_subject);

			holder.tv_Time = convertView.findViewById(R.id.tv_Time);

            holder.tv_teacherName = convertView.findViewById(R.id.tv_teacherName); 
            holder.tv_class = convertView.findViewById(R.id.tv_class); 
            holder.tv_section = convertView.findViewById(R.id.tv_section); 
			// PeriodName holds the view with id tv_Period1.
			holder.PeriodName = convertView
					.findViewById(R.id.tv_Period1);
		

			
			convertView.setTag(holder);
			
			
			
		} else
			holder = (ViewHolder) convertView.getTag();

		ModalAllStudentTimeTable ros = (ModalAllStudentTimeTable) getItem(position);

		
		// Both branches write the same seven fields the same way; only the first also removes the
		// row from rowItems, the list passed in, which shrinks it and changes what getCount
		// reports afterwards.
		if("No Teacher Name"==ros.getSaturday())
		{
		
	 
			
			holder.tv_day.setText(ros.getWednesday());
			holder.tv_subject.setText(ros.getMonday());
			holder.tv_Time.setText(ros.getPeriodTime());
			 holder.tv_teacherName.setText(ros.getSaturday());
			holder.tv_class.setText(ros.getSaturday());
			holder.tv_section.setText(ros.getThursday());
			holder.PeriodName.setText(ros.getTuesday()); 
			rowItems.remove(position);
		}

		else

		{ 
		holder.tv_day.setText(ros.getWednesday());
		holder.tv_subject.setText(ros.getMonday());
		holder.tv_Time.setText(ros.getPeriodTime());
		 holder.tv_teacherName.setText(ros.getSaturday());
		holder.tv_class.setText(ros.getSaturday());
		holder.tv_section.setText(ros.getThursday());
		holder.PeriodName.setText(ros.getTuesday());
		}
		
	return convertView;}

}
