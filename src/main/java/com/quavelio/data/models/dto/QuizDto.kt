/*
 * Holds one quiz question with its answers, value and expiration date, and moves it through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must use the same field order, and
 * answers go out as a count followed by each AnswerDto's own parcel data.
 */
package com.quavelio.data.models.dto

import android.os.Parcel
import android.os.Parcelable

import app.dto.DashboardItem

data class QuizDto(val id: String, val question: String, val answers: List<AnswerDto>, val value: Int, val expirationDate: String) : Parcelable {
  @Override
  override fun describeContents(): Int {
    return 0
  }
  @Override
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(question)
    // The count tells createFromParcel how many AnswerDto entries to read back, for example 3
    // followed by three answers.
    out.writeInt(answers.size)
    for (answer in answers){
      answer.writeToParcel(out, flags)
    }
    out.writeInt(value)
    out.writeString(expirationDate)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<QuizDto> = object: Parcelable.Creator<QuizDto>{
      @Override
      override fun createFromParcel(parcel: Parcel): QuizDto {
        // Reads follow writeToParcel's order exactly, so changing the order in one place shifts
        // every later field. The !! throws if a null string comes back.
        val id = parcel.readString()!!
        val question = parcel.readString()!!
        val answersSize = parcel.readInt()
        val answers = mutableListOf<AnswerDto>()
        for (i in 0 until answersSize){
          answers.add(AnswerDto.CREATOR.createFromParcel(parcel))
        }
        val value = parcel.readInt()
        val expirationDate = parcel.readString()!!

        return QuizDto(id, question, answers, value, expirationDate)
      }

      @Override
      override fun newArray(size: Int): Array<QuizDto?> {
        return arrayOfNulls(size)
      }

    }
  }
}
