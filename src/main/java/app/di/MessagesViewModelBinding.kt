/*
 * Binding factory for MessagesViewModel. It resolves VoteChannel from the scope's container, keyed
 * by VoteChannelTypeToken2's superType plus VoteChannel's class, and passes it to the constructor.
 */
package app.di

import app.chat.MessagesViewModel
import binding.BindingScope
import network.VoteChannel
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object MessagesViewModelBinding : (BindingScope) -> MessagesViewModel {
    override fun invoke(scope: BindingScope): MessagesViewModel =
        MessagesViewModel(
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(VoteChannelTypeToken2().superType) as JVMTypeToken<VoteChannel>,
                    VoteChannel::class.java,
                ),
            ),
        )
}
