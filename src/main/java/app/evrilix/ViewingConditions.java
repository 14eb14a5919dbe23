/*
 * Computes, once at class load, a fixed set of colour-appearance parameters from
 * ColorUtils.WHITE_POINT_D65 and ColorUtils.getLuminance(), and exposes them as the shared DEFAULT
 * instance. The static block runs the white point through the XYZ_TO_CAM16RGB matrix. It then
 * derives an adaptation degree, per-channel scale factors, a luminance factor fl and compressed
 * channel responses, and hands them to the constructor, which only assigns fields. The fields are
 * final, but the whitePoint array is kept by reference.
 */
package app.evrilix;

public final class ViewingConditions {

    public static final ViewingConditions DEFAULT;
    public final float achromaticResponse;
    public final float adaptationFactor;
    public final float backgroundInduction;
    public final float baseExponent;
    public final float fl;
    public final float fourthRootFl;
    public final float luminance;
    public final float surroundExponent;
    public final float surroundFactor;
    public final float[] whitePoint;

    // Default conditions derived from the reference white point and the background luminance.
    static {
        float[] whitePoint_ = ColorUtils.WHITE_POINT_D65;
        // Scales the background luminance by a fixed factor and divides by 100; every later step
        // depends on ly.
        float ly = (float)((double)(ColorUtils.getLuminance() * 63.66197723675813) / (double)100.0F);
        float xyzWhitePoint_X = whitePoint_[0];
        float xyzWhitePoint_Y = whitePoint_[1];
        float xyzWhitePoint_Z = whitePoint_[2];
        // Multiplies the white point by the 3x3 matrix, one row per channel, giving the channel
        // responses rW, gW and bW.
        float rW = ColorUtils.XYZ_TO_CAM16RGB[0][0] * xyzWhitePoint_X + ColorUtils.XYZ_TO_CAM16RGB[0][1] * xyzWhitePoint_Y + ColorUtils.XYZ_TO_CAM16RGB[0][2] * xyzWhitePoint_Z;
        float gW = ColorUtils.XYZ_TO_CAM16RGB[1][0] * xyzWhitePoint_X + ColorUtils.XYZ_TO_CAM16RGB[1][1] * xyzWhitePoint_Y + ColorUtils.XYZ_TO_CAM16RGB[1][2] * xyzWhitePoint_Z;
        float bW = ColorUtils.XYZ_TO_CAM16RGB[2][0] * xyzWhitePoint_X + ColorUtils.XYZ_TO_CAM16RGB[2][1] * xyzWhitePoint_Y + ColorUtils.XYZ_TO_CAM16RGB[2][2] * xyzWhitePoint_Z;

        // The test compares two constants, so yS is always 0.69.
        float yS = 1.0F >= 0.9 ? 0.69F : 0.655F;

        // The degree is clamped to 0..1 below, so each of the blends that follow stays between no
        // scaling and full scaling.
        float degree = (1.0F - (float)Math.exp((-ly - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        if ((double)degree > 1.0) {
            degree = 1.0F;
        } else if ((double)degree < 0.0) {
            degree = 0.0F;
        }

        // Blends 100/rW with 1 by the degree: at degree 1, rS = 100/rW; at degree 0, rS = 1.
        float rS = 100.0F / rW * degree + 1.0F - degree;
        float gS = 100.0F / gW * degree + 1.0F - degree;
        float bS = 100.0F / bW * degree + 1.0F - degree;
        float[] rgbDL = new float[]{rS, gS, bS};
        // At ly = 0, k = 1 and k4F = 0, so fl = 0; as ly grows, k shrinks and the cube-root term
        // dominates.
        float k = 1.0F / (5.0F * ly + 1.0F);
        float k4 = k * k * k * k;
        float k4F = 1.0F - k4;
        float fl = 0.1F * k4F * k4F * (float)Math.cbrt(ly * 5.0) + k4 * ly;
        float n = ColorUtils.getLuminance() / xyzWhitePoint_Y;
        float z = (float)Math.sqrt((double)n) + 1.48F;
        float base = 0.725F / (float)Math.pow((double)n, 0.2);

        float r = (float)Math.pow(rgbDL[0] * fl * rW / 100.0, 0.42);
        float g = (float)Math.pow(rgbDL[1] * fl * gW / 100.0, 0.42);
        float b = (float)Math.pow(rgbDL[2] * fl * bW / 100.0, 0.42);
        // Each channel is compressed as 400r/(r+27.13), so for r >= 0 the result lies in [0, 400).
        float[] rgbA = new float[]{400.0F * r / (r + 27.13F), 400.0F * g / (g + 27.13F), 400.0F * b / (b + 27.13F)};
        float ac = rgbA[0] * 2.0F + rgbA[1] + 0.05F * rgbA[2];
        // The first argument is the ratio n, stored in the field named luminance. The value base
        // fills both baseExponent and surroundExponent, and the adaptation factor is fixed at 1.
        DEFAULT = new ViewingConditions(n
                , ac * base, base, base, yS, (float)1, rgbDL, fl
                , (float)Math.pow((double)fl, (double)0.25F), z
        );
    }

    public ViewingConditions(float luminance, float ac, float base, float surroundExponent, float yS, float f, float[] rgbDL, float fl, float fourthRootFl, float z) {
        this.luminance = luminance;
        this.achromaticResponse = ac;
        this.baseExponent = base;
        this.surroundExponent = surroundExponent;
        this.surroundFactor = yS;
        this.adaptationFactor = f;
        this.whitePoint = rgbDL;
        this.fl = fl;
        this.fourthRootFl = fourthRootFl;
        this.backgroundInduction = z;
    }

}
