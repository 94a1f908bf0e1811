/*
 * A guideline widget with a single anchor that adds its placement constraints to a LinearSystem in
 * update and reads back its solved position in resolve. The anchor replaces every entry of
 * anchorList and anchorArray, and setOrientation swaps it between the horizontal and vertical
 * anchor. Position comes from one of three exclusive modes: begin offset, end offset or percent.
 * Each setter clears the other two, and update tests them in that order. setAnchorMargin instead
 * raises a one-shot pending flag that the next update consumes, and isDirty and hasPendingUpdate
 * report that flag.
 */
package constraintlayout;

import u.LinearSystem;
import u.SolverVariable;

/**
 * A guideline widget, placed at a fixed offset from the begin or the end of its parent, or at a percentage of it.
 */
public class Guideline extends ConstraintWidget {

    /**
     * -1 marks this mode as unset; the same holds for guideBegin and guideEnd.
     */
    protected float guidePercent = -1.0F;
    protected int guideBegin = -1;
    protected int guideEnd = -1;
    protected boolean useRelative = true;
    /**
     * Starts as the horizontal anchor to match orientation 0.
     */
    private ConstraintAnchor anchor = horizontalAnchor;
    private int orientation = 0;
    private int cachedOrientation = 0;
    private boolean guidePending;

    /**
     * Leaves the anchor as the only entry in anchorList and fills every slot of anchorArray with
     * it, so any lookup by index reaches it.
     */
    public Guideline() {
        anchorList.clear();
        anchorList.add(anchor);
        for (int i = 0; i < anchorArray.length; i++) {
            anchorArray[i] = anchor;
        }
    }

    @Override
    public void update(final LinearSystem system, final boolean optimizeMode) {
        // Without a parent there are no begin and end anchors to measure from, so no constraints
        // are added.
        ConstraintWidgetContainer parent = (ConstraintWidgetContainer) getParent();
        if (parent == null) {
            return;
        }
        // These defaults serve orientation 1 (LEFT/RIGHT and dimensionBehaviors[0]); orientation 0
        // switches to TOP/BOTTOM and index 1 below.
        ConstraintAnchor begin = parent.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor end = parent.getAnchor(ConstraintAnchor.Type.RIGHT);
        ConstraintWidget p = this.parent;
        // When the parent wraps its content along this axis, extra strength-5 inequalities keep
        // the guide between the parent's begin and end.
        boolean isTargetWrap = p != null && p.dimensionBehaviors[0] == DimensionBehaviour.WRAP_CONTENT;
        if (orientation == 0) {
            begin = parent.getAnchor(ConstraintAnchor.Type.TOP);
            end = parent.getAnchor(ConstraintAnchor.Type.BOTTOM);
            p = this.parent;
            isTargetWrap = p != null && p.dimensionBehaviors[1] == DimensionBehaviour.WRAP_CONTENT;
        }
        SolverVariable x1;
        // A pending anchor margin is applied once, then cleared.
        if (guidePending && anchor.isConnected()) {
            // Pins the guide to the anchor's margin as an absolute value, ignoring guideBegin
            // itself; only the wrap bounds depend on the mode.
            final SolverVariable guide = system.createObjectVariable(anchor);
            final int offset = anchor.getMargin();
            system.addEquality(guide, offset);
            if (guideBegin != -1) {
                if (isTargetWrap) {
                    x1 = system.createObjectVariable(end);
                    system.addGreaterThan(x1, guide, 0, 5);
                }
            } else if (guideEnd != -1 && isTargetWrap) {
                SolverVariable x2 = system.createObjectVariable(end);
                x1 = system.createObjectVariable(begin);
                system.addGreaterThan(guide, x1, 0, 5);
                system.addGreaterThan(x2, guide, 0, 5);
            }
            // Clearing the flag and returning skips the normal mode constraints for this pass
            // only; the next update takes the normal path.
            guidePending = false;
            return;
        }
        if (guideBegin != -1) {
            final SolverVariable guide = system.createObjectVariable(anchor);
            x1 = system.createObjectVariable(begin);
            // Guide equals begin plus guideBegin at strength 8; for example, guideBegin 16 puts
            // the guide 16 past the parent's begin.
            system.addEquality(guide, x1, guideBegin, 8);
            if (isTargetWrap) {
                SolverVariable x2 = system.createObjectVariable(end);
                system.addGreaterThan(x2, guide, 0, 5);
            }
        } else if (guideEnd != -1) {
            final SolverVariable guide = system.createObjectVariable(anchor);
            x1 = system.createObjectVariable(end);
            // Negated because the offset is measured back from the end; guideEnd 24 gives guide =
            // end - 24.
            system.addEquality(guide, x1, -guideEnd, 8);
            if (isTargetWrap) {
                system.addGreaterThan(guide, system.createObjectVariable(begin), 0, 5);
                system.addGreaterThan(x1, guide, 0, 5);
            }
        } else {
            // With all three modes unset, the guide gets no constraint from this widget.
            if (guidePercent != -1.0F) {
                system.addConstraint(LinearSystem.createRowDimensionPercent(system, system.createObjectVariable(anchor), system.createObjectVariable(end), guidePercent));
            }
        }
    }

    @Override
    public boolean isResolved() {
        // Always true, whatever the mode or pending state.
        return true;
    }

    @Override
    public boolean isDirty() {
        return guidePending;
    }

    @Override
    public ConstraintAnchor getAnchor(final ConstraintAnchor.Type anchorType) {
        // Returns the single anchor only for the two sides along the current orientation
        // (LEFT/RIGHT for 1, TOP/BOTTOM for 0); every other type yields null.
        switch (anchorType) {
            case LEFT: {
                if (orientation == 1) {
                    return anchor;
                }
                return null;
            }
            case TOP: {
                if (orientation == 0) {
                    return anchor;
                }
                return null;
            }
            case RIGHT: {
                if (orientation == 1) {
                    return anchor;
                }
                return null;
            }
            case BOTTOM: {
                if (orientation == 0) {
                    return anchor;
                }
                return null;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public boolean hasPendingUpdate() {
        return guidePending;
    }

    /**
     * Resolve the guideline by querying the anchor and taking a snapshot of that value.
     */
    @Override
    public void resolve(final LinearSystem system, final boolean optimizeMode) {
        if (getParent() == null) {
            return;
        }
        // For orientation 1 the guide becomes a zero-width line at x spanning the parent's height;
        // otherwise it is a zero-height line at y spanning the parent's width.
        final int position = system.getObjectVariableValue(anchor);
        if (orientation == 1) {
            setX(position);
            setY(0);
            setHeight(getParent().getHeight());
            setWidth(0);
        } else {
            setX(0);
            setY(position);
            setWidth(getParent().getWidth());
            setHeight(0);
        }
    }

    public ConstraintAnchor getAnchorWidget() {
        return anchor;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getGuideBegin() {
        return guideBegin;
    }

    public int getGuideEnd() {
        return guideEnd;
    }

    public float getGuidePercent() {
        return guidePercent;
    }

    /**
     * The flag only takes effect if the anchor is connected when update runs; otherwise update
     * falls through to the mode constraints.
     */
    public void setAnchorMargin(final int margin) {
        anchor.setMargin(margin);
        guidePending = true;
    }

    public void setGuideBegin(final int margin) {
        // Negative values are ignored and leave every mode unchanged; 0 is accepted.
        if (margin > -1) {
            guidePercent = -1.0F;
            guideBegin = margin;
            guideEnd = -1;
        }
    }

    public void setGuideEnd(final int margin) {
        if (margin > -1) {
            guidePercent = -1.0F;
            guideBegin = -1;
            guideEnd = margin;
        }
    }

    public void setGuidePercent(final float percent) {
        // Any value at or below -1 is ignored, so the -1 unset marker cannot be set through here.
        if (percent > -1.0F) {
            guidePercent = percent;
            guideBegin = -1;
            guideEnd = -1;
        }
    }

    public void setOrientation(final int orientation) {
        // The begin, end and percent values are kept across a change; only the anchor and its
        // containers are rebuilt, as in the constructor.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        anchorList.clear();
        anchor = this.orientation == 1 ? verticalAnchor : horizontalAnchor;
        anchorList.add(anchor);
        for (int i = 0; i < anchorArray.length; i++) {
            anchorArray[i] = anchor;
        }
    }

}
