/*
 * Stand-in for com.basgeekball.awesomevalidation.AwesomeValidation, a library that no registry
 * here serves. Only the members the app calls: each field added with addValidation is looked up
 * in its activity when validate() runs, its whole text is matched against the regex, and a field
 * that fails gets the error text; validate() says whether every field passed.
 */
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {

    private final ValidationStyle style;
    private final List<Rule> rules = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }

    public void addValidation(Activity activity, int viewId, String regex, int errMsgId) {
        rules.add(new Rule(activity, viewId, Pattern.compile(regex), errMsgId));
    }

    public boolean validate() {
        boolean valid = true;
        for (Rule rule : rules) {
            TextView field = rule.activity.findViewById(rule.viewId);
            if (rule.pattern.matcher(field.getText()).matches()) {
                field.setError(null);
            } else {
                field.setError(rule.activity.getString(rule.errMsgId));
                valid = false;
            }
        }
        return valid;
    }

    private static final class Rule {
        final Activity activity;
        final int viewId;
        final Pattern pattern;
        final int errMsgId;

        Rule(Activity activity, int viewId, Pattern pattern, int errMsgId) {
            this.activity = activity;
            this.viewId = viewId;
            this.pattern = pattern;
            this.errMsgId = errMsgId;
        }
    }
}
