// Stand-in for br.com.ilhasoft.support.validation.binding.EmptyBindings of Ilhasoft's
// data-binding-validator (served by no registry here): the binding adapter behind
// app:validateEmpty / validateEmptyMessage / validateEmptyAutoDismiss.
package br.com.ilhasoft.support.validation.binding;

import android.widget.TextView;

import br.com.ilhasoft.support.validation.Validator;
import br.com.ilhasoft.support.validation.rule.EmptyRule;

public class EmptyBindings {

    public static void bindEmpty(TextView view, boolean empty, String errorMessage, boolean autoDismiss) {
        if (!empty) return;
        Validator.addRule(view, new EmptyRule(view, errorMessage, autoDismiss));
    }
}
