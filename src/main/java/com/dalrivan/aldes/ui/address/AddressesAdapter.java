/*
 * Lists the saved addresses read through AddressDao, sorted by favourite and then by name, under a
 * single header row at position 0. Every item position is offset by one, so row p shows
 * addresses.get(p - 1). Each write goes through the DAO and then re-runs the same query, replacing
 * the result set before the RecyclerView is notified. Item clicks and deletions go to an optional
 * listener, and a header click is reported separately.
 */
package com.dalrivan.aldes.ui.address;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.daos.AddressDao;
import com.dalrivan.aldes.data.models.Address;

import io.realm.RealmObject;
import io.realm.RealmResults;

class AddressesAdapter extends RecyclerView.Adapter<AddressesAdapter.ViewHolder> {

    /**
     * Any other view type, including the default 0, means an address row.
     */
    private static final int HEADER_TYPE = 1;

    private AddressDao addressDao              = new AddressDao();
    private RealmResults<Address> addresses;
    private OnItemClickListener   listener;

    AddressesAdapter() {
        this.addresses = addressDao.findAllSortByFavouriteAndByName();
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_TYPE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_header, parent, false);
                // HeaderViewHolder extends ViewHolder, so both kinds fit the adapter's single
                // holder type.
                return new HeaderViewHolder(view);
            default:
                View viewDefault = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
                return new ViewHolder(viewDefault);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return HEADER_TYPE;
        // The superclass returns 0 here, which falls to the default branch of onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The header carries no address, and binding it would read index -1.
        if (position == 0)
            return;
        holder.bindView(addresses.get(position - 1));
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty result still yields a count of 1.
        return addresses.size() + 1;
    }

    void removeItem(int position) {
        // The header (or any position below 1) is not deletable, so the list is redrawn in full
        // instead of removing a row.
        if (position < 1) {
            notifyDataSetChanged();
            return;
        }
        // Fetched before the delete, so the listener still receives the address that was removed.
        Address address = addressDao.getFromRealm((RealmObject) addresses.get(position - 1));
        addressDao.delete((RealmObject) addresses.get(position - 1));
        // The re-query comes before the notify, so getItemCount already reflects the smaller list
        // when the RecyclerView asks.
        addresses = addressDao.findAllSortByFavouriteAndByName();
        notifyItemRemoved(position);
        if (listener != null)
            listener.onItemDeleted(address, position);
    }

    void addItem(Address address) {
        addressDao.save(address);
        addresses = addressDao.findAllSortByFavouriteAndByName();
        // A full refresh, because the sorted query may place the new address at any row.
        notifyDataSetChanged();
    }

    void addItem(Address address, int position) {
        addressDao.save(address);
        addresses = addressDao.findAllSortByFavouriteAndByName();
        // The position is used as given, so it must match where the sorted query places the
        // address, header row included.
        notifyItemInserted(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.name)
        TextView nameView;

        @Nullable
        @BindView(R.id.address)
        TextView addressView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.clickable_view)
        void onViewHolderClicked() {
            // Example: a tap on adapter row 3 reports addresses.get(2).
            if (listener != null)
                listener.onItemClicked(addresses.get(getAdapterPosition() - 1));
        }

        void bindView(Address address) {
            String name = address.getName();
            String addressName = address.getAddressName();

            // Both views must be present; if either is missing, neither text is set.
            if (nameView != null && addressView != null) {
                nameView.setText(name);
                addressView.setText(addressName);
            }
        }
    }

    /**
     * The header row binds no data and reports its clicks as header clicks rather than item
     * clicks.
     */
    private class HeaderViewHolder extends ViewHolder {

        HeaderViewHolder(View view) {
            super(view);
        }

        @Override
        void bindView(Address address) {
            // Do nothing
        }

        @Override
        void onViewHolderClicked() {
            if (listener != null)
                listener.onHeaderClicked();
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(Address address);

        /**
         * The position given is the adapter position, which counts the header row.
         */
        void onItemDeleted(Address address, int position);

        void onHeaderClicked();
    }
}
