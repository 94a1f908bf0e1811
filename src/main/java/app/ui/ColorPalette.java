/*
 * Reads a fixed set of colour resources, plus the theme's selectable item background resource id,
 * from the given Context once in the constructor and keeps them in final int fields. Callers then
 * use the getters instead of resolving resources each time. Values follow the context's theme and
 * configuration at construction time, so a palette built before a configuration change keeps the
 * old colours.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import de.selnodor.traderradar.R;

public final class ColorPalette {

    private final int accent;
    private final int buyColor;
    private final int coloredText;
    private final int defaultBackground;
    private final int divider;
    private final int primary;
    private final int primaryDark;
    private final int primaryLight;
    private final int primaryLight30;
    private final int selectableItemBackground;
    private final int sellColor;
    private final int textPrimary;
    private final int textPrimaryAlt;
    private final int textSecondary;
    private final int tradeDotPositive;
    private final int tradeDotNegative;
    private final int tradeDotNeutral;

    public ColorPalette(Context context) {
        // Throws at once, naming "context", when a null context is passed, before any resource
        // lookup happens.
        Intrinsics.checkNotNullParameter(context, "context");

        this.textPrimary = ContextCompat.getColor(context, R.color.primary_text);
        this.textSecondary = ContextCompat.getColor(context, R.color.secondary_text);
        this.primaryLight = ContextCompat.getColor(context, R.color.primary_light);
        this.primary = ContextCompat.getColor(context, R.color.primary);
        this.primaryDark = ContextCompat.getColor(context, R.color.primary_dark);
        this.divider = ContextCompat.getColor(context, R.color.divider);
        this.accent = ContextCompat.getColor(context, R.color.accent);
        this.defaultBackground = ContextCompat.getColor(context, R.color.default_bg);

        this.primaryLight30 = ContextCompat.getColor(context, R.color.primary_light30);

        // Resource id of the theme's selectable item background
        final TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so a chain of references is followed to the final resource. The
        // boolean result is not checked, so if the attribute does not resolve, the field keeps
        // whatever resourceId the fresh TypedValue held.
        context.getTheme().resolveAttribute(
                android.R.attr.selectableItemBackground, typedValue, true);
        // Unlike every other field this is a resource id for a background or drawable setter, not
        // a packed ARGB colour.
        this.selectableItemBackground = typedValue.resourceId;

        // Reads the same primary_text resource as textPrimary, so getTextPrimaryAlt and
        // getTextPrimary return equal values.
        this.textPrimaryAlt = ContextCompat.getColor(context, R.color.primary_text);

        this.buyColor = ContextCompat.getColor(context, R.color.trade_buy);
        this.sellColor = ContextCompat.getColor(context, R.color.trade_sell);
        this.tradeDotPositive = ContextCompat.getColor(context, R.color.trade_dot_positive);
        this.tradeDotNegative = ContextCompat.getColor(context, R.color.trade_dot_negative);
        this.tradeDotNeutral = ContextCompat.getColor(context, R.color.trade_dot_neutral);
        this.coloredText = ContextCompat.getColor(context, R.color.colored_text);
    }

    /**
     * The getters only return values captured in the constructor. Nothing is re-read, so they can
     * be called freely while binding views.
     */
    public final int getBuyColor() {
        return buyColor;
    }

    public final int getColoredText() {
        return coloredText;
    }

    public final int getDefaultBackground() {
        return defaultBackground;
    }

    public final int getPrimaryLight() {
        return primaryLight;
    }

    public final int getPrimaryLight30() {
        return primaryLight30;
    }

    public final int getSellColor() {
        return sellColor;
    }

    public final int getTextPrimary() {
        return textPrimary;
    }

    public final int getTextPrimaryAlt() {
        return textPrimaryAlt;
    }

    public final int getTextSecondary() {
        return textSecondary;
    }

    public final int getTradeDotPositive() {
        return tradeDotPositive;
    }

    public final int getTradeDotNegative() {
        return tradeDotNegative;
    }

    public final int getTradeDotNeutral() {
        return tradeDotNeutral;
    }
}
