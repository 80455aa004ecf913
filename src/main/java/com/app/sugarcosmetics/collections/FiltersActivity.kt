package com.app.sugarcosmetics.collections

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collection.ui.FilterAdapter
import app.collection.ui.FiltersAdapter
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.FilterConvertedObject
import com.app.sugarcosmetics.entity.collection.TextFacets
import com.app.sugarcosmetics.entity.search.TextFacetFilters
import com.app.sugarcosmetics.sugar_customs.SugarActivity

/**
 * Filter screen of the collection and search screens. The left list names the facet groups the
 * caller offered (Constants.Bundle.TextFacets), the right list the values of the chosen group, ticked
 * where the caller's selection (Constants.Bundle.SelectedTextFacets) holds them. Apply returns the
 * ticked values of each group under its Constants.Bundle list key with RESULT_OK.
 */
class FiltersActivity : SugarActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /** Group label -> (result key, values with their ticked state), in the order shown. */
    private val groups = LinkedHashMap<String, Pair<String, ArrayList<FilterConvertedObject>>>()

    private lateinit var filtersAdapter: FiltersAdapter

    private lateinit var filterAdapter: FilterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filters)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = intent?.extras?.getString(Constants.Bundle.CollectionResponse) ?: "Filter"

        val offered = intent?.extras?.getParcelable<TextFacets>(Constants.Bundle.TextFacets)
        // The collection screen hands its selection as TextFacets, the search screen as TextFacetFilters.
        val selected: TextFacets? = when (val s = intent?.extras?.getParcelable<Parcelable>(Constants.Bundle.SelectedTextFacets)) {
            is TextFacets -> s
            is TextFacetFilters -> TextFacets(s.product_type, s.feature, s.finish)
            else -> null
        }
        val includeOutOfStock = intent?.extras?.getBoolean(Constants.Bundle.INCLUDE_OUT_OF_STOCK) == true
        addGroup("Product Type", Constants.Bundle.ProductTypeList, offered?.product_type, selected?.product_type)
        addGroup("Feature", Constants.Bundle.FeatureList, offered?.feature, selected?.feature)
        addGroup("Finish", Constants.Bundle.FinishList, offered?.finish, selected?.finish)
        addGroup(
            "Availability", Constants.Bundle.AvailabilityList, offered?.availability,
            if (includeOutOfStock) offered?.availability else selected?.availability
        )
        addGroup("Formulation", Constants.Bundle.FormulationList, offered?.formulation, selected?.formulation)
        addGroup("Shade", Constants.Bundle.ProductShadeList, offered?.product_shade, selected?.product_shade)
        addGroup("Concern", Constants.Bundle.ProductConcernList, offered?.product_concern, selected?.product_concern)

        filtersAdapter = FiltersAdapter(this, ArrayList(groups.keys))
        filtersAdapter.selectedFilter = groups.keys.firstOrNull()
        filterAdapter = FilterAdapter(this, groups[filtersAdapter.selectedFilter]?.second)
        findViewById<RecyclerView>(R.id.recycler_view_filters).apply {
            layoutManager = LinearLayoutManager(this@FiltersActivity)
            adapter = filtersAdapter
        }
        findViewById<RecyclerView>(R.id.recycler_view_filter_values).apply {
            layoutManager = LinearLayoutManager(this@FiltersActivity)
            adapter = filterAdapter
        }
        findViewById<View>(R.id.button_apply_filters).setOnClickListener(this)
        findViewById<View>(R.id.button_clear_filters).setOnClickListener(this)
    }

    /** A group with no offered values is not shown. */
    private fun addGroup(label: String, key: String, values: ArrayList<String>?, selected: ArrayList<String>?) {
        if (values.isNullOrEmpty()) return
        groups[label] = Pair(key, ArrayList(values.map { FilterConvertedObject(it, selected?.contains(it) == true) }))
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Only a tap counts: binding a recycled row also fires this listener.
        if (button?.isPressed != true) return
        val item = button.getTag(R.string.tag_filter_converted_object) as FilterConvertedObject?
        item?.isValueSelected = isChecked
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_apply_filters -> {
                val data = Intent()
                groups.values.forEach { (key, values) ->
                    data.putStringArrayListExtra(
                        key, ArrayList(values.filter { it.isValueSelected == true }.mapNotNull { it.value })
                    )
                }
                val availability = groups["Availability"]?.second
                data.putExtra(
                    Constants.Bundle.INCLUDE_OUT_OF_STOCK,
                    availability?.any { it.isValueSelected == true } == true
                )
                setResult(Activity.RESULT_OK, data)
                finish()
            }
            R.id.button_clear_filters -> {
                groups.values.forEach { (_, values) -> values.forEach { it.isValueSelected = false } }
                filterAdapter.notifyDataSetChanged()
            }
            R.id.child -> {
                // A selected row's container takes the tap and unticks the value.
                val item = view.getTag(R.string.tag_filter_converted_object) as FilterConvertedObject?
                item?.isValueSelected = item?.isValueSelected != true
                filterAdapter.notifyDataSetChanged()
            }
            else -> {
                // A row of the group list: its tag holds the group label.
                val label = view?.getTag(R.string.tag_filters_key) as String? ?: return
                filtersAdapter.selectedFilter = label
                filtersAdapter.notifyDataSetChanged()
                filterAdapter.filterItems = groups[label]?.second
                filterAdapter.notifyDataSetChanged()
            }
        }
    }
}
