/*
 * Lists the three builds; EnvironmentConfig picks one by passing its stored uppercase name to
 * valueOf.
 */
package app.config3

enum class BuildEnvironment { DEBUG, STAGING, RELEASE}
