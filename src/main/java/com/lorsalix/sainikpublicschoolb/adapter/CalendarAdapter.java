/*
 * Supplies one month of day cells for a grid, each showing its day number and at most one status
 * icon. The constructor moves the Calendar to day 1 and calls refreshDays, which fills days with
 * leading blanks and then "1" up to the month's last day; getCount and getView read that array.
 * The four setters load day lists that getView matches against each cell's zero-padded day.
 * refreshDays empties those lists, so they must be set after any refresh.
 */
package com.lorsalix.sainikpublicschoolb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsalix.sainikpublicschoolb.R;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarAdapter extends BaseAdapter {
	static final int FIRST_DAY_OF_WEEK = 0;
	private Context mContext;
	private Calendar month;
	private Calendar selectedDate;

	public String[] days;
	private ArrayList<String> itemBlue;
	private ArrayList<String> itemGreen;
	private ArrayList<String> items;
	private ArrayList<String> redItem;

	public CalendarAdapter(Context c, Calendar monthCalendar) {
		month = monthCalendar;
		selectedDate = (Calendar) monthCalendar.clone();
		mContext = c;
		// month is the caller's own Calendar, so this also moves the caller's instance to day 1.
		month.set(Calendar.DAY_OF_MONTH, 1);
		this.items = new ArrayList<String>();
		redItem = new ArrayList<>();
		itemBlue = new ArrayList<>();
		itemGreen = new ArrayList<>();
		// Runs last because it clears the four lists created just above.
		refreshDays();
	}

	public void setRedItem(ArrayList<String> redTt) {
		for (int i = 0; i != redTt.size(); i++) {
			if (redTt.get(i).length() == 1) {
				// Pads single-digit entries in place, e.g. "7" becomes "07", so they match
				// getView's padded dates; the caller's list itself is kept, not a copy.
				redTt.set(i, "0" + redTt.get(i));
			}
		}
		this.redItem = redTt;

	}

	public void setItems(ArrayList<String> items) {
		for (int i = 0; i != items.size(); i++) {
			if (items.get(i).length() == 1) {
				items.set(i, "0" + items.get(i));
			}
		}
		this.items = items;
	}

	public void setItemBlue(ArrayList<String> items) {
		for (int i = 0; i != items.size(); i++) {
			if (items.get(i).length() == 1) {
				items.set(i, "0" + items.get(i));
			}
		}
		this.itemBlue = items;
	}

	public void setItemGreen(ArrayList<String> items) {
		for (int i = 0; i != items.size(); i++) {
			if (items.get(i).length() == 1) {
				items.set(i, "0" + items.get(i));
			}
		}
		this.itemGreen = items;
	}

	public int getCount() {
		return days.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	// builds or reuses the view for a day cell
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.calendar_item, null);

		}
		TextView dayView = v.findViewById(R.id.date);
		// disable empty days from the beginning
		if (days[position].equals("")) {
			dayView.setClickable(false);
			dayView.setFocusable(false);
		}
		dayView.setText(days[position]);

		String date = days[position];

		if (date.length() == 1) {
			date = "0" + date;
		}
		String monthStr = ""
				+ (month.get(Calendar.MONTH) + 1);
		if (monthStr.length() == 1) {
			monthStr = "0" + monthStr;
		}

		ImageView iw1 = v.findViewById(R.id.date_icon);
		// Cleared first because a recycled cell may still show the previous day's icon.
		iw1.setImageDrawable(null);

		// The first list containing the date decides the icon, checked in the order items,
		// redItem, itemGreen, itemBlue; blank cells skip all four.
		if (date.length() > 0 && items != null && items.contains(date)) {
			iw1.setImageResource(R.drawable.blue_icon);
		} else if (date.length() > 0 && redItem != null
				&& redItem.contains(date)) {
			iw1.setImageResource(R.drawable.abssent_icon);
		} else if (date.length() > 0 && itemGreen != null
				&& itemGreen.contains(date)) {
			iw1.setImageResource(R.drawable.holyday);
		} else if (date.length() > 0 && itemBlue != null
				&& itemBlue.contains(date)) {
			iw1.setImageResource(R.drawable.leave_icon);
		}

		return v;
	}

	public void refreshDays() {
		// clear items
		redItem.clear();
		items.clear();
		itemBlue.clear();
		itemGreen.clear();

		int lastDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		int firstDay = month.get(Calendar.DAY_OF_WEEK);

		if (firstDay == 1) {
			days = new String[lastDay + (FIRST_DAY_OF_WEEK * 6)];
		} else {

			days = new String[lastDay
					+ firstDay - 1];
		}

		int j = FIRST_DAY_OF_WEEK;

		if (firstDay > 1) {
			for (j = 0; j < firstDay
					- FIRST_DAY_OF_WEEK; j++) {
				days[j] = "";
			}
		} else {
			j = 1;
		}

		int dayNumber = 1;
		// Starts one slot back, overwriting the last blank: a 31-day month starting Tuesday
		// (DAY_OF_WEEK 3) gets 33 slots, blanks at 0 and 1, and "1" to "31" in 2 to 32.
		for (int i = j - 1; i < days.length; i++) {
			days[i] = "" + dayNumber;
			dayNumber++;
		}
	}

}
