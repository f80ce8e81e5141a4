/*
 * Reports an activation outcome: a success flag, optional error codes and an optional scratch
 * item.
 */
package app.dto

data class ScratchAndPlayActivateDto(

    val isSuccess: Boolean,
    val errorCodes: List<String>?,
    val scratch:ScratchAndPlayDto?
)
