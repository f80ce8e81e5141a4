package app.theme

import androidx.compose.runtime.Composable
import app.bridge.u_2
import o0.h_2
import o0.r_2

class DefaultContentStyle : r_2 {
    @Composable
    override fun a(): h_2 = h_2(0.0f, 0.0f, 0.0f, 0.0f)

    @Composable
    override fun b(): Long = u_2.g

}
