package app.di

import app.quavatro.QuavaTroViewModel
import org.kodein.type.TypeReference

/**
 * Captures QuavaTroViewModel as a generic supertype readable at runtime.
 */
internal class MetricTypeToken : TypeReference<QuavaTroViewModel>() {
}
