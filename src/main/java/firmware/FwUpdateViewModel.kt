/*
 * Holds the firmware download repository plus observable progress, result and downloading state,
 * shared by the download callback and its observers.
 */
package firmware

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import network.FileDownloadRepository

class FwUpdateViewModel(
    val fileDownloadRepository: FileDownloadRepository
) : ViewModel() {

    val downloadProgress = MutableLiveData(0)
    val downloadResult = MutableLiveData<Resource<String>>()
    val isDownloading = MutableLiveData<Boolean>()
}
