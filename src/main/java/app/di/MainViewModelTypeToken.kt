/*
 * Token class whose TypeReference argument is MainViewModel, used for container lookups.
 */
package app.di

import app.main.MainViewModel

class MainViewModelTypeToken : TypeReference<MainViewModel>()
