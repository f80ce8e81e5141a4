/*
 * Thin wrappers over platform calls: one reads the SdkExtensions version for extension id 1000000,
 * and the other sets insets for a type mask on a WindowInsets.Builder.
 */
package app.common;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsHelper {

	public static int getSdkExtensionVersion() {
		int sdkExtensionVersion = android.os.ext.SdkExtensions.getExtensionVersion(1000000);
		return sdkExtensionVersion;
	}

	public static void setInsets(WindowInsets.Builder builder, int i, Insets insets) {
		builder.setInsets(i, insets);
	}
}
