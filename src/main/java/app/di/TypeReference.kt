package app.di

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeToken
import org.kodein.type.erased
import org.kodein.type.typeToken

/**
 * Captures its type argument for Kodein lookups, like Kodein's own TypeReference (which kaverit
 * declares internal): `class XTypeToken : TypeReference<X>()`, then `typeToken(XTypeToken().superType)`.
 */
abstract class TypeReference<T> {
    val superType: Type =
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}

/**
 * The lookup key for [rawType] as captured in [token], through kaverit's public API: a class type
 * is keyed by its erased token, a generic type by the captured token itself (both compare equal to
 * what `bind<T>()` registers).
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun <T : Any> GenericJVMTypeTokenDelegate(token: JVMTypeToken<T>, rawType: Class<T>): TypeToken<T> =
    if (token.jvmType is Class<*>) erased(rawType) else typeToken(token.jvmType) as TypeToken<T>
