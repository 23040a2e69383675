package app.harvest2;

import entries.TextBindingAdapter;
import enumsupport.EntryList;

public enum FormKind {
	FormID,
	SpeciesID;

	/**
	 * Built once from values(), so declaration order sets the entry order and the ordinals used by
	 * switch maps.
	 */
	private static final EntryList entries= TextBindingAdapter.entriesOf(values());

	public static EntryList getEntries(){
		return entries;
	}
}
