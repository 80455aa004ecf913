// Stand-in for br.com.ilhasoft.support.validation.rule.EmptyRule of Ilhasoft's
// data-binding-validator (served by no registry here): the field must hold non-blank text.
package br.com.ilhasoft.support.validation.rule;

import android.widget.TextView;

public class EmptyRule extends Rule {

    public EmptyRule(TextView view, String errorMessage, boolean autoDismiss) {
        super(view, errorMessage, autoDismiss);
    }

    @Override
    protected boolean isValid(String text) {
        return text.trim().length() > 0;
    }
}
