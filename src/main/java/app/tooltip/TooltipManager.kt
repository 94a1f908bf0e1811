package app.tooltip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.binding.IncludeTooltipBinding
import app.tooltip.TooltipType.TooltipAnchor
import app.tooltip.TooltipType.TooltipPosition
import settings.SettingsManager

/** Picks the next unseen hint for a screen and shows hints as a popup next to their anchor view. */
class TooltipManager(private val settings: SettingsManager) {

    /** The first hint, in declaration order, for [anchor] that is not in [shown]. */
    fun findTooltip(anchor: TooltipAnchor, shown: Set<TooltipType>): TooltipType? =
        TooltipType.values().firstOrNull { it !in shown && (it.anchors.isEmpty() || anchor in it.anchors) }

    /**
     * Shows [type] once: it is stored as consumed when shown. A tap on the popup or the end of
     * [lifecycleOwner] closes it. [offset] moves it down by that many pixels.
     */
    @JvmOverloads
    fun show(anchor: View, lifecycleOwner: LifecycleOwner, type: TooltipType, position: TooltipPosition, offset: Float = 0f) {
        // A detached anchor has no window token to show the popup on. A hint already in
        // shownTooltips is never shown again.
        if (!anchor.isAttachedToWindow || type in settings.shownTooltips) return
        settings.setPendingNavigation(type, true)
        val binding = IncludeTooltipBinding.inflate(LayoutInflater.from(anchor.context), null, false)
        binding.includeTooltipText.setText(type.textRes)
        // The popup is focusable, so it takes key input, including back, while it is open.
        val popup = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        binding.root.setOnClickListener { popup.dismiss() }
        // The size is measured before showing because it is needed for the offsets below.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val height = binding.root.measuredHeight
        // The y offset of showAsDropDown counts from the anchor's bottom edge. With anchor 100 px
        // and popup 60 px: ABOVE gives -160, so the popup ends at the anchor's top. CENTER gives
        // -80, so both centres line up.
        val y = when (position) {
            TooltipPosition.ABOVE -> -(anchor.height + height)
            TooltipPosition.BELOW -> 0
            TooltipPosition.CENTER -> -(anchor.height + height) / 2
        }
        // The x offset centres the popup on the anchor. It goes negative when the popup is wider:
        // anchor 100 px and popup 200 px gives -50.
        popup.showAsDropDown(anchor, (anchor.width - binding.root.measuredWidth) / 2, y + offset.toInt())
        // Dismissing an already dismissed popup does nothing, so a tap followed by destruction is
        // harmless.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) popup.dismiss()
        })
    }
}
