/*
 * Token class whose TypeReference argument is network.QuizRepository, used for container lookups.
 */
package app.di

import network.QuizRepository

class QuizRepositoryTypeToken : TypeReference<QuizRepository>()
