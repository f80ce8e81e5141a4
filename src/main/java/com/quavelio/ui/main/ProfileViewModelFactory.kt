/*
 * Supplies ViewModelProvider with a ProfileViewModel fetched from the activity's Kodein container
 * under the given tag; the requested modelClass is never consulted, and the activity must
 * implement DIAware.
 */
package com.quavelio.ui.main

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.direct
import profile.ProfileViewModel

class ProfileViewModelFactory(val activity:AppCompatActivity,val tag:Any?):ViewModelProvider.Factory{

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val di:org.kodein.di.DirectDI=(activity as org.kodein.di.DIAware).direct

        return  di.Instance(org.kodein.type.generic<ProfileViewModel>(),tag) as T
    }
}
