package app.ble

import app.resource.Version
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Scans for [request].timeStamp seconds, reporting the results found every second, then reports
 * [BleEvent.Idle] so the reducer decides on the next scan. Scan errors become [BleEvent.Error].
 */
object StartScanFunction : (Version<*>) -> Observable<BleEvent> {
    override fun invoke(request: Version<*>): Observable<BleEvent> =
        BleClient.rxBleClient
            .scanBleDevices(ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build())
            .buffer(1, TimeUnit.SECONDS)
            .filter { it.isNotEmpty() }
            .map<BleEvent> { BleEvent.DevicesFound(it) }
            .take(request.timeStamp, TimeUnit.SECONDS)
            .concatWith(Observable.just(BleEvent.Idle))
            .onErrorResumeNext(WrapScanError)
}
