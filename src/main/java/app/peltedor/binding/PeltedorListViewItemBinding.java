/*
 * Gives typed access to the views of the peltedor_list_view_item layout. inflate builds the layout
 * without a parent, then looks up the icon, ivod icon and pin icon holders and the title, in that
 * order. The first one not found stops the chain, and the NullPointerException reports its
 * resource name. On success the LinearLayout root and the four children are stored as final
 * fields.
 */
package app.peltedor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsamurai.peltedor.R;

public final class PeltedorListViewItemBinding implements ViewBinding {
  public final LinearLayout root;

  public final FrameLayout iconHolder;

  public final FrameLayout ivodIconHolder;

  public final FrameLayout pinIconHolder;

  public final TextView title;

  public PeltedorListViewItemBinding(LinearLayout root, FrameLayout iconHolder,
      FrameLayout ivodIconHolder, FrameLayout pinIconHolder,
      TextView title) {
    this.root = root;
    this.iconHolder = iconHolder;
    this.ivodIconHolder = ivodIconHolder;
    this.pinIconHolder = pinIconHolder;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public LinearLayout getRootView() {
    return root;
  }

  public static PeltedorListViewItemBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.peltedor_list_view_item, null, false);
    // id always names the lookup in progress, so the error after the nested checks reports the
    // first missing view, e.g. pin_icon_holder when the first two were found.
    int id = R.id.icon_holder;
    FrameLayout iconHolder = ViewBindings.findChildViewById(view, id);
    if (iconHolder != null) {
      id = R.id.ivod_icon_holder;
      FrameLayout ivodIconHolder = ViewBindings.findChildViewById(view, id);
      if (ivodIconHolder != null) {
        id = R.id.pin_icon_holder;
        FrameLayout pinIconHolder = ViewBindings.findChildViewById(view, id);
        if (pinIconHolder != null) {
          id = R.id.peltedor_title;
          TextView title = ViewBindings.findChildViewById(view, id);
          if (title != null) {
            // The cast assumes the layout's root element is a LinearLayout; otherwise a
            // ClassCastException is thrown here instead of the missing-view error.
            return new PeltedorListViewItemBinding((LinearLayout) view, iconHolder, ivodIconHolder,
                pinIconHolder, title);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

}
