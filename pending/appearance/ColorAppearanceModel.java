/*
 * Computes one fixed set of viewing-condition values when the class loads and stores them in the
 * STANDARD instance; the constructor can also build instances from any values. The static block
 * runs in order: it multiplies ColorMath's white point by the 3x3 matrix into lms and derives a
 * clamped impact factor. It then builds per-channel gains and a luminance factor fl, and combines
 * the compressed white responses into aw.
 */
package appearance;

public final class ColorAppearanceModel {
  public static final ColorAppearanceModel STANDARD;
  public final float n;
  public final float aw, nbb, surround, impact, nc;
  public final float[] rgbD;
  public final float fl, flRoot, z;

  static {
    var xyz1 = ColorMath.whitePoint;
    var yb = (float) (ColorMath.adaptingLuminance() * 63.66197723675813 / 100.0);
    var matrix = ColorMath.matrix;

    var lms = new float[3];
    lms[0] = matrix[0][0] * xyz1[0] + matrix[0][1] * xyz1[1] + matrix[0][2] * xyz1[2];
    lms[1] = matrix[1][0] * xyz1[0] + matrix[1][1] * xyz1[1] + matrix[1][2] * xyz1[2];
    lms[2] = xyz1[0] * matrix[2][0] + xyz1[1] * matrix[2][1] + xyz1[2] * matrix[2][2];

    // surround and d
    var surround = 1f; // Average
    var impactPost075 = surround >= 0.9 ? 0.690f : 0.655f;
    var d_in = 1f;
    // impact comes from yb through an exponential and is clamped to [0, 1] before it scales the
    // per-channel gains.
    var impact = 1f - (float) Math.exp((-yb - 42f) / 92f) * 0.2777778f;
    impact *= d_in;
    if (impact > 1) {
      impact = 1f;
    } else if (impact < 0) {
      impact = 0f;
    }

    // Chromatic adaptation
    var rgbD = new float[3];
    // Blends the full gain 100 / lms[i] with the neutral gain 1, weighted by impact: at impact 1,
    // rgbD[i] * lms[i] is exactly 100; at impact 0 every gain is 1.
    rgbD[0] = 100f / lms[0] * impact + 1f - impact;
    rgbD[1] = 100f / lms[1] * impact + 1f - impact;
    rgbD[2] = 100f / lms[2] * impact + 1f - impact;

    // Luminance-Level Adaptation
    var k = 1f / (5f * yb + 1f);
    var k4 = k * k * k * k;
    // At yb = 0, k and k4 are both 1, so both terms vanish and fl is 0; as yb grows, k4 falls
    // toward 0 and the cube-root term dominates.
    var fl = 0.1f * (1f - k4) * (1f - k4) * (float) Math.cbrt(yb * 5.0) + k4 * yb;

    var n = ColorMath.adaptingLuminance() / xyz1[1];
    var z = (float) Math.sqrt(n) + 1.48f;
    var nbb = 0.725f / (float) Math.pow(n, 0.2);

    // Response compression
    var hpe = new float[3];
    // With impact 1 the base is fl * 100 / 100, so all three entries equal fl raised to 0.42.
    hpe[0] = (float) Math.pow(rgbD[0] * fl * lms[0] / 100.0, 0.42);
    hpe[1] = (float) Math.pow(rgbD[1] * fl * lms[1] / 100.0, 0.42);
    hpe[2] = (float) Math.pow(rgbD[2] * fl * lms[2] / 100.0, 0.42);

    var aw = (2f * (400f * hpe[0] / (27.13f + hpe[0])) + (400f * hpe[1] / (27.13f + hpe[1])) + 0.05f * (400f * hpe[2] / (27.13f + hpe[2]))) * nbb;

    // The arguments map positionally onto the constructor, whose fields copy them one to one;
    // flRoot is passed as the fourth root of fl.
    STANDARD = new ColorAppearanceModel(n, aw, nbb, nbb, impactPost075, surround, rgbD, fl, (float) Math.pow(fl, 0.25), z);
  }

  public ColorAppearanceModel(float n, float aw, float nbb, float surround, float impact, float nc, float[] rgbD, float fl, float flRoot, float z) {
    this.n = n;
    this.aw = aw;
    this.nbb = nbb;
    this.surround = surround;
    this.impact = impact;
    this.nc = nc;
    this.rgbD = rgbD;
    this.fl = fl;
    this.flRoot = flRoot;
    this.z = z;
  }
}
