/*
 * RecyclerView adapter that shows one row per ProductModel, in array order. Each row shows the
 * model's title, description and type icon. Tapping a row passes that row's model to the listener.
 * The listener is set after construction; while it is null, taps do nothing.
 */
package com.dalrivan.aldes.ui.onboarding.selectProduct

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrivan.aldes.R
import com.dalrivan.aldes.utils.extensions.inflate
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductModel

class SelectModelAdapter(val items: Array<ProductModel>)
  : RecyclerView.Adapter<SelectModelAdapter.ViewHolder>() {

  /**
   * Read at click time rather than at bind time, so setting or replacing it also affects rows that
   * are already bound.
   */
  var listener: SelectModelAdapterListener? = null

  // --------------------------------------------------/
  // Android
  // --------------------------------------------------/

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectModelAdapter.ViewHolder {
    return ViewHolder(parent.inflate(
      R.layout.item_select_model
    ))
  }

  override fun onBindViewHolder(holder: SelectModelAdapter.ViewHolder, position: Int) {
    // The position indexes straight into the array, which matches getItemCount returning the
    // array's size.
    holder.bind(items[position])
  }

  override fun getItemCount(): Int = items.count()

  // --------------------------------------------------/
  // Inner
  // --------------------------------------------------/

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: ProductModel) {

      itemView.findViewById<TextView>(R.id.itemSelectModeTitle).text = item.title
      itemView.findViewById<TextView>(R.id.itemSelectModeSubtitle).setText(item.description)
      itemView.findViewById<ImageView>(R.id.itemSelectModeImage).setImageResource(

        // Default icon when the model has no type
        item.type?.onboardingType?.icon ?: R.drawable.ic_info
      )

      // The click listener is replaced on every bind, so a recycled row always reports the model
      // it currently shows.
      itemView.findViewById<LinearLayout>(R.id.itemSelectModelRoot).setOnClickListener(
        object : View.OnClickListener {
          override fun onClick(view: View) {
            listener?.modelSelected(item)
          }
        })
    }
  }

  interface SelectModelAdapterListener {

    fun modelSelected(model: ProductModel)
  }

}
