/*
 * Gson-mapped avatar record; id, name and img stay null when the JSON omits them.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

data class Avatars (
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("img")
    var img: String? = null

)
