/*
 * Raises the input to a fixed exponent after clamping negatives to zero; exponent 2 gives m(3)=9
 * and m(-2)=0.
 */
package app.dispatch3;

public final class PowerCurve implements Curve {
    public final double exponent;

    public PowerCurve(double exponent) {
        this.exponent = exponent;
    }

    @Override // app.dispatch3.Curve
    public final double m(double x) {
        double base = x < 0.0d ? 0.0d : x;
        return Math.pow(base, this.exponent);
    }
}
