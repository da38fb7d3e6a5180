/*
 * Shows the menu entries for one dialog mode in a RecyclerView. The constructor fixes the entries
 * once through DialogItem.getItems. Each row inflates item_home_dialog. Binding a row sets its
 * title and icon and remembers its DialogItem, so a click on the row can report that item to the
 * optional listener.
 */
package com.dalrivan.aldes.ui.common.dialog;

import android.support.annotation.Nullable;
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

public class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.ViewHolder> {

    private DialogItem[] items;

    private OnDialogItemClickListener listener;

    public DialogAdapter(DialogMode mode, @Nullable OnDialogItemClickListener listener) {
        this.listener = listener;
        // The array is never replaced, so the row count and order stay fixed for the adapter's
        // life: HOME gives three rows and PROGRAM gives two.
        items = DialogItem.getItems(mode);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(items[position]);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public enum DialogMode {
        HOME,
        PROGRAM
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        protected TextView title;

        @BindView(R.id.icon)
        protected ImageView icon;

        /**
         * Set again on every bind, so after a row is recycled a click reports the item it now
         * shows rather than an old one.
         */
        private DialogItem item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void bindView(DialogItem item) {
            this.item = item;
            title.setText(item.getTitleId());
            icon.setImageResource(item.getIconId());
        }

        @OnClick(R.id.clickable_view)
        public void onItemClicked() {
            // With a null listener, clicking a row does nothing.
            if (listener != null) {
                listener.onDialogItemClicked(item);
            }
        }
    }

    public interface OnDialogItemClickListener {
        void onDialogItemClicked(DialogItem item);
    }
}
