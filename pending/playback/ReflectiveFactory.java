/*
 * Each get creates a new instance of the stored class through its public no-argument constructor;
 * any failure, including a missing constructor or a failed cast, is rethrown as an
 * IllegalStateException.
 */
package playback;

import functions.Supplier;

public final class ReflectiveFactory implements Supplier {
  public final Class factoryClass;

  public ReflectiveFactory(Class cls) {
    this.factoryClass = cls;
  }

  @Override
  public final Object get() {
    Object obj;
    Class cls = this.factoryClass;
    try {
      obj =
          (androidx.media3.exoplayer.source.i.a_2)
              cls.getConstructor().newInstance();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    return obj;
  }
}
