package app.di

import app.quavatro.QuavaTroViewModel

/**
 * Captures QuavaTroViewModel as a generic supertype readable at runtime.
 */
internal class MetricTypeToken : TypeReference<QuavaTroViewModel>() {
}
