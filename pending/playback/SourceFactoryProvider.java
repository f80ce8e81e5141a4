/*
 * Each get builds a fresh n_2.b_2 from the stored data source factory and the extractors factory
 * read from the stored source factory's a field at call time, so a change to that field shows up
 * in later calls.
 */
package playback;

import datasource.DataSource;
import extraction.ExtractorsFactory;
import functions.Supplier;

public final class SourceFactoryProvider implements Supplier {
  public final androidx.media3.exoplayer.source.d_2.a_2 sourceFactory;
  public final DataSource.Factory loaderFactory;

  public SourceFactoryProvider(androidx.media3.exoplayer.source.d_2.a_2 sourceFactory, DataSource.Factory loaderFactory) {
    this.sourceFactory = sourceFactory;
    this.loaderFactory = loaderFactory;
  }

  @Override
  public final Object get() {
    ExtractorsFactory extractorsFactory = sourceFactory.a;

    DataSource.Factory loaderFactory = this.loaderFactory;

    androidx.media3.exoplayer.source.n_2.b_2 mediaSourceFactory = new androidx.media3.exoplayer.source.n_2.b_2(loaderFactory, extractorsFactory);
    return mediaSourceFactory;
  }
}
