/*
 * Reads a FavoritesEntry from a fragment's arguments Bundle under a given key, as a zero-argument
 * function that VolumeFilterDialogFragment wraps in a lazy so that the lookup waits until first
 * use.
 */
package app.favorites;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.stockdata.FavoritesEntry;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentLookup extends Lambda<FavoritesEntry> implements Function0<FavoritesEntry> {
  final String $key;
  final Fragment $this_argumentLookup;

  public ArgumentLookup(Fragment fragment, String str) {
    super(0);
    this.$this_argumentLookup = fragment;
    this.$key = str;
  }

  @Override
  public final FavoritesEntry invoke() {
    Bundle arguments = this.$this_argumentLookup.getArguments();
    if (arguments != null) {
      Object obj = arguments.get(this.$key);
      if (obj != null) {
        // The cast throws ClassCastException if something other than a FavoritesEntry was stored
        // under the key.
        return (FavoritesEntry) obj;
      }
    }
    // A null Bundle and an absent or null value both end here, so the message names the key, e.g.
    // "Argument ARG_FAVORITE not set!".
    StringBuilder message = new StringBuilder("Argument ");
    message.append(this.$key);
    message.append(" not set!");
    throw new IllegalStateException(message.toString());
  }
}
