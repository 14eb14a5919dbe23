/*
 * Declares five constant arrays of attribute ids, grouped by the kind of styled element, and each
 * one is kept in ascending numeric order.
 */
package attrs;

// Attribute id arrays used when reading styled attributes.
public abstract class StyleableIds {
    public static final int[] attrsPrimary = {16843173, 16843551, 16844359, 2130968626, 2130969206};
    public static final int[] attrsSpacing = {2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107};
    public static final int[] attrsLayout = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969099, 2130969108, 2130969109, 2130969110, 2130969813};
    public static final int[] attrsText = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrsDivider = {16843173, 16844052};
}
