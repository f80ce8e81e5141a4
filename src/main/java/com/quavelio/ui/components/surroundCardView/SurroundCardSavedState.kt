/*
 * Saves a card view's state so it can be restored after the view is recreated. writeToParcel
 * writes the base state first and then each field, and the Parcel constructor reads them back in
 * the same order. CREATOR builds instances through that constructor.
 */
package com.quavelio.ui.components.surroundCardView

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.ui.surround.Alignment

class SurroundCardSavedState : View.BaseSavedState {
    var expanded: Boolean = false
    var visible: Boolean = false
    var shadowRadius: Int = 0
    var gravity: Alignment = Alignment.TOP_START
    var selectedIndex = -1
    var durationMillis: Long = 600

    // Required Parcelable implementation
    constructor(parcel: Parcel) : super(parcel) {
        visible = true
        // Reads must follow writeToParcel's order exactly (expanded, visible, gravity,
        // selectedIndex, durationMillis, shadowRadius), because moving one field on either side
        // shifts every field after it.
        expanded = parcel.readByte().toInt() != 0
        visible = parcel.readByte().toInt() != 0
        // Gravity is stored as its ordinal, so reordering the Alignment constants changes what a
        // saved number maps to, and an ordinal out of range throws.
        gravity = Alignment.entries[parcel.readInt()]
        selectedIndex = parcel.readInt()
        durationMillis = parcel.readLong()
        shadowRadius = parcel.readInt()
    }

    /**
     * Used when saving: fields keep their defaults until the view assigns them.
     */
    constructor(superState: Parcelable?) : super(superState)

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)

        out.writeByte((if (expanded) 1 else 0).toByte())
        out.writeByte((if (visible) 1 else 0).toByte())
        out.writeInt(gravity.ordinal)
        out.writeInt(selectedIndex)
        out.writeLong(durationMillis)
        out.writeInt(shadowRadius)
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where the platform looks for it when
         * unparceling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurroundCardSavedState> {
            override fun createFromParcel(parcel: Parcel): SurroundCardSavedState {
                return SurroundCardSavedState(parcel)
            }

            override fun newArray(size: Int): Array<SurroundCardSavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
