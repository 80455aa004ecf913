package app.watcher

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps a typed or pasted card number to digits and single spaces between digit groups: any
 * other character, a leading space and a space next to another space are dropped. The grouping
 * itself is left to the card field.
 */
class CardNumberTextWatcher : TextWatcher {
    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null || editing) return
        val cleaned = StringBuilder()
        for (c in s) {
            if (c.isDigit()) {
                cleaned.append(c)
            } else if (c == ' ' && cleaned.isNotEmpty() && cleaned.last() != ' ') {
                cleaned.append(c)
            }
        }
        // A trailing space is kept while typing, since the next digit follows it.
        if (cleaned.toString() != s.toString()) {
            editing = true
            s.replace(0, s.length, cleaned)
            editing = false
        }
    }
}
