/*
 * Builds request strings and digests without keeping any state. Map entries are joined with "&"
 * and can be Base64-encoded, and channel lists become repeated array parameters. The two MD5
 * helpers each return 32 lowercase hex characters.
 */
package com.zalrirel.common.utils

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Base64

object Serialize {

    fun serializeString(content: Map<String, String>): String {
        // Each entry is written through its toString, which for standard maps gives "key=value",
        // with no escaping. For example, mapOf("a" to "1", "b" to "2") becomes "a=1&b=2" before
        // encoding.
        val formBody = content.entries.joinToString("&")
        val base64Bytes: String = Base64.getEncoder().encodeToString(formBody.toByteArray(Charsets.UTF_8))
        return base64Bytes
    }
    @JvmName("serializeMapString") fun Map<String, String>.serializeString(): String = serializeString(this)
    fun serializeAnyString(content: Map<String, *>): String {
        val formBody = content.entries.joinToString("&")
        val base64Bytes: String = Base64.getEncoder().encodeToString(formBody.toByteArray(Charsets.UTF_8))
        return base64Bytes
    }
    fun serializeStringDecoded(content: Map<String, String>): String {
        val formBody = content.entries.joinToString("&")

        return formBody
    }

    fun serializeChannels(selectedChannels: List<String>): String {
        // Because of the prefix, even the first item gets its own "&canales[]=". So ["1","2"]
        // gives "&canales[]=1&canales[]=2", and an empty list still gives "&canales[]=".
        val wrappedList = selectedChannels.joinToString(prefix = "&canales[]=", separator = "&canales[]=")

        return wrappedList
    }

    fun serializeChannelsSet(selectedChannels: List<String>): String {
        val wrappedList = selectedChannels.joinToString(prefix = "&idChannels[]=", separator = "&idChannels[]=")

        return wrappedList
    }
    fun channelOrder(selectedChannels: List<String>): String {
        val wrappedList = selectedChannels.joinToString(prefix = "&channelOrder[]=", separator = "&channelOrder[]=")

        return wrappedList
    }
    fun md5(input:String): String {
        val md = MessageDigest.getInstance("MD5")
        // The signum 1 makes the digest a positive number. toString(16) drops leading zero digits,
        // so padStart puts them back to reach 32 characters.
        return BigInteger(1, md.digest(input.toByteArray())).toString(16).padStart(32, '0')
    }

    fun md5OldApp(s: String): String? {
        return try {
            // Create MD5 Hash
            val digest: MessageDigest = java.security.MessageDigest
                .getInstance("MD5")
            digest.update(s.toByteArray())
            val messageDigest: ByteArray = digest.digest()

            // Create Hex String
            val hexString = StringBuilder()
            for (i in messageDigest.indices) {
                // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
                // "ffffffff".
                var h = Integer.toHexString(0xFF and messageDigest[i].toInt())
                // Single digits get a leading zero, so 0x0a becomes "0a" and the output stays 32
                // characters.
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
            return hexString.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            "-"
        }
    }
}
