/*
 * Hashes a double as Double.hashCode does, XOR-folding its 64 bits into an int.
 */
package app.stockdata;

public final class DoubleHashKt {
    public static final int hashDouble(double d) {
        long jDoubleToLongBits = Double.doubleToLongBits(d);
        return (int) (jDoubleToLongBits ^ (jDoubleToLongBits >>> 32));
    }
}
