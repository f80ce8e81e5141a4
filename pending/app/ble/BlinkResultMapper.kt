package app.ble

/**
 * Both outcomes end with Blinking(false); the flag only changes the log line.
 */
internal val BlinkResultMapper = { isSuccess: Boolean ->
    if (isSuccess) {
        nt.a_2.a.e("blinking successful ${zs.b_2()}")
    } else {
        nt.a_2.a.e("blinking unsuccessful")
    }
    BleEvent.Blinking(false)
}
