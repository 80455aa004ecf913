// Stand-in for br.com.ilhasoft.support.validation.rule.RegexRule of Ilhasoft's
// data-binding-validator (served by no registry here): the whole text must match the pattern.
package br.com.ilhasoft.support.validation.rule;

import android.widget.TextView;

import java.util.regex.Pattern;

public class RegexRule extends Rule {

    private final Pattern pattern;

    public RegexRule(TextView view, String pattern, String errorMessage, boolean autoDismiss) {
        super(view, errorMessage, autoDismiss);
        this.pattern = Pattern.compile(pattern);
    }

    @Override
    protected boolean isValid(String text) {
        return pattern.matcher(text).matches();
    }
}
