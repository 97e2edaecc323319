package com.drabeza.blockbuilder.core.cache.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * Formats Brazilian phone digits as "(DD) NNNN-NNNN" or, with 11 digits, "(DD) NNNNN-NNNN", and
 * keeps the cursor near where the user typed.
 */
public class BrPhoneNumberFormatter implements TextWatcher {

    private final int MAX_LENGTH = 11;

    private boolean clearFlag;
    /**
     * Guards against re-entry, since rewriting the Editable inside afterTextChanged fires the
     * watcher again.
     */
    private boolean mFormatting;
    private int mLastStartLocation;
    private String mLastBeforeText;
    private WeakReference<EditText> mWeakEditText;

    public BrPhoneNumberFormatter(WeakReference<EditText> et) {
        this.mWeakEditText = et;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int formatPos;
        int deletePos;
        if (!mFormatting) {
            mFormatting = true;
            int curPos = mLastStartLocation;
            String beforeValue = mLastBeforeText;
            String currentValue = s.toString();
            String formattedValue = formatBrNumber(s);
            // On insertion the cursor keeps its distance from the end of the old text, e.g.
            // formatted length 15, old length 10, start 10 gives 15.
            if (currentValue.length() > beforeValue.length()) {
                formatPos = formattedValue.length()
                        - (beforeValue.length()
                        - curPos);
                // Clamped because the offset can go negative when formatting shortens the text.
                formatPos = formatPos >= 0 ? formatPos : 0;
                // The EditText is held weakly, so this throws if the view has already been
                // collected.
                mWeakEditText.get().setSelection(formatPos);
            } else {
                formatPos = formattedValue.length()
                        - (currentValue.length()
                        - curPos);
                // On deletion, stepping back over a ")" or "-" lets repeated backspaces get past
                // the symbol instead of being reinserted by formatting.
                if (formatPos > 0 && !Character.isDigit(formattedValue.charAt(formatPos - 1)))        // It was a backspace, and hit a symbol, backing up to prevent getting stuck
                {
                    deletePos = formatPos - 1;
                } else {
                    deletePos = formatPos;
                }
                deletePos = deletePos >= 0 ? deletePos : 0;
                mWeakEditText.get().setSelection(deletePos);
            }
            mFormatting = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Remember when a lone "(" is being cleared, plus the cursor position and text before the change.
        if (after == 0 && s.toString().equals("(")) {
            clearFlag = true;
        }
        mLastStartLocation = start;
        mLastBeforeText = s.toString();

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private String formatBrNumber(Editable s) {
        int curPos = 0;
        StringBuilder sb = new StringBuilder();
        /**Go thru and remove every non-digit character**/
        int i = 0;
        while (i < s.length()) {
            if (!Character.isDigit(s.charAt(i))) {
                // The index is not advanced after a delete because the next character has shifted
                // into position i.
                s.delete(i, i + 1);     // Remove it immediately from the editable if non digit
            } else {
                i++;
            }
        }
        /**Take a substring out of the string if it is too long.  It trims from the right, effectively**/
        String tempStr = s.toString();
        int strLen = tempStr.length();
        if (strLen > MAX_LENGTH) {
            tempStr = tempStr.substring(0, MAX_LENGTH);
            // Only decremented once, so after trimming strLen is 10 rather than 11 and the
            // 10-digit layout is used.
            strLen--;
        }
        // Eleven digits put five digits before the dash, otherwise four.
        boolean eldenBrNum = strLen == MAX_LENGTH;
        int secLab = eldenBrNum ? 5 : 4;
        if (strLen != 0) {
            // strLen is at most 11 here, so this branch is not reached.
            if (strLen > MAX_LENGTH && !tempStr.startsWith("(")
                    || strLen > MAX_LENGTH + 1) {
                s.clear();
                s.append(tempStr);  // Leave the unformatted string in place
                return tempStr;
            } else if (tempStr.equals("(") && clearFlag) {
                s.clear();
                clearFlag = false;
                return "";
            } else {
                /**Handle the open paren**/
                if ((0 + strLen) > 2) {
                    sb.append("(" + tempStr.substring(curPos, curPos + 2) + ") ");      // Full open paren, if there are 3 digits or more
                    curPos += 2;
                    /**Handle phone numbers that are 10 characters or 11 characters in length**/
                    if ((strLen - curPos) > secLab) {
                        sb.append(tempStr.substring(curPos, curPos + secLab) + "-");
                        curPos += secLab;
                    }
                }
                /**If there are digits left, finish out the line after the open paren**/
                if (strLen > curPos) {
                    sb.append(tempStr.substring(curPos));
                }
                /**Clear the entire edit fields**/
                s.clear();
                /**Write the formatted number back into the editable**/
                s.append(sb.toString());
            }
        } else // The string is length 0.  If it had 1 or more symbols in it, empty it now, return to start.
        {
            s.clear();
            s.append(tempStr);
            return tempStr;
        }

        return sb.toString();
    }

}
