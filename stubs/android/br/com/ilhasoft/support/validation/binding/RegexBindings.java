// Stand-in for br.com.ilhasoft.support.validation.binding.RegexBindings of Ilhasoft's
// data-binding-validator (served by no registry here): the binding adapter behind
// app:validateRegex / validateRegexMessage / validateRegexAutoDismiss.
package br.com.ilhasoft.support.validation.binding;

import android.widget.TextView;

import br.com.ilhasoft.support.validation.Validator;
import br.com.ilhasoft.support.validation.rule.RegexRule;

public class RegexBindings {

    public static void bindRegex(TextView view, String pattern, String errorMessage, boolean autoDismiss) {
        if (pattern == null) return;
        Validator.addRule(view, new RegexRule(view, pattern, errorMessage, autoDismiss));
    }
}
