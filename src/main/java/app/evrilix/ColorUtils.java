/*
 * Provides fixed colour constants and a background luminance computed from a fixed lightness.
 */
package app.evrilix;

// Colour-science constants and the mid-grey background luminance that ViewingConditions is built from.
public final class ColorUtils {
    // CIE XYZ of the D65 white point, with Y = 100.
    public static final float[] WHITE_POINT_D65 = {95.047F, 100.0F, 108.883F};

    // CIE XYZ to CAM16 cone responses (RGB).
    public static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288F, 0.650173F, -0.051461F},
            {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};

    // Relative luminance Y (0 to 100) of a background at L* = 50.
    public static float getLuminance() {
        float lstar = 50.0F;
        double fy = (lstar + 16.0) / 116.0;
        // Inverse CIE L*: above 8, Y = ((L*+16)/116)³ × 100, here (66/116)³ × 100 ≈ 18.42; the
        // linear branch is never taken.
        return lstar > 8.0F ? (float) (fy * fy * fy * 100.0) : lstar / (24389.0F / 27.0F) * 100.0F;
    }
}
