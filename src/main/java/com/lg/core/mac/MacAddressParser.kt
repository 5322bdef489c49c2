/*
 * Parses a colon-separated hex MAC string into a six-byte array.
 */
package com.lg.core.mac

object MacAddressParser {

    fun toMacBytes(mac: String): ByteArray? {
        val macAddress = ByteArray(6)
        val strings = mac.split(":")
        for (i in strings.indices) {
            // Fewer than six parts leave trailing zero bytes.
            macAddress[i] = strings[i].toInt(16).toByte()
        }
        return macAddress
    }

}
