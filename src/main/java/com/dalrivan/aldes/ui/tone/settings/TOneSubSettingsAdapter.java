/*
 * Lists a given array of SettingSubItem constants, showing each one's name and a subtitle obtained
 * from the shared TOneSettings through getSubLabel. Rows for DELTA_T, DATE and TIME are drawn in a
 * lighter color and made non-clickable. All other rows report clicks to the registered listener
 * along with the clicked sub item. Positions index directly into the array, so WATER's sub items
 * give two rows, HOME_COMPOSITION then LEGIONELLA_CYCLE.
 */
package com.dalrivan.aldes.ui.tone.settings;

import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.models.product.indicators.settings.TOneSettings;

/**
 * Adapter for TOne sub settings.
 */

public class TOneSubSettingsAdapter extends RecyclerView.Adapter<TOneSubSettingsAdapter.ViewHolder> {

    private SettingSubItem[] subItems;
    private OnItemClickListener listener;
    /**
     * Source of every subtitle; it must be non-null by the time rows are bound.
     */
    private TOneSettings settings;

    public TOneSubSettingsAdapter(SettingSubItem[] subItems, TOneSettings settings) {
        this.subItems = subItems;
        this.settings = settings;
    }

    @Override
    public TOneSubSettingsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_settings_tone, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TOneSubSettingsAdapter.ViewHolder holder, int position) {
        holder.bindView(this.subItems[position]);
    }

    @Override
    public int getItemCount() {
        return this.subItems.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.airbnb.lottie.R.id.title)
        protected TextView title;

        @BindView(com.aldes.AldesConnect.R.id.subtitle)
        protected TextView subtitle;

        @BindView(com.aldes.AldesConnect.R.id.root)
        protected View rootView;

        /**
         * Captured from the freshly inflated title before any binding, so a recycled holder that
         * showed a read-only item can get its original colors back.
         */
        private final ColorStateList defaultTitleColors;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultTitleColors = title.getTextColors();
        }

        void bindView(SettingSubItem subItem) {
            title.setText(subItem.nameId);

            // Made visible on every bind, whatever visibility the shared row layout gives the
            // subtitle.
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(settings.getSubLabel(subItem, subtitle.getContext()));

            // These items are read-only
            if (subItem == SettingSubItem.DELTA_T || subItem == SettingSubItem.DATE || subItem ==
                    SettingSubItem.TIME) {
                rootView.setClickable(false);
                title.setTextColor(ContextCompat.getColor(title.getContext(), R.color
                        .lightText));
            } else {
                // Both branches set clickability and color, because a recycled holder keeps
                // whatever the previous item left.
                rootView.setClickable(true);
                title.setTextColor(defaultTitleColors);
            }
        }

        @OnClick(com.aldes.AldesConnect.R.id.root)
        public void onItemClicked() {
            if (listener != null) {
                // The item comes from the current adapter position, in the same array the rows
                // were bound from.
                listener.onItemClicked(subItems[getAdapterPosition()]);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    interface OnItemClickListener {
        void onItemClicked(SettingSubItem subItem);
    }
}
