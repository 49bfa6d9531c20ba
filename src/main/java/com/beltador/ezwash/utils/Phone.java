/*
 * Formats a phone number for display as a leading block followed by blocks of 3 and 4 digits,
 * using Utils.cleanNumber to strip whitespace first.
 */
package com.beltador.ezwash.utils;

import java.util.ArrayList;

public class Phone {

    // Splits the number into the leading digits, then blocks of 3 and 4 digits separated by spaces.
    public static String formatForNumber(String enteredNumber, int areaCodeDigits) {
        // Example with areaCodeDigits 3: "0 12 3456789012" cleans to the 13-character
        // "0123456789012", which gives "012", "345" and "6789". The final "012" falls past the
        // last block and is dropped, so the result is "012 345 6789".
        String formattedNumber = Utils.cleanNumber(enteredNumber);
        int formattedNumberLength = formattedNumber.length();
        // A number no longer than the leading block is returned without separators. A negative
        // areaCodeDigits reaches the substring call below and throws
        // StringIndexOutOfBoundsException.
        if (formattedNumberLength <= areaCodeDigits) {
            return formattedNumber;
        } else {
            ArrayList<String> separators = new ArrayList<>();
            int[] separatorDigitsRequired = new int[]{0, 0};
            separators.add(" ");
            separatorDigitsRequired[0] = 3;
            separators.add(" ");
            separatorDigitsRequired[1] = 4;
            int currentStartingIndex = 0;
            String part1 = formattedNumber.substring(currentStartingIndex, currentStartingIndex += areaCodeDigits);
            // The ternary and the Math.min below clamp each block's end to the length, so short
            // numbers leave the last block short or empty. trim then removes the trailing space an
            // empty block leaves behind.
            String part2 = formattedNumber.substring(currentStartingIndex, currentStartingIndex + separatorDigitsRequired[0] > formattedNumberLength ? formattedNumberLength :
                    currentStartingIndex + separatorDigitsRequired[0]);
            currentStartingIndex = Math.min(currentStartingIndex + separatorDigitsRequired[0], formattedNumberLength);
            String part3 = formattedNumber.substring(currentStartingIndex, currentStartingIndex + separatorDigitsRequired[1] > formattedNumberLength ? formattedNumberLength :
                    currentStartingIndex + separatorDigitsRequired[1]);
            return String.format("%s%s%s%s%s", part1, separators.get(0), part2, separators.get(1), part3).trim();
        }
    }
}
