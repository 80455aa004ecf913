/*
 * Callback contract reporting a clicked item's position together with its view.
 */
package app.home.adapter

import android.view.View

public interface ItemClickListener {

	  public abstract fun onItemClick(position: Int, view: View)
}
