/*
 * Describes one selectable payment method row. Icon, name and type stay fixed after construction,
 * while the requirement note and the selected flag can be changed by the screen that shows the
 * list.
 */
package com.lx.bluecollar.bean.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** A payment method row: its icon, name, type sent to the server, requirement note and selection. */
public final class PaymentMethodInfo {
    private final int icon;
    private final String name;
    private final String type;
    private String requirement;
    private boolean selected;

    public PaymentMethodInfo(int icon, String name, String type, String requirement, boolean selected) {
        this.icon = icon;
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.selected = selected;
    }

    /** Kotlin's default-argument form: bit 8 leaves the requirement out (none), bit 16 the selection (off). */
    public PaymentMethodInfo(int icon, String name, String type, String requirement, Boolean selected, int mask,
                             DefaultConstructorMarker marker) {
        // Example: mask 24 (8 | 16) gives a null requirement and selected false. Mask 0 keeps both
        // arguments, and a null selected is read as false.
        this(icon, name, type, (mask & 8) != 0 ? null : requirement, (mask & 16) == 0 && Boolean.TRUE.equals(selected));
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * Changes only this row's flag; every other row keeps its own.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
