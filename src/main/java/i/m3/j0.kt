/*
 * Title-cases one character: if uppercasing yields several characters, the first stays uppercase
 * and the rest become lowercase, so 'ß' gives "Ss".
 */
package i.m3

import java.util.Locale

internal inline fun Char.titlecaseImpl(): String {
    val uppercaseChar = this.uppercase(Locale.ROOT)
    return if (uppercaseChar.length > 1) {
        // This character keeps its full uppercase form.
        if (this == '\u0149') {
            uppercaseChar
        } else {
            uppercaseChar[0] + uppercaseChar.substring(1).lowercase(Locale.ROOT)//内部转为了String
        }
    } else {
        this.titlecaseChar().toString()
    }
}
