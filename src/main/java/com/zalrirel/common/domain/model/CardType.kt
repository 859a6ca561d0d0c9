/*
 * Lists the card types PER01 to PER13, and each one carries a string value.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

enum class CardType(val value: String) {

    @SerializedName("PER_01")
    PER01("PER01"),

    @SerializedName("PER_02")
    PER02("PER02"),

    @SerializedName("PER_03")
    PER03("PER03"),

    @SerializedName("PER_04")
    PER04("PER04"),

    @SerializedName("PER_05")
    PER05("PER05"),

    @SerializedName("PER_06")
    PER06("PER06"),

    @SerializedName("PER_07")
    PER07("PER07"),

    @SerializedName("PER_08")
    PER08("PER08"),

    @SerializedName("PER_09")
    PER09("PER09"),

    @SerializedName("PER_10")
    PER10("PER10"),

    @SerializedName("PER_11")
    PER11("PER11"),

    @SerializedName("PER_12")
    PER12("PER12"),

    @SerializedName("PER_13")
    PER13("PER13"),

}
