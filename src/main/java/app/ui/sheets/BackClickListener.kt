/*
 * RxJava consumer that dismisses the WebViewBottomSheet whenever a click arrives.
 */
package app.ui.sheets

import io.reactivex.rxjava3.functions.Consumer

class BackClickListener<T>(private val fragment: WebViewBottomSheet) : Consumer<Unit> {
    override fun accept(value: Unit) {
        fragment.dismiss()
    }
}
