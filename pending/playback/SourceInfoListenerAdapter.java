/*
 * Forwards each a callback to the wrapped listener's y method, placing the owner object given at
 * construction before the media source and timeline.
 */
package playback;

import mediacommon.Timeline;

public final class SourceInfoListenerAdapter implements androidx.media3.exoplayer.source.i.c_2 {
  public final Object owner;
  public final androidx.media3.exoplayer.source.c_2 source;

  public SourceInfoListenerAdapter(
      androidx.media3.exoplayer.source.c_2 sourceInfoListener,
      Object owner) {
    this.source = sourceInfoListener;
    this.owner = owner;
  }

  @Override
  public final void a(androidx.media3.exoplayer.source.i mediaSource, Timeline timeline) {
    source.y(owner, mediaSource, timeline);
  }
}
