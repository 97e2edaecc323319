/*
 * Returns a TextWatcher that, after each edit, rebuilds the field's text from its digits and the
 * mask, and writes it back only if it changed.
 */
package com.cyvitia.showdomilhao.creditcard.formatter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats an EditText's digits while typing: each '#' of the mask takes the next digit, any other
 * mask character is written as is ("#### ####" turns "12345" into "1234 5"). Digits beyond the
 * mask are dropped.
 */
public class MaskFormatter {

    public static TextWatcher insert(final String mask, final EditText editText) {
        return new TextWatcher() {
            // True while this watcher's own setText runs; that setText fires afterTextChanged
            // again, and the early return stops the recursion.
            boolean isUpdating;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isUpdating) {
                    return;
                }
                String masked = apply(mask, s.toString());
                if (!masked.equals(s.toString())) {
                    isUpdating = true;
                    editText.setText(masked);
                    editText.setSelection(masked.length());
                    isUpdating = false;
                }
            }
        };
    }

    private static String apply(String mask, String text) {
        // Separators already typed are stripped first, so "1234 5" under "#### ####" maps back to
        // itself and is not rewritten.
        String digits = text.replaceAll("[^0-9]", "");
        StringBuilder masked = new StringBuilder();
        int i = 0;
        for (char m : mask.toCharArray()) {
            // Stops as soon as the digits run out, so no separator trails: mask "## ##" with "12"
            // gives "12", not "12 ".
            if (i == digits.length()) {
                break;
            }
            if (m == '#') {
                masked.append(digits.charAt(i++));
            } else {
                masked.append(m);
            }
        }
        return masked.toString();
    }
}
