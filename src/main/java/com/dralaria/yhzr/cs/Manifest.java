/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.dralaria.yhzr.cs;

public final class Manifest {
	public static final class permission {
		public static final String cs = "getui.permission.GetuiService.com.sszg.yhzr.cs";
	}
}
