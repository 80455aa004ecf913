/*
 * Keeps its own list of the kit's options, shows it through ChooseProductAdapter and sends one
 * option at a time to SwatchesShadeActivity together with its position in that list. The adapter
 * is given this activity, which is the click listener, so a tapped row must carry its SugarOptions
 * under the tag key R.string.tag_sugar. The picker's result brings back the option and the same
 * position, and only that entry and its row are replaced.
 */
package com.app.sugarcosmetics.productscreen.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.productscreen.adapter.ChooseProductAdapter
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.sugar_customs.SugarActivity

/**
 * Lists the options of a kit product (the product comes in Constants.Intent.Product); tapping an
 * option opens the shade picker, whose result puts the chosen shade back into that option.
 */
class ChooseProductActivity : SugarActivity(), View.OnClickListener {

    /**
     * Entries are replaced in place in onActivityResult, and the adapter is then told which row
     * changed.
     */
    private val options = ArrayList<SugarOptions>()
    private lateinit var adapter: ChooseProductAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_product)
        // A missing product or a null sugar_options leaves the list empty, so the screen shows no
        // rows.
        intent.getParcelableExtra<Product>(Constants.Intent.Product)?.sugar_options?.let { options.addAll(it) }
        adapter = ChooseProductAdapter(this, options)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view_choose_product)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun onClick(view: View?) {
        // A null view, or a view whose tag is not a SugarOptions, is ignored.
        val option = view?.getTag(R.string.tag_sugar) as? SugarOptions ?: return
        val intent = Intent(this, SwatchesShadeActivity::class.java)
        intent.putExtra(Constants.Activity.ActivityName, Constants.Activity.ChooseProductActivity)
        intent.putExtra(Constants.Intent.SugarOptions, option)
        // indexOf gives the first entry equal to the tapped option, or -1 if there is none;
        // onActivityResult relies on this number coming back to know which row to replace.
        intent.putExtra(Constants.Intent.SugarOptionsIndex, options.indexOf(option))
        startActivityForResult(intent, Constants.RequestCode.RequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, cancelled pickers and results without data leave the list
        // unchanged.
        if (requestCode != Constants.RequestCode.RequestCode || resultCode != RESULT_OK || data == null) return
        val option = data.getParcelableExtra<SugarOptions>(Constants.Intent.SugarOptions) ?: return
        val index = data.getIntExtra(Constants.Intent.SugarOptionsIndex, -1)
        // A missing index defaults to -1 and, like any out-of-range value, is dropped; with three
        // options only 0, 1 and 2 are accepted.
        if (index in options.indices) {
            options[index] = option
            adapter.notifyItemChanged(index)
        }
    }
}
