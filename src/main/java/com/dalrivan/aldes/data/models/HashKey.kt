/*
 * Holds one string, mapped from the JSON field "HashKey".
 */
package com.dalrivan.aldes.data.models

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
class HashKey {
    @SerializedName("HashKey")
    var value : String = ""
}
