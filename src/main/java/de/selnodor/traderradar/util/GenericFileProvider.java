/*
 * Subclasses the AndroidX FileProvider without adding any behavior.
 */
package de.selnodor.traderradar.util;

import androidx.core.content.FileProvider;

public final class GenericFileProvider extends FileProvider {
}
