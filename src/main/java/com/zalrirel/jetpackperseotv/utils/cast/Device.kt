/*
 * Base data for a cast device; name and description may be null.
 */
package com.zalrirel.jetpackperseotv.utils.cast

open class Device(val id:String, val name:String?, val description:String?, val enable:Boolean)
