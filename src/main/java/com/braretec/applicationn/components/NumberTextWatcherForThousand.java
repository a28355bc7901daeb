/*
 * TextWatcher that rewrites an EditText's number with commas between every three integer digits as
 * the user types, and also offers static helpers to format and un-format such strings. It detaches
 * itself while it edits and attaches again afterwards, so its own setText calls do not call it
 * again.
 */
package com.braretec.applicationn.components;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.StringTokenizer;

public class NumberTextWatcherForThousand implements TextWatcher {
    EditText editText;

    public NumberTextWatcherForThousand(EditText editText) {
        this.editText = editText;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void afterTextChanged(Editable s) {

        try {
            // Remove listener so our own edits don't trigger it again
            editText.removeTextChangedListener(this);

            String originalString = editText.getText().toString();

            if (originalString != null && !originalString.equals("")) {
                // A leading "." becomes "0.", and a leading "0" not followed by "." empties the
                // field.
                if (originalString.startsWith(".")) {
                    editText.setText("0.");
                }
                if (originalString.startsWith("0") && !originalString.startsWith("0.")) {
                    editText.setText("");
                }


                // Commas are removed before regrouping, so earlier grouping does not pile up.
                String cleanString = editText.getText().toString().replaceAll(",", "");
                if (!originalString.equals("")) {
                    editText.setText(
                            getDecimalFormattedString(
                                    cleanString));
                }

                // setText puts the cursor at the start, so it is moved back to the end of the new
                // text.
                editText.setSelection(editText.getText().toString().length());
            }

            // Add the listener back
            editText.addTextChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            // The listener is attached again on failure too, so formatting continues for later
            // input.
            editText.addTextChangedListener(this);

        }

    }


    /**
     * Method generate decimal formatted string
     */
    public static String getDecimalFormattedString(String value) {
        // Example: "1234567.89" splits into "1234567" and "89", integer digits are copied from
        // right to left with a comma before each new group of three, and the result is
        // "1,234,567.89".
        StringTokenizer tokenizer = new StringTokenizer(value, ".");
        String integerPart = value;
        String decimalPart = "";
        // For input with more than one dot, only the first two pieces are used, so "1.2.3" becomes
        // "1.2".
        if (tokenizer.countTokens() > 1) {
            integerPart = tokenizer.nextToken();
            decimalPart = tokenizer.nextToken();
        }
        String result = "";
        int digitsInGroup = 0;
        int lastIndex = integerPart.length() - 1;
        // Input such as "12." gives one token that still ends in ".", so the dot is kept in front
        // and skipped in the loop, giving "12." back.
        if (integerPart.charAt(integerPart.length() - 1) == '.') {
            lastIndex--;
            result = ".";
        }
        for (int k = lastIndex; ; k--) {
            if (k < 0) {
                if (decimalPart.length() > 0)
                    result = result + "." + decimalPart;
                return result;
            }
            if (digitsInGroup == 3) {
                result = "," + result;
                digitsInGroup = 0;
            }
            result = integerPart.charAt(k) + result;
            digitsInGroup++;
        }
    }

    /**
     * method to remove all comma of a string
     */
    public static String trimCommaOfString(String value) {
        // Example: "1,234,567" becomes "1234567"; input without commas is returned as is.
        if (value.contains(",")) {
            return value.replace(",", "");
        } else {
            return value;
        }
    }
}
