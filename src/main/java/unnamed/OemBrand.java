package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Device makers with their own background-restriction settings. The sets hold the lowercased
 * manufacturer or brand names (sub-brands included) that RelayUtils.detectOemBrand matches.
 */
public enum OemBrand {
    XIAOMI,
    SAMSUNG,
    HUAWEI,
    OPPO,
    VIVO;

    public static final Set<String> xiaomiBrands = new HashSet<>(Arrays.asList("xiaomi", "redmi", "poco"));
    public static final Set<String> huaweiBrands = new HashSet<>(Arrays.asList("huawei", "honor"));
    public static final Set<String> oppoBrands = new HashSet<>(Arrays.asList("oppo", "realme", "oneplus"));
    public static final Set<String> vivoBrands = new HashSet<>(Arrays.asList("vivo", "iqoo"));
}
