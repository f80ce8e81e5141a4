/*
 * The three states a Resource can be in: Loading, Success and Error.
 */
package app.resource

sealed class ResourceState{
    object Loading: ResourceState()
    object Success: ResourceState()
    object Error: ResourceState()
}
