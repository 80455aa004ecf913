/*
 * Binds the peltedor_dialog layout: inflate creates it without a parent, requires the holder and
 * peltedor_dialog_layout children in that order, and wraps them with the FrameLayout root,
 * throwing a NullPointerException that names the first id it cannot find.
 */
package app.peltedor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsamurai.peltedor.R;

public final class PeltedorDialogBinding implements ViewBinding {
  public final FrameLayout root;

  public final FrameLayout holder;

  public final FrameLayout dialogLayout;

  public PeltedorDialogBinding(FrameLayout root, FrameLayout holder,
      FrameLayout dialogLayout) {
    this.root = root;
    this.holder = holder;
    this.dialogLayout = dialogLayout;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public FrameLayout getRootView() {
    return root;
  }

  public static PeltedorDialogBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.peltedor_dialog, null, false);
    int id = R.id.holder;
    FrameLayout holder = ViewBindings.findChildViewById(view, id);
    if (holder != null) {
      id = R.id.peltedor_dialog_layout;
      FrameLayout dialogLayout = ViewBindings.findChildViewById(view, id);
      if (dialogLayout != null) {
        // The root is cast to FrameLayout only after both children are found, and the constructor
        // stores the three views without further checks.
        return new PeltedorDialogBinding((FrameLayout) view, holder, dialogLayout);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

}
