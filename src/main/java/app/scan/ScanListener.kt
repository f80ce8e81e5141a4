package app.scan

import app.cyveto.BleDeviceAdapter
import app.device.VoteItem
import app.listener.UnpairListener

/**
 * A pairing screen: reacts to a bottle picked from the scan list and to the end of a scan. A tap on
 * a row of [BleDeviceAdapter] selects that row's bottle. It also hosts the unpair confirmation
 * sheet, whose closing ([onDismissed]) counts as the end of a scan.
 */
interface ScanListener : BleDeviceAdapter.DeviceClickListener, UnpairListener {
    fun onDeviceSelected(device: VoteItem)

    fun onScanStopped()

    override fun onDeviceClick(item: VoteItem) = onDeviceSelected(item)

    override fun onDismissed() = onScanStopped()
}
