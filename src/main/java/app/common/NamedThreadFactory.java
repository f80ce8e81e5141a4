/*
 * Creates threads that all carry the same name, set once in the constructor.
 */
package app.common;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

  public final String name;

  public NamedThreadFactory(String name) {
    this.name = name;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    return new Thread(runnable, name);
  }
}
