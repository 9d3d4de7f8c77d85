/*
 * Removes space characters from typed or pasted text before it reaches the register page's input
 * field. It follows the InputFilter rule that the returned text replaces source[start, end).
 */
package com.norrolor.personal.usermodule;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

class SpaceFilter implements InputFilter{
    final PhoneRegisterFragment fragment;

    SpaceFilter(PhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // A SpannableStringBuilder source is edited in place and returned, which keeps its spans.
        if(source instanceof SpannableStringBuilder)
        {
            SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder)source;
            // Walks backwards so each deletion shifts only characters already checked; the indices
            // still to visit stay valid.
            for (int i = end - 1; i >= start; i--)
            {
                char currentChar = source.charAt(i);
                // isSpaceChar matches Unicode space, line and paragraph separators, but not tabs
                // or newlines.
                if (Character.isSpaceChar(currentChar))
                {
                    sourceAsSpannableBuilder.delete(i, i+1);
                }
            }
            return source;
        }
        else
        {
            // For other sources, a new string is built from source[start, end) without spaces; for
            // example, " a b" with start 0 and end 4 becomes "ab".
            StringBuilder filteredStringBuilder = new StringBuilder();
            for (int i = start; i < end; i++)
            {
                char currentChar = source.charAt(i);
                if (!Character.isSpaceChar(currentChar))
                {
                    filteredStringBuilder.append(currentChar);
                }
            }
            return filteredStringBuilder.toString();
        }
    }
}
