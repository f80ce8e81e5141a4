/*
 * Reads a PointF from the next JSON value and multiplies each coordinate by the scale f.
 */
package app.json;

import android.graphics.PointF;

import app.json.j0_2;
import app.json.q_2;
import u9.c_2;

public final class PointFReader implements j0_2 {
    public static final PointFReader INSTANCE = new PointFReader();

    public PointFReader() {
    }

    @Override
    public final Object a(c_2 reader, float f) throws u9.b_2 {
        c_2.b_2 peek2 = reader.n();
        if (peek2 == c_2.b_2.BEGIN_ARRAY) {
            // Arrays and objects are both handed to q_2.b with the same scale.
            return q_2.b(reader, f);
        }
        if (peek2 == c_2.b_2.BEGIN_OBJECT) {
            return q_2.b(reader, f);
        }
        // Java evaluates constructor arguments left to right, so the first number becomes x. For
        // example, values 3 and 4 with f = 2 give PointF(6, 8).
        if (peek2 == c_2.b_2.NUMBER) {
            // Two consecutive numbers are read as x and y; any remaining values are skipped.
            PointF pointF = new PointF((float) reader.i() * f, ((float) reader.i()) * f);
            while (reader.g()) {
                reader.z();
            }
            return pointF;
        }
        throw new IllegalArgumentException("Cannot convert json to point. Next token is " + peek2);
    }
}
