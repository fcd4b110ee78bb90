/*
 * Room entity for table baby_info that holds one baby's profile. Gender, birthday, blood type,
 * weight and height default to -1. isSelected is stored as an Int rather than a Boolean.
 */
package app.baby.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 宝宝基本资料信息
 * */
@Entity(tableName = "baby_info")
data class BabyInfo(
    //宝宝信息名称
    var name: String = "",

    //性别
    var gender: Int = -1,

    //生日
    var birthday: Long = -1L,

    //血型
    @ColumnInfo(name = "blood_type")
    var bloodType: Int = -1,

    //体重
    var weight: Float = -1F,

    //身高
    var height: Float = -1F,

    //小头像path
    @ColumnInfo(name = "profile_path")
    var profilePath: String = "",

    @ColumnInfo(name = "background_path")
    var backgroundPath: String = "",

    //是否选中当前baby
    @ColumnInfo(name = "is_selected")
    var isSelected: Int = 0,

    ) {

    /**
     * Declared in the body, so equals, hashCode and copy skip it. With autoGenerate, Room assigns
     * the id on insert while the value is 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "baby_id")
    var babyId: Long = 0

}
