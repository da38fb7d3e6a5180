/*
 * Shows a list of GeoSearchResult rows, each with the result's name and address text, and reports
 * taps to an optional listener. The list starts empty and is replaced wholesale by setResults.
 */
package com.dalrivan.aldes.ui.address;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrivan.aldes.R;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    private ArrayList<GeoSearchResult> results = new ArrayList<>();
    private OnItemClickListener listener;

    public void setResults(ArrayList<GeoSearchResult> results) {
        // Keeps the caller's list itself rather than a copy, then redraws every row.
        this.results = results;

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serch_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions map straight to list indexes because there is no header row.
        holder.bindView(results.get(position));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView nameView;

        @BindView(R.id.address)
        TextView addressView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindView(GeoSearchResult result) {
            nameView.setText(result.getName());
            addressView.setText(result.getAddress());
        }

        @OnClick(R.id.clickable_view)
        public void onItemClicked() {
            int position = getAdapterPosition();
            // NO_POSITION (-1) can occur while the list is being refreshed, and the guard keeps it
            // from being used as an index.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClicked(results.get(position));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(GeoSearchResult result);
    }
}
