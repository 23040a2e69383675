package formatting

import com.talderix.gooutdoors.services.formatAs
import io.realm.kotlin.types.RealmInstant

/**
 * A date as the licence screen shows it (MM/dd/yyyy); empty when there is none.
 */
fun formatDate(date: RealmInstant?): String = date?.formatAs("MM/dd/yyyy") ?: ""
