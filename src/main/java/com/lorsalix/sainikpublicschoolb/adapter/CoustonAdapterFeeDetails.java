/*
 * Binds ModalFee rows to item_fee_list rows, showing the student name in textdate, the receipt
 * number in texdiscription and the pay date in texpaydate. Child views are looked up once per
 * inflated row and cached in a ViewHolder on the row's tag.
 */
package com.lorsalix.sainikpublicschoolb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsalix.sainikpublicschoolb.R;
import com.lorsalix.sainikpublicschoolb.modal.ModalFee;

import java.util.List;

public class CoustonAdapterFeeDetails extends BaseAdapter {

	Context context;
	List<ModalFee> rowItems;

	public CoustonAdapterFeeDetails(Context context, List<ModalFee> rowItems) {
		this.context = context;
		this.rowItems = rowItems;
	}

	/* private view holder class */
	private class ViewHolder {

		TextView textdate;
		TextView texdiscription;
		TextView texpaydate;
	}

	public int getCount() {
		return rowItems.size();
	}

	public Object getItem(int position) {
		return rowItems.get(position);
	}

	public long getItemId(int position) {
		// Gives the first matching index, so equal rows share an id.
		return rowItems.indexOf(getItem(position));
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// convertView is null only for a new row; otherwise the cached holder is reused and only
		// the texts change.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_fee_list, null);
			holder = new ViewHolder();

			holder.textdate = convertView
					.findViewById(R.id.textdate);

			holder.texdiscription = convertView
					.findViewById(R.id.texdiscription);

			holder.texpaydate = convertView
					.findViewById(R.id.texpaydate);

			convertView.setTag(holder);
			
			
			
		} else
			holder = (ViewHolder) convertView.getTag();
		// Every bind overwrites all three texts, so nothing from a recycled row's earlier item
		// remains.
		ModalFee ros = (ModalFee) getItem(position);
		holder.textdate.setText(ros.getStudentName());
		holder.texdiscription.setText(ros.getReceiptNo());
		holder.texpaydate.setText(ros.getPayDate());
	return convertView;}

}
