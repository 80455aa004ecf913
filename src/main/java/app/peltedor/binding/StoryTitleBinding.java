package app.peltedor.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class StoryTitleBinding implements ViewBinding {
  public final RelativeLayout root;

  public final TextView titleView;

  public final TextView subtitleView;

  public StoryTitleBinding(RelativeLayout root, TextView titleView,
      TextView subtitleView) {
    this.root = root;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Returns the same object as getRoot, typed as RelativeLayout.
   */
  public RelativeLayout getRootView() {
    return root;
  }

}
