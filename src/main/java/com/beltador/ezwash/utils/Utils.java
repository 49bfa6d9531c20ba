/*
 * Formats numbers for display as a leading block followed by up to three four-digit blocks, and
 * provides the whitespace stripping that Phone also uses.
 */
package com.beltador.ezwash.utils;

import java.util.ArrayList;

public class Utils {
    // Splits the number into the leading digits, then three blocks of 4 digits separated by spaces.
    public static String formatForViewing(String enteredNumber, int areaCodeDigits) {
        // Example with areaCodeDigits 2: "44 1234 5678 90" cleans to "441234567890" and yields
        // "44", "1234", "5678" and "90", giving "44 1234 5678 90". Any characters beyond
        // areaCodeDigits + 12 are dropped.
        String formattedNumber = cleanNumber(enteredNumber);
        int formattedNumberLength = formattedNumber.length();
        // Input no longer than areaCodeDigits comes back only stripped of whitespace. A negative
        // areaCodeDigits makes the first substring throw.
        if (formattedNumberLength <= areaCodeDigits) {
            return formattedNumber;
        } else {
            ArrayList<String> separators = new ArrayList<>();
            int[] separatorDigitsRequired = new int[]{0, 0, 0};
            separators.add(" ");
            separatorDigitsRequired[0] = 4;
            separators.add(" ");
            separatorDigitsRequired[1] = 4;
            separators.add(" ");
            separatorDigitsRequired[2] = 4;
            int currentStartingIndex = 0;
            String part1 = formattedNumber.substring(currentStartingIndex, currentStartingIndex += areaCodeDigits);
            String part2 = formattedNumber.substring(currentStartingIndex, currentStartingIndex + separatorDigitsRequired[0] > formattedNumberLength ? formattedNumberLength :
                    currentStartingIndex + separatorDigitsRequired[0]);
            // Each start index is clamped to the length, so once the number runs out the remaining
            // blocks are empty strings rather than throwing.
            currentStartingIndex = Math.min(currentStartingIndex + separatorDigitsRequired[0], formattedNumberLength);
            String part3 = formattedNumber.substring(currentStartingIndex, currentStartingIndex + separatorDigitsRequired[1] > formattedNumberLength ? formattedNumberLength :
                    currentStartingIndex + separatorDigitsRequired[1]);
            currentStartingIndex = Math.min(currentStartingIndex + separatorDigitsRequired[1], formattedNumberLength);
            String part4 = formattedNumber.substring(currentStartingIndex, currentStartingIndex + separatorDigitsRequired[2] > formattedNumberLength ? formattedNumberLength :
                    currentStartingIndex + separatorDigitsRequired[2]);
            // trim removes the separators left by empty blocks. For example, "44123" with
            // areaCodeDigits 2 formats to "44 123  ", which trims to "44 123".
            return String.format("%s%s%s%s%s%s%s", part1, separators.get(0), part2, separators.get(1), part3, separators.get(2), part4).trim();
        }
    }

    /**
     * Removes every whitespace character matched by the regex \s, such as spaces, tabs and line
     * breaks. Other characters like '+' or '-' are kept. A null argument throws
     * NullPointerException.
     */
    public static String cleanNumber(String string) {
        return string.replaceAll("\\s", "");
    }
}
