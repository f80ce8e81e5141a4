/*
 * Queues a GATT operation on the connection, maps its results to BleEvents and hands errors to
 * WrapScanError for a replacement stream.
 */
package app.ble

import io.reactivex.Observable

val connectionCommandFunction: (DeviceConnection) -> Observable<*> = connectionCommand@{
    connection: DeviceConnection ->
    return@connectionCommand connection.connection.queue(GattOperation()).map<BleEvent>(WrapGatt).onErrorResumeNext(WrapScanError)
}
