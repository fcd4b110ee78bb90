/*
 * Room entity for table baby_action, keyed by action_id. Only actionId and sort are stored; title
 * and icon are string and drawable resource ids that Room ignores.
 */
package app.baby.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "baby_action")
class BabyAction (
    @PrimaryKey
    @ColumnInfo(name = "action_id")
    var actionId: Int = 0,

    @Ignore
    @StringRes
    var title: Int = 0,

    @Ignore
    @DrawableRes
    var icon: Int = 0,

    var sort: Int = 0,
)
