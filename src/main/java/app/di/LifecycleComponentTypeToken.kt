/*
 * Token class whose TypeReference argument is androidx.lifecycle.ViewModelStore, written fully
 * qualified.
 */
package app.di


class LifecycleComponentTypeToken : TypeReference<androidx.lifecycle.ViewModelStore>()
