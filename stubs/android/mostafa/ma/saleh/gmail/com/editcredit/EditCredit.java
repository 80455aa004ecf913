// Stand-in for mostafa.ma.saleh.gmail.com.editcredit.EditCredit of the EditCredit library (not
// served by the registry): a card-number field that keeps digits only, groups them as the card
// network prints them (4-4-4-4, or 4-6-5 for AMEX), stops at the network's length and tells the
// card type read from the number's first digits.
package mostafa.ma.saleh.gmail.com.editcredit;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditCredit extends AppCompatEditText {

    public enum Card { VISA, MASTERCARD, AMEX, DISCOVER, DINERS, JCB, UNKNOWN }

    private static final char SEPARATOR = ' ';

    private Card cardType = Card.UNKNOWN;

    public EditCredit(Context context) {
        this(context, null);
    }

    public EditCredit(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * Reads none of the library's own XML attributes such as app:separator, app:drawableGravity or
     * app:disabledCards, so the separator is always a space and no card logo is drawn. In the
     * EditCredit library those attributes set the separator, show the detected card's icon in the
     * field and refuse disabled card types.
     */
    public EditCredit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) return;
                formatting = true;
                format(s);
                formatting = false;
            }
        });
    }

    /** The network of the number typed so far; UNKNOWN until its first digits tell. */
    public Card getCardType() {
        return cardType;
    }

    private void format(Editable s) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c)) digits.append(c);
        }
        cardType = detect(digits);
        int maxLength = cardType == Card.AMEX ? 15 : cardType == Card.DINERS ? 14 : 16;
        if (digits.length() > maxLength) digits.setLength(maxLength);
        int[] groups = cardType == Card.AMEX || cardType == Card.DINERS
                ? new int[]{4, 6, 5} : new int[]{4, 4, 4, 4};
        StringBuilder out = new StringBuilder();
        int pos = 0;
        for (int g = 0; g < groups.length && pos < digits.length(); g++) {
            if (g > 0) out.append(SEPARATOR);
            int end = Math.min(pos + groups[g], digits.length());
            out.append(digits, pos, end);
            pos = end;
        }
        if (!out.toString().equals(s.toString())) {
            s.replace(0, s.length(), out);
        }
    }

    private static Card detect(CharSequence digits) {
        String n = digits.toString();
        if (n.startsWith("4")) return Card.VISA;
        if (n.matches("^(5[1-5]|2[2-7]).*")) return Card.MASTERCARD;
        if (n.matches("^3[47].*")) return Card.AMEX;
        if (n.matches("^(6011|65|64[4-9]).*")) return Card.DISCOVER;
        if (n.matches("^3(0[0-5]|[68]).*")) return Card.DINERS;
        if (n.matches("^35.*")) return Card.JCB;
        return Card.UNKNOWN;
    }
}
