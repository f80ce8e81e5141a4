/*
 * Empty abstract base type that carries a lint suppression for added abstract methods.
 */
package app.work;

import android.annotation.SuppressLint;

@SuppressLint("AddedAbstractMethod")
public abstract class SuppressedAbstractBase {
}
