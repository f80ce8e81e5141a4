/*
 * Once services are discovered, emits the device and its connection parameters as one
 * ConnectionHolder; the discovered services themselves are ignored.
 */
package app.ble

import app.device.ConnectionHolder
import da.ConnectionParams
import io.reactivex.Observable
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleDeviceServices

class ConnectionBinder(val device: RxBleDevice, val connection: ConnectionParams) :
    (RxBleDeviceServices) -> Observable<ConnectionHolder> {
    override fun invoke(it: RxBleDeviceServices): Observable<ConnectionHolder> {
        return Observable.just(ConnectionHolder(device, connection))
    }
}
