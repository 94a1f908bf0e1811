/*
 * Holds one transaction as Gson reads it by the @SerializedName keys. It is Serializable so it can
 * travel whole, for instance in a Bundle, and as a data class its equality covers every
 * constructor field.
 */
package app.stockdata

import com.google.gson.annotations.SerializedName
import de.selnodor.traderradar.R
import java.io.Serializable
import java.util.Date

/**
 * One EDGAR transaction of a filing (table `trades`), read from the `trades` key of a filings
 * update. The second set of getters are the names the screens use for the same fields.
 */
data class Trade(
    @SerializedName("tradeId") val tradeId: Long,
    @SerializedName("instrument") val instrument: AssetType,
    @SerializedName("filingId") val filingId: String,
    @SerializedName("title") val title: String?,
    @SerializedName("transactionDate") val transactionDate: Date?,
    @SerializedName("deemedExecutionDate") val deemedExecutionDate: Date?,
    @SerializedName("transactionCode") val transactionCode: TransactionCode,
    @SerializedName("equitySwapInvolved") @get:JvmName("isEquitySwapInvolved") val equitySwapInvolved: Boolean,
    @SerializedName("amount") val amount: Long,
    @SerializedName("adFlag") val adFlag: String?,
    @SerializedName("price") val price: Double,
    @SerializedName("directOwnership") val directOwnership: String?,
    @SerializedName("natureOfOwnership") val natureOfOwnership: String?,
    @SerializedName("amountOwnedAfterTransaction") val amountOwnedAfterTransaction: Long,
    @SerializedName("conversionPrice") val conversionPrice: Double?,
    @SerializedName("exersibleDate") val exersibleDate: Date?,
    @SerializedName("expirationDate") val expirationDate: Date?,
    @SerializedName("titleUnderlyingSecurity") val titleUnderlyingSecurity: String?,
    @SerializedName("amountUnderlyingSecurity") val amountUnderlyingSecurity: Long?,
) : Serializable {

    /**
     * id and the other getters below only rename fields; nothing is computed or converted.
     */
    val id get() = tradeId
    val assetType get() = instrument
    /**
     * date is transactionDate; deemedExecutionDate has no alias.
     */
    val date get() = transactionDate
    val securityTitle get() = title
    val relation get() = transactionCode
    val hasAdditionalRelation get() = equitySwapInvolved
    /**
     * Returns the raw adFlag string, which may be null; it is not converted to a Direction here.
     */
    val directionCode get() = adFlag
    /**
     * shares and volume both return amount; the two names share one value.
     */
    val shares get() = amount
    val volume get() = amount
    val ownershipCode get() = directOwnership
    val ownershipDetail get() = natureOfOwnership
    val sharesAfterTrade get() = amountOwnedAfterTransaction
    /**
     * Nullable like conversionPrice, as are exerciseDate, underlyingSecurityTitle and
     * underlyingShares.
     */
    val exercisePrice get() = conversionPrice
    val exerciseDate get() = exersibleDate
    val underlyingSecurityTitle get() = titleUnderlyingSecurity
    val underlyingShares get() = amountUnderlyingSecurity

    /** Stored and sent by name. */
    enum class AssetType(val stringRes: Int) { STOCK(R.string.trade_instrument_stock), DERIVATE(R.string.trade_instrument_derivate) }

    /** The code is the filing's acquired/disposed flag ('A' or 'D'). */
    enum class Direction(val code: String, val stringRes: Int) {
        /**
         * Each constant pairs the flag code with its display string resource.
         */
        BUY("A", R.string.trade_type_buy), SELL("D", R.string.trade_type_sell), OTHER("O", R.string.trade_type_other);

        val symbol get() = code
    }
}
