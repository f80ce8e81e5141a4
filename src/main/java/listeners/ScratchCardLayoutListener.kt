package listeners

import com.quavelio.ui.scratchCard.view.ScratchCardLayout

/** Events of a ScratchCardLayout's scratch layer. */
interface ScratchCardLayoutListener {
    /** Enough of the layer is scratched away (or it was uncovered at once): the content shows. */
    fun onScratchRevealed()

    /** A finger went down on the covered card. */
    fun onScratchTapped()

    /** The finger was lifted, ending a scratch gesture. */
    fun onScratchCompleted()

    /** The share of the layer scratched away so far, 0 to 100, after each gesture. */
    fun onScratchProgress(scratchCardLayout: ScratchCardLayout, progress: Int)
}
