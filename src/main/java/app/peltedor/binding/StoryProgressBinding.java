/*
 * Stores a thumbnail, a SeekBar and a title text view under a RelativeLayout root, all supplied by
 * the caller with no lookup or null check; getRoot and getRootView return the same root, typed as
 * View and RelativeLayout.
 */
package app.peltedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class StoryProgressBinding implements ViewBinding {
  public final RelativeLayout root;

  public final ImageView thumbnail;

  public final SeekBar progressBar;

  public final TextView titleView;

  public StoryProgressBinding(RelativeLayout root, ImageView thumbnail,
      SeekBar progressBar, TextView titleView) {
    this.root = root;
    this.thumbnail = thumbnail;
    this.progressBar = progressBar;
    this.titleView = titleView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public RelativeLayout getRootView() {
    return root;
  }

}
