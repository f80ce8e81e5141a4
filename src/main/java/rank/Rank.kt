/*
 * Immutable value pairing a group id with its integer rank.
 */
package rank

data class Rank(val groupId: String, val rank: Int)
