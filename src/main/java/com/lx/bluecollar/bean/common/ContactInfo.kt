/*
 * positionInGroup is not a constructor parameter, so callers set it after building the contact; it
 * starts at 0.
 */
package com.lx.bluecollar.bean.common

/**
 * A contact of the phone's address book: name, number and the index letter of the name ("A".."Z",
 * or "#"); positionInGroup is its place among the contacts of that letter, counted from 0.
 */
class ContactInfo(
    var name: String = "",
    var number: String = "",
    var firstCharacter: String = "#"
) {
    var positionInGroup: Int = 0
}
