/*
 * Holds one channel entry's name, logo and boolean flags, mapped by Gson from the JSON keys named
 * in each annotation.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin adds a no-argument constructor and absent keys stay
 * empty or false.
 */
data class Favoritos (

	@SerializedName("id_canal") 	  var idCanal : String = "",
	@SerializedName("nombre")         var nombre: String = "",
	@SerializedName("logo_canal") 	  var logoCanal: String = "",
	@SerializedName("favorito")       var favorito : Boolean = false,
	@SerializedName("bloqueo_parental") var bloqueo_parental: Boolean = false,
	@SerializedName("desbloqueo_temporal") var desbloqueoTemporal: Boolean = false,
	@SerializedName("isAdult") 		  var isAdult : Boolean = false
){
}
