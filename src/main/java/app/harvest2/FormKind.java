/*
 * Enumerates two form identifier kinds, FormID and SpeciesID, and exposes them through a cached
 * Kotlin EnumEntries list.
 */
package app.harvest2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FormKind {
	FormID,
	SpeciesID;

	private static final EnumEntries entries= EnumEntriesKt.enumEntries(values());

	public static EnumEntries getEntries(){
		return entries;
	}
}
