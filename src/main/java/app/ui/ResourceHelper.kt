package app.ui

import android.content.Context

/** Holds the application context for resource lookups outside a screen. */
class ResourceHelper(val context: Context)
