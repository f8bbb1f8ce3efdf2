package le.haitamfivehaiko.getyoudownloader.db

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room builds one column per constructor property, using the property name as the column name,
 * which is why the dao's SQL uses these upper-case names.
 */
@Entity(tableName = "files")
class Post(
    @PrimaryKey(autoGenerate = true)
    var id: Int, //          0
    var DOWNLOAD_ANDROID_ID_VIDEO: String,//                1
    var DOWNLOAD_ANDROID_ID_AUDIO: String,//                2
    var FILE_NAME_ID: String,//                      3
    var FILE_NAME_TEMP: String,//                   4
    var FILE_NAME_OUT: String,//                      5
    var LINK_DOWNLOAD_VIDEO: String,//                6
    var LINK_DOWNLOAD_AUDIO: String,//                7
    var DOWNLOAD_STATUS_VIDEO: String,//               8
    var DOWNLOAD_STATUS_AUDIO: String,//               9
    var VIDEO_ID_ON_YOUTUBE: String,//                10
    var IS_FILE_ONLY_VIDEO_OR_AUDIO: String,//         11
    var TYPE_DATABASE: String,//                      12
    var VIDEOEXTENSION: String,//                     13
    var AUDIOEXTENSION: String,//                     14
    var TEMP1: String,//                              15
    var TEMP2: String,//                              16
    var TEMP3: String,//                              17
    var TEMP4: String,//                              18
    var TEMP5: String//                               19
) : Parcelable {
    /**
     * Use this when creating a new row for insert, because the id it sets is replaced by Room.
     */
    constructor(// except the "id" because it's autoGenerate
        DOWNLOAD_ANDROID_ID_VIDEO: String,//              0
        DOWNLOAD_ANDROID_ID_AUDIO: String,//              1
        FILE_NAME_ID: String,//                         2
        FILE_NAME_TEMP: String,//                       3
        FILE_NAME_OUT: String,//                         4
        LINK_DOWNLOAD_VIDEO: String,//                  5
        LINK_DOWNLOAD_AUDIO: String,//                  6
        DOWNLOAD_STATUS_VIDEO: String,//                 7
        DOWNLOAD_STATUS_AUDIO: String,//                 8
        VIDEO_ID_ON_YOUTUBE: String,//                  9
        IS_FILE_ONLY_VIDEO_OR_AUDIO: String,//           10
        TYPE_DATABASE: String,//                        11
        VIDEOEXTENSION: String,//                       12
        AUDIOEXTENSION: String,//                       13
        TEMP1: String,//                                14
        TEMP2: String,//                                15
        TEMP3: String,//                                16
        TEMP4: String,//                                17
        TEMP5: String//                                 18
    ) : this(
        0,//                                           0
        DOWNLOAD_ANDROID_ID_VIDEO,//                     1
        DOWNLOAD_ANDROID_ID_AUDIO,//                     2
        FILE_NAME_ID,//                                3
        FILE_NAME_TEMP,//                               4
        FILE_NAME_OUT,//                                5
        LINK_DOWNLOAD_VIDEO,//                          6
        LINK_DOWNLOAD_AUDIO,//                          7
        DOWNLOAD_STATUS_VIDEO,//                        8
        DOWNLOAD_STATUS_AUDIO,//                        9
        VIDEO_ID_ON_YOUTUBE,//                          10
        IS_FILE_ONLY_VIDEO_OR_AUDIO,//                  11
        TYPE_DATABASE,//                                12
        VIDEOEXTENSION,//                               13
        AUDIOEXTENSION,//                               14
        TEMP1,//                                        15
        TEMP2,//                                        16
        TEMP3,//                                        17
        TEMP4,//                                        18
        TEMP5//                                         19
    )


    /**
     * Returns 0 because the parcel carries only an int and strings, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the id as an int, then each string in the same order CREATOR reads them. The flags
     * argument is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(DOWNLOAD_ANDROID_ID_VIDEO) // 1
        parcel.writeString(DOWNLOAD_ANDROID_ID_AUDIO) // 2
        parcel.writeString(FILE_NAME_ID)              // 3
        parcel.writeString(FILE_NAME_TEMP)            // 4
        parcel.writeString(FILE_NAME_OUT)             // 5
        parcel.writeString(LINK_DOWNLOAD_VIDEO)       // 6
        parcel.writeString(LINK_DOWNLOAD_AUDIO)       // 7
        parcel.writeString(DOWNLOAD_STATUS_VIDEO)     // 8
        parcel.writeString(DOWNLOAD_STATUS_AUDIO)     // 9
        parcel.writeString(VIDEO_ID_ON_YOUTUBE)       // 10
        parcel.writeString(IS_FILE_ONLY_VIDEO_OR_AUDIO)// 11
        parcel.writeString(TYPE_DATABASE)             // 12
        parcel.writeString(VIDEOEXTENSION)            // 13
        parcel.writeString(AUDIOEXTENSION)            // 14
        parcel.writeString(TEMP1)                     // 15
        parcel.writeString(TEMP2)                     // 16
        parcel.writeString(TEMP3)                     // 17
        parcel.writeString(TEMP4)                     // 18
        parcel.writeString(TEMP5)                     // 19
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which Android requires in order to find and
         * rebuild a Parcelable.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Post> {
            // Reads the values back in write order. Each readString()!! throws if the parcel held
            // a null string, which writeToParcel never writes because every property is non-null.
            override fun createFromParcel(parcel: Parcel): Post {
                return Post(
                    parcel.readInt(),       //  0
                    parcel.readString()!!,  //  1
                    parcel.readString()!!,  //  2
                    parcel.readString()!!,  //  3
                    parcel.readString()!!,  //  4
                    parcel.readString()!!,  //  5
                    parcel.readString()!!,  //  6
                    parcel.readString()!!,  //  7
                    parcel.readString()!!,  //  8
                    parcel.readString()!!,  //  9
                    parcel.readString()!!,  //  10
                    parcel.readString()!!,  //  11
                    parcel.readString()!!,  //  12
                    parcel.readString()!!,  //  13
                    parcel.readString()!!,  //  14
                    parcel.readString()!!,  //  15
                    parcel.readString()!!,  //  16
                    parcel.readString()!!,  //  17
                    parcel.readString()!!,  //  18
                    parcel.readString()!!   //  19
                )
            }

            // Returns an array of nulls of the requested size, for the framework to fill.
            override fun newArray(size: Int): Array<Post?> {
                return arrayOfNulls(size)
            }
        }
    }
}
