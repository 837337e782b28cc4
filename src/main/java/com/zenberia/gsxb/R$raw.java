/*
 * Holds int identifiers for eight raw file resources, numbered 0x7f120000 to 0x7f120007 in name
 * order; being literal constants, they are copied into callers when those are compiled.
 */
package com.zenberia.gsxb;

public final class R$raw {

	private R$raw(){}

	public static final int license=0x7f120000;
	public static final int license_cpu_features=0x7f120001;
	public static final int license_libvidstab=0x7f120002;
	public static final int license_x264=0x7f120003;
	public static final int license_x265=0x7f120004;
	public static final int license_xvidcore=0x7f120005;
	public static final int source=0x7f120006;
	public static final int translate_models_metadata=0x7f120007;
}
