package app.ble

import app.device.ConnectionHolder
import da.ConnectionParams
import io.reactivex.Observable
import com.polidea.rxandroidble2.RxBleDevice

/**
 * Waits until the connection is ready, then emits it together with the device.
 *
 * @param device The device being connected.
 */
class ConnectionStarter(val device: RxBleDevice) : (ConnectionParams) -> Observable<ConnectionHolder> {
    override fun invoke(it: ConnectionParams): Observable<ConnectionHolder> {
        // ConnectionBinder drops the ready value and emits this device with the params.
        return it.connection.discoverServices().toObservable().switchMap(ConnectionBinder(device, it))
    }
}
