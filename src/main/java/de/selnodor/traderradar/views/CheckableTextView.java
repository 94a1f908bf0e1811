/*
 * A text view that shows a check drawable at its end edge while it is checked. The flag is only
 * stored and read back here; nothing changes it on click.
 */
package de.selnodor.traderradar.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import de.selnodor.traderradar.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckableTextView extends AppCompatTextView {
    private boolean checked;

    public CheckableTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public CheckableTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Bit 2 of defaultsMask replaces attributeSet with null and bit 4 replaces defStyleAttr with
     * 0. The two-argument constructor passes 4, so it keeps its attributes and uses style 0.
     */
    public CheckableTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        // Resource id 0 clears the right-hand drawable, so unchecking removes the check mark.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, checked ? R.drawable.ic_check_black_24dp : 0, 0);
    }

}
