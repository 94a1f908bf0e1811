package app.stockdata;

public final class LongHashKt {
    public static final int hashLong(long value) {
        // XOR of high and low halves, e.g. 1L<<32 hashes to 1.
        return (int) (value ^ (value >>> 32));
    }
}
