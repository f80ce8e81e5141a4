/*
 * Builds the chat screen's view model through the fragment's Kodein container. Whatever class is
 * requested, it resolves MessagesViewModel with the given qualifier and casts the result to T.
 */
package app.chatui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chat.MessagesViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import app.di.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.di.TypeReference
import org.kodein.type.typeToken

internal class FragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Any?
) : ViewModelProvider.Factory {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    val directDI = (fragment as DIAware).direct
    // The token comes from ViewModelTypeToken's generic supertype, so the type argument is kept at
    // runtime; the fragment must be DIAware.
    val typeToken = typeToken(ViewModelTypeToken().superType) as JVMTypeToken<MessagesViewModel>
    return directDI.Instance(
        GenericJVMTypeTokenDelegate(typeToken, MessagesViewModel::class.java),
        qualifier
    ) as T
  }

  class ViewModelTypeToken : TypeReference<MessagesViewModel>()
}
