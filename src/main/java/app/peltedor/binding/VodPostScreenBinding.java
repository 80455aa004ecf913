/*
 * Binds the st_vod_post_screen layout, whose LinearLayout root holds two TextViews exposed as
 * nextButton and replayButton. inflate builds the layout with no parent and looks up st_vod_next
 * before st_vod_replay; if either is absent, the NullPointerException names that resource id.
 */
package app.peltedor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsamurai.peltedor.R;

public final class VodPostScreenBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView nextButton;

  public final TextView replayButton;

  public VodPostScreenBinding(LinearLayout root, TextView nextButton,
      TextView replayButton) {
    this.root = root;
    this.nextButton = nextButton;
    this.replayButton = replayButton;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public LinearLayout getRootView() {
    return root;
  }

  public static VodPostScreenBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.st_vod_post_screen, null, false);
    int id = R.id.st_vod_next;
    TextView nextButton = ViewBindings.findChildViewById(view, id);
    if (nextButton != null) {
      id = R.id.st_vod_replay;
      TextView replayButton = ViewBindings.findChildViewById(view, id);
      if (replayButton != null) {
        // No click handling is set up here; callers attach listeners to nextButton and
        // replayButton after inflating and add getRoot to their container.
        return new VodPostScreenBinding((LinearLayout) view, nextButton, replayButton);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

}
