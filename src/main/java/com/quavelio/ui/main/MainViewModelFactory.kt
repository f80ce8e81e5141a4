/*
 * Supplies ViewModelProvider with a MainViewModel fetched from the activity's Kodein container
 * under the given tag; the requested modelClass is never consulted, and the activity must
 * implement DIAware.
 */
package com.quavelio.ui.main

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.main.MainViewModel
import org.kodein.di.direct

class MainViewModelFactory(val activity:AppCompatActivity,val tag:Any?):ViewModelProvider.Factory{

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val di:org.kodein.di.DirectDI=(activity as org.kodein.di.DIAware).direct

        return  di.Instance(org.kodein.type.generic<MainViewModel>(),tag) as T
    }
}
