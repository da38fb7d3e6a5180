package com.dalrivan.keyrnel.widget.spinner

import android.content.Context
import android.database.DataSetObserver
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter

/**
 * Wraps a SpinnerAdapter behind one extra first position, 0, which shows the hint layout while
 * nothing is chosen. Position i shows the wrapped adapter's item i - 1, so a selected position is
 * the 1-based index of the chosen item. The hint cannot be picked from the drop-down list.
 */
class SpinnerAdapterWithHint(private val adapter: SpinnerAdapter,
                             @LayoutRes private val hintLayout: Int,
                             private val context: Context) : BaseAdapter() {

  private val layoutInflater = LayoutInflater.from(context)

  override fun getCount(): Int = adapter.count + 1

  override fun getItem(position: Int): Any? = if (position == 0) null else adapter.getItem(position - 1)

  override fun getItemId(position: Int): Long = if (position == 0) -1 else adapter.getItemId(position - 1)

  override fun hasStableIds(): Boolean = adapter.hasStableIds()

  // Recycled views are not handed on, since the hint row and the item rows differ in layout.
  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
      if (position == 0) layoutInflater.inflate(hintLayout, parent, false)
      else adapter.getView(position - 1, null, parent)

  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
      if (position == 0) View(context)
      else adapter.getDropDownView(position - 1, null, parent)

  override fun areAllItemsEnabled(): Boolean = false

  override fun isEnabled(position: Int): Boolean = position != 0

  override fun registerDataSetObserver(observer: DataSetObserver) {
    adapter.registerDataSetObserver(observer)
  }

  override fun unregisterDataSetObserver(observer: DataSetObserver) {
    adapter.unregisterDataSetObserver(observer)
  }
}
