package app.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.talderix.gooutdoors.utilities.Identifiable

/** One downloaded offline map: its name (also its folder under the external cache) and its portal item id. */
@Entity(tableName = "OfflineMaps")
class LogEntry(
    @JvmField @ColumnInfo(name = "name") var name: String,
    @JvmField @ColumnInfo(name = "createDate") var createDate: Long,
    @JvmField @ColumnInfo(name = "mapId") var mapId: String,
    @JvmField @ColumnInfo(name = "lastModifiedDate") var lastModifiedDate: Long,
    @JvmField @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Long = 0
) : Identifiable {
    override fun getId(): Number = id

    @get:Ignore
    val fileName: String
        get() = name

    /** The tag of the map's sync work: its folder name. */
    @get:Ignore
    val tag: String
        get() = name
}
