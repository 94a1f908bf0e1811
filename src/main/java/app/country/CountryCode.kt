package app.country

/**
 * Only A-Z give regional indicator symbols; other characters map elsewhere.
 */
object CountryCode {
    /** The flag emoji of an ISO 3166 alpha-2 code, e.g. "DE" gives the German flag. */
    @JvmStatic
    fun toFlagEmoji(code: String): String =
        code.uppercase().map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
}
