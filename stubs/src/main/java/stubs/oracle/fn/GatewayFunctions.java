/*
 * STAND-IN for Oracle, for running and testing here: not part of the product.
 *
 * The Oracle functions the gateway and pmws/pms/kam SQL call that H2 lacks (convention: see
 * CommonFunctions).
 */
package stubs.oracle.fn;

import java.math.BigDecimal;

public final class GatewayFunctions {

    private GatewayFunctions() {}

    /** TO_NUMBER(text): the number the text spells (blanks around it ignored); NULL or '' gives NULL. */
    public static BigDecimal TO_NUMBER(String text) {
        if (text == null || text.trim().length() == 0) return null;
        return new BigDecimal(text.trim());
    }
}
