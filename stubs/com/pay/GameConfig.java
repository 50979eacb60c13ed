/*
 * Stand-in for the billing module's settings, which AppActivity fills in: pay mode, SKUs by id and the
 * store's public key.
 */
package com.pay;

import java.util.HashMap;
import java.util.Map;

public class GameConfig {
    public static boolean OPEN_PAY_MODE;
    public static final Map<Integer, String> SKU_MAP = new HashMap<>();
    public static String publicKey;
}
