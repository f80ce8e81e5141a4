/*
 * Function object that binds one RxBleConnection and builds ConnectionParams from two strings and
 * an Int, passed in order.
 */
package app.ble

import da.ConnectionParams
import com.polidea.rxandroidble2.RxBleConnection

internal class TimerStateFactory constructor(
    private val rxBleConnection: RxBleConnection
) : (String, String, Int) -> ConnectionParams {

    override fun invoke(
        t1: String,
        t2: String,
        t3: Int
    ) = ConnectionParams(
        rxBleConnection,
        t1,
        t2,
        t3
    )
}
