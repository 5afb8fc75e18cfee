/*
 * Models JSON with one optional "url" string field.
 */
package hot.sizling.sizling

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class from being renamed or removed by code shrinking.
 */
@Keep
data class Data(
    @Expose @SerializedName("url") val url: String? = null,
)
