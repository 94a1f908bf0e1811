package app.navigation

/** A shown fragment that may consume the system back press; MainActivity asks it first. */
interface BackPressHandler {
    /** True when the fragment handled the press. */
    fun onBackPressed(): Boolean
}
