/*
 * Holds typed references to the views of the story_group_view_item layout so callers reach them
 * without repeated lookups. The static inflate method builds the view tree with no parent, checks
 * each required child id in a fixed order and hands the found views to the constructor. The first
 * id that cannot be found ends the chain with a NullPointerException naming that resource. getRoot
 * and getRootView return the same RelativeLayout, which the caller must add to a container itself.
 */
package app.peltedor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsamurai.peltedor.R;

public final class DaldeLiaViewItemBinding implements ViewBinding {
  public final RelativeLayout root;

  public final RelativeLayout storyContainer;

  public final FrameLayout loadingLayout;

  public final RelativeLayout loadingLayoutWrapper;

  public final FrameLayout centerViewHolder;

  public final FrameLayout footerViewHolder;

  public final FrameLayout headerViewHolder;

  public final FrameLayout peltedorLayerView;

  public DaldeLiaViewItemBinding(RelativeLayout root, ProgressBar defaultLoadingView,
      RelativeLayout storyContainer, FrameLayout loadingLayout,
      RelativeLayout loadingLayoutWrapper, FrameLayout centerViewHolder,
      FrameLayout footerViewHolder, FrameLayout headerViewHolder,
      FrameLayout peltedorLayerView) {
    this.root = root;
    this.storyContainer = storyContainer;
    this.loadingLayout = loadingLayout;
    this.loadingLayoutWrapper = loadingLayoutWrapper;
    this.centerViewHolder = centerViewHolder;
    this.footerViewHolder = footerViewHolder;
    this.headerViewHolder = headerViewHolder;
    this.peltedorLayerView = peltedorLayerView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public RelativeLayout getRootView() {
    return root;
  }

  public static DaldeLiaViewItemBinding inflate(LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the layout's own root,
    // unattached, and no layout parameters are generated for it until the caller adds it to a
    // parent.
    View view = inflater.inflate(R.layout.story_group_view_item, null, false);
    // id is reassigned before each lookup so that, when a lookup returns null, it still holds the
    // id that was missing for the error thrown at the end.
    int id = R.id.default_loading_view;
    ProgressBar defaultLoadingView = ViewBindings.findChildViewById(view, id);
    if (defaultLoadingView != null) {
      // The cast runs only after the loading view is found; a layout whose root is not a
      // RelativeLayout fails here with ClassCastException rather than the missing-view error.
      RelativeLayout root = (RelativeLayout) view;
      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(view, id);
      if (loadingLayout != null) {
        id = R.id.loading_layout_wrapper;
        RelativeLayout loadingLayoutWrapper = ViewBindings.findChildViewById(view, id);
        if (loadingLayoutWrapper != null) {
          id = R.id.st_center_view_holder;
          FrameLayout centerViewHolder = ViewBindings.findChildViewById(view, id);
          if (centerViewHolder != null) {
            id = R.id.st_footer_view_holder;
            FrameLayout footerViewHolder = ViewBindings.findChildViewById(view, id);
            if (footerViewHolder != null) {
              id = R.id.st_header_view_holder;
              FrameLayout headerViewHolder = ViewBindings.findChildViewById(view, id);
              if (headerViewHolder != null) {
                id = R.id.peltedor_layer_view;
                FrameLayout peltedorLayerView = ViewBindings.findChildViewById(view, id);
                if (peltedorLayerView != null) {
                  // root is passed for both the root and storyContainer parameters, so those two
                  // fields refer to the same view.
                  return new DaldeLiaViewItemBinding(root, defaultLoadingView, root, loadingLayout,
                      loadingLayoutWrapper, centerViewHolder, footerViewHolder, headerViewHolder,
                      peltedorLayerView);
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the numeric id into its
    // resource name, e.g. a layout without the footer holder reports the st_footer_view_holder id.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

}
