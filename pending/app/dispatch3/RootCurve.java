/*
 * Takes the exponent-th root after clamping negatives to zero; exponent 2 gives m(9)=3 and
 * m(-4)=0.
 */
package app.dispatch3;

public final class RootCurve implements Curve {
    public final double exponent;

    public RootCurve(double exponent) {
        this.exponent = exponent;
    }

    @Override // app.dispatch3.Curve
    public final double m(double x) {
        double base = x < 0.0d ? 0.0d : x;
        return Math.pow(base, 1.0d / this.exponent);
    }
}
