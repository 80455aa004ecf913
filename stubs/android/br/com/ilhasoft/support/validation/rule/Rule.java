// Stand-in for br.com.ilhasoft.support.validation.rule.Rule of Ilhasoft's data-binding-validator
// (served by no registry here): one check on a text field, which shows its error message on the
// field (or on the TextInputLayout around it) when it fails and clears it when it passes.
package br.com.ilhasoft.support.validation.rule;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public abstract class Rule {

    protected final TextView view;
    protected final String errorMessage;

    protected Rule(TextView view, String errorMessage, boolean autoDismiss) {
        this.view = view;
        this.errorMessage = errorMessage;
        if (autoDismiss) {
            view.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    setError(null);
                }
            });
        }
    }

    public final boolean validate() {
        boolean valid = isValid(view.getText() == null ? "" : view.getText().toString());
        setError(valid ? null : errorMessage);
        return valid;
    }

    protected abstract boolean isValid(String text);

    private void setError(String message) {
        TextInputLayout layout = findTextInputLayout(view);
        if (layout != null) {
            layout.setError(message);
            layout.setErrorEnabled(message != null);
        } else {
            view.setError(message);
        }
    }

    private static TextInputLayout findTextInputLayout(View view) {
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            if (parent instanceof TextInputLayout) return (TextInputLayout) parent;
            parent = parent.getParent();
        }
        return null;
    }
}
