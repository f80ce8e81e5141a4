/*
 * Reads the firmware version, hardware version and battery level from a BLE connection and
 * combines them through TimerStateFactory into ConnectionParams, emitted as an Observable.
 */
package app.ble

import java.util.UUID
import da.ConnectionParams
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import com.polidea.rxandroidble2.RxBleConnection

object DeviceInfoReader : (RxBleConnection) -> Observable<ConnectionParams> {
    override fun invoke(it: RxBleConnection): Observable<ConnectionParams> {
        val firmwareReader = it.observeCharacteristic("0002a26-0000-1000-8000-00805f9b34fb", "firmware version")
        val hardwareReader = it.observeCharacteristic("0002a27-0000-1000-8000-00805f9b34fb", "hardware version")
        val uuid = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")
        val batteryRead = it.readCharacteristic(uuid).flatMap(BatteryLevelReader)
        // Single.zip fails as soon as any source fails, so the battery read gets its own error
        // fallback before zipping.
        val batteryReader = batteryRead.onErrorResumeNext(BatteryReadErrorMapper)
        val zipper = Function3(TimerStateFactory(it))
        // Combines the three reads into a single result
        return Single.zip(firmwareReader, hardwareReader, batteryReader, zipper).toObservable()
    }
}
