/*
 * Binds ModalHomeWork rows to list_home_work rows and picks, per row, which of two sections to
 * show: ll_detailTaxt for the text fields and ll_detailImag for the attachment part. A row whose
 * file URL is empty or the text "null" shows only the text section. A row whose description is
 * empty or "null" shows only the attachment section, and any other row shows both. The view-detail
 * button pulses and, when tapped, hands the row's file URL to an ACTION_VIEW intent.
 */
package com.lorsalix.sainikpublicschoolb.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsalix.sainikpublicschoolb.R;
import com.lorsalix.sainikpublicschoolb.modal.ModalHomeWork;

import java.util.List;

public class CustomAdapter extends BaseAdapter {

    Context context;
    List<ModalHomeWork> rowItems;

    public CustomAdapter(Context context, List<ModalHomeWork> rowItems) {
        this.context = context;
        this.rowItems = rowItems;
    }

    /* private view holder class */
    private class ViewHolder {

        TextView textclassname1;
        TextView texthomeworksub2;
        TextView textsection3;
        TextView textpublishdate4;
        TextView textsubjectname5;
        TextView texthomeworkdes6;
        Button bt_viewDetail;
        LinearLayout ll_detailImag;
        LinearLayout ll_detailTaxt;
    }

    public int getCount() {
        return rowItems.size();
    }

    public Object getItem(int position) {
        return rowItems.get(position);
    }

    public long getItemId(int position) {
        // indexOf returns the first equal row, so repeated rows share an id.
        return rowItems.indexOf(getItem(position));
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Lookups run once per inflated row and are kept in the tag's ViewHolder for recycled
        // rows.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_home_work, null);
            holder = new ViewHolder();

            holder.textclassname1 = convertView
                    .findViewById(R.id.tv_classname);

            holder.texthomeworksub2 = convertView
                    .findViewById(R.id.tv_hwsd1);

            holder.textsection3 = convertView.findViewById(R.id.tv_scn2);

            holder.textpublishdate4 = convertView
                    .findViewById(R.id.tv_hwpd3);

            holder.textsubjectname5 = convertView
                    .findViewById(R.id.tv_subname4);

            holder.texthomeworkdes6 = convertView
                    .findViewById(R.id.tv_hwd5);

            holder.ll_detailImag = convertView.findViewById(R.id.ll_detailImag);
            holder.ll_detailTaxt = convertView.findViewById(R.id.ll_detailTaxt);

            holder.bt_viewDetail = convertView.findViewById(R.id.bt_viewDetail);


            convertView.setTag(holder);
        } else
            holder =  (ViewHolder) convertView.getTag();

        ModalHomeWork ros = (ModalHomeWork) getItem(position);

        // Both getters must return non-null, since equals is called on each result right below;
        // the literal text "null" is treated as absent too.
        final String  homeWorkUrl = ros.getHomeworkFile();
        final  String homeWorkDescription =ros.getHomeWorkDescription();

        // The checks run in order, so a row with both URL and description absent takes this first
        // branch and shows only the text section.
        if(homeWorkUrl.equals("")||homeWorkUrl.equals("null")  ) {
            holder.ll_detailImag.setVisibility(View.GONE);

            holder.ll_detailTaxt.setVisibility(View.VISIBLE);
            // All three branches fill the same six fields, with textsubjectname5 showing the
            // submission date; only the two visibilities differ, and both are set every time
            // because a recycled row keeps whatever visibility its last item left.
            holder.textclassname1.setText(": " + ros.getClassName());
            holder.texthomeworksub2.setText(": " + ros.getSubjectName());
            // textsection3 renders the description's HTML markup through Html.fromHtml, while
            // texthomeworkdes6 shows the same string unparsed.
            holder.textsection3.setText(Html.fromHtml(ros.getHomeWorkDescription()));
            holder.textpublishdate4.setText(": " + ros.getHomeworkPublishDate());
            holder.textsubjectname5.setText(": " + ros.getHomeWorkSubmissionDate());
            holder.texthomeworkdes6.setText(ros.getHomeWorkDescription());
        }
        else if(homeWorkDescription.equals("")||homeWorkDescription.equals("null")  ) {
            holder.ll_detailImag.setVisibility(View.VISIBLE);

            holder.ll_detailTaxt.setVisibility(View.GONE);
            holder.textclassname1.setText(": " + ros.getClassName());
            holder.texthomeworksub2.setText(": " + ros.getSubjectName());
            holder.textsection3.setText(Html.fromHtml(ros.getHomeWorkDescription()));
            holder.textpublishdate4.setText(": " + ros.getHomeworkPublishDate());
            holder.textsubjectname5.setText(": " + ros.getHomeWorkSubmissionDate());
            holder.texthomeworkdes6.setText(ros.getHomeWorkDescription());
        }

        else
        {
            holder.ll_detailImag.setVisibility(View.VISIBLE );

            holder.ll_detailTaxt.setVisibility(View.VISIBLE);
            holder.textclassname1.setText(": " + ros.getClassName());
            holder.texthomeworksub2.setText(": " + ros.getSubjectName());
            holder.textsection3.setText(Html.fromHtml(ros.getHomeWorkDescription()));
            holder.textpublishdate4.setText(": " + ros.getHomeworkPublishDate());
            holder.textsubjectname5.setText(": " + ros.getHomeWorkSubmissionDate());
            holder.texthomeworkdes6.setText(ros.getHomeWorkDescription());
        }
        // Fades between half and full opacity, 200 ms per pass after a 100 ms delay, reversing
        // each repeat and never stopping, so the button blinks continuously; a new animation is
        // started on every bind.
        Animation mAnimation = new AlphaAnimation(0.5f,1);
        mAnimation.setDuration(200);
        mAnimation.setStartOffset(100);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setRepeatCount(Animation.INFINITE);

        holder.bt_viewDetail.startAnimation(mAnimation);

        holder.bt_viewDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // homeWorkUrl is the final copy taken for this row, so a recycled view's listener
                // opens the current row's file in whichever app handles the URI.
                Uri uri = Uri.parse(homeWorkUrl);
                Intent in1 = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(in1);

            }
        });

        return convertView;
    }

}
