package app.ble

val optionalTransformMapper: (BleState) -> lt.m_2<Version<*>> = {
    val isScanning = it.isScanning
    if (isScanning.value == true) {
        val scanIsEnabled = ScanIntervalProvider(isScanning.value)
        lt.m_2.b_2(
            Version(
                isScanning.timeStamp,
                scanIsEnabled
            )
        )
    } else {
        lt.m_2.a_2()
    }
}
