package database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One bird-trail entry the user checked off: the link it came from and its name. */
@Entity(tableName = "TrialCheckListPojo")
class TrialData(
    @ColumnInfo(name = "url") var url: String,
    @ColumnInfo(name = "name") var name: String
) : java.io.Serializable {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0
}
