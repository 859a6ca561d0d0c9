/*
 * Gson reads an action by its SerializedName, while value holds a separate string. For CHANNEL
 * ("channels" vs "channel") and GOBACK ("goback" vs "GoBack") the two differ.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

enum class Action(val value: String) {
	@SerializedName("search") SEARCH("search"),
	@SerializedName("channels") CHANNEL("channel"),
	@SerializedName("goback") GOBACK("GoBack"),
	@SerializedName("epg") EPG("epg"),
	@SerializedName("vod") VOD("vod"),
	@SerializedName("vodamc") VODAMC("vodamc"),
	@SerializedName("debug") DEBUG("debug"),
	@SerializedName("tools") TOOLS("tools"),
	@SerializedName("logout") LOGOUT("logout"),
	@SerializedName("mylist") MYLIST("mylist"),
}
