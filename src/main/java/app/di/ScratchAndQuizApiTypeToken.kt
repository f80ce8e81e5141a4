/*
 * Token class whose TypeReference argument is ScratchAndQuizApi, used for container lookups.
 */
package app.di

import app.gamification.api.ScratchAndQuizApi

class ScratchAndQuizApiTypeToken : TypeReference<ScratchAndQuizApi>()
