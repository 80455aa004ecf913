/*
 * A grid that shows a list of strings, one per cell, through an adapter created in init. Assigning
 * data passes the new list to that adapter, which tells the grid to refresh, and a null list shows
 * no cells. Cells are reused through a holder kept in each view's tag, so a recycled view skips
 * the child lookup.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.TextView
import com.velsalin.fireworklibrary.R

class EmojiGridView(context: Context, attrs: AttributeSet?) : GridView(context, attrs) {
    var data: ArrayList<String>? = null
        set(value) {
            field = value
            // The adapter is null only while the constructor runs, so an assignment made after
            // construction always reaches it.
            gridViewAdapter?.setList(field)
        }
    private var gridViewAdapter: GridViewAdapter? = null

    class GridViewAdapter(private val context: Context, private var list: ArrayList<String>?) : BaseAdapter() {
        fun setList(list: ArrayList<String>?) {
            this.list = list
            // Makes the grid ask again for the count and views, so the new list appears.
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            // A null list reports zero cells, so getView is not asked for any position.
            return if (list == null) {
                0
            } else (list
                ?: arrayListOf()).size
        }

        override fun getItem(position: Int): Any? {
            return list?.get(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val holder: MyHolder
            var view = convertView
            if (view == null) {
                holder = MyHolder()
                view = LayoutInflater.from(context).inflate(R.layout.fw_emoji_grid_item, null)
                val textView = view.findViewById<TextView>(R.id.tv_emoji)
                holder.textView = textView
                // Storing the holder in the tag lets a recycled convertView reach its TextView
                // without calling findViewById again.
                view.tag = holder
            } else {
                // Any convertView handed back is assumed to have been built above, so its tag is a
                // MyHolder.
                holder = view.tag as MyHolder
            }
            holder.textView.text = list?.get(position)
            return view!!
        }

        inner class MyHolder {
            lateinit var textView: TextView
        }
    }

    init {
        // data is still null at this point, so the grid starts empty until data is assigned.
        gridViewAdapter = GridViewAdapter(context, data)
        adapter = gridViewAdapter
    }
}
