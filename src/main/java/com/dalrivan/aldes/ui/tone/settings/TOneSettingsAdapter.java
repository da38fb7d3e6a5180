/*
 * Lists every SettingItem constant as one row with its icon and title, in declaration order. Row
 * clicks go to a single registered listener, together with the clicked row's root view. Positions
 * are indexes into SettingItem.values(), so SYSTEM is row 0, WATER row 1 and AIR row 2, and the
 * count is always the number of constants.
 */
package com.dalrivan.aldes.ui.tone.settings;

import android.os.Build;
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

/**
 * Adapter for the TOne settings.
 */

public class TOneSettingsAdapter extends RecyclerView.Adapter<TOneSettingsAdapter.ViewHolder> {

    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnItemClickListener listener;

    @Override
    public TOneSettingsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as TOneSubSettingsAdapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_settings_tone, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TOneSettingsAdapter.ViewHolder holder, int position) {
        holder.bindView(SettingItem.values()[position]);
    }

    @Override
    public int getItemCount() {
        return SettingItem.values().length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.aldes.AldesConnect.R.id.root)
        protected View root;

        @BindView(R.id.icon)
        protected ImageView icon;

        @BindView(com.airbnb.lottie.R.id.title)
        protected TextView title;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindView(SettingItem settingItem) {
            icon.setImageResource(settingItem.iconId);
            title.setText(settingItem.titleId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Gives each row's root a name unique within the list, such as "transition1" for
                // WATER. setTransitionName exists only from API 21 (Lollipop), hence the version
                // check.
                root.setTransitionName("transition" + getAdapterPosition());
            }
        }

        @OnClick(com.aldes.AldesConnect.R.id.root)
        public void onItemClicked() {
            if (listener != null) {
                // Looks the item up again from the current adapter position instead of keeping the
                // item that was bound.
                listener.onItemClicked(root, SettingItem.values()[getAdapterPosition()]);
            }
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    interface OnItemClickListener {
        void onItemClicked(View view, SettingItem settingItem);
    }

}
