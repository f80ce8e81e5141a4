package app.di

import org.kodein.type.r_2

/**
 * Only its type argument sets it apart from the other references here.
 */
internal class ViewModelStoreTypeRef : r_2<androidx.lifecycle.v0_2>()
