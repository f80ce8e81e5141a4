package listeners

/**
 * Listener of a scratch card (ScratchAndPlay). The card reports its own events (on... without
 * "Card"/"Quiz"); a listener may instead override the carousel's names, to which those events
 * forward: revealed -> onCardDismissed (reload), tapped -> onQuizStarted and finished scratching ->
 * onQuizEnded (carousel paging), the dismiss link -> onSessionReset (hide the card and reload).
 * onCardsCleared, onPause and onResume are the carousel's own hooks; the card does not call them.
 */
interface ScratchCardListener {
    fun onRevealed() = onCardDismissed()

    fun onTapped() = onQuizStarted()

    fun onCompleted() = onQuizEnded()

    fun onProgress() {}

    fun onAutoCancelled() {}

    fun onLoaded() {}

    fun onLinkClicked() = onSessionReset()

    fun onCardDismissed() {}

    fun onQuizStarted() {}

    fun onQuizEnded() {}

    fun onCardsCleared() {}

    fun onSessionReset() {}

    fun onPause() {}

    fun onResume() {}
}
