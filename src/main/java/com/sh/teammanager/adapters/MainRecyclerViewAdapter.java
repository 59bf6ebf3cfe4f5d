/*
 * RecyclerView adapter that shows each SearchModel's value as a tappable text item and lets the
 * user toggle any number of them on or off. A tap flips the item's check flag and calls
 * notifyDataSetChanged, so onBindViewHolder runs again and restyles the rows from the flags.
 * Callers read the chosen items back through getList, which returns the same list the taps change.
 */
package com.sh.teammanager.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.models.SearchModel;

import java.util.ArrayList;
import java.util.List;

public class MainRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Captured in onCreateViewHolder; onBindViewHolder needs it for the text colors and relies on
     * a holder having been created first.
     */
    Context context;
    private List<SearchModel> list = new ArrayList<SearchModel>();

    public void setList(List<SearchModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<SearchModel> getList() {
        return list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_main_gridview_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Copied into a final local so the anonymous listener can use it; a new listener replaces
        // the old one on every bind.
        final int pos = position;
        viewHolder.tvItem.setText(list.get(position).getValue());
        viewHolder.tvItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (list.get(pos).isCheck()) {
                    list.get(pos).setCheck(false);
                } else {
                    list.get(pos).setCheck(true);
                }
                notifyDataSetChanged();
            }
        });
        // Both branches set the background and the text color, because a recycled holder would
        // otherwise keep the previous item's style.
        if (list.get(position).isCheck()) {
            viewHolder.tvItem.setBackgroundResource(R.drawable.button_circular_orange);
            viewHolder.tvItem.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            viewHolder.tvItem.setBackgroundResource(R.drawable.trim_blue_white);
            viewHolder.tvItem.setTextColor(context.getResources().getColor(R.color.colorBlue));
        }
    }

    @Override
    public int getItemCount() {
        // A null list passed to setList counts as empty here.
        return list == null ? 0 : list.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvItem;

        public ViewHolder(View view) {
            super(view);
            tvItem = view.findViewById(R.id.tv_item);
        }
    }


}
