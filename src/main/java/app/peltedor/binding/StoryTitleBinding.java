/*
 * Binds the story_title layout's title and subtitle text views. inflate creates the layout with no
 * parent and requires title_view, then subtitle_view. It throws a NullPointerException naming
 * whichever is missing first; otherwise it casts the root to RelativeLayout and stores all three
 * views.
 */
package app.peltedor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsamurai.peltedor.R;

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

  public RelativeLayout getRootView() {
    return root;
  }

  public static StoryTitleBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.story_title, null, false);
    int id = R.id.title_view;
    TextView titleView = ViewBindings.findChildViewById(view, id);
    if (titleView != null) {
      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(view, id);
      if (subtitleView != null) {
        // Both children are known to be non-null here, so a binding built by inflate never holds
        // null fields.
        return new StoryTitleBinding((RelativeLayout) view, titleView, subtitleView);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

}
