/*
 * Groups an icon view and its frame container, a text view, a next icon and a label view under a
 * RelativeLayout root. The views come from the caller through the constructor and are stored
 * unchecked, since there is no inflate method; getRoot returns the root.
 */
package app.peltedor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class StoryListItemBinding implements ViewBinding {
  public final RelativeLayout root;

  public final ImageView iconView;

  public final FrameLayout iconContainer;

  public final TextView textView;

  public final ImageView nextIcon;

  public final TextView labelView;

  public StoryListItemBinding(RelativeLayout root, ImageView iconView,
      FrameLayout iconContainer, TextView textView,
      ImageView nextIcon, TextView labelView) {
    this.root = root;
    this.iconView = iconView;
    this.iconContainer = iconContainer;
    this.textView = textView;
    this.nextIcon = nextIcon;
    this.labelView = labelView;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
