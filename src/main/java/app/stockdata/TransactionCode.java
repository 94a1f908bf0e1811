/*
 * Enum of single-letter transaction codes, each paired with an English description in text;
 * getCode and getText read them back.
 */
package app.stockdata;

public enum TransactionCode {
    /**
     * Both code and text are empty strings here, while every other constant's code is the same
     * letter as its own name.
     */
    UNKNOWN("", ""),
    P("P", "Open market or private purchase of non-derivative or derivative security"),
    S("S", "Open market or private sale of non-derivative or derivative security"),
    V("V", "Transaction voluntarily reported earlier than required"),
    A("A", "Grant, award or other acquisition pursuant to Rule 16b-3(d)"),
    D("D",
            "Disposition to the issuer of issuer equity securities pursuant to Rule " +
                    "16b-3(e)"),
    F("F",
            "Payment of exercise price or tax liability by delivering or withholding " +
                    "securities incident to the receipt, exercise or vesting of a security issued " +
                    "in accordance with Rule 16b-3"),
    I("I",
            "Discretionary transaction in accordance with Rule 16b-3(f) resulting in " +
                    "acquisition or disposition of issuer securities"),
    M("M",
            "Exercise or conversion of derivative security exempted pursuant to Rule " +
                    "16b-3"),
    C("C", "Conversion of derivative security"),
    E("E", "Expiration of short derivative position"),
    H("H", "Expiration (or cancellation) of long derivative position with value received"),
    O("O", "Exercise of out -of-the-money derivative security"),
    X("X", "Exercise of in -the-money or at-the-money derivative security"),
    G("G", "Bona fide gift"),
    L("L", "Small acquisition under Rule 16a-6"),
    W("W", "Acquisition or disposition by will or the laws of descent and distribution"),
    Z("Z", "Deposit into or withdrawal from voting trust"),
    J("J", "Other acquisition or disposition (describe transaction)"),
    K("K", "Transaction in equity swap or instrument with similar characteristics"),
    U("U", "Disposition pursuant to a tender of shares in a change of control transaction");

    /**
     * Because the code matches the constant name for every constant except UNKNOWN, valueOf on a
     * letter code finds its constant. An empty or unlisted code makes valueOf throw instead of
     * returning UNKNOWN.
     */
    private final String code;
    /**
     * A literal English string held in code rather than a string resource, so unlike the
     * Context-based labels it is not localized.
     */
    private final String text;

    TransactionCode(String code, String text) {
        this.code = code;
        this.text = text;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getText() {
        return this.text;
    }
}
