/*
 * Binding factory for QuizApiImpl. It resolves ScratchAndQuizApi from the scope's container, keyed
 * by ScratchAndQuizApiTypeToken's superType plus the class, and passes it to the constructor.
 */
package app.di

import app.data.remote.QuizApiImpl
import app.gamification.api.ScratchAndQuizApi
import binding.BindingScope
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object SingletonBinding2 : (BindingScope) -> QuizApiImpl {
    override fun invoke(scope: BindingScope): QuizApiImpl =
        QuizApiImpl(
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ScratchAndQuizApiTypeToken().superType) as JVMTypeToken<ScratchAndQuizApi>,
                    ScratchAndQuizApi::class.java,
                ),
            ),
        )
}
