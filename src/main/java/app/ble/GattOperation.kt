/*
 * Exposes the BluetoothGatt behind an RxAndroidBle connection through a custom queued operation.
 */
package app.ble

import android.bluetooth.BluetoothGatt
import com.polidea.rxandroidble2.RxBleCustomOperation
import com.polidea.rxandroidble2.internal.connection.RxBleGattCallback
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Queued on a connection, emits the connection's [BluetoothGatt] once.
 */
class GattOperation : RxBleCustomOperation<BluetoothGatt> {
    /**
     * Emits the given gatt and completes at once, without using the callback or the scheduler.
     */
    override fun asObservable(
        bluetoothGatt: BluetoothGatt,
        rxBleGattCallback: RxBleGattCallback,
        scheduler: Scheduler
    ): Observable<BluetoothGatt> = Observable.just(bluetoothGatt)
}
