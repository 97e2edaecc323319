/*
 * Rebuilds the field's text from its digits alone after every change, then writes it back through
 * a weak reference so the watcher does not keep the EditText alive. The formatting flag makes the
 * nested afterTextChanged caused by setText return at once.
 */
package com.cyvitia.showdomilhao.common.input

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.lang.ref.WeakReference

/**
 * Formats a Brazilian phone number as it is typed: "(11) 98765-4321", or "(11) 8765-4321" for
 * ten digits.
 */
class PhoneNumberTextWatcher(private val editText: WeakReference<EditText>) : TextWatcher {

    private var formatting = false

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        val digits = s.filter { it.isDigit() }.take(11).toString()
        val formatted = StringBuilder()
        digits.forEachIndexed { index, digit ->
            if (index == 0) formatted.append('(')
            if (index == 2) formatted.append(") ")
            // The hyphen goes before the last four digits once there are more than six, so 1198765
            // becomes (11) 9-8765.
            if (index == digits.length - 4 && digits.length > 6) formatted.append('-')
            formatted.append(digit)
        }
        formatting = true
        editText.get()?.let {
            it.setText(formatted)
            // setText moves the cursor, so it is put back at the end.
            it.setSelection(formatted.length)
        }
        formatting = false
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
