/*
 * Token class whose TypeReference argument is network.ReportRepository, used for container
 * lookups.
 */
package app.di

import network.ReportRepository

class ReportRepositoryTypeToken : TypeReference<ReportRepository>()
