/*
 * Holds one reward record, with a default for every field, and carries it across Android Parcels.
 * The secondary constructor reads values in exactly the order writeToParcel writes them, so the
 * two lists must change together. CREATOR hands that constructor to the platform. Nullable Ints
 * travel as a presence flag plus the value, Booleans as 0 or 1, Dates as serialized objects, and
 * boosters as a count followed by each BoosterDto.
 */
package com.quavelio.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import app.domain.UserType as ProviderType
import java.util.Date
import java.util.UUID

/**
 * Only code, isShimmering, consumed and isLoading are var and can change after construction. Every
 * other property is fixed once the object is built, so a changed copy goes through copy().
 */
data class RewardDto(
    val id: String = UUID.randomUUID().toString(),
    val rewardCodeId: String? = null,
    val outlet: String? = null,
    val estimatedSavings: Int? = 0,
    val tier: Int = -1,
    val name: String = "",
    val description: String = "",
    val imageUrl: String? = null,
    val videoUrl: String? = null,
    val points: Int = 0,
    val remainingPoints: Int? = 0,
    val quantity: Int? = 0,
    val instruction: String? = null,
    var code: String? = null,
    val storeName: String = "",
    val isDisabled: Boolean = false,
    val isHotItem: Boolean = false,
    val isBooster: Boolean = false,
    val boosters: List<BoosterDto> = emptyList(),
    var isShimmering: Boolean = false,
    val type: Int = -1,
    val unlocked: Boolean = false,
    val redeemable: Boolean = false,
    val referenceLink: String? = null,
    val released: Boolean = false,
    val releasedOn: Date? = null,
    val isReveals: Boolean = false,
    val isLabel: Boolean = false,
    val allUnitsRedeemed: Boolean = false,
    val remainingCredits: Int = 0,
    val currency: Int = -1,
    val validFrom: Date? = null,
    val validUntil: Date? = null,
    val redeemedOn: Date? = null,
    val consumedOn: Date? = null,
    val expired: Boolean = false,
    var consumed: Boolean = false,
    val isEntertainerReward: Boolean = false,
    var isLoading: Boolean = false,
    val valid: Boolean = false,
    val provider: Int = ProviderType.OTHER.value,
    val isSuccess: Boolean = false,
    val errorCodes: List<String> = emptyList(),
    val details: List<String> = emptyList(),
    val bannerPath: String? = null,
    val conversionValue: Int = -1,
    val conversionCurrency: Int = -1,
) : Parcelable {
    // Values are matched by position, not by name, so any read that drifts from the write order
    // shifts every later field. The !! on id, name, description, storeName and both string lists
    // relies on writeToParcel having written those non-null properties.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0)  null else parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        if(parcel.readInt() == 0)  null else parcel.readInt(),
        if(parcel.readInt() == 0)  null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        mutableListOf<BoosterDto>().apply {
            // Reads the count written by writeToParcel, then builds that many BoosterDto objects
            // in order. A count of zero yields an empty list.
            repeat(parcel.readInt()) {
                this.add(BoosterDto.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readSerializable() as Date?,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    // Every write here pairs with one read in the secondary constructor at the same position.
    // Adding a field means adding it to both places in the same slot.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(rewardCodeId)
        writeString(outlet)
        // A null value writes only the 0 flag, so the reader must skip the value read whenever the
        // flag is 0.
        estimatedSavings?.run {
            writeInt(1)
            writeInt(this)
        } ?: writeInt(0)
        writeInt(tier)
        writeString(name)
        writeString(description)
        writeString(imageUrl)
        writeString(videoUrl)
        writeInt(points)
        remainingPoints?.run {
            writeInt(1)
            writeInt(this)
        } ?: writeInt(0)
        quantity?.run {
            writeInt(1)
            writeInt(this)
        } ?: writeInt(0)
        writeString(instruction)
        writeString(code)
        writeString(storeName)
        writeInt(if (isDisabled) 1 else 0)
        writeInt(if (isHotItem) 1 else 0)
        writeInt(if (isBooster) 1 else 0)
        // The size is written before the elements so the reader knows how many boosters follow.
        // Each booster then writes its own fields inline into the same parcel.
        writeInt(boosters.size)
        boosters.forEach { booster -> booster.writeToParcel(parcel, flags) }
        writeInt(if (isShimmering) 1 else 0)
        writeInt(type)
        writeInt(if (unlocked) 1 else 0)
        writeInt(if (redeemable) 1 else 0)
        writeString(referenceLink)
        writeInt(if (released) 1 else 0)
        // writeSerializable also accepts null, and readSerializable returns it as null, which the
        // constructor casts to Date?.
        writeSerializable(releasedOn)
        writeInt(if (isReveals) 1 else 0)
        writeInt(if (isLabel) 1 else 0)
        writeInt(if (allUnitsRedeemed) 1 else 0)
        writeInt(remainingCredits)
        writeInt(currency)
        writeSerializable(validFrom)
        writeSerializable(validUntil)
        writeSerializable(redeemedOn)
        writeSerializable(consumedOn)
        writeInt(if (expired) 1 else 0)
        writeInt(if (consumed) 1 else 0)
        writeInt(if (isEntertainerReward) 1 else 0)
        writeInt(if (isLoading) 1 else 0)
        writeInt(if (valid) 1 else 0)
        writeInt(provider)
        writeInt(if (isSuccess) 1 else 0)
        // createStringArrayList reads these lists back as new ArrayLists.
        writeStringList(errorCodes)
        writeStringList(details)

        writeString(bannerPath)
        writeInt(conversionValue)
        writeInt(conversionCurrency)
    }

    // Returns 0 because the object holds no special contents such as file descriptors.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardDto> = RewardDtoCreator()
    }

    class RewardDtoCreator : Parcelable.Creator<RewardDto> {
        override fun createFromParcel(parcel: Parcel): RewardDto {
            return RewardDto(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the platform to fill in.
         */
        override fun newArray(size: Int): Array<RewardDto?> {
            return arrayOfNulls(size)
        }
    }
}
