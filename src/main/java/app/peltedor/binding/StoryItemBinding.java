/*
 * Carries an image, a frame, a linear container, an icon, and title and subtitle text views under
 * a RelativeLayout root. With no inflate method, whoever builds it must locate these views and
 * pass them to the constructor, which stores each as given without checks; getRoot returns the
 * root.
 */
package app.peltedor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class StoryItemBinding implements ViewBinding {
  public final RelativeLayout root;

  public final ImageView imageView;

  public final FrameLayout frame;

  public final LinearLayout container;

  public final ImageView icon;

  public final TextView titleView;

  public final TextView subtitleView;

  public StoryItemBinding(RelativeLayout root, ImageView imageView,
      FrameLayout frame, LinearLayout container, ImageView icon,
      TextView titleView, TextView subtitleView) {
    this.root = root;
    this.imageView = imageView;
    this.frame = frame;
    this.container = container;
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
