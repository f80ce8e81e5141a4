/*
 * Combines several child loaders into one, pairing each with the list at the same index of the
 * second constructor argument. Queries reduce over the children: the loading flag is true if any
 * child reports it, and the next position is the smallest among children that have not ended. The
 * buffered position favours children tagged audio, video or image. The continue-loading method
 * keeps advancing the children that lag furthest until a pass makes no progress, and r passes its
 * position on to every child.
 */
package playback;

import androidx.media3.common.C;

import com.google.common.collect.f_2;

import mediasession.callbacks.LoadingInfo;

import java.util.List;

import checks.ViewBindings;

public final class CompositeLoader implements androidx.media3.exoplayer.source.q_2 {
  public final com.google.common.collect.k_2 children;
  /**
   * Last buffered position found among audio, video or image children; it stays C.TIME_UNSET until
   * o() first finds one, and is returned while only other children still have data.
   */
  public long cachedStartUs;

  public CompositeLoader(List<? extends androidx.media3.exoplayer.source.q_2> sequenceableLoaders, List<List<Integer>> trackGroupIndices) {
    var builder = new f_2.a_2<>();
    // Both lists must be the same length, since the second is read by index for each loader.
    ViewBindings.checkArgument(sequenceableLoaders.size() == trackGroupIndices.size());
    for (var i = 0; i < sequenceableLoaders.size(); i++)
      builder.c(new TrackTypeLoader(sequenceableLoaders.get(i), trackGroupIndices.get(i)));
    children = builder.i();
    this.cachedStartUs = C.TIME_UNSET;
  }

  @Override
  public boolean b() {
    for (var i = 0; i < children.size(); i++)
      if (((TrackTypeLoader) children.get(i)).b()) return true;
    return false;
  }

  @Override
  public long d() {
    // Long.MIN_VALUE is the value of C.TIME_END_OF_SOURCE, so finished children are skipped.
    // Example: children at 5000, end of source and 3000 give 3000; if all have ended, the
    // MAX_VALUE start survives and end of source is returned.
    var nextLoadPositionUs = Long.MAX_VALUE;
    for (var i = 0; i < children.size(); i++) {
      var loader = (TrackTypeLoader) children.get(i);
      var loaderNextPositionUs = loader.d();
      if (loaderNextPositionUs != Long.MIN_VALUE) nextLoadPositionUs = Math.min(nextLoadPositionUs, loaderNextPositionUs);
    }
    return (nextLoadPositionUs == Long.MAX_VALUE) ? C.TIME_END_OF_SOURCE : nextLoadPositionUs;
  }

  @Override
  public boolean i(LoadingInfo loadingInfo) {
    var loadingChanged = false;
    boolean madeProgressThisIteration;
    do {
      madeProgressThisIteration = false;
      // Recomputed on each pass because children that just loaded may have moved on. A child is
      // advanced if it sits at the overall minimum or has fallen to or behind the playback
      // position, so lagging children catch up without the others running ahead.
      var nextLoadPositionUs = d();
      if (nextLoadPositionUs == C.TIME_END_OF_SOURCE) return loadingChanged;
      for (var i = 0; i < children.size(); i++) {
        var loader = (TrackTypeLoader) children.get(i);
        var loaderNextPositionUs = loader.d();
        var isStartingNextTrackGroup = loaderNextPositionUs != C.TIME_END_OF_SOURCE && loaderNextPositionUs <= loadingInfo.playbackPositionUs;
        if (loaderNextPositionUs == nextLoadPositionUs || isStartingNextTrackGroup)
          madeProgressThisIteration |= ((TrackTypeLoader) children.get(i)).i(loadingInfo);
      }
      // The loop stops on the first pass in which no advanced child returns true; the result is
      // true if any pass made progress.
      loadingChanged |= madeProgressThisIteration;
    } while (madeProgressThisIteration);
    return loadingChanged;
  }

  @Override
  public long o() {
    var bufferedPositionUs = Long.MAX_VALUE;
    var bufferedPositionWithoutExcludedTracks = Long.MAX_VALUE;
    for (var i = 0; i < children.size(); i++) {
      var loader = (TrackTypeLoader) children.get(i);
      var loaderBufferedPositionUs = loader.o();
      // Only audio, video and image children set the main buffered position; every child still
      // holding data counts toward the fallback minimum.
      if (loader.getTrackTypes().contains(C.TRACK_TYPE_AUDIO)
          || loader.getTrackTypes().contains(C.TRACK_TYPE_VIDEO)
          || loader.getTrackTypes().contains(C.TRACK_TYPE_IMAGE)) {
        if (loaderBufferedPositionUs != C.TIME_END_OF_SOURCE) bufferedPositionUs = Math.min(bufferedPositionUs, loaderBufferedPositionUs);
      }
      if (loaderBufferedPositionUs != C.TIME_END_OF_SOURCE)
        bufferedPositionWithoutExcludedTracks = Math.min(bufferedPositionWithoutExcludedTracks, loaderBufferedPositionUs);
    }
    // Example: an audio child at 4000 and an untagged child at 2000 give 4000, which is cached. If
    // later only the untagged child has data, at 2000, the cached 4000 is returned; with nothing
    // cached the result is 2000. With no child holding data the result is end of source.
    if (bufferedPositionUs != Long.MAX_VALUE) {
      cachedStartUs = bufferedPositionUs;
      return bufferedPositionUs;
    } else if (bufferedPositionWithoutExcludedTracks != Long.MAX_VALUE)
      return cachedStartUs != C.TIME_UNSET ? cachedStartUs : bufferedPositionWithoutExcludedTracks;
    else return C.TIME_END_OF_SOURCE;
  }

  @Override
  public void r(long positionUs) {
    for (var i = 0; i < children.size(); i++) ((TrackTypeLoader) children.get(i)).r(positionUs);
  }

  /**
   * Pairs one loader with a copy of its type list and forwards every interface call to that loader
   * unchanged; the composite reads the list to decide which buffered positions count.
   */
  public static final class TrackTypeLoader implements androidx.media3.exoplayer.source.q_2 {
    public final androidx.media3.exoplayer.source.q_2 loader;
    public final f_2<Integer> trackTypes;

    public TrackTypeLoader(androidx.media3.exoplayer.source.q_2 loader, List<Integer> trackTypes) {
      this.loader = loader;
      this.trackTypes = f_2.s(trackTypes);
    }

    public f_2<Integer> getTrackTypes() {
      return trackTypes;
    }

    @Override
    public boolean b() {
      return loader.b();
    }

    @Override
    public long d() {
      return loader.d();
    }

    @Override
    public boolean i(LoadingInfo loadingInfo) {
      return loader.i(loadingInfo);
    }

    @Override
    public long o() {
      return loader.o();
    }

    @Override
    public void r(long positionUs) {
      loader.r(positionUs);
    }
  }
}
