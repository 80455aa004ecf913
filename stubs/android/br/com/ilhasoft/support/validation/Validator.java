// Stand-in for br.com.ilhasoft.support.validation.Validator of Ilhasoft's data-binding-validator
// (served by no registry here): it checks the rules that the library's binding adapters
// (binding/EmptyBindings, binding/RegexBindings) attach to the views of a data-binding layout.
package br.com.ilhasoft.support.validation;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import br.com.ilhasoft.support.validation.rule.Rule;

public class Validator {

    private static final Map<View, List<Rule>> RULES = new WeakHashMap<>();

    private final ViewDataBinding target;
    private ValidationListener validationListener;

    public Validator(ViewDataBinding target) {
        this.target = target;
    }

    public void setValidationListener(ValidationListener validationListener) {
        this.validationListener = validationListener;
    }

    /**
     * Checks every view of the bound layout that carries rules; each view shows the error of its
     * first broken rule. True when all pass (a layout with no rules passes).
     */
    public boolean validate() {
        List<View> views = new ArrayList<>();
        collectViewsWithRules(target.getRoot(), views);
        return validate(views);
    }

    public boolean validate(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        return validate(views);
    }

    public <V extends View> boolean validate(List<V> views) {
        boolean valid = true;
        for (V view : views) {
            if (!validateRules(view)) {
                valid = false;
            }
        }
        if (validationListener != null) {
            if (valid) validationListener.onValidationSuccess();
            else validationListener.onValidationError();
        }
        return valid;
    }

    private boolean validateRules(View view) {
        List<Rule> rules = RULES.get(view);
        if (rules == null || view.getVisibility() != View.VISIBLE || !view.isEnabled()) return true;
        for (Rule rule : rules) {
            if (!rule.validate()) return false;
        }
        return true;
    }

    private static void collectViewsWithRules(View view, List<View> out) {
        if (view == null) return;
        if (RULES.containsKey(view)) out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViewsWithRules(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Called by the binding adapters. A rule of the same class replaces the one set before, so a
     * rebind does not stack rules.
     */
    public static void addRule(View view, Rule rule) {
        List<Rule> rules = RULES.get(view);
        if (rules == null) {
            rules = new ArrayList<>();
            RULES.put(view, rules);
        }
        for (int i = 0; i < rules.size(); i++) {
            if (rules.get(i).getClass() == rule.getClass()) {
                rules.set(i, rule);
                return;
            }
        }
        rules.add(rule);
    }

    public interface ValidationListener {
        void onValidationSuccess();

        void onValidationError();
    }
}
