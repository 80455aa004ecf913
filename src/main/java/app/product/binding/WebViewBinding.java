/*
 * Abstract base binding for a layout holding a web view inside a constraint layout container. The
 * subclass constructor supplies both views along with the binding component, root and
 * observable-slot count.
 */
package app.product.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final WebView webView;

    public WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.webView = webView;
    }
}
