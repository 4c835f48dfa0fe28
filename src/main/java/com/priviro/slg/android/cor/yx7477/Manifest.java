/*
 * Holds one custom permission name as the constant permission.quick.
 */
package com.priviro.slg.android.cor.yx7477;

public final class Manifest {

	public static final class permission {
		public static final String quick = "getui.permission.GetuiService.com.mgg.slg.android.cor.quick";
	}
}
