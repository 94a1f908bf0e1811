package app.ui

import android.content.Context
import java.util.Locale

/**
 * String helpers for values shown on the screens.
 */
class PriceFormats {
    companion object {
        /** Yahoo sector name, e.g. "Consumer Cyclical", as the string resource sector_consumer_cyclical if there is one. */
        fun translateSector(context: Context, sector: String): String? = translate(context, "sector_", sector)

        fun translateIndustry(context: Context, industry: String): String? = translate(context, "industry_", industry)

        // Names without a resource are shown as Yahoo sends them
        private fun translate(context: Context, prefix: String, name: String): String? {
            // Example: "Consumer Cyclical" becomes "sector_consumer_cyclical", and "Oil & Gas E&P"
            // becomes "industry_oil_gas_e_p".
            val key = prefix + name.lowercase(Locale.ROOT).replace(Regex("[^a-z0-9]+"), "_").trim('_')
            // getIdentifier returns 0 when there is no string with that name.
            val id = context.resources.getIdentifier(key, "string", context.packageName)
            return if (id != 0) context.getString(id) else name
        }
    }
}
