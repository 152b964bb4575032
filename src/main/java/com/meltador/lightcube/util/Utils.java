package com.meltador.lightcube.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on number strings.
 */
public class Utils {

    //除法 a ÷ b，保留10位小数，去掉末尾的0
    public static String chu(String a, String b) {
        return new BigDecimal(a).divide(new BigDecimal(b), 10, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    //乘法 a × b
    public static String cheng(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).stripTrailingZeros().toPlainString();
    }
}
