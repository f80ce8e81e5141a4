package app.resource

/**
 * Sealed: a when listing all three objects needs no else branch.
 */
sealed class ResourceState{
    object Idle: ResourceState()
    object Loading: ResourceState()
    object Error: ResourceState()
}
