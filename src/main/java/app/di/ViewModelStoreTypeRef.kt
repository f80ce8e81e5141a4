package app.di

import app.di.TypeReference as r_2

/**
 * Only its type argument sets it apart from the other references here.
 */
internal class ViewModelStoreTypeRef : r_2<androidx.lifecycle.ViewModelStore>()
