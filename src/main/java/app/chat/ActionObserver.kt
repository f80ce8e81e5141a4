/*
 * Callback that posts Unit to the owner's refreshEvent each time it is invoked.
 */
package app.chat

class ActionObserver(val owner: MessagesViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        owner.refreshEvent.postValue(Unit)
    }

}
