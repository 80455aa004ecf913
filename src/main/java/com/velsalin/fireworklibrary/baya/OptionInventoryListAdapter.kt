/*
 * Shows the values of one product option as a selectable list, with an inventory label on values
 * the view model reports as not available. The list is rebuilt whenever the view model's selected
 * product unit changes. It takes the option at checkingInventoryIndex from the selected product,
 * loads that option's values from optionGroups, highlights the value the unit holds for attribute,
 * and scrolls to it. Tapping a row sends the row's value back through selectVariantValue, which is
 * expected to update the selected unit and restart this cycle.
 */
package com.velsalin.fireworklibrary.baya

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.data.ProductUnit

class OptionInventoryListAdapter(val fragment: Fragment, val attribute: String?, val viewModel: ProductListFragmentViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var recyclerView: RecyclerView? = null
    private var optionUnits: ArrayList<String> = ArrayList()
    private var selectedProductUnit: ProductUnit? = null
    /**
     * Index into optionUnits of the highlighted row; it starts at 0, so the first row is
     * highlighted until a matching value is found.
     */
    private var selectedItemPos = 0


    class ProductViewHolder(v: View) : RecyclerView.ViewHolder(v){
        val unitValueView: TextView = v.findViewById(R.id.unit_value)
        val unitInvetoryView: TextView = v.findViewById(R.id.unit_inventory)
    }

    init {
        // viewLifecycleOwner is only available once the fragment's view exists, so the adapter
        // must be built after the view is created; the observer then stops with that view's
        // lifecycle.
        viewModel.selectedProductUnit.observe(fragment.viewLifecycleOwner, ::onSelectedProductUnitChanged)
    }

    private fun onSelectedProductUnitChanged(selectedProductUnit: ProductUnit?) {
        // Get all options units value from selected product
        viewModel.selectedProduct.value?.let { selectedProduct ->
            if(selectedProduct.options?.isNotEmpty() == true && selectedProduct.options?.size!! > viewModel.checkingInventoryIndex) {
                val option = selectedProduct.options?.get(viewModel.checkingInventoryIndex)
                optionUnits.clear()
                if (selectedProduct.optionGroups.containsKey(option)) {
                    if (selectedProduct.optionGroups[option]?.isNotEmpty() == true) {
                        // Rows follow the HashSet's iteration order, so their order is not the
                        // order in which values were added.
                        val valueSize = (selectedProduct.optionGroups[option] as HashSet<String>).size
                        if(valueSize > 0) {
                            for (index in 0 until valueSize)
                                optionUnits.add((selectedProduct.optionGroups[option] as HashSet<String>).elementAt(index))
                        }
                    }
                }
            }
        }
        this.selectedProductUnit = selectedProductUnit
        // With a null attribute or no selected unit, targetValue is null, no String row matches
        // it, and the highlight stays where it was.
        val targetValue = if (attribute != null) selectedProductUnit?.options?.get(attribute) else null
        // Rows are re-bound on every change, but scrolled only when a unit matches the selected
        // value; with no match, the previous selected position is kept.
        for ((i, value) in optionUnits.withIndex()) {
            if (value == targetValue) {
                selectedItemPos = i
                recyclerView?.scrollToPosition(i)
                break
            }
        }
        notifyDataSetChanged()
    }

    private fun onOptionItemClicked(holder: RecyclerView.ViewHolder, v: View) {
        val tag = v.tag
        if (tag != null && tag is String) {
            try {
                // A null attribute is passed as an empty string, and any exception from the view
                // model is only logged at verbose level.
                viewModel.selectVariantValue(attribute?: "", (holder as ProductViewHolder).unitValueView.text.toString())
            } catch (e: Exception) {
                Log.v("ProductLog",e.toString())
            }
        }
    }

    override fun getItemCount(): Int {
        return optionUnits.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The adapter keeps this reference so that it can scroll to the matched row; before the
        // adapter is attached, the reference is null and no scroll happens.
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (holder is ProductViewHolder) {
            // The click handler acts only when this tag is a String, so each bound row passes that
            // check.
            holder.itemView.tag = position.toString()
            holder.itemView.isSelected = position == selectedItemPos
            val unitValue = optionUnits[position]
            holder.unitValueView.text = unitValue
            holder.unitInvetoryView.visibility =
                if (unitValue.isNotEmpty() && viewModel.isVariantAvailable(unitValue)) View.INVISIBLE else View.VISIBLE
            holder.itemView.setOnClickListener { v -> onOptionItemClicked(holder, v) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.fw_product_option_with_inventory_list_item, parent, false)
        return ProductViewHolder(v)
    }
}
