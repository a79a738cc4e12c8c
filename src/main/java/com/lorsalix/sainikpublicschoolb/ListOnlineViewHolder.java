/*
 * Holds one list row's email TextView and turns a tap on the whole row into a call to an
 * ItemClickListnener, passing the tapped view and the row's adapter position. The adapter must set
 * the listener before any tap arrives.
 */
package com.lorsalix.sainikpublicschoolb;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class ListOnlineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView txtEmail;

    ItemClickListnener itemClickListnener;

    public ListOnlineViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);

        txtEmail = itemView.findViewById(R.id.text_email);
    }

    public void setItemClickListnener(ItemClickListnener itemClickListnener)
    {
        this.itemClickListnener = itemClickListnener;
    }

    @Override
    public void onClick(View view) {
        // The listener field is used without a check, so setItemClickListnener must run when the
        // row is bound. getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
        // being removed or rebound.
        itemClickListnener.onClick(view,getAdapterPosition());

    }
}
