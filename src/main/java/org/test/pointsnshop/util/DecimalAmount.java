/*
 * Converts typed amounts to a count of tenths and back, so values with one decimal place can be
 * stored as longs. Parsing rejects, with a single command syntax error, any text that is not a
 * non-negative number with at most one decimal digit, or whose value overflows a long.
 */
package org.test.pointsnshop.util;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;

public final class DecimalAmount {
    /**
     * Accepts "0", "15" and "15.2" but rejects leading zeros ("01"), signs, a bare "1." and two
     * decimal digits ("1.25").
     */
    private static final Pattern NON_NEGATIVE_ONE_DECIMAL = Pattern.compile("^(?:0|[1-9]\\d*)(?:\\.\\d)?$");
    private static final SimpleCommandExceptionType INVALID_AMOUNT = new SimpleCommandExceptionType(
            Component.m_237113_("Amount must be non-negative and have at most one decimal place (example: 15 or 15.2)."));

    private DecimalAmount() {
    }

    public static long parseNonNegativeTenths(String raw) throws CommandSyntaxException {
        if (!NON_NEGATIVE_ONE_DECIMAL.matcher(raw).matches()) {
            throw INVALID_AMOUNT.create();
        }
        String[] parts = raw.split("\\.", 2);
        long whole;
        try {
            // The regex passes arbitrarily long digit runs, so a whole part too large for a long
            // is caught here.
            whole = Long.parseLong(parts[0]);
        } catch (NumberFormatException ex) {
            throw INVALID_AMOUNT.create();
        }
        int tenth = parts.length == 2 ? parts[1].charAt(0) - '0' : 0;
        try {
            // For "15.2": whole 15, tenth 2, giving 15 × 10 + 2 = 152. Overflow in either step
            // becomes the same invalid-amount error.
            return Math.addExact(Math.multiplyExact(whole, 10L), tenth);
        } catch (ArithmeticException ex) {
            throw INVALID_AMOUNT.create();
        }
    }

    public static String formatTenths(long tenths) {
        long abs = Math.abs(tenths);
        // For −152, abs is 152, giving "15.2", and the sign is then added back to make "-15.2".
        // For 5 the result is "0.5", because the whole part is always written.
        String formatted = (abs / 10L) + "." + (abs % 10L);
        return tenths < 0 ? "-" + formatted : formatted;
    }
}
