/*
 * Shows a fixed, ordered list of footer entries in a RecyclerView, each row with an icon and a
 * title taken from its FooterListItem. Rows are created from the item_footer_list layout and
 * filled by ViewHolder.bindView. A tap on a row's clickable area is passed to the adapter's
 * optional listener, together with the entry at that row. setItem swaps one entry in place and
 * refreshes only that row.
 */
package com.dalrivan.aldes.ui.footer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrivan.aldes.R;

import java.util.ArrayList;
import java.util.Collections;

public class FooterListAdapter extends RecyclerView.Adapter<FooterListAdapter.ViewHolder> {

    private OnItemClickListener listener;
    private ArrayList<FooterListItem> items = new ArrayList<>();

    public FooterListAdapter(FooterListItem... items) {
        // Copies the given entries in order; with no arguments the list starts empty and stays
        // empty, since nothing here adds rows.
        Collections.addAll(this.items, items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItem(FooterListItem footerListItem, int position) {
        // Positions at or past the end are ignored, so setItem only replaces entries and never
        // grows the list.
        if (position < items.size()) {
            items.set(position, footerListItem);
            notifyItemChanged(position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon) ImageView icon;
        @BindView(R.id.title) TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(FooterListItem item) {
            icon.setImageResource(item.getIconRes());
            title.setText(title.getContext().getString(item.getTitleRes()));
        }

        @OnClick(R.id.clickable_view)
        public void onItemClicked() {
            // The listener is optional; with none set, taps do nothing.
            if (listener != null) {
                listener.onItemClicked(items.get(getAdapterPosition()));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(FooterListItem item);
    }
}
