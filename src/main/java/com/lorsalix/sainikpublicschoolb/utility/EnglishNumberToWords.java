/*
 * Builds the words recursively. Numbers below 20 come from UNITS. Numbers below 100 take a TENS
 * word plus a unit. Numbers below 1000 take "hundred" plus the remainder. Larger numbers are split
 * by the first scale that fits, for example 2000005 gives "two million five". No "and" and no
 * hyphens are added.
 */
package com.lorsalix.sainikpublicschoolb.utility;

/**
 * A number in English words, in lower case: 1250 gives "one thousand two hundred fifty".
 */
public class EnglishNumberToWords {

    private static final String[] UNITS = {
            "zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
            "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen"
    };

    private static final String[] TENS = {
            "", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety"
    };

    /**
     * The scales are ordered from largest to smallest, so the loop always takes the largest scale
     * not above n.
     */
    private static final long[] SCALES = {1000000000L, 1000000L, 1000L};
    private static final String[] SCALE_NAMES = {"billion", "million", "thousand"};

    public static String convert(int number) {
        if (number < 0) {
            // The value is widened to long before it is negated, so Integer.MIN_VALUE gives "minus
            // two billion one hundred forty seven million four hundred eighty three thousand six
            // hundred forty eight" and does not overflow.
            return "minus " + words(-(long) number);
        }
        return words(number);
    }

    private static String words(long n) {
        if (n < 20) {
            return UNITS[(int) n];
        }
        if (n < 100) {
            // A zero unit adds nothing: 40 gives "forty", while 47 gives "forty seven".
            return TENS[(int) (n / 10)] + (n % 10 != 0 ? " " + UNITS[(int) (n % 10)] : "");
        }
        if (n < 1000) {
            return UNITS[(int) (n / 100)] + " hundred" + (n % 100 != 0 ? " " + words(n % 100) : "");
        }
        for (int i = 0; i < SCALES.length; i++) {
            if (n >= SCALES[i]) {
                return words(n / SCALES[i]) + " " + SCALE_NAMES[i] + (n % SCALES[i] != 0 ? " " + words(n % SCALES[i]) : "");
            }
        }
        return "";
    }
}
