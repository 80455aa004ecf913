// Stand-in for the third binding adapter of the minified validation library (d.a.a.a.a.c) that
// the gift card recipient form calls after the empty (EmptyBindings) and regex (RegexBindings)
// checks. Its rule and message come only as null, which sets no rule; what a given rule would
// check is known from no caller, so one is refused.
package d.a.a.a.a.c;

import android.widget.TextView;

public class d_2 {

    public static void a(TextView view, String rule, String errorMessage, boolean autoDismiss) {
        if (rule == null && errorMessage == null) return;
        throw new UnsupportedOperationException("no such rule: " + rule);
    }
}
